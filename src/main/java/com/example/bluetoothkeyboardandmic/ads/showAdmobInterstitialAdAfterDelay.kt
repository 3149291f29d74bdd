/*
 * Shows a loading dialog for two seconds, then closes it and shows the interstitial or, lacking
 * one, clicks the stored button, unless the app went to the background.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showAdmobInterstitialAdAfterDelay(context: Context) {
    withContext(Dispatchers.Main) {
        AdManager.showLoadingDialog(context)
    }
    delay(2000) // Wait for 2 seconds
    withContext(Dispatchers.Main) {
        AdManager.dismissLoadingDialog()
        if (!OpenAppAdManager.appIsInBackground) {
            if (AdManager.mInterstitialAd == null) {
                AdManager.buttonClicked?.performClick()
            } else {
                AdManager.counter = -1
                // The context must be an Activity, or this cast throws.
                AdManager.mInterstitialAd!!.show(context as Activity)
            }
        }
    }
}
