/*
 * Wraps the dashboard's navToSignalStrength as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToSignalStrengthListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToSignalStrength()
    }
}
