package com.example.bluetoothkeyboardandmic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that opens the Wi-Fi management screen on the given dashboard.
 */
internal class NavToWifiManagementListener(private val dashboard: DashboardActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dashboard.navToWifiManagementScreen()
    }
}
