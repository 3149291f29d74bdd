package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Load callback for a rewarded ad; stores the result in AdManager and then runs onRewardAdLoaded
 * or onRewardAdFailed on the IO dispatcher.
 */
class LoadRewardedAdCallback(
    private val context: Activity,
    private val onRewardEarned: (RewardItem) -> Unit // Callback to handle reward items
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        // The ad is stored before clearing isLoading, so a caller that sees isLoading false also
        // sees the new ad.
        AdManager.rewardedAd = ad // Set the rewarded ad
        AdManager.isLoading = false // Reset loading state
        Log.d("mylog", "onAdLoaded: Reward ad loaded") // Log success

        // A fresh scope per callback that nothing cancels, so the handler can outlive the activity
        // held in context.
        CoroutineScope(Dispatchers.IO).launch {
            showRewardedAdAfterDelay(context, onRewardEarned) // Handle ad load success
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed load clears any previous ad, so no stale ad is shown afterwards.
        AdManager.rewardedAd = null // Reset rewarded ad
        AdManager.isLoading = false // Reset loading state

        CoroutineScope(Dispatchers.IO).launch {
            showFailedToLoadMessage(context) // Handle ad load failure
        }
        Log.d("mylog", "onAdLoaded: Reward ad NOT loaded " + error.message) // Log failure
    }
}
