/*
 * Both overloads call AdManager.showLoadingDialog. The Activity version switches to the main
 * dispatcher first, while the Context version runs on the caller's thread.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showLoadingDialogOnMain(context: Activity) = withContext(Dispatchers.Main) {
    AdManager.showLoadingDialog(context)
}

fun showLoadingDialogOnMain(context: Context) {

    AdManager.showLoadingDialog(context)
}
