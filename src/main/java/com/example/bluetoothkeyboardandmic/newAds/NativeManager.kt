/*
 * Builds a native ad into the first ad slot found in the activity's layout. The chosen container
 * goes in with a shimmering placeholder, then AdLoader fills a NativeAdView with the ad's
 * headline, body, call to action and icon and adds it below the placeholder, which it hides. The
 * two public calls differ only in the three layouts they hand to show(). The object keeps no state
 * between calls; everything lives in the views of the given activity.
 */
package com.example.bluetoothkeyboardandmic.newAds

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.example.bluetoothkeyboardandmic.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.*

/**
 * Fills the native ad slot of the calling activity's layout (ly_root_ad, bottom or
 * ad_view_container; a layout without one is left alone). Premium users and an empty ad id get
 * the slot hidden; otherwise the placeholder shimmers while the ad loads, and a failed load hides
 * the slot.
 */
object NativeManager {
    // Order matters: firstNotNullOfOrNull takes the first id that resolves, so ly_root_ad wins
    // over bottom, which wins over ad_view_container.
    private val slots = listOf(R.id.ly_root_ad, R.id.bottom, R.id.ad_view_container)

    fun showSmallNativeAds(activity: Activity, nativeId: String?, isPremium: Boolean) = show(
        activity, nativeId, isPremium,
        R.layout.small_native_container, R.layout.small_native_placeholder, R.layout.small_native_ad_layout
    )

    fun showNativeAds(activity: Activity, nativeId: String?, isPremium: Boolean) = show(
        activity, nativeId, isPremium,
        R.layout.large_native_container, R.layout.large_native_placeholder, R.layout.large_native_ad_layout
    )

    private fun show(
        activity: Activity, nativeId: String?, isPremium: Boolean, container: Int, placeholder: Int, adLayout: Int
    ) {
        val slot = slots.firstNotNullOfOrNull { activity.findViewById<ViewGroup>(it) } ?: return
        // Checked before anything is inflated or loaded, so premium users and a missing id cause
        // no ad request.
        if (isPremium || nativeId.isNullOrEmpty()) {
            slot.visibility = View.GONE
            return
        }
        val inflater = activity.layoutInflater
        // Not attached here, so it takes the slot's layout params but is added only after
        // removeAllViews clears an earlier ad, leaving one container per call.
        val root = inflater.inflate(container, slot, false)
        val shimmer = root.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // Attached straight into the shimmer frame, which is hidden once the ad arrives.
        inflater.inflate(placeholder, shimmer, true)
        slot.removeAllViews()
        slot.addView(root)
        slot.visibility = View.VISIBLE
        shimmer.startShimmer()

        AdLoader.Builder(activity, nativeId).forNativeAd { ad ->
            // The activity may be gone by the time the ad arrives.
            if (activity.isDestroyed) {
                ad.destroy()
                return@forNativeAd
            }
            // The slot is passed only for layout params; the view goes into the container's
            // nativeAd frame, not into the slot.
            val adView = inflater.inflate(adLayout, slot, false) as NativeAdView
            adView.findViewById<TextView>(R.id.nativeHeadline).text = ad.headline
            adView.findViewById<TextView>(R.id.nativeBody).text = ad.body
            adView.findViewById<TextView>(R.id.nativeAction).text = ad.callToAction
            adView.findViewById<ImageView>(R.id.nativeIcon).setImageDrawable(ad.icon?.drawable)
            // Binds the ad to the view after its text and icon views are filled.
            adView.setNativeAd(ad)
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
            root.findViewById<FrameLayout>(R.id.nativeAd).addView(adView)
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Hides the whole slot, placeholder included; nothing retries the load.
                slot.visibility = View.GONE
            }
        }).build().loadAd(AdRequest.Builder().build())
    }
}
