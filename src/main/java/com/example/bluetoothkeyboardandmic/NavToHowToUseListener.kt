/*
 * Wraps the dashboard's navToHowToUse as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToHowToUseListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToHowToUse()
    }
}
