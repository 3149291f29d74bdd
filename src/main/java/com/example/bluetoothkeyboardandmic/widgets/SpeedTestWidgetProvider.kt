package com.example.bluetoothkeyboardandmic.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.SplashActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.NetworkSpeedTest

/**
 * Home-screen widget that shows the current network and runs the download/upload speed test from
 * its start button; NetworkSpeedTest pushes the results through updateNetworkSpeedViews.
 */
class SpeedTestWidgetProvider : AppWidgetProvider() {

    companion object {
        const val ACTION_START_SPEED_TEST = "start_speed_test"
        /** One test at a time for these widgets; its mUrl is the test server's address. */
        val networkSpeedTest = NetworkSpeedTest()
        /**
         * Set by the providers that start a test, because NetworkSpeedTest calls
         * updateNetworkSpeedViews without a context; nothing is pushed before.
         */
        internal var appContext: Context? = null

        /**
         * Pushes views to every widget of this provider. Views of all_widget_layout come from the
         * all-in-one widget's own test, and go to its widgets as a partial update so its
         * Bluetooth and headset parts stay as they are.
         */
        fun updateNetworkSpeedViews(remoteViews: RemoteViews?) {
            // Results that arrive before any provider has received a broadcast are dropped.
            val context = appContext ?: return
            if (remoteViews == null) return
            val appWidgetManager = AppWidgetManager.getInstance(context)
            if (remoteViews.layoutId == R.layout.all_widget_layout) {
                // Only the layout is checked: any views other than all_widget_layout go to the
                // speed test widgets.
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, AllWidgetProviderNew::class.java))
                appWidgetManager.partiallyUpdateAppWidget(ids, remoteViews)
            } else {
                val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, SpeedTestWidgetProvider::class.java))
                // A full update replaces whatever these widgets showed with the given views.
                appWidgetManager.updateAppWidget(ids, remoteViews)
            }
        }

        /** Shows the Wi-Fi name, or "Mobile network" off Wi-Fi, as the speed test screen does. */
        internal fun setNetworkName(context: Context, views: RemoteViews) {
            // A separate instance, used only for isOnWifi and getWifiName; it does not touch the
            // test in networkSpeedTest.
            val test = NetworkSpeedTest()
            val name = if (test.isOnWifi(context)) test.getWifiName(context) else context.getString(R.string.mobile_network)
            views.setTextViewText(R.id.network_name, name)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // No refresh loop here: this widget changes only through clicks and test results.
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Set on every broadcast, before the when, so a test started below can push its results.
        appContext = context.applicationContext
        super.onReceive(context, intent)
        when (intent.action) {
            ACTION_START_SPEED_TEST -> networkSpeedTest.startTest(buildViews(context))
            ACTION_OPEN_APP -> openApp(context)
        }
    }

    private fun buildViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.speed_test_widget_layout)
        setNetworkName(context, views)
        views.setOnClickPendingIntent(R.id.root_ly, getPendingSelfIntent(context, javaClass, ACTION_OPEN_APP))
        views.setOnClickPendingIntent(R.id.btn_start, getPendingSelfIntent(context, javaClass, ACTION_START_SPEED_TEST))
        return views
    }
}

/* Shared by the widgets of this package. */

internal const val ACTION_OPEN_APP = "open_app"

/** Broadcast back to the given provider with this action. */
internal fun getPendingSelfIntent(context: Context, provider: Class<*>, action: String): PendingIntent {
    // The explicit component means only this provider receives the broadcast.
    val intent = Intent(context, provider)
    intent.action = action
    // Request code 0 with the same component means intents differing only in action give
    // separate PendingIntents, because the action takes part in intent matching.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE)
}

/**
 * Sends the action back to the provider in WIDGET_UPDATE_INTERVAL_MS with an exact alarm, as
 * AirPodWidgetProviderNew does; exact alarms can be refused, which ends the refresh loop.
 */
internal fun scheduleWidgetUpdate(context: Context, provider: Class<*>, action: String) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    try {
        // RTC_WAKEUP fires even while the device sleeps. The alarm is one-shot, and setting it
        // again with an equal PendingIntent (same provider and action) replaces the pending alarm
        // instead of adding another.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + WIDGET_UPDATE_INTERVAL_MS, getPendingSelfIntent(context, provider, action))
    } catch (e: SecurityException) {
        // Only logged; the widget keeps its last state until an onUpdate starts the loop again.
        e.printStackTrace()
    }
}

/**
 * Five seconds between refreshes of every widget that uses scheduleWidgetUpdate.
 */
internal const val WIDGET_UPDATE_INTERVAL_MS = 5000L

/** Starting an activity from a receiver context requires FLAG_ACTIVITY_NEW_TASK. */
internal fun openApp(context: Context) {
    context.startActivity(Intent(context, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
