/*
 * Robolectric tests for the phone acting as a Bluetooth HID keyboard and mouse. The dashboard's
 * buttons open BluetoothScanActivity, whose static hidService registers with the HID device shadow
 * set up by installHidDevice and connects to a found host. The keyboard and mouse screens then
 * send input reports that the shadow records with their id, data and target device. State shared
 * through statics — hidService, KbHidHelperClass's report queue and its ModifierByte and KeyByte
 * fields, the ad counters and AppCompat's delegate set — is cleared in setUp, partly through
 * reflection. Keyboard reports go out on a timer, so sent() waits for each new report; mouse
 * reports are read straight from the list.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.AppHost
import com.example.bluetoothkeyboardandmic.DashboardActivity
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ShadowBluetoothHidDevice
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.installHidDevice
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.keyboardHelper.KbHidHelperClass
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.ConnectedDeviceModel
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.HidService
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The phone as a Bluetooth HID keyboard and mouse, from the dashboard's buttons (issue 6). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBluetoothHidDevice::class])
class HidJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = app.getSystemService(BluetoothManager::class.java).adapter
    /**
     * Throws unless a scan screen has already created hidService and its host, so tests create one
     * first.
     */
    private val host get() = BluetoothScanActivity.hidService!!.host!!
    private val laptop = "00:11:22:33:44:55"

    @Before
    fun setUp() {
        AppHost.freshState()
        // Earlier tests' activities are gone with their Application: the dashboard's night mode must not recreate them.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        BluetoothScanActivity.hidService = null
        AdConstant.adShownCounter = 0
        MyInterstitialAd::class.java.getDeclaredField("interactionCount").apply { isAccessible = true }.setInt(null, 0)
        // Clearing the queue and both bytes makes the first report of each test start from no
        // modifier and no key.
        KbHidHelperClass.inputReportQueue.clear()
        for (f in listOf("ModifierByte", "KeyByte"))
            KbHidHelperClass::class.java.getDeclaredField(f).apply { isAccessible = true }.setInt(null, 0)
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        // Location on and every requested permission granted, so scanning is not stopped by a
        // prompt or a settings check.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(adapter).setEnabled(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    /** Taps the dashboard button, then discovery finds a named host and an unnamed one. */
    private fun scan(dash: DashboardActivity, button: Int): BluetoothScanActivity {
        dash.findViewById<View>(button).performClick()
        idle()
        return found(AppHost.next(dash, BluetoothScanActivity::class.java))
    }

    private fun <T : Activity> found(scan: T): T {
        // One named and one unnamed device; the scan screen lists only the named one, so its
        // single row is the laptop.
        for ((address, name) in listOf(laptop to "Laptop", "66:77:88:99:AA:BB" to null)) {
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName(name)
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        }
        idle()
        return scan
    }

    /**
     * Returns the controller so a test can pause and resume the screen; the extra picks the
     * keyboard variant.
     */
    private fun keyboardScanning() = Robolectric.buildActivity(
        BluetoothScanActivity::class.java, Intent(app, BluetoothScanActivity::class.java).putExtra("scanIcon", "keyboard")
    ).setup()

    private fun keyboardScan() = keyboardScanning().get()

    private fun row(scan: Activity): View {
        val rv = scan.findViewById<RecyclerView>(R.id.rv)
        // measure(0, 0) passes UNSPECIFIED specs; the layout pass then creates row 0.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        return rv.getChildAt(0)
    }

    private fun tapConnect(scan: Activity) {
        row(scan).findViewById<View>(R.id.connect_tv).performClick()
    }

    private fun touch(v: View, action: Int, x: Float = 0f, y: Float = 0f) {
        // Event and down times of 0 and no meta state.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** Sends through the report timer and waits until the stand-in has the report. */
    private fun sent(hid: ShadowBluetoothHidDevice, action: () -> Unit): List<Int> {
        // Index n is the first report after the action, so earlier reports cannot satisfy the
        // wait.
        val n = hid.reports.size
        action()
        val r = AppHost.waitFor(5) { hid.reports.getOrNull(n) }
        // Keyboard reports always carry id 2; mouse reports use id 1.
        assertEquals(2, r.id)
        return r.data.map { it.toInt() }
    }

    @Test
    fun keyboardScanConnectTypeSwitchAndDisconnect() {
        val hid = installHidDevice(app)
        val dash = dashboard()
        val scan = scan(dash, R.id.iv_keyboard)
        assertEquals("Bluetooth Keyboard", scan.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(1, scan.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        assertEquals("Laptop", row(scan).findViewById<TextView>(R.id.tv_device_name).text)
        assertEquals(laptop, row(scan).findViewById<TextView>(R.id.tv_device_connectable_info).text)
        tapConnect(scan)
        idle()
        assertTrue(scan.isFinishing)
        val kb = AppHost.next(scan, BluetoothKeyboardActivity::class.java)
        val a = kb.findViewById<ViewGroup>(R.id.fk_potrait_4).findViewWithTag<View>("4")
        val shift = kb.findViewById<ViewGroup>(R.id.fk_potrait_5).findViewWithTag<View>("M2")
        // Each pair is [modifier, key]: key 4 gives [0, 4], its release [0, 0]; holding M2 sets
        // the modifier to 2 for the key and its release; a cancel releases like an up.
        val typed = listOf(
            sent(hid) { touch(a, MotionEvent.ACTION_DOWN) }, sent(hid) { touch(a, MotionEvent.ACTION_UP) },
            sent(hid) { touch(shift, MotionEvent.ACTION_DOWN) }, sent(hid) { touch(a, MotionEvent.ACTION_DOWN) },
            sent(hid) { touch(a, MotionEvent.ACTION_UP) }, sent(hid) { touch(shift, MotionEvent.ACTION_UP) },
            sent(hid) { touch(a, MotionEvent.ACTION_DOWN) }, sent(hid) { touch(a, MotionEvent.ACTION_CANCEL) },
        )
        assertEquals(listOf(listOf(0, 4), listOf(0, 0), listOf(2, 0), listOf(2, 4), listOf(2, 0), listOf(0, 0), listOf(0, 4), listOf(0, 0)), typed)
        assertTrue(hid.reports.all { it.device?.address == laptop })
        val boards = listOf(R.id.full_keyboard, R.id.keyboard_alphabets, R.id.keyboard_numbers).map { kb.findViewById<View>(it) }
        // Each button leaves exactly one of the three boards visible, the index paired with it.
        for ((button, shown) in listOf(R.id.alphabet_keyboard_btn to 1, R.id.num_keyboard_btn to 2, R.id.full_keyboard_btn to 0)) {
            kb.findViewById<View>(button).performClick()
            assertEquals(listOf(0, 1, 2).map { if (it == shown) View.VISIBLE else View.GONE }, boards.map { it.visibility })
        }
        kb.findViewById<View>(R.id.disconnect_btn).performClick()
        idle()
        assertTrue(kb.isFinishing)
        // Disconnect empties the profile's connected list and clears isConnected before the screen
        // finishes.
        assertTrue(BluetoothScanActivity.hidService!!.getService()!!.connectedDevices.isEmpty())
        assertFalse(BluetoothScanActivity.hidService!!.isConnected)
    }

    @Test
    fun mouseScanConnectMoveClickScrollAndDisconnect() {
        val hid = installHidDevice(app)
        val scan = scan(dashboard(), R.id.iv_mouse)
        assertEquals("Bluetooth Mouse", scan.findViewById<TextView>(R.id.tv_title).text)
        tapConnect(scan)
        idle()
        val mouse = AppHost.next(scan, BluetoothMouseActivity::class.java)
        val pad = mouse.findViewById<View>(R.id.root_ly)
        touch(pad, MotionEvent.ACTION_DOWN)
        // Eight diagonal moves of 10 px each, down and to the right.
        for (i in 1..8) touch(pad, MotionEvent.ACTION_MOVE, 10f * i, 10f * i)
        val moves = hid.reports.map { it.data.map(Byte::toInt) }
        assertTrue(hid.reports.all { it.id == 1 && it.device?.address == laptop })
        // Moves carry no button bits and never go negative in x or y, and both axes add up to real
        // movement.
        assertTrue(moves.all { it[0] == 0 && it[1] >= 0 && it[2] >= 0 } && moves.sumOf { it[1] } > 0 && moves.sumOf { it[2] } > 0)
        hid.reports.clear()
        for (b in listOf(R.id.btn_left_click, R.id.btn_right_click)) {
            touch(mouse.findViewById(b), MotionEvent.ACTION_DOWN)
            touch(mouse.findViewById(b), MotionEvent.ACTION_UP)
        }
        val strip = mouse.findViewById<View>(R.id.iv_scrolling)
        touch(strip, MotionEvent.ACTION_MOVE, 0f, 300f)
        touch(strip, MotionEvent.ACTION_MOVE, 0f, 600f)
        // Left and right clicks set bit 1 or 2 and release to 0; each scroll-strip move sends one
        // wheel report, here -1 and then 1.
        assertEquals(
            listOf(listOf(1, 0, 0, 0), listOf(0, 0, 0, 0), listOf(2, 0, 0, 0), listOf(0, 0, 0, 0), listOf(0, 0, 0, -1), listOf(0, 0, 0, 1)),
            hid.reports.map { it.data.map(Byte::toInt) }
        )
        mouse.findViewById<View>(R.id.disconnect_btn).performClick()
        idle()
        assertTrue(mouse.isFinishing)
        assertTrue(BluetoothScanActivity.hidService!!.getService()!!.connectedDevices.isEmpty())
    }

    @Test
    fun slowPadMovesAddUpAndALongSwipeStopsAtTheReportLimit() {
        val hid = installHidDevice(app)
        val scan = scan(dashboard(), R.id.iv_mouse)
        tapConnect(scan)
        idle()
        val pad = AppHost.next(scan, BluetoothMouseActivity::class.java).findViewById<View>(R.id.root_ly)
        touch(pad, MotionEvent.ACTION_DOWN)
        // 30 px of x in three steps adds up to 1, so small moves are carried over rather than
        // dropped.
        for (i in 1..3) touch(pad, MotionEvent.ACTION_MOVE, 10f * i, 0f)
        assertEquals(1, hid.reports.sumOf { it.data[1].toInt() })
        // x stays at 30 so only y moves; 400 steps of 10 px push the report to its signed-byte
        // limit of 127 without wrapping negative.
        for (i in 1..400) touch(pad, MotionEvent.ACTION_MOVE, 30f, 10f * i)
        val ys = hid.reports.map { it.data[2].toInt() }
        assertTrue(ys.all { it >= 0 } && ys.max() == 127)
    }

    @Test
    fun connectedHostOpensControlScreensDirectlyAndTheyLeaveWhenItDrops() {
        val hid = installHidDevice(app)
        val dash = dashboard()
        tapConnect(scan(dash, R.id.iv_keyboard))
        idle()
        // With a host connected, each dashboard button opens its control screen directly, without
        // the scan screen.
        val screens = listOf(R.id.iv_mouse to BluetoothMouseActivity::class.java, R.id.iv_keyboard to BluetoothKeyboardActivity::class.java)
            .map { (button, type) -> dash.findViewById<View>(button).performClick(); idle(); AppHost.next(dash, type) }
        hid.hostDropsLink()
        idle()
        // Each open control screen shows its own Disconnected dialog; OK finishes that screen.
        val dialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        assertEquals(2, dialogs.size)
        for (d in dialogs) {
            assertEquals("Disconnected", shadowOf(d).title.toString())
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertTrue(screens.all { it.isFinishing })
    }

    @Test
    fun bluetoothOffAsksToEnableAndScanSaysWhenHidIsMissingOrNotRegistered() {
        shadowOf(adapter).setEnabled(false)
        val dash = dashboard()
        dash.findViewById<View>(R.id.iv_keyboard).performClick()
        idle()
        // With Bluetooth off, the dashboard asks to enable it instead of opening the scan.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(dash).nextStartedActivity.action)
        shadowOf(adapter).setEnabled(true) // but this phone has no HID device profile
        // No installHidDevice yet, so the phone has no HID device profile and connect says so.
        val unsupported = scan(dash, R.id.iv_keyboard)
        tapConnect(unsupported)
        assertEquals("HID service is not supported in your device", ShadowToast.getTextOfLatestToast())
        BluetoothScanActivity.hidService = null
        installHidDevice(app)
        // This second HidService takes the HID registration, so the scan screen's own service is
        // not registered.
        HidService(unsupported, unsupported) // another registration holds the HID device slot
        tapConnect(scan(dash, R.id.iv_keyboard))
        assertEquals("App is not registered as HID please turn off Bluetooth and restart the app.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun modifierMasksCombineAndAnyKeyReleaseClearsTheKey() {
        val hid = installHidDevice(app)
        keyboardScan()
        host.connect(ConnectedDeviceModel(laptop, "Laptop"))
        idle()
        // Starts the timer that turns key state into reports; sent() waits on it.
        KbHidHelperClass.startTask(app)
        fun down(t: String) = sent(hid) { KbHidHelperClass.keyDown(t) }
        fun up(t: String) = sent(hid) { KbHidHelperClass.keyUp(t) }
        // Worked trace: M1 gives modifier 1, M2 ORs in 2 for 3, key 5 replaces key 4, releasing 4
        // clears the key to 0 while 5 is still held, then each modifier release clears its own
        // bit.
        assertEquals(
            listOf(listOf(1, 0), listOf(3, 0), listOf(3, 4), listOf(3, 5), listOf(3, 0), listOf(2, 0), listOf(0, 0)),
            listOf(down("M1"), down("M2"), down("4"), down("5"), up("4"), up("M1"), up("M2"))
        )
    }

    @Test
    fun hostRefusesConnectUnlessRegisteredAndIdleAndSaysSoOnce() {
        val hid = installHidDevice(app)
        keyboardScan()
        val refused = "Cannot connect to host whilst connecting or being connected and must be registered"
        val pc = ConnectedDeviceModel(laptop, "Laptop")
        host.connect(pc)
        // A second connect before the first one finishes is refused with a toast.
        host.connect(pc) // still connecting
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        idle()
        assertTrue(host.isConnected && host.device?.address == laptop)
        host.connect(pc) // connected
        // The refusal while connected is the second toast in total.
        assertEquals(2, ShadowToast.shownToastCount())
        shadowOf(adapter).setEnabled(false)
        host.connect(pc) // needs the profile set up again: silent, not counted
        assertEquals(2, ShadowToast.shownToastCount())
        shadowOf(adapter).setEnabled(true)
        // Unregistering clears the registration, so later connects are refused.
        BluetoothScanActivity.hidService!!.getService()!!.unregisterApp()
        idle()
        host.connect(pc) // no longer registered
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertFalse(host.isConnecting || host.isConnected || hid.isRegistered)
        host.connect(pc)
        assertEquals(refused, ShadowToast.getTextOfLatestToast()) // the connection reset the count
        // The next refusal in a row switches to the advice to restart Bluetooth.
        host.connect(pc)
        assertEquals("Cannot connect... Please turn off Bluetooth and turn it on again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun scanScreenSaysWhileConnectingAndWhenTheHostRefusesThenOpensTheKeyboard() {
        val hid = installHidDevice(app)
        // The shadow's host now refuses the connection.
        hid.hostAccepts = false
        val scan = found(keyboardScan())
        tapConnect(scan)
        assertEquals("Connecting to Laptop please wait...", ShadowToast.getTextOfLatestToast())
        tapConnect(scan)
        // A second tap while connecting is answered with a wait message, not a new attempt.
        assertEquals("Already a connection is in process please wait...", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals("Unable to connect to Laptop", ShadowToast.getTextOfLatestToast())
        assertFalse(scan.isFinishing)
        // The stack now rejects the connect call itself, which ends the same way as a refusal by
        // the host.
        hid.stackTakesConnect = false
        tapConnect(scan)
        idle()
        assertEquals("Unable to connect to Laptop", ShadowToast.getTextOfLatestToast())
        hid.hostAccepts = true
        hid.stackTakesConnect = true
        tapConnect(scan)
        idle()
        // With both allowing it, the scan screen finishes and opens the keyboard.
        assertTrue(scan.isFinishing)
        assertEquals(BluetoothKeyboardActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyboardScanLeftWhileConnectingOpensTheKeyboardForTheConnectedHost() {
        installHidDevice(app)
        val screen = keyboardScanning()
        tapConnect(found(screen.get()))
        screen.pause() // the user steps away before the host answers
        // While paused, idling lets the host answer and the connection complete.
        idle()
        // After coming back, tapping connect opens the keyboard screen for the host that is
        // already connected.
        tapConnect(screen.resume().get())
        assertEquals(BluetoothKeyboardActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
    }
}
