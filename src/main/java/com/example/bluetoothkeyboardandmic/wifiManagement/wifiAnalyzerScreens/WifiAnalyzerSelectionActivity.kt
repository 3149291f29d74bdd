package com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens

import android.content.Intent
import android.os.Bundle
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiAnalyzerSelectionBinding
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import androidx.appcompat.app.AppCompatActivity
import unnamed.SharedPrefHandler

/**
 * Menu screen that opens the four Wi-Fi analyzer tools, sometimes showing an interstitial ad before
 * the chosen tool; the twin of WifiManagerSelectionActivity.
 */
class WifiAnalyzerSelectionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWifiAnalyzerSelectionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiAnalyzerSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        Utils.setBackButton(this, this, onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2)
        // Both !! need SharedPrefHandler initialised and a native id stored before this screen
        // opens; otherwise onCreate throws.
        NativeManager.showSmallNativeAds(this, SharedPrefHandler.instance!!.nativeId!!, SharedPrefHandler.instance!!.isPremium)

        binding.btnAccessPoint.setOnClickListener { openTool(AccessPointActivity::class.java) }
        binding.btnChannelGrapgh.setOnClickListener { openTool(ChannelGraphActivity::class.java) }
        binding.btnChannelRatings.setOnClickListener { openTool(ChannelRatingsActivity::class.java) }
        binding.btnSignalStrength.setOnClickListener { openTool(SignalStrengthActivity::class.java) }
    }

    /**
     * Gated by Utils.getPermission like the manager menu; once enough interactions have built up,
     * the tool opens only from the ad's completion callback.
     */
    private fun openTool(tool: Class<*>) {
        // When the check fails, nothing opens and no interaction is counted.
        if (!Utils.getPermission(this)) return
        if (MyInterstitialAd.isInteractionCompleted()) {
            // The tool opens only when the ad flow calls back. The interaction is counted in
            // navTo, after the ad.
            MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.instance!!.interstitialId!!, SharedPrefHandler.instance!!.isPremium) {
                navTo(tool)
            }
            return
        }
        navTo(tool)
    }

    private fun navTo(tool: Class<*>) {
        // Every opened tool, whether or not an ad came first, counts towards
        // isInteractionCompleted.
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, tool))
    }
}
