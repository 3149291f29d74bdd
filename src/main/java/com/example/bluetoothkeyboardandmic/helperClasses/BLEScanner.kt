package com.example.bluetoothkeyboardandmic.helperClasses

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.modelClasses.BleDeviceModel

import kotlin.math.pow

/**
 * Scans for BLE advertisers into [scannedBleDevices] and connects to one over GATT. Connection
 * changes go out as "connection_update" broadcasts to this app only: "connection_status" is a
 * BluetoothProfile.STATE_* value with "device_address", or 69 once the services are discovered
 * into [connectedBleGattServicesList].
 */
@SuppressLint("MissingPermission")
class BLEScanner {
    /**
     * One row per device address. Rows are added or updated but never removed here, so the list
     * keeps every advertiser seen across scans.
     */
    val scannedBleDevices = ArrayList<BleDeviceModel>()
    var selectedDevice: BluetoothDevice? = null
    var bluetoothGatt: BluetoothGatt? = null
    // Refreshed whenever a scan result adds or updates a row.
    var adapterRecyclerView: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var leScanner: BluetoothLeScanner? = null

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val rssi = result.rssi.toFloat()
            // Example: rssi -59 gives 1 m, -69 gives 10^0.5, about 3.16 m, and -79 gives 10 m.
            val distance = distanceFromRssi(result.rssi)
            // Repeated advertisements from one address update that row in place instead of adding
            // a duplicate.
            val known = rowOf(result.device.address)
            if (known == null) {
                scannedBleDevices.add(BleDeviceModel(result.device, result.isConnectable,
                    BluetoothProfile.STATE_DISCONNECTED, rssi, distance))
            } else {
                known.isConnectable = result.isConnectable
                known.rssi = rssi
                known.distance = distance
            }
            adapterRecyclerView?.notifyDataSetChanged()
        }
    }

    /** Starts (or restarts) a low-latency scan; rows already found, and their states, are kept. */
    fun startBLEScan(activity: Activity) {
        val adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Without an adapter, or with Bluetooth off, nothing starts and no error is reported.
        if (adapter == null || !adapter.isEnabled) return
        // Stops any earlier scan first, so scanCallback is never registered twice.
        closeScanner()
        leScanner = adapter.bluetoothLeScanner
        // Null filters accept every advertiser.
        leScanner?.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback)
    }

    /** Stops the scan only; a GATT connection stays open. */
    fun closeScanner() {
        leScanner?.stopScan(scanCallback)
        leScanner = null
    }

    fun connectToDevice(activity: Activity, device: BluetoothDevice, context: Context) {
        selectedDevice = device
        // One link at a time: a previous one is dropped without waiting for its callback.
        bluetoothGatt?.let { rowOf(it.device.address)?.connectionState = BluetoothProfile.STATE_DISCONNECTED; it.close() }
        rowOf(device.address)?.connectionState = BluetoothProfile.STATE_CONNECTING
        adapterRecyclerView?.notifyDataSetChanged()
        // Broadcasts go through the application context, which stays valid after the activity that
        // started the connection is gone.
        val appContext = context.applicationContext
        // autoConnect false makes a direct attempt. TRANSPORT_LE forces LE on dual-mode devices.
        bluetoothGatt = device.connectGatt(activity, false, object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                when {
                    // A failed connect or a dropped link: release the client interface.
                    status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED -> {
                        gatt.close()
                        // Clears the field only if it still holds this link, so a late callback
                        // from a replaced link leaves the newer one alone.
                        if (bluetoothGatt == gatt) bluetoothGatt = null
                        // Any non-success status is reported as DISCONNECTED, whatever newState
                        // was.
                        send(appContext, BluetoothProfile.STATE_DISCONNECTED, gatt.device.address)
                    }
                    newState == BluetoothProfile.STATE_CONNECTED -> {
                        send(appContext, newState, gatt.device.address)
                        // Discovery starts only once connected. Its result arrives in
                        // onServicesDiscovered.
                        gatt.discoverServices()
                    }
                    else -> send(appContext, newState, gatt.device.address)
                }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                // On failure the list stays empty and the services screen says so.
                connectedBleGattServicesList.clear()
                if (status == BluetoothGatt.GATT_SUCCESS) connectedBleGattServicesList.addAll(gatt.services)
                // Sent whether discovery succeeded or not, so listeners always learn that
                // discovery has finished.
                send(appContext, 69, gatt.device.address)
            }
        }, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * Matches on address because one device can be reported through different BluetoothDevice
     * instances.
     */
    private fun rowOf(address: String) = scannedBleDevices.firstOrNull { it.bluetoothDevice.address == address }

    private fun send(context: Context, status: Int, address: String) {
        // setPackage limits delivery to receivers in this app.
        context.sendBroadcast(Intent("connection_update").setPackage(context.packageName)
            .putExtra("connection_status", status).putExtra("device_address", address))
    }

    companion object {
        /** Services of the last connected device, shown by BleServicesDisplayActivity. */
        val connectedBleGattServicesList = ArrayList<BluetoothGattService>()

        // Log-distance path loss: measured power at 1 m and the free-space exponent.
        private const val TX_POWER_AT_1M = -59.0
        /**
         * Changing either constant shifts every estimate. Raising the exponent shortens the
         * distance for a signal below -59 dBm.
         */
        private const val PATH_LOSS_EXPONENT = 2.0

        /** Estimated distance in metres for a received signal strength in dBm. */
        private fun distanceFromRssi(rssi: Int): Double = 10.0.pow((TX_POWER_AT_1M - rssi) / (10 * PATH_LOSS_EXPONENT))
    }
}
