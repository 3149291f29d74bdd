/*
 * Wraps the dashboard's navToWidgetsSelection as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToWidgetsSelectionListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToWidgetsSelection()
    }
}
