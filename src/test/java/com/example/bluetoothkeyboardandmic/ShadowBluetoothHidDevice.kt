package com.example.bluetoothkeyboardandmic

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothHidDeviceAppQosSettings
import android.bluetooth.BluetoothHidDeviceAppSdpSettings
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor

/**
 * Stands in for the phone's Bluetooth HID stack, which Robolectric does not model. Callbacks go
 * through the executor given to registerApp (the app passes its main executor), so a test idles
 * the main looper to see them. Use with @Config(shadows = [ShadowBluetoothHidDevice::class]) and
 * [installHidDevice].
 */
@Implements(BluetoothHidDevice::class)
class ShadowBluetoothHidDevice {
    /**
     * One sendReport call; data is copied at the call, so later writes to the caller's array don't
     * change it.
     */
    class Report(val device: BluetoothDevice?, val id: Int, val data: ByteArray)

    private var callback: BluetoothHidDevice.Callback? = null
    private var executor: Executor? = null
    /**
     * Devices whose link is up. connect adds each device at most once; disconnect and
     * hostDropsLink remove them.
     */
    private val connected = mutableListOf<BluetoothDevice>()

    /** Every sendReport call, in order, also those refused because the device was not connected. */
    val reports = mutableListOf<Report>()

    /** False makes connect fail as an unreachable host does: STATE_DISCONNECTED, never CONNECTED. */
    var hostAccepts = true

    /** False makes connect return false with no state callback, as a stack that turns the request down. */
    var stackTakesConnect = true

    val isRegistered: Boolean
        get() = callback != null

    @Implementation
    protected fun registerApp(
        sdp: BluetoothHidDeviceAppSdpSettings?, inQos: BluetoothHidDeviceAppQosSettings?,
        outQos: BluetoothHidDeviceAppQosSettings?, executor: Executor, callback: BluetoothHidDevice.Callback
    ): Boolean {
        // A second registration is refused and leaves the first callback and executor in place.
        if (this.callback != null) return false
        this.executor = executor
        this.callback = callback
        // Sent through the executor, never inline, so the app sees it only when the test idles the
        // looper.
        executor.execute { callback.onAppStatusChanged(null, true) }
        return true
    }

    @Implementation
    protected fun unregisterApp(): Boolean {
        val cb = callback ?: return false
        // Links go down before the callback is cleared, because notify needs the callback. The app
        // hears each disconnect before the status change.
        hostDropsLink()
        callback = null
        executor!!.execute { cb.onAppStatusChanged(null, false) }
        return true
    }

    @Implementation
    protected fun connect(device: BluetoothDevice?): Boolean {
        // Not registered, no device, or a refusing stack: false, and no state callback.
        if (callback == null || device == null || !stackTakesConnect) return false
        // Connecting an already connected device adds no duplicate but reports the state again.
        if (hostAccepts && device !in connected) connected += device
        notify(device, if (hostAccepts) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED)
        return true
    }

    @Implementation
    protected fun disconnect(device: BluetoothDevice?): Boolean {
        // Only a listed device is disconnected, so a second disconnect returns false and stays
        // silent.
        if (device == null || !connected.remove(device)) return false
        notify(device, BluetoothProfile.STATE_DISCONNECTED)
        return true
    }

    @Implementation
    protected fun getConnectedDevices(): List<BluetoothDevice> = connected.toList()

    @Implementation
    protected fun getConnectionState(device: BluetoothDevice?): Int =
        if (device in connected) BluetoothProfile.STATE_CONNECTED else BluetoothProfile.STATE_DISCONNECTED

    /** Keeps a copy of the report; true only when it went to a connected device. */
    @Implementation
    protected fun sendReport(device: BluetoothDevice?, id: Int, data: ByteArray): Boolean {
        reports += Report(device, id, data.copyOf())
        return device != null && device in connected
    }

    /** The host ends the link on its side (out of range, switched off). */
    fun hostDropsLink() {
        // Walks a copy because disconnect removes from connected.
        connected.toList().forEach { disconnect(it) }
    }

    private fun notify(device: BluetoothDevice, state: Int) {
        // connected is non-empty only while registered, since unregisterApp empties it first; so
        // callback is set here.
        val cb = callback!!
        executor!!.execute { cb.onConnectionStateChanged(device, state) }
    }
}

/**
 * Turns Bluetooth on and makes getProfileProxy(.., HID_DEVICE) hand out a BluetoothHidDevice
 * backed by [ShadowBluetoothHidDevice]; returns that shadow. Call before the app asks for the proxy.
 */
fun installHidDevice(context: Context): ShadowBluetoothHidDevice {
    val adapter = context.getSystemService(BluetoothManager::class.java)!!.adapter
    // BluetoothHidDevice has no public constructor, so its (Context, BluetoothAdapter) one is
    // called by reflection.
    val proxy = ReflectionHelpers.callConstructor(
        BluetoothHidDevice::class.java,
        ClassParameter.from(Context::class.java, context),
        ClassParameter.from(BluetoothAdapter::class.java, adapter)
    )
    shadowOf(adapter).setEnabled(true)
    shadowOf(adapter).setProfileProxy(BluetoothProfile.HID_DEVICE, proxy)
    // This is a ShadowBluetoothHidDevice only when the test's @Config lists that shadow.
    return Shadow.extract(proxy)
}
