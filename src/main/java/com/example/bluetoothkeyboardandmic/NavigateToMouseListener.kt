/*
 * Wraps the dashboard's navigateToActivity with the "mouse" key as a no-argument function.
 */
package com.example.bluetoothkeyboardandmic

internal class NavigateToMouseListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navigateToActivity("mouse")
    }
}
