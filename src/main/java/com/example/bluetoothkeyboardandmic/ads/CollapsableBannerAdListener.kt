/*
 * Applies the same hide-on-load and hide-on-failure handling to a banner in a FrameLayout, but
 * logs nothing on failure.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The container comes before the label here, the reverse of BannerMediumAdListener, so callers
 * must keep this argument order.
 */
class CollapsableBannerAdListener(private val rootLy: FrameLayout, private val loading: TextView): AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        rootLy.visibility = View.GONE
    }
    override fun onAdLoaded() {
        loading.visibility = View.GONE
    }
    override fun onAdImpression() {}
    override fun onAdClicked() {}
    override fun onAdOpened() {}
    override fun onAdClosed() {}
}
