/*
 * Loads and shows one interstitial ad at a time, with all state kept in the companion object and
 * shared by every caller. createAndShowAd loads only when online, not premium, with no ad held or
 * loading, shouldLoadAgain set and fewer requests made than requestLimit; otherwise it calls
 * afterAdDismissed at once. While loading, a non-cancelable dialog covers the screen; the load
 * callback dismisses it, shows the ad on the calling Activity and runs afterAdDismissed when the
 * ad closes or fails. A separate interaction counter lets callers gate ads on how many
 * interactions happened since the last shown ad.
 */
package com.example.bluetoothkeyboardandmic.newAds

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.isInternetAvailable
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MyInterstitialAd {
    companion object {
        /**
         * Non-null only from a finished load until the ad is shown, dismissed or fails, so
         * isAdNull is false only in that window.
         */
        private var mInterstitialAd: InterstitialAd? = null
        private lateinit var myContext: Context
        private var addLoading = false
        var loadingDialog: Dialog? = null
        private var interstitialAdId = ""
        private var clickedView: View? = null
        /**
         * Counts load attempts; nothing in this class lowers it, so with the default limit of 15
         * the sixteenth call skips loading and just runs afterAdDismissed.
         */
        private var requestCount = 0
        var shouldLoadAgain = true
        private var requestLimit = 15
        private var interactionLimit = 2
        private var interactionCount = 0

        fun createAndShowAd(
            context: Context,
            interstitialId: String,
            isPremium: Boolean,
            afterAdDismissed: () -> Unit,
        ) {
            myContext = context
            interstitialAdId = interstitialId
            if (isInternetAvailable(myContext) && mInterstitialAd==null && !addLoading && shouldLoadAgain && requestCount < requestLimit && !isPremium ) {
                showAdDialog(myContext)
                // Set before the asynchronous load so a second call during loading falls to the
                // else branch instead of starting another request.
                addLoading = true
                requestCount++
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    myContext,interstitialAdId, adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            addLoading = false
                            loadingDialog?.dismiss()
                            mInterstitialAd = interstitialAd
                            // The context passed to createAndShowAd must be an Activity here; the
                            // cast fails for any other Context.
                            mInterstitialAd?.show((context as Activity))
                            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    mInterstitialAd = null
                                    afterAdDismissed()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    mInterstitialAd = null
                                    afterAdDismissed()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    mInterstitialAd = null
                                    // Showing an ad restarts the interaction count, so
                                    // isInteractionCompleted() is false again until
                                    // addInteraction() reaches interactionLimit.
                                    interactionCount = 0
                                    AdConstant.adShownCounter++
                                }
                            }
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            mInterstitialAd = null
                            addLoading = false
                            loadingDialog?.dismiss()
                            // A failed load still runs afterAdDismissed, so the caller's flow
                            // continues whether or not an ad appears.
                            afterAdDismissed()
                        }
                    })
            }else
                afterAdDismissed()


        }

        fun isAdNull(): Boolean {
            if (mInterstitialAd == null)
                return true
            return false
        }
        private fun showAdDialog(context: Context) {
            loadingDialog = Dialog(context)
            loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            loadingDialog?.setCancelable(false)
            loadingDialog?.setContentView(R.layout.loading_dialog)
            loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog?.show()
        }


        fun isInteractionCompleted(): Boolean {
            // With the default limit of 2, two addInteraction calls after the last shown ad make
            // this true.
            return interactionCount>= interactionLimit
        }

        fun addInteraction(){
            interactionCount++
        }

        fun requestsLimit(limit: Int) {
            // Changes only the cap for later calls; requests already counted stay counted.
            requestLimit = limit
        }
        fun interactionLimit(limit: Int) {
            interactionLimit = limit
        }


    }
}
