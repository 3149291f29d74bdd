package com.example.bluetoothkeyboardandmic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that runs the dashboard's exit navigation on invoke.
 */
internal class NavToExitListener(private val dashboard: DashboardActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dashboard.navToExit()
    }
}
