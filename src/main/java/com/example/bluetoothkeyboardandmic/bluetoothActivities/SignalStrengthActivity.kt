/*
 * Lists nearby BLE devices and drives a signal meter from the same data. The adapter reads
 * BLEScanner.scannedBleDevices directly each time it binds a row, and the scanner is handed that
 * adapter so scan results can notify it. An observer on the adapter calls updateMeter on each
 * whole-list change, and tapping a row sets trackedAddress and calls it as well. Scanning runs
 * from onResume, when the permission check passes, until onPause closes the scanner.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivitySignalStrengthBinding
import com.example.bluetoothkeyboardandmic.databinding.DeviceDistanceItemBlueprintBinding
import com.example.bluetoothkeyboardandmic.helperClasses.BLEScanner
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.modelClasses.BleDeviceModel
import com.example.bluetoothkeyboardandmic.newAds.NativeManager

import java.util.Locale

import unnamed.SharedPrefHandler

/**
 * Find my device: lists the BLE devices around with their signal strength and estimated
 * distance, refreshed with every scan result. The meter follows the device tapped in the list,
 * or the strongest one until a device is tapped.
 */
class SignalStrengthActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignalStrengthBinding
    private val bleScanner = BLEScanner()
    /**
     * Null until a row is tapped. While it is null, or while the tapped device is absent from the
     * list, the meter shows the strongest device.
     */
    private var trackedAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignalStrengthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this@SignalStrengthActivity, binding.bg)

        // The !! assertions make onCreate throw if the preference handler or either value is null.
        NativeManager.showSmallNativeAds(this@SignalStrengthActivity, SharedPrefHandler.getInstance()?.nativeId!!, SharedPrefHandler.getInstance()?.isPremium!!)
        // Back arrow and system back share the interstitial check, then finish.
        Utils.setBackButton(this, this@SignalStrengthActivity, onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2)

        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                ViewHolderDistance(DeviceDistanceItemBlueprintBinding.inflate(layoutInflater, parent, false))

            override fun getItemCount(): Int = bleScanner.scannedBleDevices.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val device = bleScanner.scannedBleDevices[position]
                with((holder as ViewHolderDistance).item) {
                    tvDeviceName.text = nameOf(device)
                    tvDeviceRssi.text = rssiText(device)
                    tvDeviceDistance.text = distanceText(device)
                    rootLy.setOnClickListener {
                        // Keeping the address rather than the position lets updateMeter find the
                        // same device wherever it sits in later lists.
                        trackedAddress = device.bluetoothDevice.address
                        updateMeter()
                    }
                }
            }
        }
        // Every scan result refreshes the list through the scanner, and the meter with it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so range notifications such as notifyItemInserted
            // leave the meter unchanged.
            override fun onChanged() = updateMeter()
        })
        bleScanner.adapterRecyclerView = adapter
        binding.rv.adapter = adapter
        updateMeter()
    }

    override fun onResume() {
        super.onResume()
        // Scanning restarts on each resume, and only when Utils.getPermission returns true.
        if (Utils.getPermission(this@SignalStrengthActivity))
            bleScanner.startBLEScan(this@SignalStrengthActivity)

        // The counter is shared through AdConstant. Once it reaches the limit, the IAP dialog
        // shows and the count starts again from 0.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Failures while closing are printed and swallowed, so onPause always completes.
        try {
            bleScanner.closeScanner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateMeter() {
        val devices = bleScanner.scannedBleDevices
        // Example: the tracked address is AA and the list holds BB at -70 and CC at -55. AA is
        // absent, so CC, with the highest rssi, is shown. An empty list gives null.
        val device = devices.firstOrNull { it.bluetoothDevice.address == trackedAddress } ?: devices.maxByOrNull { it.rssi }
        binding.lyDistanceMeter.visibility = if (device == null) View.GONE else View.VISIBLE
        // With no device the meter stays hidden, and its texts keep their previous values.
        device ?: return
        binding.distance.text = getString(R.string.distance_, nameOf(device))
        binding.tvDistance.text = distanceText(device)
        binding.rssi.text = rssiText(device)
        // -100 dBm (lost) .. -30 dBm (next to the phone) fills the bar.
        binding.distanceProgress.progress = ((device.rssi + 100) * 100 / 70).toInt().coerceIn(0, 100)
    }

    private fun nameOf(device: BleDeviceModel): String = device.bluetoothDevice.name ?: device.bluetoothDevice.address

    /**
     * toInt drops any fraction toward zero, so -67.8 shows as -67 dBm.
     */
    private fun rssiText(device: BleDeviceModel) = "${getString(R.string.rssi)}: ${device.rssi.toInt()} dBm"

    /**
     * Locale.US keeps the decimal separator a dot on every device, so a distance of 2.36 shows as
     * ≈ 2.4 m.
     */
    private fun distanceText(device: BleDeviceModel) = String.format(Locale.US, "≈ %.1f m", device.distance)

    class ViewHolderDistance(val item: DeviceDistanceItemBlueprintBinding) : RecyclerView.ViewHolder(item.root)
}
