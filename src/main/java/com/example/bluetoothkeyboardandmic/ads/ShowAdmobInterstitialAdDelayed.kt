/*
 * Starts interstitial setup on the main thread, suspends two seconds without blocking any thread,
 * then calls dismissLoadingAndShowInterstitial back on the main thread.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showAdmobInterstitialAdDelayed(context: Context){
    withContext(Dispatchers.Main) {
        AdManager.initializeOtherInterstitialAd(context)
    }
    delay(2_000)
    withContext(Dispatchers.Main) {
        dismissLoadingAndShowInterstitial(context)
    }
}
