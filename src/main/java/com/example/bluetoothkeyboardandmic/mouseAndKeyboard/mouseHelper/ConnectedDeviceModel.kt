/*
 * Holds a host's address and name; only the address can be read back.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

class ConnectedDeviceModel(address: String?, name: String?) {
    private var address: String? = address
    private var name: String? = name

    fun getAddress(): String? {
        return address
    }
}
