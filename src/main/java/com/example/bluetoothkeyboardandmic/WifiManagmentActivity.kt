/*
 * Menu screen with two entries: one opens the Wi-Fi analyzer selection screen, the other the Wi-Fi
 * manager selection screen. onCreate styles the background and both entry views, wires the back
 * button through Utils.setBackButton and requests a small native ad. Both entries follow the same
 * click pattern. When MyInterstitialAd.isInteractionCompleted() is true, navigation is deferred to
 * the completion block of createAndShowAd; otherwise it starts immediately.
 */
package com.example.bluetoothkeyboardandmic

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiManagmentBinding
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.WifiAnalyzerSelectionActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.WifiManagerSelectionActivity

import unnamed.SharedPrefHandler

class WifiManagmentActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWifiManagmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiManagmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        Utils.setLyMainViewBG(this, binding.wifiAnalyzer)
        Utils.setLyMainViewBG(this, binding.wifiManager)
        Utils.setBackButton(this, this, onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2)
        NativeManager.showSmallNativeAds(this, SharedPrefHandler.getInstance()?.nativeId!!, SharedPrefHandler.getInstance()?.isPremium!!)

        binding.wifiAnalyzer.setOnClickListener {
            if (MyInterstitialAd.isInteractionCompleted())
                MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                    navToWifiAnalyzerSelectionActivity()
                }
            else
                navToWifiAnalyzerSelectionActivity()
        }
        // Same ad-gated pattern as the analyzer entry, differing only in the screen it opens.
        binding.wifiManager.setOnClickListener {
            if (MyInterstitialAd.isInteractionCompleted())
                MyInterstitialAd.createAndShowAd(this@WifiManagmentActivity, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                    navToWifiManagerActivity()
                }
            else
                navToWifiManagerActivity()
        }
    }
    /**
     * Both navigation helpers call addInteraction before starting the next screen, so every tap is
     * recorded whether or not an ad was shown first.
     */
    private fun navToWifiAnalyzerSelectionActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this@WifiManagmentActivity, WifiAnalyzerSelectionActivity::class.java))
    }
    private fun navToWifiManagerActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this@WifiManagmentActivity, WifiManagerSelectionActivity::class.java))
    }
}
