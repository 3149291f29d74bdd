package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the main thread. It closes the loading dialog and shows a long toast only while the app
 * is not in the background.
 */
suspend fun showFailedToLoadMessage(context: Activity) = withContext(Dispatchers.Main) {
    AdManager.dismissLoadingDialog()
    if (!OpenAppAdManager.appIsInBackground) {
        Toast.makeText(context, "Failed to load ad.", Toast.LENGTH_LONG).show()
    }
}
