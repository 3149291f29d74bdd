package com.example.bluetoothkeyboardandmic.helperClasses

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.example.bluetoothkeyboardandmic.modelClasses.PairedDeviceModelClass

/**
 * Classic Bluetooth discovery into [scannedDevices] (every device found is nearby). Each new
 * device sends "list_update_classic"; a bond change of a found device sends
 * "connection_update_classic" with "device_address" and "connection_status" (the bond state).
 * Both go to this app only. The receiver lives until discovery finishes.
 */
@SuppressLint("MissingPermission")
class BluetoothClassicScanner {
    val scannedDevices = ArrayList<PairedDeviceModelClass>()
    private var receiver: BroadcastReceiver? = null

    /** Starts a fresh discovery, dropping the results of an earlier one. */
    fun scanForDevices(activity: Activity) {
        val adapter = (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        if (adapter == null || !adapter.isEnabled) return
        val context = activity.applicationContext
        // Unregisters the receiver of an earlier scan first, so two receivers never add to the
        // same list.
        stop(context)
        // Rows of the earlier scan are dropped only after its receiver is gone, so none can be
        // added back.
        scannedDevices.clear()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                // A broadcast without a device matches no row.
                val row = scannedDevices.firstOrNull { it.bluetoothDevice.address == device?.address }
                when (intent.action) {
                    BluetoothDevice.ACTION_FOUND -> if (device != null && row == null) {
                        scannedDevices.add(PairedDeviceModelClass(device, device.bondState == BluetoothDevice.BOND_BONDED, true, 0))
                        send(context, Intent("list_update_classic"))
                    }
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED -> if (row != null) {
                        // A row was found by this device's address, so the device is present here.
                        row.isPaired = device!!.bondState == BluetoothDevice.BOND_BONDED
                        send(context, Intent("connection_update_classic").putExtra("device_address", device.address)
                            .putExtra("connection_status", device.bondState))
                    }
                    // The end of a discovery cancelled for this one can arrive after the new start.
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> if (!adapter.isDiscovering) stop(context)
                }
            }
        }
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        // Only the Bluetooth stack sends these protected broadcasts.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // The cancelled discovery still sends its own finish, which the isDiscovering check above
        // ignores.
        if (adapter.isDiscovering) adapter.cancelDiscovery()
        // A refused start sends no finish broadcast, so the receiver is dropped here instead.
        if (!adapter.startDiscovery()) stop(context)
    }

    private fun stop(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        // Cleared so a second stop does not unregister again, which would throw
        // IllegalArgumentException.
        receiver = null
    }

    /**
     * setPackage keeps the broadcast inside this app.
     */
    private fun send(context: Context, intent: Intent) = context.sendBroadcast(intent.setPackage(context.packageName))
}
