package com.example.bluetoothkeyboardandmic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that opens the Bluetooth auto screen on the dashboard.
 */
internal class NavToBluetoothAutoListener(private val dashboard: DashboardActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dashboard.navToBluetoothAuto()
    }
}
