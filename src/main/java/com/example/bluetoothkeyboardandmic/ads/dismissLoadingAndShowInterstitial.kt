/*
 * Closes the loading dialog, then, while the app is foregrounded, shows the loaded interstitial
 * or, with none loaded, clicks the stored button instead.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.content.Context

fun dismissLoadingAndShowInterstitial(context: Context) {
    AdManager.dismissLoadingDialog()
    if (!OpenAppAdManager.appIsInBackground) {
        if (AdManager.mInterstitialAd == null) {
            AdManager.buttonClicked?.performClick()
        } else {
            AdManager.counter = -1
            AdManager.mInterstitialAd!!.show(context as Activity)
        }
    }
}
