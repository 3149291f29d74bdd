package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

/**
 * A host found by discovery, as the scan list shows it. Devices without a name get "Unknown
 * device", which ScannerBlueDevices leaves out. Two are equal when their addresses are.
 */
class BluetoothDevice(device: android.bluetooth.BluetoothDevice?) {
    val name: String = device?.name?.takeIf { it.isNotBlank() } ?: "Unknown device"
    /**
     * A null device gives an empty address, so all such instances are equal to one another.
     */
    val address: String = device?.address ?: ""

    override fun equals(other: Any?) = other is BluetoothDevice && other.address == address
    override fun hashCode() = address.hashCode()
}
