package com.example.bluetoothkeyboardandmic.widgets

import android.Manifest
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import com.example.bluetoothkeyboardandmic.R

/**
 * Home-screen widget that shows whether Bluetooth is on and the connected audio device, and
 * reschedules itself every five seconds while any of its widgets remains.
 */
class BluetoothWidgetProviderNew : AppWidgetProvider() {

    companion object {
        const val ACTION_UPDATE_BLUETOOTH_WIDGET = "update_bluetooth_widget"
        const val ACTION_BLUETOOTH_SETTINGS = "bluetooth_settings"

        /**
         * Null when there is no Bluetooth service or adapter; callers then treat Bluetooth as off.
         */
        private fun adapter(context: Context): BluetoothAdapter? =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

        /** From Android 12 (S), connected devices and their names need BLUETOOTH_CONNECT. */
        private fun canConnect(context: Context) = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

        /**
         * Shows On or Off on toggleButton and "Not connected" as the name, until
         * findConnectedDevice answers. Returns whether Bluetooth is on.
         */
        internal fun setBluetoothState(context: Context, views: RemoteViews): Boolean {
            // A null adapter counts as off.
            val enabled = adapter(context)?.isEnabled == true
            views.setTextViewText(R.id.toggleButton, context.getString(if (enabled) R.string.on else R.string.off))
            views.setTextViewText(R.id.name, context.getString(R.string.not_connected))
            return enabled
        }

        /**
         * Answers with the first connected A2DP device, or null when Bluetooth is off, the
         * permission is missing or nothing is connected. The proxy connects asynchronously, so the
         * answer may come after this returns.
         */
        @SuppressLint("MissingPermission")
        internal fun findConnectedDevice(context: Context, onResult: (BluetoothDevice?) -> Unit) {
            val adapter = adapter(context)
            // On these early exits the answer comes synchronously, before this returns.
            if (adapter == null || !adapter.isEnabled || !canConnect(context)) return onResult(null)
            // The application context is used because a receiver's context is meant only for one
            // onReceive, while the proxy answers later.
            val asked = adapter.getProfileProxy(context.applicationContext, object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    // Null when nothing is connected; with several devices connected, only the
                    // first is shown.
                    val device = proxy.connectedDevices.firstOrNull()
                    // Closed at once, so no proxy stays open across the five-second loop; each
                    // refresh asks anew.
                    adapter.closeProfileProxy(profile, proxy)
                    onResult(device)
                }

                // If the service drops before connecting, onResult is never called and the widget
                // keeps "Not connected".
                override fun onServiceDisconnected(profile: Int) {}
            }, BluetoothProfile.A2DP)
            // False means the request could not be made and no listener call will follow.
            if (!asked) onResult(null)
        }

        @SuppressLint("MissingPermission")
        internal fun deviceName(device: BluetoothDevice): String = device.name ?: device.address
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_UPDATE_BLUETOOTH_WIDGET -> refresh(context)
            ACTION_OPEN_APP -> openApp(context)
            // Apps cannot switch Bluetooth themselves from Android 13, so the toggle opens the
            // system's Bluetooth settings.
            ACTION_BLUETOOTH_SETTINGS -> context.startActivity(
                Intent(Settings.ACTION_BLUETOOTH_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun refresh(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
        // With no widget left on the home screen the refresh loop ends here.
        if (widgetIds.isEmpty()) return
        val views = RemoteViews(context.packageName, R.layout.bluetooth_widget_layout)
        views.setOnClickPendingIntent(R.id.root_ly, getPendingSelfIntent(context, javaClass, ACTION_OPEN_APP))
        views.setOnClickPendingIntent(R.id.toggleButton, getPendingSelfIntent(context, javaClass, ACTION_BLUETOOTH_SETTINGS))
        setBluetoothState(context, views)
        // A full update, so the click intents go out with every refresh.
        appWidgetManager.updateAppWidget(widgetIds, views)
        findConnectedDevice(context) { device ->
            if (device != null) {
                views.setTextViewText(R.id.name, deviceName(device))
                // The same views, now carrying the name, sent again in full.
                appWidgetManager.updateAppWidget(widgetIds, views)
            }
        }
        scheduleWidgetUpdate(context, javaClass, ACTION_UPDATE_BLUETOOTH_WIDGET)
    }
}
