package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * The phone's side of the HID link: host discovery, the HID_DEVICE profile proxy and the HidDevice
 * that registers with it. BluetoothScanActivity keeps one in its companion, so it works on the
 * application context, which outlives the screen that built it.
 */
class HidService(activity: Activity, updateCallback: ScannerBlueDevices.UpdateCallback) :
    BluetoothProfile.ServiceListener {
    private val TAG = "HidService"
    /**
     * The application context, since this object outlives the activity passed in.
     */
    private val context: Context = activity.applicationContext
    private val adapter: BluetoothAdapter? =
        context.getSystemService(BluetoothManager::class.java)?.adapter
    private var service: BluetoothHidDevice? = null
    /**
     * Built before init, which gives it the callback before the proxy can arrive.
     */
    val discoverer = ScannerBlueDevices(context, adapter)

    /** Read as the property by the screens and through getHost() by the helpers. */
    @JvmField
    var host: HidDevice? = null
    fun getHost(): HidDevice? = host

    /** False when there is no adapter or it refuses the HID_DEVICE profile. */
    var isSupported = false
        private set

    /** Both follow the host, and read false while the profile is gone (Bluetooth off). */
    val isConnected: Boolean
        get() = service != null && host?.isConnected == true
    val isConnecting: Boolean
        get() = service != null && host?.isConnecting == true

    init {
        discoverer.setUpdateCallback(updateCallback)
        // The proxy may arrive inside this call, so everything onServiceConnected uses is set above.
        isSupported = adapter?.getProfileProxy(context, this, BluetoothProfile.HID_DEVICE) == true
        // When unsupported, host and service stay null and isConnected reads false.
        if (!isSupported) Log.d(TAG, "The HID device profile is not supported")
    }

    fun getService(): BluetoothHidDevice? = service

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        if (profile != BluetoothProfile.HID_DEVICE) return
        // Only HID_DEVICE passes the check above, so the proxy is a BluetoothHidDevice.
        service = proxy as BluetoothHidDevice
        // Each proxy, also the one given again after Bluetooth comes back on, needs its own
        // registration, which HidDevice makes and follows.
        host = HidDevice(service, this, context)
        host!!.register()
    }

    override fun onServiceDisconnected(profile: Int) {
        if (profile != BluetoothProfile.HID_DEVICE) return
        // The framework connects this listener again once Bluetooth is back on; until then the
        // screens are told that the link is gone.
        service = null
        context.sendBroadcast(Intent("hid_connection_update"))
    }

    /** True while Bluetooth is off or the profile is away; onServiceConnected sets things up again. */
    fun reInitRequired(): Boolean = adapter?.isEnabled != true || service == null

    fun fromHostDevice(device: ConnectedDeviceModel): android.bluetooth.BluetoothDevice? =
        device.getAddress()?.let { adapter?.getRemoteDevice(it) }
}
