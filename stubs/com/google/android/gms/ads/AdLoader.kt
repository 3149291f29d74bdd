// Stand-in for Google Mobile Ads' AdLoader (not served here), native format only: no ad is ever
// served, so loadAd always ends in the AdListener's onAdFailedToLoad with a no-fill error, posted
// on the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(private val adListener: AdListener?) {
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError(3, "No fill.")) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        /**
         * The listener is ignored here, while the SDK calls it for each loaded ad.
         */
        fun forNativeAd(onNativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(adListener)
    }
}
