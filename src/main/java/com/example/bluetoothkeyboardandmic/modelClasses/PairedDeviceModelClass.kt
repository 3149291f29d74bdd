/*
 * Holds a Bluetooth device with paired and nearby flags, plus its connection state.
 */
package com.example.bluetoothkeyboardandmic.modelClasses

import android.bluetooth.BluetoothDevice

class PairedDeviceModelClass(
    var bluetoothDevice: BluetoothDevice,
    var isPaired: Boolean,
    var isNearBy: Boolean,
    var connectionState: Int
)
