/*
 * Handles the load result for the splash interstitial, sharing state with AdManager in the same
 * way as the other interstitial callback. A loaded ad is stored in AdManager.mInterstitialAd and
 * given a full-screen callback. After a dismissal or a failure to show, the user reaches the
 * dashboard or the pending click runs. Then AdManager.requestCount is reset and loading switches
 * to initializeOtherInterstitialAd, so later ads come through the other callback.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.bluetoothkeyboardandmic.DashboardActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class SplashInterstitialAdLoadCallback(private val context: Context) :
    InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // Both MyAppConfig.instance and splashInterstitialId are force-unwrapped, so a null in
        // either throws here.
        Log.d(
            "adsLog",
            "add loaded in initializeSplashInterstitialAd using : ${MyAppConfig.instance!!.splashInterstitialId!!}"
        )
        AdManager.adLoading = false

        AdManager.mInterstitialAd = interstitialAd
        AdManager.mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                if (AdManager.buttonClicked == null) {
                    AdManager.ctx.startActivity(
                        Intent(
                            AdManager.ctx,
                            DashboardActivity::class.java
                        )
                    )
                } else AdManager.buttonClicked?.performClick()
                // Resetting requestCount to 0 comes before the next load is requested, so that
                // load starts from a zero count.
                AdManager.requestCount = 0
                AdManager.initializeOtherInterstitialAd(context)
                // No adShownCounter update happens on this path, unlike the other interstitial
                // callback.
                super.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.mInterstitialAd = null

                if (AdManager.buttonClicked == null) {
                    AdManager.ctx.startActivity(
                        Intent(
                            AdManager.ctx,
                            DashboardActivity::class.java
                        )
                    )
                } else AdManager.buttonClicked?.performClick()
                AdManager.requestCount = 0
                AdManager.initializeOtherInterstitialAd(context)
                super.onAdFailedToShowFullScreenContent(adError)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdManager.mInterstitialAd =
                    null
            }
        }
    }

    /**
     * The splash ad is not retried here; the shared slot stays null until another load succeeds.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdManager.mInterstitialAd = null
        AdManager.adLoading = false
        Log.d("mylog", "onAdFailedToLoad: Interstital Error = " + loadAdError.message)
    }
}
