package com.example.bluetoothkeyboardandmic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that opens the signal strength screen on the dashboard.
 */
internal class NavToSignalStrengthListener(private val dashboard: DashboardActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dashboard.navToSignalStrength()
    }
}
