/*
 * Wraps the dashboard's navigateToActivity with the "keyboard" key as a no-argument function.
 */
package com.example.bluetoothkeyboardandmic

internal class NavigateToKeyboardListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navigateToActivity("keyboard")
    }
}
