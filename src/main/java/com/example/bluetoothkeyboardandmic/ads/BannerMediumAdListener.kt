/*
 * Switches a banner's surrounding views as the ad SDK reports progress: the loading label is
 * hidden once an ad arrives, and the whole container is hidden if loading fails.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerMediumAdListener(private val loading: TextView, private val rootLy: RelativeLayout): AdListener() {
    override fun onAdLoaded() {
        loading.visibility = View.GONE
    }
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Log.d("bannerAd", error.toString())
        // GONE rather than INVISIBLE, so the failed banner's container takes no layout space.
        rootLy.visibility = View.GONE
    }
    override fun onAdOpened() {}
    override fun onAdClosed() {}
}
