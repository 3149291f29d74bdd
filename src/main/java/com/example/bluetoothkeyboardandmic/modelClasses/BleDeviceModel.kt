/*
 * Holds a scanned Bluetooth device with its connectability, connection state, signal strength and
 * distance.
 */
package com.example.bluetoothkeyboardandmic.modelClasses

import android.bluetooth.BluetoothDevice

class BleDeviceModel(
    var bluetoothDevice: BluetoothDevice,
    var isConnectable: Boolean,
    var connectionState: Int,
    var rssi: Float,
    var distance: Double
)
