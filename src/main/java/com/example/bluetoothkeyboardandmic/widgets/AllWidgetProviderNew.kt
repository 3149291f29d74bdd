package com.example.bluetoothkeyboardandmic.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import android.widget.RemoteViews
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.NetworkSpeedTest

/**
 * All-in-one home-screen widget: the Bluetooth widget's state, the AirPod widget's headset battery
 * and the speed test widget's test. Only placing it sends a full update (with the click intents);
 * the five-second refreshes and the speed test send partial ones, so they do not undo each other.
 */
class AllWidgetProviderNew : AppWidgetProvider() {

    companion object {
        const val ACTION_UPDATE_ALL_WIDGET = "update_all_widget"
        /** This widget's own test, separate from the speed test widget's. */
        val networkSpeedTest = NetworkSpeedTest()
    }

    /**
     * Only here are the click intents set. Each one broadcasts back to this provider, even with
     * the other providers' actions, so the clicks are handled in this class's onReceive.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val views = RemoteViews(context.packageName, R.layout.all_widget_layout)
        views.setOnClickPendingIntent(R.id.root_ly, getPendingSelfIntent(context, javaClass, ACTION_OPEN_APP))
        views.setOnClickPendingIntent(R.id.toggleButton, getPendingSelfIntent(context, javaClass, BluetoothWidgetProviderNew.ACTION_BLUETOOTH_SETTINGS))
        views.setOnClickPendingIntent(R.id.btn_start, getPendingSelfIntent(context, javaClass, SpeedTestWidgetProvider.ACTION_START_SPEED_TEST))
        fillState(context, views)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
        // Starts the five-second loop; from here on, each refresh schedules the next.
        refresh(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_UPDATE_ALL_WIDGET -> refresh(context)
            ACTION_OPEN_APP -> openApp(context)
            BluetoothWidgetProviderNew.ACTION_BLUETOOTH_SETTINGS -> context.startActivity(
                Intent(Settings.ACTION_BLUETOOTH_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            SpeedTestWidgetProvider.ACTION_START_SPEED_TEST -> {
                // updateNetworkSpeedViews routes views of this layout to this provider's widgets.
                SpeedTestWidgetProvider.appContext = context.applicationContext
                // Fresh views of this layout set no click intents, so the test's partial updates
                // keep the ones set in onUpdate.
                networkSpeedTest.startTest(RemoteViews(context.packageName, R.layout.all_widget_layout))
            }
        }
    }

    /** Bluetooth state, network name and a disconnected headset, before the device is known. */
    private fun fillState(context: Context, views: RemoteViews) {
        BluetoothWidgetProviderNew.setBluetoothState(context, views)
        SpeedTestWidgetProvider.setNetworkName(context, views)
        AirPodWidgetProviderNew().showDisconnected(context, views)
    }

    private fun refresh(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
        // With no widget left on the home screen the refresh loop ends here.
        if (widgetIds.isEmpty()) return
        val views = RemoteViews(context.packageName, R.layout.all_widget_layout)
        fillState(context, views)
        // Pushed before the device lookup, so the Bluetooth state shows even if the A2DP answer
        // never comes.
        appWidgetManager.partiallyUpdateAppWidget(widgetIds, views)
        BluetoothWidgetProviderNew.findConnectedDevice(context) { device ->
            if (device != null) {
                val name = BluetoothWidgetProviderNew.deviceName(device)
                views.setTextViewText(R.id.name, name)
                // -1 (or no readable level) keeps the disconnected headset look, as in the AirPod widget.
                val level = runCatching { AirPodWidgetProviderNew().getBatteryLevel(device) }.getOrDefault(-1)
                if (level != -1) {
                    views.setTextViewText(R.id.headset_name, name)
                    views.setImageViewBitmap(R.id.airpods_status, BitmapFactory.decodeResource(context.resources, R.drawable.airpod_open_case))
                    // getBatteryLevel gives one value, so left and right show the same level. With
                    // a maximum of 100 the level reads as a percentage, so 80 fills four fifths of
                    // each bar.
                    views.setProgressBar(R.id.batter_level_left, 100, level, false)
                    views.setProgressBar(R.id.batter_level_right, 100, level, false)
                    views.setTextViewText(R.id.battery_percentage_left, "$level %")
                    views.setTextViewText(R.id.battery_percentage_right, "$level %")
                }
                // This may run after refresh has returned. The views still hold the fillState
                // texts, so sending them again changes nothing else.
                appWidgetManager.partiallyUpdateAppWidget(widgetIds, views)
            }
        }
        // Scheduled whether or not the device lookup has answered yet.
        scheduleWidgetUpdate(context, javaClass, ACTION_UPDATE_ALL_WIDGET)
    }
}
