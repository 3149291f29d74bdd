/*
 * Handles the result of an interstitial ad load by keeping the ad in AdManager's shared state and
 * wiring what happens around its display. On success it clears AdManager.adLoading, stores the ad
 * in AdManager.mInterstitialAd and attaches a full-screen callback. That callback drops the stored
 * ad once it is shown. After a dismissal or a failure to show, it either opens DashboardActivity
 * or re-runs the pending button click, then requests the next ad through
 * initializeOtherInterstitialAd. A load failure only clears the shared ad and flag and logs the
 * message.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.bluetoothkeyboardandmic.DashboardActivity
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class OtherInterstitialAdLoadCallback(private val context: Context) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The index must lie inside listOfInterstitialIds, otherwise building this log message
        // throws.
        Log.d(
            "adsLog",
            "add loaded in initializeOtherInterstitialAd using : ${AdManager.listOfInterstitialIds[AdManager.currentInterstitialIdIndex]}"
        )
        AdManager.adLoading = false

        AdManager.mInterstitialAd = interstitialAd
        AdManager.mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                AdManager.mInterstitialAd = null

                // A null buttonClicked means no click is pending, so the user goes to the
                // dashboard from AdManager.ctx; otherwise the stored button's click handler runs
                // again.
                if (AdManager.buttonClicked == null) {
                    AdManager.ctx.startActivity(
                        Intent(
                            AdManager.ctx,
                            DashboardActivity::class.java
                        )
                    )
                } else AdManager.buttonClicked?.performClick()
                AdManager.initializeOtherInterstitialAd(context)
                // Only dismissals are counted here; a failure to show does not raise
                // adShownCounter.
                AdConstant.adShownCounter += 1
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
                AdManager.initializeOtherInterstitialAd(context)
                super.onAdFailedToShowFullScreenContent(adError)
            }

            // Clearing the reference at show time means a later show call finds null instead of
            // reusing this ad.
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                AdManager.mInterstitialAd =
                    null
            }
        }
    }

    /**
     * No retry starts here; the next load must be requested elsewhere.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdManager.mInterstitialAd = null
        AdManager.adLoading = false
        Log.d("mylog", "onAdFailedToLoad: Interstital Error = " + loadAdError.message)
    }
}
