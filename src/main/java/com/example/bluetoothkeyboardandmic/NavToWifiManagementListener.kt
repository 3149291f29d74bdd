/*
 * Wraps the dashboard's navToWifiManagementScreen as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToWifiManagementListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToWifiManagementScreen()
    }
}
