/*
 * Wraps the dashboard's navToExit as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToExitListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToExit()
    }
}
