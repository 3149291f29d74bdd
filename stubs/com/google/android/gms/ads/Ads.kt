// Stand-in for the Google Mobile Ads SDK's core classes (not served by any registry here): requests,
// sizes, errors and callback bases. No ad is ever served: every load ends in a no-fill error.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

class AdRequest private constructor() {
    class Builder {
        /**
         * The extras bundle is dropped here, while the SDK passes it to the named adapter.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle) = this
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        /**
         * The height here is fixed at 50 or 90, while the SDK works it out from the device.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}

open class AdError(val code: Int, val message: String) {
    override fun toString() = "${javaClass.simpleName}(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

/** Base of the full-screen formats' load callbacks. */
abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    /** Ends a load as the SDK does without fill: the error arrives later, on the main looper. */
    internal fun postNoFill() {
        Handler(Looper.getMainLooper()).post { onAdFailedToLoad(LoadAdError(3, "No fill.")) }
    }
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
