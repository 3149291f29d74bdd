package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 2000 ms, then closes the loading dialog on the main thread. It shows AdManager.rewardedAd
 * in the foreground and forwards the earned reward to onRewardEarned.
 */
suspend fun showRewardedAdAfterDelay(context: Activity, onRewardEarned: (RewardItem) -> Unit) {
    delay(2000)
    withContext(Dispatchers.Main) {
        AdManager.dismissLoadingDialog()
        if (!OpenAppAdManager.appIsInBackground) {
            // If rewardedAd is null nothing is shown, but the dialog was already dismissed.
            AdManager.rewardedAd?.show(context) { rewardItems ->
                onRewardEarned(rewardItems)
            }
        }
    }
}
