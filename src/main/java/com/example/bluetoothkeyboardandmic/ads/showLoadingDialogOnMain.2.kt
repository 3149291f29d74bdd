package com.example.bluetoothkeyboardandmic.ads

import android.content.Context

/**
 * Not thread-switching itself; it must be called on the main thread.
 */
fun showLoadingDialogOnMain(context: Context) {

    AdManager.showLoadingDialog(context)
}
