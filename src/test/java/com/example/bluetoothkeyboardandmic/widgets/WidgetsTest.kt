/*
 * Drives the app's widget picker and its four home-screen widget providers under Robolectric, with
 * a shadowed AppWidgetManager acting as the launcher that hosts each widget's view. setUp grants
 * every requested permission, enables Bluetooth, allows exact alarms and serves an A2DP proxy
 * whose device list is read live from `connected`. Helpers connect a headset, read widget text,
 * tap views and fire the widgets' scheduled refresh alarms. Each test idles the main looper before
 * it checks rendered text, started activities or pin counts. A widget that closes its proxy makes
 * Robolectric drop it, so tests call serveA2dp again before each later widget creation or refresh
 * that reads Bluetooth.
 */
package com.example.bluetoothkeyboardandmic.widgets

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.example.bluetoothkeyboardandmic.AppHost
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.SplashActivity
import com.example.bluetoothkeyboardandmic.WidgetsSelectedActivity
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import unnamed.SharedPrefHandler
import java.net.InetSocketAddress

/** The widget picker and the home-screen widgets, with Robolectric's AppWidgetManager as the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidgetsTest.Launcher::class])
class WidgetsTest {
    /** Robolectric's launcher, which also merges a partial update into the widget's view, as a home screen does. */
    @Implements(AppWidgetManager::class)
    class Launcher : ShadowAppWidgetManager() {
        /**
         * Reapplies the partial RemoteViews onto the view already hosted for each id, so text from
         * a partial update shows on the view that getViewFor returns, which text() then reads.
         */
        @Implementation
        protected fun partiallyUpdateAppWidget(ids: IntArray, views: RemoteViews) =
            ids.forEach { views.reapply(RuntimeEnvironment.getApplication(), getViewFor(it)) }
    }

    /** A platform that blocks the hidden battery-level call. */
    @Implements(BluetoothDevice::class)
    class BlockedBattery : ShadowBluetoothDevice() {
        /**
         * Throwing here instead of returning a level lets the blocked-battery test check that the
         * widget still renders, showing the disconnected string and "0 %".
         */
        @Implementation
        override fun getBatteryLevel(): Int = throw SecurityException("blocked")
    }

    /**
     * These are getters, so each access looks the application, adapter, manager and launcher
     * shadow up again instead of caching them.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java).adapter
    private val manager get() = AppWidgetManager.getInstance(app)
    private val launcher get() = shadowOf(manager)
    /**
     * The proxy's methods copy this list on every call, so clearing or adding to it changes what
     * the next proxy query reports.
     */
    private val connected = mutableListOf<BluetoothDevice>()

    @Before
    fun setUp() {
        AppHost.freshState()
        // Grants every permission the manifest requests, so the widgets' Bluetooth and alarm calls
        // pass their checks; the `!!` fails setUp outright if the package requests none.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(adapter).setEnabled(true)
        // Lets the widgets schedule their exact refresh alarms, which fireAlarms later looks for.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        serveA2dp()
    }

    /**
     * The phone's A2DP service, handing a proxy to the next getProfileProxy (Robolectric drops it
     * when a client closes its proxy, where the phone would hand out a new one).
     */
    private fun serveA2dp() {
        // Registers a new proxy each time; a test that needs Bluetooth again after a widget has
        // handed its proxy back must call this first.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, object : BluetoothProfile {
            override fun getConnectedDevices() = connected.toList()
            override fun getDevicesMatchingConnectionStates(states: IntArray) = connected.toList()
            // Reports every device as connected, whether or not it is in `connected`.
            override fun getConnectionState(device: BluetoothDevice) = BluetoothProfile.STATE_CONNECTED
            override fun onServiceConnected(service: IBinder?) {}
            override fun onServiceDisconnected() {}
            override fun getAdapter(): BluetoothAdapter = this@WidgetsTest.adapter
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A headset connected over A2DP, also listed by the audio outputs under its name. */
    private fun connectHeadset(name: String, battery: Int) {
        // A fixed address, so every call returns the same remote device, which gets the latest
        // name and battery level.
        val headset = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(headset).setName(name)
        shadowOf(headset).setBatteryLevel(battery)
        connected += headset
        // The builder sets only the output type; the name is written into the internal port's
        // mName field by reflection so the audio output lists under the headset's name.
        val output = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(output, "mPort"), "mName", name)
        // Replaces the whole output list with this one device.
        shadowOf(app.getSystemService(AudioManager::class.java)).setOutputDevices(listOf(output))
    }

    /**
     * Reads the given view ids from the widget's current hosted view and returns their texts in
     * the same order as the ids.
     */
    private fun text(widget: Int, vararg ids: Int) = ids.map { launcher.getViewFor(widget).findViewById<TextView>(it).text.toString() }

    /**
     * Clicks the view, idles so its pending intent runs, and returns the class of the next started
     * activity, or null if none started; reading nextStartedActivity consumes it.
     */
    private fun tap(widget: Int, id: Int): String? {
        launcher.getViewFor(widget).findViewById<View>(id).performClick()
        idle()
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    /** Fires the refresh alarms the widgets set, as AlarmManager would when they come due. */
    private fun fireAlarms(vararg actions: String) {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Matches alarms by the action saved in their PendingIntent, so only the named widgets'
        // refreshes fire.
        val due = alarms.filter { shadowOf(it.operation).savedIntent.action in actions }
        // Fails unless each named action has a scheduled alarm: fireAlarms(A, B) with only A
        // scheduled compares {A, B} with {A}.
        assertEquals(actions.toSet(), due.map { shadowOf(it.operation).savedIntent.action }.toSet())
        due.forEach { shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(it) }
        idle()
    }

    /**
     * Returns the new widget's id, which text() and tap() take.
     */
    private fun airPod() = launcher.createWidget(AirPodWidgetProviderNew::class.java, R.layout.airpod_widget_layout)

    /**
     * Counts the widget ids bound to that provider, which is what a successful pin from the picker
     * adds.
     */
    private fun pinned(provider: Class<*>) = manager.getAppWidgetIds(ComponentName(app, provider)).size

    private fun picker(): WidgetsSelectedActivity {
        // Pin support and the installed-provider entries must be in place before the activity is
        // built, so its pin requests can succeed.
        launcher.setRequestPinAppWidgetSupported(true)
        for (provider in PROVIDERS) launcher.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider) })
        // setup() takes the picker through create, start and resume.
        return Robolectric.buildActivity(WidgetsSelectedActivity::class.java, Intent(app, WidgetsSelectedActivity::class.java)).setup().get()
    }

    @Test
    fun pickerShowsTheFourPreviewsAndPinsTheSelectedOneForPremium() {
        // With premium set, the add button pins a widget instead of opening a purchase screen.
        SharedPrefHandler.getInstance()!!.setPremium(true)
        val picker = picker()
        val carousel = picker.findViewById<CarouselRecyclerview>(R.id.carouselRecyclerview)
        assertEquals(4, carousel.adapter!!.itemCount)
        // The preview image loads asynchronously, so this waits until the first item's drawable is
        // non-null.
        AppHost.waitFor { carousel.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.widget_image)?.drawable }
        // PROVIDERS is in carousel order, so scrolling to each position and adding must pin
        // exactly one widget of the matching provider.
        PROVIDERS.forEachIndexed { position, provider ->
            carousel.scrollToPosition(position)
            idle()
            assertEquals(position, carousel.getSelectedPosition())
            picker.findViewById<View>(R.id.add_widget).performClick()
            idle()
            assertEquals(provider.simpleName, 1, pinned(provider))
        }
    }

    @Test
    fun addWidgetWithoutPremiumOpensThePurchaseScreensInTurn() {
        // Set before the picker is built, since the purchase screens are opened from it.
        SplashActivity.layouts = true
        val picker = picker()
        val add = picker.findViewById<View>(R.id.add_widget)
        add.performClick()
        // The first tap without premium opens IAP; nextStartedActivity consumes it, so the next
        // check sees only the second tap's activity.
        assertEquals(IAP::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        add.performClick()
        assertEquals(IAP2::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        // Neither tap pinned anything, across all four providers.
        assertEquals(0, PROVIDERS.sumOf { pinned(it) })
    }

    @Test
    fun airPodWidgetShowsTheHeadsetBatteryAndRefreshesItself() {
        connectHeadset("AirPods", 80)
        val widget = airPod()
        val battery = intArrayOf(R.id.headset_name, R.id.battery_percentage_left, R.id.battery_percentage_right)
        // Both the left and the right percentage show the headset's single level, 80.
        assertEquals(listOf("AirPods", "80 %", "80 %"), text(widget, *battery))
        // The widget closed its proxy after reading, and Robolectric records that by dropping it.
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.A2DP)) // handed back
        connected.clear()
        // Empties the device list and serves a fresh proxy, so the alarm-driven refresh finds no
        // headset.
        serveA2dp()
        fireAlarms(AirPodWidgetProviderNew.ACTION_UPDATE_AIRPOD_WIDGET)
        assertEquals(listOf(app.getString(R.string.disconnected), "0 %", "0 %"), text(widget, *battery))
        assertEquals(SplashActivity::class.java.name, tap(widget, R.id.root_ly))
    }

    @Test
    fun everyAirPodWidgetLeftOnTheHomeScreenKeepsRefreshing() {
        connectHeadset("AirPods", 80)
        // The first widget's update hands its proxy back, so a new one is served before the second
        // widget is created.
        val first = airPod()
        serveA2dp()
        val second = airPod()
        // The user removes the second one, and the home screen tells the provider.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, AirPodWidgetProviderNew::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, second))
        idle()
        connected.clear()
        serveA2dp()
        fireAlarms(AirPodWidgetProviderNew.ACTION_UPDATE_AIRPOD_WIDGET)
        // The deleted widget's removal must not stop the remaining one from refreshing.
        assertEquals(listOf(app.getString(R.string.disconnected)), text(first, R.id.headset_name))
        // Firing again checks that the refresh alarm was scheduled again after the first firing.
        fireAlarms(AirPodWidgetProviderNew.ACTION_UPDATE_AIRPOD_WIDGET) // and again five seconds later
    }

    @Test
    @Config(shadows = [BlockedBattery::class])
    fun airPodWidgetShowsNoLevelWhereThePlatformBlocksReadingIt() {
        connectHeadset("AirPods", 80)
        val widget = airPod()
        // The headset is connected at 80, yet the blocked read makes the widget show the
        // disconnected string and "0 %".
        assertEquals(listOf(app.getString(R.string.disconnected), "0 %"), text(widget, R.id.headset_name, R.id.battery_percentage_left))
    }

    @Test
    fun speedTestWidgetRunsTheTestAgainstTheServer() {
        // Port 0 lets the system pick a free port, read back below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // Drains each upload, answers the download image path with 1 shl 20 = 1,048,576 bytes,
            // and answers other paths with no body (length -1).
            val body = if (exchange.requestURI.path == "/random4000x4000.jpg") ByteArray(1 shl 20) else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // mUrl is held by a shared test object, so it points to the local server before the
            // widget is created.
            SpeedTestWidgetProvider.networkSpeedTest.mUrl = "http://127.0.0.1:${server.address.port}/upload.php"
            val widget = launcher.createWidget(SpeedTestWidgetProvider::class.java, R.layout.speed_test_widget_layout)
            fun button() = launcher.getViewFor(widget).findViewById<View>(R.id.btn_start).visibility
            // Starting the test opens no activity.
            assertEquals(null, tap(widget, R.id.btn_start))
            assertEquals(View.GONE, button())
            // Polls with 30 as the limit until the start button shows again, which marks the end
            // of the run.
            AppHost.waitFor(30) { if (button() == View.VISIBLE) true else null }
            // Both results must parse as numbers and be above zero.
            val (download, upload) = text(widget, R.id.txt_number_download, R.id.txt_number_upload).map { it.toDouble() }
            assertTrue("$download $upload", download > 0 && upload > 0)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun bluetoothAndAllInOneWidgetsShowTheStateAndFollowTheirUpdates() {
        connectHeadset("Buds", 60)
        val bluetooth = launcher.createWidget(BluetoothWidgetProviderNew::class.java, R.layout.bluetooth_widget_layout)
        // The Bluetooth widget handed its proxy back, so the all-in-one widget needs a fresh one.
        serveA2dp()
        val all = launcher.createWidget(AllWidgetProviderNew::class.java, R.layout.all_widget_layout)
        val allIds = intArrayOf(R.id.toggleButton, R.id.name, R.id.headset_name, R.id.battery_percentage_left)
        assertEquals(listOf("On", "Buds"), text(bluetooth, R.id.toggleButton, R.id.name))
        assertEquals(listOf("On", "Buds", "Buds", "60 %"), text(all, *allIds))
        // Switching the adapter off and firing both refresh alarms must turn both widgets to "Off"
        // and "Not connected".
        shadowOf(adapter).setEnabled(false)
        fireAlarms(BluetoothWidgetProviderNew.ACTION_UPDATE_BLUETOOTH_WIDGET, AllWidgetProviderNew.ACTION_UPDATE_ALL_WIDGET)
        assertEquals(listOf("Off", "Not connected"), text(bluetooth, R.id.toggleButton, R.id.name))
        assertEquals(listOf("Off", "Not connected", app.getString(R.string.disconnected), "0 %"), text(all, *allIds))
        assertEquals(SplashActivity::class.java.name, tap(bluetooth, R.id.root_ly))
        assertEquals(SplashActivity::class.java.name, tap(all, R.id.root_ly))
    }

    /**
     * The picker test relies on this order matching the carousel's positions 0 to 3.
     */
    private companion object {
        /** In the order of the picker's previews. */
        val PROVIDERS = listOf(AllWidgetProviderNew::class.java, SpeedTestWidgetProvider::class.java,
            AirPodWidgetProviderNew::class.java, BluetoothWidgetProviderNew::class.java)
    }
}
