/*
 * Shows the current connection and runs a network speed test, handing the download and upload text
 * views, the start button and the speedometer to one NetworkSpeedTest instance. onCreate shows the
 * Wi-Fi name and IP only when on Wi-Fi, and a mobile-network label otherwise. Pressing start and
 * leaving the screen both record an interaction with MyInterstitialAd. Every exit goes through the
 * back-dispatcher callback, which may show an interstitial before finishing.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiSpeedTestBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.NetworkSpeedTest
import unnamed.SharedPrefHandler

class WifiSpeedTestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWifiSpeedTestBinding
    /**
     * Created once per activity, so every press of start reuses the same tester.
     */
    var networkSpeedTest: NetworkSpeedTest = NetworkSpeedTest()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiSpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Utils.setBG(this, binding.bg)
        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)
        Utils.setLyMainViewBG(this, binding.lyBgMainTitle)

        if (networkSpeedTest.isOnWifi(this)) {
            binding.tvConnectedWifiName.text = networkSpeedTest.getWifiName(this)
            binding.tvConnectedWifiIp.text = networkSpeedTest.getWifiIP(this)
        } else {
            binding.tvConnectedWifiName.text = resources.getString(R.string.mobile_network)
        }

        NativeManager.showSmallNativeAds(
            this,
            SharedPrefHandler.getInstance()!!.nativeId,
            SharedPrefHandler.getInstance()!!.isPremium
        )

        // Going through the dispatcher makes the on-screen button and system back share the ad
        // callback below.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When this is true, finish runs only from the ad's completion lambda; otherwise
                // the screen closes at once.
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(
                        this@WifiSpeedTestActivity,
                        SharedPrefHandler.getInstance()!!.interstitialId!!,
                        SharedPrefHandler.getInstance()!!.isPremium

                    ) {
                        backClicked()
                    }
                } else backClicked()
            }
        })

        binding.btnStart.setOnClickListener { startTest() }

    }

    override fun onResume() {
        super.onResume()
        // The counter is shared in AdConstant, and resetting it to 0 means the dialog shows again
        // only after the limit is reached again.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    fun startTest() {
        MyInterstitialAd.addInteraction()
        networkSpeedTest.startTest(binding.txtNumberDownload,
            binding.txtNumberUpload,
            binding.btnStart,
            binding.pointerSpeedometer)
    }

    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }
}
