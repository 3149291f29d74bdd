// Stand-in for Google Mobile Ads' NativeAd (not served here): the assets a native layout shows.
// No ad is ever served (see AdLoader), so nothing creates one.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

/** The SDK's NativeAdView.setNativeAd, which registers the view; the stand-in view has no members. */
fun NativeAdView.setNativeAd(nativeAd: NativeAd) {}
