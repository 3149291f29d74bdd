/*
 * Shows a loading dialog and waits two seconds, then closes it; if the app is still foregrounded,
 * it shows the interstitial with the caller's full-screen callback attached, or clicks the stored
 * button when no ad is loaded.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showAdmobInterstitialAdWithDelay(
    context: Context,
    contentCallback: FullScreenContentCallback
) {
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
                // The callback is set before show() so that it receives the ad's full-screen
                // events.
                AdManager.mInterstitialAd!!.fullScreenContentCallback = contentCallback
                AdManager.mInterstitialAd!!.show(context as Activity)
            }
        }
    }
}
