/*
 * Loads and shows Google Mobile Ads rewarded, interstitial and banner ads from a single companion
 * object, whose fields are the state every caller shares. Interstitials are loaded by one of the
 * two initialize methods into mInterstitialAd, shown later by a showAdmobInterstitialAd overload,
 * and cleared by the callbacks in two of those overloads, so a fresh load is needed before the
 * next show. The rewarded path loads and shows in one call, behind a loading dialog and followed
 * by an in-app purchase prompt. Ad unit ids and limits are read through MyAppConfig.instance with
 * non-null assertions, so it must be set before any method here runs.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SharedPrefHandler

/**
 * Holds no instance state: every member lives in the companion object, so all screens read and
 * write the same flags, counters and ad references.
 */
class AdManager {

    companion object {

        /**
         * Assigned only at the start of the two initialize methods, which then read it. Reading it
         * before either has run throws UninitializedPropertyAccessException.
         */
        lateinit var ctx: Context
        var rewardedAd: RewardedAd? = null
        /**
         * Guards only the rewarded flow. It is set before the load and cleared in both load
         * callbacks, so a second call made while a load is pending returns at once.
         */
        var isLoading = false
        private var iapDialog: Dialog? = null

        var mInterstitialAd: InterstitialAd? = null
        /**
         * adLoading blocks overlapping interstitial loads. adsAllowed starts false, and neither
         * initialize method loads anything until it is set true. requestCount is shared by both
         * initialize methods and nothing in this class resets it.
         */
        var adLoading : Boolean = false
        var adsAllowed : Boolean = false
        var requestCount = 0


        /**
         * Premium users get onRewardEarned(null) at once and see no ad. Otherwise a loading dialog
         * covers the load and the ad is shown as soon as it arrives. onRewardEarned receives the
         * RewardItem when a reward is earned, or null on premium or load failure, so callers must
         * handle null. If the ad is closed without earning a reward, the callback is not called.
         */
        fun loadRewardedAdAndShow(context: Activity, onRewardEarned: (RewardItem?) -> Unit) {
            val premiumUser = SharedPrefHandler.instance?.isPremium
            // The safe call yields null when SharedPrefHandler.instance is null, and the !! then
            // throws NullPointerException.
            if (premiumUser!!) {
                onRewardEarned(null)
                return
            }
            // A call made during a pending load gets no callback at all, neither a reward nor
            // null.
            if (isLoading) {
                return
            }
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            // The loading dialog must be created and shown on the main thread, and before the load
            // can end: runOnUiThread shows it at once there, or hops there from any other thread.
            context.runOnUiThread { showLoadingDialog(context) }
            RewardedAd.load(
                context,
                MyAppConfig.instance!!.rewardAdId!!,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        isLoading = false
                        dismissLoadingDialog()
                        rewardedAd = ad
                        // This lambda runs only when the user earns a reward. It reports the
                        // reward first and then offers the purchase dialog.
                        rewardedAd!!.show(context) { rewardItem ->
                            onRewardEarned(rewardItem)
                            showIAPDialog(context)
                        }
                        // Clearing the reference on dismissal or on a show failure means
                        // rewardedAd never keeps a used ad. Each call loads a new one.
                        rewardedAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    rewardedAd = null
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    rewardedAd = null
                                }
                            }
                    }

