/*
 * Listens for Bluetooth discovery broadcasts and keeps a list of found devices that have a usable
 * name. Constructing it registers the object as a receiver for device-found and discovery start
 * and finish actions, so events arrive from then on. beginDiscovery and stopDiscovery drive the
 * adapter, while onReceive fills the shared list and reports through UpdateCallback and
 * ScanCallback.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat

class ScannerBlueDevices(ctx: Context, bluetoothAdpt: BluetoothAdapter?) : BroadcastReceiver() {

    private val ctx: Context = ctx
    private var updateCallback: UpdateCallback? = null
    var scanCallback: ScanCallback? = null
    private var bluetoothAdapter: BluetoothAdapter?
    private var bluetoothDevices: MutableList<BluetoothDevice> = ArrayList()
    private var scanningActive = false

    init {
        bluetoothAdapter = bluetoothAdpt

        val ifilter = IntentFilter()
        ifilter.addAction(android.bluetooth.BluetoothDevice.ACTION_FOUND)
        ifilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        ifilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        // On Tiramisu and above, registration must pass an export flag; older versions use the
        // plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ctx.registerReceiver(
            this, ifilter, null, null, Context.RECEIVER_EXPORTED
        )
        else ctx.registerReceiver(this, ifilter)
    }

    fun beginDiscovery() {
        // Returns without scanning only when BLUETOOTH_SCAN is missing on Android 12 or later, so
        // on older versions the permission result is ignored. A null adapter also means nothing
        // starts.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
        bluetoothAdapter?.startDiscovery()
    }

    fun stopDiscovery() {
        bluetoothAdapter?.cancelDiscovery()
    }

    fun resetDiscovery() {
        bluetoothDevices.clear()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        if (android.bluetooth.BluetoothDevice.ACTION_FOUND == action) {
            val device = BluetoothDevice(
                intent.getParcelableExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE)
            )
            // Only new devices with a known name are listed
            if (!bluetoothDevices.contains(device)) {
                // Names containing the text Unknown are left out; each accepted device sends the
                // whole list to the callback, not just the new entry.
                if (!device.name.contains("Unknown")) {
                    bluetoothDevices.add(device)
                    updateCallback?.update(bluetoothDevices)
                }
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action || BluetoothAdapter.ACTION_DISCOVERY_STARTED == action) {
            // Started sets the flag true and finished sets it false, so the flag mirrors the last
            // event received.
            scanningActive = BluetoothAdapter.ACTION_DISCOVERY_STARTED == action
            scanCallback?.changed(scanningActive)
        }
    }

    fun retrieveDevices(): List<BluetoothDevice> {
        // Returns the live list, so later found devices also change what callers hold.
        return bluetoothDevices
    }

    fun setDevicesList(newList: List<BluetoothDevice>) {
        bluetoothDevices = newList.toMutableList()
    }

    val isCurrentlyScanning: Boolean
        get() = scanningActive

    fun setUpdateCallback(callback: UpdateCallback?) {
        updateCallback = callback
    }

    interface ScanCallback {
        fun changed(isScanning: Boolean)
    }

    interface UpdateCallback {
        fun update(devices: MutableList<BluetoothDevice>?)
    }

}
