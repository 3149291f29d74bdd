/*
 * Shows a menu of four Wi-Fi tools and sends each button to its screen, sometimes with an
 * interstitial ad first. Every click follows the same order: Utils.getPermission must return true,
 * then MyInterstitialAd.isInteractionCompleted decides between showing an ad whose callback
 * navigates and navigating at once. The nav methods and that check share MyInterstitialAd's
 * interaction count.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens

import android.content.Intent
import android.os.Bundle
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiManagerSelctionBinding
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import androidx.appcompat.app.AppCompatActivity
import unnamed.SharedPrefHandler

class WifiManagerSelectionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWifiManagerSelctionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned and set as content before any view access, since every later
        // line reads its views through it.
        binding = ActivityWifiManagerSelctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        Utils.setBackButton(this, this,onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2)
        // Each !! throws a NullPointerException if SharedPrefHandler.instance or the value read
        // from it is null, so those settings must be loaded before this screen is created.
        NativeManager.showSmallNativeAds(this, SharedPrefHandler.instance!!.nativeId!!,SharedPrefHandler.instance!!.isPremium!!)

        binding.btnWifiInfo.setOnClickListener {
            // When the permission check returns false, the click does nothing more.
            if (Utils.getPermission(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    // Navigation is passed in as the ad callback, so the screen opens only if
                    // createAndShowAd invokes it.
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.instance!!.interstitialId!!, SharedPrefHandler.instance!!.isPremium!!) {
                        navToWifiInfoActivity()
                }

                    // Returning here keeps the direct call below from also running, which would
                    // start the activity twice and count two interactions.
                    return@setOnClickListener
                }
                // Reached when isInteractionCompleted returns false: navigate without an ad.
                navToWifiInfoActivity()
            }
        }
        // Same permission, ad and navigation order as the Wi-Fi info button; only the target
        // activity differs.
        binding.btnSpeedTest.setOnClickListener {
            if (Utils.getPermission(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.instance!!.interstitialId!!, SharedPrefHandler.instance!!.isPremium!!) {
                        navToSpeedTestActivity()
                    }

                    return@setOnClickListener
                }
                navToSpeedTestActivity()
            }
        }
        binding.btnShowPassword.setOnClickListener {
            if (Utils.getPermission(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.instance!!.interstitialId!!, SharedPrefHandler.instance!!.isPremium!!) {
                        navToShowPasswordActivity()
                    }
                    return@setOnClickListener
                }
                navToShowPasswordActivity()
            }
        }
        binding.btnWifiHotspot.setOnClickListener {
            if (Utils.getPermission(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.instance!!.interstitialId!!, SharedPrefHandler.instance!!.isPremium!!) {
                        navToWifiHotspotActivity()
                    }

                    return@setOnClickListener
                }
                navToWifiHotspotActivity()
            }
        }

    }

    /**
     * Every navigation counts one interaction before starting the activity, and this count is what
     * isInteractionCompleted later checks. The four nav methods differ only in their target
     * activity.
     */
    private fun navToWifiInfoActivity() {
        // The interaction is counted before startActivity, so the ad path and the direct path both
        // add to it.
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, WifiInfoActivity::class.java))
    }
    private fun navToSpeedTestActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, WifiSpeedTestActivity::class.java))
    }
    private fun navToShowPasswordActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, ShowPasswordActivity::class.java))
    }
    private fun navToWifiHotspotActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, WifiHotspotActivity::class.java))
    }

}