                    // A failed load still completes the caller's flow with null, and offers the
                    // purchase dialog in place of the ad.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        isLoading = false
                        rewardedAd = null
                        onRewardEarned(null)
                        dismissLoadingDialog()
                        showIAPDialog(context)
                    }
                }
            )
        }


        /**
         * Loads into mInterstitialAd only if ads are allowed, no ad is cached, no load is pending
         * and requestCount <= interstialAdRequestLimit. With a limit of 3, requests pass at counts
         * 0 through 3, so up to 4 loads. The other initialize method uses < and stops after 3, and
         * both share the counter.
         */
        fun initializeSplashInterstitialAd(context: Context) {
            ctx = context
            if (adsAllowed && mInterstitialAd == null && !adLoading && requestCount <= MyAppConfig.instance!!.interstialAdRequestLimit) {
                adLoading = true
                requestCount++
                InterstitialAd.load(
                    ctx,
                    MyAppConfig.instance!!.splashInterstitialId!!,
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            adLoading = false
                            // Both callbacks clear adLoading, so a later initialize call can retry
                            // after a failure.
                            mInterstitialAd = interstitialAd
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            adLoading = false
                            mInterstitialAd = null
                        }
                    }
                )
            }
        }


        /**
         * Rotated by getInterstitialId. The index starts at -1 so that the first increment selects
         * element 0.
         */
        var listOfInterstitialIds: ArrayList<String> = ArrayList()
        var currentInterstitialIdIndex = -1

        /**
         * Picks ids round-robin. With 3 ids the index goes 0, 1, 2, then reaches 3 and wraps to 0.
         * With an empty list it returns interstitialId1 and leaves the index unchanged. The bounds
         * check also recovers if the list shrank below the stored index.
         */
        private fun getInterstitialId(): String {
            // Without a list of ids, fall back to the main interstitial id
            if (listOfInterstitialIds.isEmpty()) {
                return MyAppConfig.instance!!.interstitialId1!!
            }

            // Increment the counter and reset it to 0 if it exceeds the size of the list
            currentInterstitialIdIndex++

            if (currentInterstitialIdIndex >= listOfInterstitialIds.size) {

                currentInterstitialIdIndex = 0
            }

            // Log the counter and ID for debugging purposes
            Log.d(
                "adsLog",
                "getInterstitialId counter = $currentInterstitialIdIndex , id : ${listOfInterstitialIds[currentInterstitialIdIndex]}"
            )

            // Retrieve and return the ID from the list based on the counter
            return listOfInterstitialIds[currentInterstitialIdIndex]
        }


        /**
         * Same gates as the splash loader, but with a strict < limit and a rotated id.
         * getInterstitialId is only evaluated once the gate passes, so the rotation advances once
         * per real request.
         */
        fun initializeOtherInterstitialAd(context: Context) {
            ctx = context
            if (adsAllowed && mInterstitialAd == null && !adLoading && requestCount < MyAppConfig.instance!!.interstialAdRequestLimit) {
                adLoading = true
                requestCount++
                InterstitialAd.load(
                    ctx,
                    getInterstitialId(),
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            adLoading = false
                            mInterstitialAd = interstitialAd
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            adLoading = false
                            mInterstitialAd = null
                        }
                    }
                )
            }
        }

        /**
         * Runs on the main dispatcher. With a cached ad, the caller's callback is attached and the
         * ad is shown, and context must be an Activity. This overload never clears mInterstitialAd
         * itself, so that is left to the supplied callback. Without an ad, it calls
         * onAdDismissedFullScreenContent directly, so the caller continues exactly as after a
         * closed ad.
         */
        fun showAdmobInterstitialAd(
            context: Context, contentCallback: FullScreenContentCallback?
        ) {

            try {
                CoroutineScope(Dispatchers.Main).launch {

                    if (mInterstitialAd != null) {
                        mInterstitialAd!!.fullScreenContentCallback = contentCallback
                        mInterstitialAd!!.show(context as Activity)
                    } else {

                        try {
                            // The safe call skips this when contentCallback is null.
                            contentCallback?.onAdDismissedFullScreenContent()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            println("Error here!!! 11")

                        }
                    }
                }

            } catch (e: Exception) {
                mInterstitialAd = null
                e.printStackTrace()
            }
        }

        /**
         * Holds the view whose click is replayed after an ad. The last two overloads share it, so
         * a later call replaces the view before an earlier ad finishes.
         */
        var buttonClicked: View? = null

        /**
         * performClick re-runs the view's click listener. The gated action therefore happens after
         * the ad is dismissed or fails to show, or at once when nothing is cached. Both ad
         * outcomes clear mInterstitialAd, so an initialize method must run before the next ad can
         * show.
         */
        fun showAdmobInterstitialAd(context: Context, view: View) {
            buttonClicked = view
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    if (mInterstitialAd != null) {
                        mInterstitialAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.

                                    mInterstitialAd = null

                                    buttonClicked?.performClick()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    // Called when ad failed to show.

                                    mInterstitialAd = null
                                    buttonClicked?.performClick()
                                }

                                override fun onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when ad is shown.

                                }
                            }
                        mInterstitialAd!!.show(context as Activity)

                    } else {

                        try {
                            buttonClicked?.performClick()

                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }
                }

            } catch (e: Exception) {
                mInterstitialAd = null
                // Replays the click even when the coroutine could not be started, so the user's
                // action still happens.
                buttonClicked!!.performClick()
                e.printStackTrace()

            }
        }


        /**
         * counter counts calls to the third overload and is never reset there.
         * showInterstitialWithoutChecks is a one-shot flag that lifts counter to 60 before the
         * increment.
         */
        var counter = 0
        var showInterstitialWithoutChecks = false
        /**
         * Shows an ad only when one is cached and counter has reached clicksLimit. With
         * clicksLimit 3, calls 1 and 2 start the intent and call 3 shows the ad. After that, every
         * call with a cached ad shows it, because counter only grows. When an ad is shown, the
         * intent is not started here; the view's click is replayed when the ad closes or fails.
         */
        fun showAdmobInterstitialAd(context: Context, intent: Intent, view: View) {
            if (showInterstitialWithoutChecks) {
                // Counter becomes 61 after the increment, so the threshold check passes for any
                // clicksLimit up to 61.
                counter = 60
                showInterstitialWithoutChecks = false
            }
            counter++
            if (mInterstitialAd != null && counter >= MyAppConfig.instance!!.clicksLimit) {
                buttonClicked = view
                try {

                    CoroutineScope(Dispatchers.Main).launch {

                        mInterstitialAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    mInterstitialAd = null
                                    buttonClicked?.performClick()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    // Called when ad failed to show.

                                    mInterstitialAd = null
                                    buttonClicked?.performClick()
                                }

                                override fun onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when ad is shown.

                                }
                            }
                        mInterstitialAd!!.show(context as Activity)

                    }
                } catch (e: Exception) {
                    mInterstitialAd = null
                    buttonClicked!!.performClick()
                    e.printStackTrace()

                }
            } else {
                // When no ad is cached or the threshold is not met, the click goes straight to its
                // destination.
                context.startActivity(intent)
            }
        }

        /**
         * Single shared slot for the loading dialog. Each show replaces it, so
         * dismissLoadingDialog can only reach the most recent one.
         */
        private var loadingDialog: Dialog? = null

        /**
         * Builds the dialog on the caller's thread, so the caller must be on the main thread. It
         * is non-cancelable, so back presses cannot close it during a load. While the app is in
         * the background the dialog is created and stored but not shown.
         */
        fun showLoadingDialog(context: Context) {

            loadingDialog = Dialog(context)

            loadingDialog?.setContentView(R.layout.loading_dialog)

            try {
                // A failure to load or apply the rounded background only loses the styling. The
                // dialog is still shown.
                val drawable = ContextCompat.getDrawable(context, R.drawable.blue_color_round)
                loadingDialog?.window?.setBackgroundDrawable(drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadingDialog?.setCancelable(false)
            if (!OpenAppAdManager.appIsInBackground) {
                try {
                    loadingDialog?.show()

                } catch (e: Exception) {
                    Log.d("mylog", "showLoadingDialog: " + e.message)
                    e.printStackTrace()
                }
            }
        }

        /**
         * Checks isShowing on the calling thread and posts the dismissal to the main dispatcher.
         * This makes it callable from ad callbacks. A dialog that was never shown is left alone.
         */
        fun dismissLoadingDialog() {
            try {
                if (loadingDialog?.isShowing == true) {
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            loadingDialog?.dismiss()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.d("mylog", "dismissLoadingDialog: " + e.printStackTrace())

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        /**
         * Creates a new non-cancelable dialog on each call, so only its cancel button closes it.
         * The premium button opens IAP2 but leaves the dialog open behind it. While the app is in
         * the background the dialog is built but not shown.
         */
        private fun showIAPDialog(context: Context) {

            iapDialog = Dialog(context)

            iapDialog?.setContentView(R.layout.ads_iap_dialog)
            val cancel = iapDialog!!.findViewById<TextView>(R.id.cancel)
            val getPremBtn = iapDialog!!.findViewById<CardView>(R.id.getPremBtn)
            cancel.setOnClickListener { iapDialog!!.dismiss() }
            getPremBtn.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        IAP2::class.java
                    )
                )
            }

            iapDialog?.setCancelable(false)
            if (!OpenAppAdManager.appIsInBackground) {
                try {
                    iapDialog?.show()

                } catch (e: Exception) {
                    Log.d("mylog", "showLoadingDialog: " + e.message)
                    e.printStackTrace()
                }
            }
        }


        /**
         * Works like dismissLoadingDialog, but for iapDialog: it acts only if the dialog is
         * showing, and posts the dismissal to the main dispatcher.
         */
        private fun dismissIAPDialog() {
            try {
                if (iapDialog?.isShowing == true) {
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            iapDialog?.dismiss()

                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.d("mylog", "dismissLoadingDialog: " + e.printStackTrace())

                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }

        /**
         * Adds a fixed 300x250 medium rectangle to bannerAd. The loading label is hidden once an
         * ad arrives, and the whole rootLy container is hidden if loading fails, so no empty slot
         * stays on screen.
         */
        fun showBannerMediumAd(
            context: Context,
            bannerAd: FrameLayout,
            rootLy: RelativeLayout,
            loading: TextView
        ) {
            val adView = AdView(context)
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    loading.visibility = View.GONE
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rootLy.visibility = View.GONE
                }
            }


            adView.adSize = AdSize.MEDIUM_RECTANGLE
            adView.setAdUnitId(MyAppConfig.instance!!.bannerAdId!!)
            Log.d(
                "mylog",
                "loadBannerMedium using id = " + adView.adUnitId + " and variable = " + MyAppConfig.instance!!.bannerAdId!!
            )
            val adRequest = AdRequest.Builder().build()
            bannerAd.addView(adView)
            adView.loadAd(adRequest)
        }

        /**
         * Builds an anchored adaptive banner as wide as bannerAdFrame, in dp, asked to be
         * collapsible at the bottom. As with the medium banner, success hides the loading label
         * and failure hides rootLy.
         */
        fun showCollapsableBannerAd(
            activity: Activity,
            bannerAdFrame: FrameLayout,
            rootLy: FrameLayout,
            loading: TextView
        ) {

            val adView = AdView(activity)

            adView.setAdUnitId(MyAppConfig.instance!!.bannerAdId!!)
            Log.d("mylog", "showCollapsableBannerAd: adview.adUnitId = " + adView.adUnitId + " ")

            val adSize: AdSize
            var adWidthPixels: Float
            var density: Float
            var adWidth: Int

            // Determine the screen width to use for the ad width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics

                val bounds = windowMetrics.bounds

                // The frame reports width 0 until it has been laid out, hence the window-width
                // fallback below.
                adWidthPixels = bannerAdFrame.width.toFloat()

                // if the frame has no width yet, fall back to the window width
                if (adWidthPixels == 0f) {
                    adWidthPixels = bounds.width().toFloat()
                }

                density = activity.resources.displayMetrics.density
                // Converts pixels to dp, since the adaptive size API takes dp. For example, 1080
                // px at density 2.75 gives 392.7, truncated to 392.
                adWidth = (adWidthPixels / density).toInt()
            } else {
                // Before API 30 the full display width is used, without measuring the frame.
                adWidthPixels = activity.windowManager.defaultDisplay.width.toFloat()
                adWidth = (adWidthPixels / activity.resources.displayMetrics.density).toInt()
            }
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)

            adView.setAdSize(adSize)

            val extras = Bundle()
            // The AdMob network extra "collapsible" set to "bottom" requests a banner that opens
            // expanded and collapses toward the bottom edge.
            extras.putString("collapsible", "bottom")

            // Create an ad request.
            val adRequest = AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

            bannerAdFrame.addView(adView)
            // Start loading the ad in the background.
            adView.loadAd(adRequest)


            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    loading.visibility = View.GONE
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rootLy.visibility = View.GONE
                }
            }
        }
    }
}
