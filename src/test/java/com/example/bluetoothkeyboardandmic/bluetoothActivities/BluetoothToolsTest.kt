/*
 * Robolectric tests for the Bluetooth connect menu and the tools it opens: classic scanner, BLE
 * scanner, BLE services display, paired devices and the signal-strength finder. Devices reach the
 * screens the same way the system would deliver them: ACTION_FOUND or pairing broadcasts for
 * classic discovery, and ScanResults pushed into every LE scan callback the shadow scanner holds.
 * setUp grants every requested permission, turns GPS and the adapter on, and clears static
 * counters and BLEScanner's shared service list left by earlier tests. Lists are read through
 * rows(), which forces a measure and layout pass so the RecyclerView has children without a
 * window.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.AppHost
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.helperClasses.BLEScanner
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** The Bluetooth tools, with devices fed through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner::class)
class BluetoothToolsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on each use because the Application, and so its BluetoothManager, changes between
     * tests.
     */
    private val adapter: BluetoothAdapter get() = app.getSystemService(BluetoothManager::class.java).adapter

    @Before
    fun setUp() {
        AppHost.freshState()
        // The counter is private and static, so reflection resets it; together with adShownCounter
        // this keeps ad counting from earlier tests out of these.
        MyInterstitialAd::class.java.getDeclaredField("interactionCount").apply { isAccessible = true }.setInt(null, 0)
        AdConstant.adShownCounter = 0
        // The list is static; left over, it would fill the services screen that
        // screensWithNothingToListShowTheirEmptyViews expects empty.
        BLEScanner.connectedBleGattServicesList.clear()
        // Grants every permission the manifest requests, so no screen stops at a runtime
        // permission prompt.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(adapter).setEnabled(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The connect menu, as the dashboard's Bluetooth button opens it, and the screen [id] opens. */
    private fun <T : Activity> fromMenu(id: Int, type: Class<T>): T {
        val menu = Robolectric.buildActivity(BluetoothConnectMenuActivity::class.java).setup().get()
        menu.findViewById<View>(id).performClick()
        idle()
        return AppHost.next(menu, type)
    }

    /**
     * A null name is allowed; the scanners handle unnamed devices differently.
     */
    private fun device(address: String, name: String?): BluetoothDevice =
        adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    private fun found(device: BluetoothDevice, action: String = BluetoothDevice.ACTION_FOUND) {
        // The pairing-key extra is only read when the action is a pairing request; for
        // ACTION_FOUND it is ignored.
        app.sendBroadcast(Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_PAIRING_KEY, 1234))
        idle()
    }

    /** A scan result as the BLE stack hands it to every running scan. */
    private fun scan(device: BluetoothDevice, rssi: Int, connectable: Boolean = true) {
        // Bit 0 of the event type is what ScanResult.isConnectable reads, so 1 or 0 sets
        // connectability; rssi passes through unchanged and there is no scan record.
        val result = ScanResult(device, if (connectable) 1 else 0, 1, 0, 255, 127, rssi, 0, null, 0L)
        // Every registered callback gets the result, so screens with their own scans all see it.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        idle()
    }

    /** The rows of a list after a layout pass, each as the texts of [ids]. */
    private fun rows(activity: Activity, list: Int, vararg ids: Int): List<List<String>> {
        idle()
        val rv = activity.findViewById<RecyclerView>(list)
        // Exact 1080 by 4000 pixel specs give the list room to lay out rows without being attached
        // to a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Only laid-out children are read, so rows beyond 4000 pixels would be missed.
        return (0 until rv.childCount).map { row -> ids.map { rv.getChildAt(row).findViewById<TextView>(it).text.toString() } }
    }

    private fun tap(activity: Activity, list: Int, row: Int, id: Int) {
        // Called for its layout pass only, so getChildAt(row) finds a child.
        rows(activity, list)
        activity.findViewById<RecyclerView>(list).getChildAt(row).findViewById<View>(id).performClick()
        idle()
    }

    private fun s(id: Int) = app.getString(id)

    @Test
    fun connectMenuFollowsBluetoothAndOpensItsToolsOnceOn() {
        // Starts with Bluetooth off so the menu must ask before opening any tool.
        shadowOf(adapter).setEnabled(false)
        val controller = Robolectric.buildActivity(BluetoothConnectMenuActivity::class.java).setup()
        val menu = controller.get()
        val switch = menu.findViewById<CompoundButton>(R.id.bluetooth_service_switch)
        assertFalse(switch.isChecked)
        // Waits until the resume-time update is done, so the click below counts as the user's.
        AppHost.waitFor { if (menu.isCheckedFromResume) null else true }
        switch.performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(menu).nextStartedActivity.action)
        // A tool tapped while Bluetooth is off also asks to enable it instead of opening.
        menu.findViewById<View>(R.id.ble_scanner).performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(menu).nextStartedActivity.action)
        shadowOf(adapter).setEnabled(true) // the user allows it, and comes back
        // On coming back, the menu sees Bluetooth on, checks the switch and opens the BLE scanner
        // asked for before.
        controller.pause().resume()
        idle()
        assertTrue(switch.isChecked)
        assertEquals(BLEScannerActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.blutooth_scanner).performClick()
        idle()
        assertEquals(BluetoothClassicScannerActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.paired_devices).performClick()
        idle()
        assertEquals(PairedDevicesActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        AppHost.waitFor { if (menu.isCheckedFromResume) null else true }
        // With Bluetooth on, the switch turns the adapter off.
        switch.performClick()
        assertFalse(adapter.isEnabled)
    }

    @Test
    fun classicScannerListsFoundDevicesAndPairsThem() {
        val scanner = fromMenu(R.id.blutooth_scanner, BluetoothClassicScannerActivity::class.java)
        assertTrue(adapter.isDiscovering)
        val noDevice = scanner.findViewById<View>(R.id.tv_no_device)
        assertEquals(View.VISIBLE, noDevice.visibility)
        // setCreatedBond(true) makes createBond succeed, so tapping pair reaches BOND_BONDED.
        val speaker = device("00:11:22:33:44:55", "Speaker").also { shadowOf(it).setCreatedBond(true) }
        found(speaker)
        val list = R.id.recycler_view_ble_scanner
        // A classic row shows the device name, its address and a pair button.
        assertEquals(listOf(listOf("Speaker", speaker.address, s(R.string.pair))), rows(scanner, list, R.id.tv_device_name, R.id.tv_device_connectable_info, R.id.connect_tv))
        assertEquals(View.GONE, noDevice.visibility)
        tap(scanner, list, 0, R.id.connect_tv)
        AppHost.waitFor { if (speaker.bondState == BluetoothDevice.BOND_BONDED) true else null }
        // Bonded devices are dropped when found again, leaving the list empty and the empty view
        // back.
        found(speaker) // found again, now paired: it leaves the list
        assertEquals(emptyList<List<String>>(), rows(scanner, list))
        assertEquals(View.VISIBLE, noDevice.visibility)
    }

    @Test
    fun classicRowShowsPairingUntilItsPairingRequestLeftToTheUser() {
        val scanner = Robolectric.buildActivity(BluetoothClassicScannerActivity::class.java).setup().get()
        val speaker = device("00:11:22:33:44:55", "Speaker")
        found(speaker)
        // The bond state changes without a broadcast, so the row only shows it at the next redraw.
        shadowOf(speaker).setBondState(BluetoothDevice.BOND_BONDING)
        // Unnamed devices are skipped.
        found(device("00:11:22:33:44:66", null)) // unnamed: not listed
        found(device("00:11:22:33:44:77", "Watch")) // redraws the list
        val list = R.id.recycler_view_ble_scanner
        assertEquals(listOf(listOf("Speaker", s(R.string.pairing)), listOf("Watch", s(R.string.pair))), rows(scanner, list, R.id.tv_device_name, R.id.connect_tv))
        // The app sets neither a confirmation nor a pin on a pairing request, and that device's
        // row is removed.
        found(speaker, BluetoothDevice.ACTION_PAIRING_REQUEST) // the system asks the user to confirm the key
        assertNull(shadowOf(speaker).pairingConfirmation)
        assertNull(shadowOf(speaker).pin)
        assertEquals(listOf(listOf("Watch")), rows(scanner, list, R.id.tv_device_name))
    }

    @Test
    fun bleScannerConnectsAndOpensTheDiscoveredServices() {
        val scanner = fromMenu(R.id.ble_scanner, BLEScannerActivity::class.java)
        val tag = device("00:11:22:33:44:55", "Tag")
        scan(tag, -60)
        // A non-connectable, unnamed device still gets a row, labelled by its address.
        scan(device("00:11:22:33:44:66", null), -80, connectable = false)
        val list = R.id.recycler_view_ble_scanner
        val ids = intArrayOf(R.id.tv_device_name, R.id.tv_device_connectable_info, R.id.connect_tv)
        assertEquals(listOf(listOf("Tag", s(R.string.connection_should_be_possible), s(R.string.connect)),
            listOf("00:11:22:33:44:66", s(R.string.connection_may_not_be_possible), s(R.string.connect))), rows(scanner, list, *ids))
        tap(scanner, list, 0, R.id.connect_tv)
        // Tapping connect relabels the button at once, before any GATT callback.
        assertEquals(s(R.string.connecting), rows(scanner, list, R.id.connect_tv)[0][0])
        val service = BluetoothGattService(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ))
        // The tap opened exactly one GATT client; a primary service with one readable
        // characteristic is made discoverable on it.
        shadowOf(shadowOf(tag).bluetoothGatts.single()).addDiscoverableService(service)
        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        // A connected, discovered device flips its button to disconnect and opens the services
        // screen.
        assertEquals(s(R.string.disconnect), rows(scanner, list, R.id.connect_tv)[0][0])
        val services = AppHost.next(scanner, BleServicesDisplayActivity::class.java)
        assertEquals(View.GONE, services.findViewById<View>(R.id.empty).visibility)
        // One service row reads the service_uuid label, " : " and the UUID; its nested list shows
        // the characteristic's UUID.
        assertEquals(listOf(listOf("${s(R.string.service_uuid)} : ${service.uuid}")), rows(services, R.id.rv_services, R.id.tv_service))
        val chars = services.findViewById<RecyclerView>(R.id.rv_services).getChildAt(0).findViewById<RecyclerView>(R.id.rv_char)
        assertEquals("Char UUID :\n00002a19-0000-1000-8000-00805f9b34fb", chars.getChildAt(0).findViewById<TextView>(R.id.tv_char).text.toString())
    }

    @Test
    fun bleRowFollowsDisconnectsAndOnlyAFailedConnectIsReported() {
        val scanner = Robolectric.buildActivity(BLEScannerActivity::class.java).setup().get()
        scan(device("00:11:22:33:44:55", "Tag"), -60)
        fun state(status: Int) {
            // The same package-scoped broadcast the app uses for connection updates, sent straight
            // to the screen.
            app.sendBroadcast(Intent("connection_update").setPackage(app.packageName)
                .putExtra("connection_status", status).putExtra("device_address", "00:11:22:33:44:55"))
            idle()
        }
        fun button() = rows(scanner, R.id.recycler_view_ble_scanner, R.id.connect_tv)[0][0]
        state(BluetoothProfile.STATE_CONNECTED)
        // After connecting, the tap is the user's own disconnect.
        tap(scanner, R.id.recycler_view_ble_scanner, 0, R.id.connect_tv) // the user disconnects
        assertEquals(s(R.string.connect), button())
        // A disconnect the user asked for shows no toast.
        state(BluetoothProfile.STATE_DISCONNECTED)
        assertNull(ShadowToast.getLatestToast())
        state(BluetoothProfile.STATE_DISCONNECTING)
        assertEquals(s(R.string.disconnecting), button())
        // This time the user did not ask, so it is reported as a failed connect.
        state(BluetoothProfile.STATE_DISCONNECTED) // not asked for: a failed or lost link
        assertEquals("Can not connect to this device", ShadowToast.getTextOfLatestToast())
        assertEquals(s(R.string.connect), button())
    }

    @Test
    fun pairedDevicesListsBondedOnesAndMarksThoseNearby() {
        // Phone and Car are bonded; only Car is later found nearby.
        shadowOf(adapter).setBondedDevices(setOf(device("00:11:22:33:44:55", "Phone"), device("00:11:22:33:44:66", "Car")))
        val paired = fromMenu(R.id.paired_devices, PairedDevicesActivity::class.java)
        assertTrue(adapter.isDiscovering)
        found(adapter.getRemoteDevice("00:11:22:33:44:66"))
        found(device("00:11:22:33:44:77", "Speaker"))
        val shown = rows(paired, R.id.recycler_view_ble_scanner, R.id.tv_device_name, R.id.tv_device_connectable_info, R.id.connect_tv)
        // Compared as sets because row order is not fixed; the size check below rules out
        // duplicate rows.
        assertEquals(setOf(listOf("Phone", s(R.string.connection_may_not_be_possible), s(R.string.paired)),
            listOf("Car", s(R.string.connection_should_be_possible), s(R.string.paired)),
            listOf("Speaker", s(R.string.connection_should_be_possible), s(R.string.un_paired))), shown.toSet())
        assertEquals(3, shown.size)
        assertEquals(View.GONE, paired.findViewById<View>(R.id.noLayout).visibility)
    }

    @Test
    fun findMyDeviceListsRssiAndDistanceAsResultsArrive() {
        val finder = Robolectric.buildActivity(SignalStrengthActivity::class.java, Intent(app, SignalStrengthActivity::class.java)).setup().get()
        val tag = device("00:11:22:33:44:55", "Tag")
        scan(tag, -59)
        scan(device("00:11:22:33:44:66", "Watch"), -79)
        val ids = intArrayOf(R.id.tv_device_name, R.id.tv_device_rssi, R.id.tv_device_distance)
        // Log-distance path loss: -59 dBm at 1 m, ten times as far for every 20 dB less.
        assertEquals(listOf(listOf("Tag", "RSSI: -59 dBm", "≈ 1.0 m"), listOf("Watch", "RSSI: -79 dBm", "≈ 10.0 m")), rows(finder, R.id.rv, *ids))
        // Worked number: -69 dBm is 10 dB below -59, so 10^(10/20) ≈ 3.16 m, shown as 3.2 m; the
        // Tag's row is updated, not added.
        scan(tag, -69)
        assertEquals(listOf("Tag", "RSSI: -69 dBm", "≈ 3.2 m"), rows(finder, R.id.rv, *ids)[0])
        // The header distance matches the latest result.
        assertEquals("≈ 3.2 m", finder.findViewById<TextView>(R.id.tv_distance).text.toString())
    }

    @Test
    fun screensWithNothingToListShowTheirEmptyViews() {
        // Opened directly with no bonded devices and no discovery results.
        val paired = Robolectric.buildActivity(PairedDevicesActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, paired.findViewById<View>(R.id.noLayout).visibility)
        paired.findViewById<View>(R.id.btnGoBack).performClick()
        assertTrue(paired.isFinishing)
        val services = Robolectric.buildActivity(BleServicesDisplayActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, services.findViewById<View>(R.id.empty).visibility)
    }
}
