/*
 * Shows the first connected A2DP headset's name and battery level on every placed instance of this
 * widget, or a disconnected state, and keeps refreshing through a chain of one-shot alarms. Both
 * onUpdate and the update action lead to checkHeadPhoneStatus. It pushes one RemoteViews, fills it
 * in later from an asynchronous Bluetooth profile callback, sets the click intent and arms the
 * next alarm. The companion flag stopAlarm is shared state: onUpdate clears it, the disabled
 * broadcast sets it, and scheduleWidgetUpdate reads it before each new alarm.
 */
package com.example.bluetoothkeyboardandmic.widgets

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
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
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import com.example.bluetoothkeyboardandmic.R

class AirPodWidgetProviderNew : AppWidgetProvider() {

    companion object {
        /**
         * The same string is the action of the alarm intent and the case matched in onReceive, so
         * each alarm comes back here as a refresh.
         */
        const val ACTION_UPDATE_AIRPOD_WIDGET = "update_airpod_widget"
        /** The last id from onUpdate, for the log; updates go to every placed widget. */
        var myWidgetId=0
        /**
         * Cleared on each onUpdate and set when the last widget is removed; scheduleWidgetUpdate
         * reads it to decide whether to set the next alarm.
         */
        var stopAlarm=false
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Clearing the flag lets alarms be scheduled again after a widget is placed once more
        // following removal of the last one.
        stopAlarm=false
        for (appWidgetId in appWidgetIds) {
            myWidgetId=appWidgetId
            Log.d("mylog", "onUpdate: myWidgetId = airpod = $myWidgetId")
        }
        checkHeadPhoneStatus(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches the standard widget broadcasts, so APPWIDGET_UPDATE reaches
        // onUpdate through this call; the when below only adds the custom actions and the disabled
        // flag.
        super.onReceive(context, intent)
        Log.d("mylog", "AirPodWidgetProviderNew onReceive: ${intent.action}")
        when (intent.action) {
            ACTION_UPDATE_AIRPOD_WIDGET -> {checkHeadPhoneStatus(context)}
            AppWidgetManager.ACTION_APPWIDGET_DISABLED->{
                // stopAlarm lives only in process memory, so a fresh process starts with it false
                // again.
                stopAlarm=true
            }
            ACTION_OPEN_APP -> openApp(context)
        }
    }

    private fun checkHeadPhoneStatus(context: Context){
        // This single RemoteViews is shared by the whole method and the listener below; each
        // updateAppWidget call pushes its state as it is at that moment.
        val views = RemoteViews(context.packageName, R.layout.airpod_widget_layout)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val provider = ComponentName(context, AirPodWidgetProviderNew::class.java)
        // Every placed instance of this provider gets the same content, so the ids from onUpdate
        // are not used here.
        val widgetIds = appWidgetManager.getAppWidgetIds(provider)
        for (i in widgetIds.indices) {
            Log.d("my id", "checkHeadPhoneStatus id : = "+widgetIds[i])
        }
        // Pushes the bare layout before any device data is known.
        appWidgetManager.updateAppWidget(widgetIds, views)

        // On Android 12 and later a missing BLUETOOTH_CONNECT permission returns here, before the
        // click intent and the next alarm are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("mylog", "checkHeadPhoneStatus: Permission not granted in widget air pod")
            return
        }else {
            Log.d("mylog", "checkHeadPhoneStatus: Permission granted in widget air pod")
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

            var headphonesDevice: BluetoothDevice? = null


            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter

            // The listener runs asynchronously, after this method has already set the click intent
            // and scheduled the alarm, so its updates land on top of that state.
            bluetoothAdapter?.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    if (profile == BluetoothProfile.A2DP) {
                        val devices = proxy.connectedDevices
                        // The proxy is closed once the connected list has been read into devices.
                        bluetoothAdapter.closeProfileProxy(profile, proxy)
                        if (devices.isNotEmpty()) {
                            // Only the first connected A2DP device is shown, even if several are
                            // connected.
                            headphonesDevice = devices[0]

                            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                            val deviceInfo = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                            // Audio outputs are matched to the Bluetooth device by productName; if
                            // no output matches, the views keep whatever earlier steps pushed.
                            for (info in deviceInfo) {
                                var deviceName = "Unknown"
                                if(ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                                    deviceName = "Unknown"
                                }else{
                                    deviceName = headphonesDevice!!.name
                                }
                                if (info.productName == deviceName) {
                                    val level = getBatteryLevel(headphonesDevice)
                                        // Both sides show the same single level: 80 gives both
                                        // progress bars 80 of 100 and both labels "80 %", while -1
                                        // from getBatteryLevel falls to the disconnected view.
                                        if (level != -1) {
                                            views.setTextViewText(R.id.headset_name, info.productName.toString())
                                            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.airpod_open_case)
                                            views.setImageViewBitmap(R.id.airpods_status, bitmap)
                                            views.setProgressBar(R.id.batter_level_left,100,level,false)
                                            views.setProgressBar(R.id.batter_level_right,100,level,false)
                                            views.setTextViewText(R.id.battery_percentage_left, "$level %")
                                            views.setTextViewText(R.id.battery_percentage_right, "$level %")
                                            appWidgetManager.updateAppWidget(widgetIds,views)
                                        } else {
                                            showDisconnected(context, views)
                                            appWidgetManager.updateAppWidget(widgetIds,views)
                                        }
                                }


                            }


                        } else {
                            // With no connected A2DP device the widget shows the disconnected
                            // state.
                            showDisconnected(context,views)
                            try {
                                appWidgetManager.updateAppWidget(widgetIds,views)
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Losing the A2DP proxy service is also shown as disconnected.
                override fun onServiceDisconnected(profile: Int) {
                    if (profile == BluetoothProfile.A2DP) {
                        showDisconnected(context,views)
                        try {
                            appWidgetManager.updateAppWidget(widgetIds,views)
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                }
            }, BluetoothProfile.A2DP)
        }

        views.setOnClickPendingIntent(R.id.root_ly, getPendingSelfIntent(context, javaClass, ACTION_OPEN_APP))
        appWidgetManager.updateAppWidget(widgetIds,views)

        scheduleWidgetUpdate(context)
    }

    // Reads the battery level through the hidden BluetoothDevice.getBatteryLevel method
    @SuppressLint("DiscouragedPrivateApi")
    internal fun getBatteryLevel(pairedDevice: BluetoothDevice?): Int {
        // A null device gives -1 without any reflection call.
        return if (pairedDevice != null) {
            // Calls getBatteryLevel through reflection and casts the result to Int; a missing or
            // blocked method gives -1.
            try {
                pairedDevice.javaClass.getMethod("getBatteryLevel").invoke(pairedDevice) as Int
            } catch (e: Exception) {
                -1
            }
        } else {
            -1
        }
    }

    /**
     * Changes only the passed RemoteViews, setting the closed-case image, zero bars and "0 %"
     * labels; the caller must still call updateAppWidget to show it.
     */
    internal fun showDisconnected(context: Context, remoteViews: RemoteViews) {
        Log.d("mylog", "showDisconnected called")
        remoteViews.setTextViewText(R.id.headset_name, context.resources.getText(R.string.disconnected))
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.airpod_close_case)
        remoteViews.setImageViewBitmap(R.id.airpods_status, bitmap)
        remoteViews.setProgressBar(R.id.batter_level_left,100,0,false)
        remoteViews.setProgressBar(R.id.batter_level_right,100,0,false)
        remoteViews.setTextViewText(R.id.battery_percentage_left, "0 %")
        remoteViews.setTextViewText(R.id.battery_percentage_right, "0 %")
    }

    /**
     * Sets one exact RTC_WAKEUP alarm at the current wall-clock time plus
     * WIDGET_UPDATE_INTERVAL_MS; each refresh arms the next one, so the chain goes on until
     * stopAlarm is true or a run returns early. If setExact throws, for example a
     * SecurityException when exact alarms are not allowed, the error is caught and the chain stops
     * until another update arrives.
     */
    private fun scheduleWidgetUpdate(context: Context) {
        try {
            if (!stopAlarm) {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val triggerTime = System.currentTimeMillis() + WIDGET_UPDATE_INTERVAL_MS
                try {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, getPendingSelfIntent(context, javaClass, ACTION_UPDATE_AIRPOD_WIDGET))
                }catch (e : Exception){
                    e.printStackTrace()
                    Log.d("mylog", "scheduleWidgetUpdate:error = "+e.message)
                }
                Log.d("mylog", "scheduleWidgetUpdate: trigger alarm set")
            }else{
                Log.d("mylog", "scheduleWidgetUpdate: trigger alarm disabled")

            }
        }catch (ex : Exception){
            ex.printStackTrace()
        }
    }

}
