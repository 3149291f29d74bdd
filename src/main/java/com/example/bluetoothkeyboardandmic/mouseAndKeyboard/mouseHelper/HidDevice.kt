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
        '\u0005'.code.toByte(),
        '\u0001'.code.toByte(),  // Usage Page (Generic Desktop Ctrls)
        '\u0009'.code.toByte(),
        '\u0002'.code.toByte(),  // Usage (Mouse)
        '\u00a1'.code.toByte(),
        '\u0001'.code.toByte(),  // Collection (Application)
        '\u0009'.code.toByte(),
        '\u0001'.code.toByte(),  //   Usage (Pointer)
        '\u00a1'.code.toByte(),
        '\u0000'.code.toByte(),  //   Collection (Physical)
        '\u0085'.code.toByte(),
        '\u0001'.code.toByte(),  //     Report ID (1)
        '\u0005'.code.toByte(),
        '\u0009'.code.toByte(),  //     Usage Page (Button)
        '\u0019'.code.toByte(),
        '\u0001'.code.toByte(),  //     Usage Minimum (0x01)
        '\u0029'.code.toByte(),
        '\u0003'.code.toByte(),  //     Usage Maximum (0x03)
        '\u0015'.code.toByte(),
        '\u0000'.code.toByte(),  //     Logical Minimum (0)
        '\u0025'.code.toByte(),
        '\u0001'.code.toByte(),  //     Logical Maximum (1)
        '\u0095'.code.toByte(),
        '\u0003'.code.toByte(),  //     Report Count (3)
        '\u0075'.code.toByte(),
        '\u0001'.code.toByte(),  //     Report Size (1)
        '\u0081'.code.toByte(),
        '\u0002'.code.toByte(),  //     Input (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        '\u0095'.code.toByte(),
        '\u0001'.code.toByte(),  //     Report Count (1)
        '\u0075'.code.toByte(),
        '\u0005'.code.toByte(),  //     Report Size (5)
        '\u0081'.code.toByte(),
        '\u0003'.code.toByte(),  //     Input (Const,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        '\u0005'.code.toByte(),
        '\u0001'.code.toByte(),  //     Usage Page (Generic Desktop Ctrls)
        '\u0009'.code.toByte(),
        '\u0030'.code.toByte(),  //     Usage (X)
        '\u0009'.code.toByte(),
        '\u0031'.code.toByte(),  //     Usage (Y)
        '\u0009'.code.toByte(),
        '\u0038'.code.toByte(),  //     Usage (Wheel)
        '\u0015'.code.toByte(),
        '\u0081'.code.toByte(),  //     Logical Minimum (-127)
        '\u0025'.code.toByte(),
        '\u007f'.code.toByte(),  //     Logical Maximum (127)
        '\u0075'.code.toByte(),
        '\u0008'.code.toByte(),  //     Report Size (8)
        '\u0095'.code.toByte(),
        '\u0003'.code.toByte(),  //     Report Count (3)
        '\u0081'.code.toByte(),
        '\u0006'.code.toByte(),  //     Input (Data,Var,Rel,No Wrap,Linear,Preferred State,No Null Position)
        '\u00c0'.code.toByte(),  //   End Collection
        '\u00c0'.code.toByte(),
        '\u0005'.code.toByte(),
        '\u0001'.code.toByte(),
        '\u0009'.code.toByte(),
        '\u0006'.code.toByte(),
        '\u00a1'.code.toByte(),
        '\u0001'.code.toByte(),  // Report ID 2 - Keyboard
        '\u0085'.code.toByte(),
        '\u0002'.code.toByte(),
        '\u0005'.code.toByte(),  //   Usage Page (Kbrd/Keypad)
        '\u0007'.code.toByte(),
        '\u0019'.code.toByte(),  //   Usage Minimum (0xE0)
        '\u00E0'.code.toByte(),
        '\u0029'.code.toByte(),  //   Usage Maximum (0xE7)
        '\u00E7'.code.toByte(),
        '\u0015'.code.toByte(),  //   Logical Minimum (0)
        '\u0000'.code.toByte(),
        '\u0025'.code.toByte(),  //   Logical Maximum (1)
        '\u0001'.code.toByte(),
        '\u0075'.code.toByte(),  //   Report Size (1)
        '\u0001'.code.toByte(),
        '\u0095'.code.toByte(),  //   Report Count (8)
        '\u0008'.code.toByte(),
        '\u0081'.code.toByte(),  //   Input (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position)
        '\u0002'.code.toByte(),
        '\u0095'.code.toByte(),  //   Report Count (1)
        '\u0001'.code.toByte(),
        '\u0075'.code.toByte(),  //   Report Size (8)
        '\u0008'.code.toByte(),
        '\u0015'.code.toByte(),  //   Logical Minimum (0)
        '\u0000'.code.toByte(),
        '\u0025'.code.toByte(),  //   Logical Maximum (101)
        '\u0065'.code.toByte(),
        '\u0019'.code.toByte(),  //   - not including Alt and Ctrl (byte 0)
        '\u0000'.code.toByte(),
        '\u0029'.code.toByte(),  //   - refer to HID usage table
        '\u0065'.code.toByte(),
        '\u0081'.code.toByte(),  //   Input (Data,Array,Abs,No Wrap,Linear,Preferred State,No Null Position)
        '\u0000'.code.toByte(),
        '\u0005'.code.toByte(),  // Usage Page (LEDs)
        '\u0008'.code.toByte(),
        '\u0095'.code.toByte(),  //   Report Count (5)
        '\u0005'.code.toByte(),
        '\u0075'.code.toByte(),  //   Report Size (1)
        '\u0001'.code.toByte(),
        '\u0019'.code.toByte(),  //   Usage Minimum (1)
        '\u0001'.code.toByte(),
        '\u0029'.code.toByte(),  //   Usage Maximum (5)
        '\u0005'.code.toByte(),
        '\u0091'.code.toByte(),  //   Output (Data,Var,Abs,No Wrap,Linear,Preferred State,No Null Position,Non-volatile)
        '\u0002'.code.toByte(),
        '\u0095'.code.toByte(),  //   Report Count (1)
        '\u0001'.code.toByte(),
        '\u0075'.code.toByte(),  //   Report Size (3)
        '\u0003'.code.toByte(),
        '\u0091'.code.toByte(),  //   Output (Const,Var,Abs,No Wrap,Linear,Preferred State,No Null Position,Non-volatile)
        '\u0003'.code.toByte(),
        '\u00C0'.code.toByte(),  // End Collection
        //endregion
    )
}
