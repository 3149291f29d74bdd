/*
 * Wraps the dashboard's navToBluetoothAuto as a no-argument function value.
 */
package com.example.bluetoothkeyboardandmic

internal class NavToBluetoothAutoListener(private val dashboard: DashboardActivity) :
    () -> Unit {
    override fun invoke() {
        dashboard.navToBluetoothAuto()
    }
}
