package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the dialog call onto the main thread so it can be called from a background coroutine.
 */
suspend fun showLoadingDialogOnMain(context: Activity) = withContext(Dispatchers.Main) {
    AdManager.showLoadingDialog(context)
}
