package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothHidDeviceAppSdpSettings
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.widget.Toast

/**
 * Registers as a combined mouse and keyboard HID device. The callbacks arrive on the context's
 * main executor, which register passes in.
 */
class HidDevice(service: BluetoothHidDevice?, hidService: HidService?, context: Context?) :
    BluetoothHidDevice.Callback() {
    private val TAG = "HidDevice"

    var isConnected = false
        private set
    var connectedSince: Long = 0
        private set
    var isConnecting = false
        private set
    private var refusedConnects = 0
    private var lastFailed = false
    /**
     * Non-null after construction is assumed by register, connect, disconnect and sendMouseReport,
     * which all use !!.
     */
    private var service: BluetoothHidDevice? = service
    var selectedDevice: BluetoothDevice? = null
    private var context: Context? = context
    private var hidService: HidService? = hidService
    val device: BluetoothDevice?
        get() = selectedDevice
    var isRegisterConnecting: Boolean = false
        private set
    var isRegistered: Boolean = false
        private set

    fun hasFailed(): Boolean {
        return lastFailed
    }

    /**
     * The descriptor is passed during registration, so changing it only takes effect after
     * registering again.
     */
    private fun createSDP(): BluetoothHidDeviceAppSdpSettings {
        return BluetoothHidDeviceAppSdpSettings(
            "Mouse",
            "Nova Bluetooth Mouse",
            "x001",
            BluetoothHidDevice.SUBCLASS1_COMBO,
            descriptor
        )
    }

    fun register(): Unit {
        if (!this.isRegistered) {
            this.isRegisterConnecting = true
            // A null callback pairing state; isRegistered only becomes true once
            // onAppStatusChanged reports it.
            service!!.registerApp(createSDP(), null, null, context!!.mainExecutor, this)
        } else {
            Log.d(TAG, "The Device is already registered!")
        }
    }


    override fun onAppStatusChanged(pluggedDevice: BluetoothDevice?, registered: Boolean) {
        this.isRegistered = registered
        isRegisterConnecting = false
        Log.d(
            TAG, "The hid device is now " + if (registered) "registered" else "NOT registered"
        )
    }

    override fun onConnectionStateChanged(device: BluetoothDevice, state: Int) {
        when (state) {
            BluetoothProfile.STATE_CONNECTED -> {
                isConnecting = false
                isConnected = true
                refusedConnects = 0
                connectedSince = SystemClock.elapsedRealtime()
                context?.sendBroadcast(Intent("hid_connection_update"))
                Log.d(TAG, "HID Host connected!")
            }

            BluetoothProfile.STATE_DISCONNECTED -> {
                // A disconnect that ends a pending connect counts as a failed attempt, and stays
                // set until markFailedAsRead.
                if (isConnecting) lastFailed = true
                isConnecting = false
                isConnected = false
                // Clearing the selected device means reports sent before the next connect have no
                // target.
                selectedDevice = null
                context?.sendBroadcast(Intent("hid_connection_update"))
                Log.d(TAG, "HID Host disconnected!")
            }

            else -> super.onConnectionStateChanged(device, state)
        }
    }

    fun connect(hostDevice: ConnectedDeviceModel?) {
        // Returns without any Toast or counter change when re-initialisation is needed.
        if (hidService!!.reInitRequired()) return;
        if (this.isRegistered && !this.isConnected && !isConnecting) {
            selectedDevice = hidService!!.fromHostDevice(hostDevice!!)
            // isConnecting is set only when the stack takes the request; the outcome arrives later
            // through onConnectionStateChanged.
            isConnecting = service!!.connect(selectedDevice)
            context?.sendBroadcast(Intent("hid_connection_update"))
        } else {
            // This counter is reset by a successful connect, so the Bluetooth-restart message
            // shows once more than 3 refusals follow the last connection.
            refusedConnects++;
            if (refusedConnects > 3) {
                Toast.makeText(
                    context, "Cannot connect... Please turn off Bluetooth and turn it on again",
                    Toast.LENGTH_LONG
                ).show();
            } else {
                Toast.makeText(
                    context,
                    "Cannot connect to host whilst connecting or being connected and must be registered",
                    Toast.LENGTH_LONG
                ).show();
                Log.d(
                    TAG,
                    "Cannot connect to host whilst connecting or being connected and must be registered"
                )

            }
        }
    }


    fun disconnect(): Unit {
        if (this.isRegistered && this.isConnected && !isConnecting) {
            service!!.disconnect(selectedDevice)
            // isConnected is cleared right away, without waiting for the callback; selectedDevice
            // is cleared only by the callback.
            isConnected = false
        } else {
            Log.d(TAG, "Cannot disconnect to host whilst connecting or not being connected")
        }
    }


    fun sendMouseReport(
        left: Boolean,
        middle: Boolean,
        right: Boolean,
        wheel: Int,
        x: Int,
        y: Int
    ): Unit {
        // Reports are silently dropped while a connection attempt is in progress.
        if (!this.isRegistered || !this.isConnected || isConnecting) {
            Log.d(TAG, "Cannot send a report to the host when no device is connected successfully!")
            return
        }
        // The 4-byte layout matches report ID 1: buttons in bits 0 to 2, then X, Y and wheel as
        // signed bytes. X and Y are held to the descriptor's -127..127, so a fast swipe does not
        // wrap and reverse direction.
        val mouseReport = byteArrayOf(
            ((if (left) 1 else 0) or (if (right) 2 else 0) or (if (middle) 4 else 0)).toByte(),
            x.coerceIn(-127, 127).toByte(),
            y.coerceIn(-127, 127).toByte(),
            wheel.toByte()
        )
        // Report ID 1 must agree with the mouse collection in the descriptor.
        service!!.sendReport(this.selectedDevice, 1, mouseReport)
    }

    /**
     * Clears the last-connection-failed flag
     */
    fun markFailedAsRead() {
        lastFailed = false
    }

    /**
     * The layout must match the reports actually sent. ID 1 is a mouse report of 3 button bits, 5
     * padding bits, then X, Y and wheel. ID 2 is a keyboard report of one modifier byte and one
     * key byte, plus a 5-bit LED output. Several inline comments sit one line off from the bytes
     * they describe.
     */
    val descriptor = byteArrayOf(
        //region Describe combin device
        0x05.toByte(),
        0x01.toByte(),  // Usage Page (Generic Desktop Ctrls)
        0x09.toByte(),
        0x02.toByte(),  // Usage (Mouse)
        0xa1.toByte(),
        0x01.toByte(),  // Collection (Application)
        0x09.toByte(),
        0x01.toByte(),  //   Usage (Pointer)
        0xa1.toByte(),
        0x00.toByte(),  //   Collection (Physical)
        0x85.toByte(),
        0x01.toByte(),  //     Report ID (1)
        0x05.toByte(),
        0x09.toByte(),  //     Usage Page (Button)
        0x19.toByte(),
        0x01.toByte(),  //     Usage Minimum (0x01)
        0x29.toByte(),
        0x03.toByte(),  //     Usage Maximum (0x03)
        0x15.toByte(),
        0x00.toByte(),  //     Logical Minimum (0)
        0x25.toByte(),
        0x01.toByte(),  //     Logical Maximum (1)
        0x95.toByte(),
        0x03.toByte(),  //     Report Count (3)
        0x75.toByte(),
        0x01.toByte(),  //     Report Size (1)
        0x81.toByte(),
        0x02.toByte(),  //     Input (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        0x95.toByte(),
        0x01.toByte(),  //     Report Count (1)
        0x75.toByte(),
        0x05.toByte(),  //     Report Size (5)
        0x81.toByte(),
        0x03.toByte(),  //     Input (Const,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        0x05.toByte(),
        0x01.toByte(),  //     Usage Page (Generic Desktop Ctrls)
        0x09.toByte(),
        0x30.toByte(),  //     Usage (X)
        0x09.toByte(),
        0x31.toByte(),  //     Usage (Y)
        0x09.toByte(),
        0x38.toByte(),  //     Usage (Wheel)
        0x15.toByte(),
        0x81.toByte(),  //     Logical Minimum (-127)
        0x25.toByte(),
        0x7f.toByte(),  //     Logical Maximum (127)
        0x75.toByte(),
        0x08.toByte(),  //     Report Size (8)
        0x95.toByte(),
        0x03.toByte(),  //     Report Count (3)
        0x81.toByte(),
        0x06.toByte(),  //     Input (Data,Var,Rel,No Wrap,Linear,Preferred State,No Null Position)
        0xc0.toByte(),  //   End Collection
        0xc0.toByte(),
        0x05.toByte(),
        0x01.toByte(),
        0x09.toByte(),
        0x06.toByte(),
        0xa1.toByte(),
        0x01.toByte(),  // Report ID 2 - Keyboard
        0x85.toByte(),
        0x02.toByte(),
        0x05.toByte(),  //   Usage Page (Kbrd/Keypad)
        0x07.toByte(),
        0x19.toByte(),  //   Usage Minimum (0xE0)
        0xE0.toByte(),
        0x29.toByte(),  //   Usage Maximum (0xE7)
        0xE7.toByte(),
        0x15.toByte(),  //   Logical Minimum (0)
        0x00.toByte(),
        0x25.toByte(),  //   Logical Maximum (1)
        0x01.toByte(),
        0x75.toByte(),  //   Report Size (1)
        0x01.toByte(),
        0x95.toByte(),  //   Report Count (8)
        0x08.toByte(),
        0x81.toByte(),  //   Input (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        0x02.toByte(),
        0x95.toByte(),  //   Report Count (1)
        0x01.toByte(),
        0x75.toByte(),  //   Report Size (8)
        0x08.toByte(),
        0x15.toByte(),  //   Logical Minimum (0)
        0x00.toByte(),
        0x25.toByte(),  //   Logical Maximum (101)
        0x65.toByte(),
        0x19.toByte(),  //   - not including Alt and Ctrl (byte 0)
        0x00.toByte(),
        0x29.toByte(),  //   - refer to HID usage table
        0x65.toByte(),
        0x81.toByte(),  //   Input (Data,Array,Abs,No Wrap,Linear,Preferred State,No Null Position)
        0x00.toByte(),
        0x05.toByte(),  // Usage Page (LEDs)
        0x08.toByte(),
        0x95.toByte(),  //   Report Count (5)
        0x05.toByte(),
        0x75.toByte(),  //   Report Size (1)
        0x01.toByte(),
        0x19.toByte(),  //   Usage Minimum (1)
        0x01.toByte(),
        0x29.toByte(),  //   Usage Maximum (5)
        0x05.toByte(),
        0x91.toByte(),  //   Output (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position,Non-volatile)
        0x02.toByte(),
        0x95.toByte(),  //   Report Count (1)
        0x01.toByte(),
        0x75.toByte(),  //   Report Size (3)
        0x03.toByte(),
        0x91.toByte(),  //   Output (Const,Var,Abs,No Wrap,Linear,Preferred State,No Null Position,Non-volatile)
        0x03.toByte(),
        0xC0.toByte(),  // End Collection
        //endregion
    )
}
