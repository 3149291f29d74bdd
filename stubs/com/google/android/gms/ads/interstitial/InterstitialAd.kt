// Stand-in for Google Mobile Ads' interstitial format (not served here): no ad is ever served, so
// load always ends in onAdFailedToLoad with a no-fill error, posted on the main looper.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        // No request is sent here, and every argument but the callback goes unused.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) =
            loadCallback.postNoFill()
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
