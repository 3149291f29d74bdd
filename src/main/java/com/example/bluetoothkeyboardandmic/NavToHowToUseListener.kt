package com.example.bluetoothkeyboardandmic

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that opens the how-to-use screen on the given dashboard.
 */
internal class NavToHowToUseListener(private val dashboard: DashboardActivity) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dashboard.navToHowToUse()
    }
}
