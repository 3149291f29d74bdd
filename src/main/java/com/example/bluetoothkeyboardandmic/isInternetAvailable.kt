package com.example.bluetoothkeyboardandmic

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * True when the active network offers internet access; needs ACCESS_NETWORK_STATE, which the
 * manifest declares.
 */
fun isInternetAvailable(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    // No active network gives null capabilities and so false.
    return manager.getNetworkCapabilities(manager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
