/*
 * Lists nearby unpaired classic Bluetooth devices and lets the user start pairing with one.
 * onCreate builds the screen and routes back navigation through an interstitial ad. It then either
 * asks for location permission or starts discovery. Discovery registers a receiver whose
 * found-device and pairing-request events add devices to discoveredDevices or drop them from it,
 * then refresh the list. The RecyclerView adapter reads that same mutable list, so the receiver
 * and the adapter share it, and both run on the main thread. A granted permission result calls
 * startBluetoothDiscovery again, which may ask for a further permission before it actually scans.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBluetoothClassicScannerBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.SharedPrefHandler

class BluetoothClassicScannerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBluetoothClassicScannerBinding
    private lateinit var adapterRecyclerView: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Backing list for the RecyclerView, created in onCreate before startBluetoothDiscovery can
     * register the receiver, so onReceive always finds it initialized.
     */
    private lateinit var discoveredDevices: MutableList<BluetoothDevice>

    /**
     * Null when the hardware has no Bluetooth; startBluetoothDiscovery and the pair button use it
     * with !!, and both are only set up on the branch of onCreate that found an adapter.
     */
    var bluetoothAdapter: BluetoothAdapter? = null

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device: BluetoothDevice? =
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    device?.let {
                        // A found device is added only if it is not already listed, is not bonded
                        // and reports a name; a device with no name is skipped entirely at this
                        // point.
                        if (!discoveredDevices.contains(device) && device.bondState == BluetoothDevice.BOND_NONE) {
                            if (device.name != null) {
                                discoveredDevices.add(device)
                                if (binding.tvNoDevice.isVisible) {
                                    binding.tvNoDevice.visibility = View.GONE
                                }
                                binding.recyclerViewBleScanner.adapter?.notifyDataSetChanged()
                            }
                        }
                        // This check runs even right after the add above. A device reported as
                        // already bonded, for example one paired in the meantime, is removed, and
                        // the empty-state text comes back once the list reaches zero.
                        if (discoveredDevices.contains(device) && device.bondState == BluetoothDevice.BOND_BONDED) {
                            discoveredDevices.remove(device)
                            if (discoveredDevices.isEmpty()) {
                                binding.tvNoDevice.visibility = View.VISIBLE
                            }
                            binding.recyclerViewBleScanner.adapter?.notifyDataSetChanged()
                        }
                    }
                }
                // Fires when the system starts pairing with a device; this handler only logs and
                // prunes the list and leaves the confirmation to the system dialog.
                BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                    try {
                        val device: BluetoothDevice? =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                        Log.d("mylog", "Pairing request received")

                        if (device != null) {
                            // The system shows its own pairing confirmation, for the user to verify the key
                            Log.d(
                                "mylog",
                                "Device address = " + device.address + " and name = " + device.name + " bond state = " + device.bondState
                            )

                            // Drops the device once bonding has begun or finished, so a device the
                            // user tapped leaves the unpaired list; for example, a list of one
                            // device falls to zero and shows tvNoDevice.
                            if (discoveredDevices.contains(device) && (device.bondState == BluetoothDevice.BOND_BONDED || device.bondState == BluetoothDevice.BOND_BONDING)) {
                                discoveredDevices.remove(device)
                                if (discoveredDevices.isEmpty()) {
                                    binding.tvNoDevice.visibility = View.VISIBLE
                                }
                                binding.recyclerViewBleScanner.adapter?.notifyDataSetChanged()
                            }
                        }

                    } catch (e: Exception) {
                        // Any exception while reading the extra or the bond state is printed and
                        // ignored, so one bad broadcast does not crash the activity.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Registers the receiver before the permission checks. On API S and above it asks for
     * BLUETOOTH_SCAN first and then BLUETOOTH_CONNECT, one request per call, and returns after
     * each request. onRequestPermissionsResult calls back in, so discovery starts only on a call
     * that passes both checks.
     */
    private fun startBluetoothDiscovery() {
        if (bluetoothAdapter!!.isEnabled) {
            // Register for found-device and pairing-request broadcasts
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            }
            // Registered on the activity context and removed in onDestroy.
            registerReceiver(bluetoothReceiver, filter)

            // Start discovery
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.BLUETOOTH_SCAN), PERMISSION_REQUEST_CODE
                )

                return
            }
            if (ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), PERMISSION_REQUEST_CODE
                )
                return
            }
            // Results arrive later and asynchronously, as ACTION_FOUND broadcasts handled by
            // bluetoothReceiver.
            bluetoothAdapter!!.startDiscovery()
        } else {

            Toast.makeText(this, "Bluetooth is not enabled", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver was never
            // registered, for example when Bluetooth was off or no adapter exists, and the catch
            // absorbs that.
            unregisterReceiver(bluetoothReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()

        // Each time the screen resumes with the shared ad counter at or past its limit, the
        // purchase dialog is shown and the counter is reset to zero.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothClassicScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        Log.d("mylog", "onCreate: WE AHRE HERE")
        // Must exist before startBluetoothDiscovery runs below, because both the receiver and the
        // adapter read it.
        discoveredDevices = mutableListOf()
        bluetoothAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter

        // nativeId and isPremium are forced with !!, so a null SharedPrefHandler instance or a
        // null value throws here.
        NativeManager.showSmallNativeAds(
            this,
            SharedPrefHandler.getInstance()?.nativeId!!,
            SharedPrefHandler.getInstance()?.isPremium!!
        )
        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Both the system back press and btnBack pass through this callback. If MyInterstitialAd
        // reports the interaction as complete, an ad is shown with backClicked as its completion;
        // otherwise backClicked runs at once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(
                        this@BluetoothClassicScannerActivity,
                        SharedPrefHandler.getInstance()?.interstitialId!!,
                        SharedPrefHandler.getInstance()?.isPremium!!,
                        fun() {
                            backClicked()
                        })
                } else
                    backClicked()

            }

        })
        if (bluetoothAdapter == null) {
            // Device does not support Bluetooth
            Toast.makeText(this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show()
        } else {
            binding.noDeviceBtn.setOnClickListener {
                onBackPressed()
            }
            // With location denied, discovery waits for onRequestPermissionsResult; with it
            // granted, discovery starts straight away.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request permissions if not granted
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST_CODE
                )
            } else {
                startBluetoothDiscovery()
            }
            // Discovery may already be running before this adapter is attached below. The receiver
            // calls notifyDataSetChanged through a nullable adapter, so earlier broadcasts only
            // update the list and skip the refresh.
            adapterRecyclerView = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): RecyclerView.ViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.ble_device_item_blueprint, parent, false
                    )
                    // Reuses the view holder type from BLEScannerActivity, together with the same
                    // item layout.
                    return BLEScannerActivity.ViewHolderScannedDevices(view)
                }

                @SuppressLint("SuspiciousIndentation", "MissingPermission")
                override fun onBindViewHolder(
                    holder: RecyclerView.ViewHolder, position: Int
                ) {
                    holder as BLEScannerActivity.ViewHolderScannedDevices
                    val device = discoveredDevices[position]
                    if (device.name == null)
                        holder.tvDeviceName.text = device.address
                    else
                        holder.tvDeviceName.text = device.name
                    holder.tvDeviceConnectableInfo.text = device.address
                    // The button label follows the device's bond state at the time the row is
                    // bound.
                    if (device.bondState == BluetoothDevice.BOND_NONE) holder.tvConnect.text =
                        resources.getString(R.string.pair)
                    else if (device.bondState == BluetoothDevice.BOND_BONDED) holder.tvConnect.text =
                        resources.getString(R.string.paired)
                    else if (device.bondState == BluetoothDevice.BOND_BONDING) holder.tvConnect.text =
                        resources.getString(R.string.pairing)

                    holder.tvConnect.setOnClickListener {
                        // Pairing work is launched on IO, and the toast is posted back to Main
                        // because a Toast needs a looper thread. createBond is only tried for
                        // BOND_NONE, so tapping a device that is bonding or bonded just shows the
                        // toast. Once bonding begins, the pairing-request branch of the receiver
                        // removes the row.
                        GlobalScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    applicationContext,
                                    "Connecting please wait...",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            //pair with this device
                            val remoteDevice = bluetoothAdapter!!.getRemoteDevice(device.address)
                            if (remoteDevice != null) {
                                if (remoteDevice.bondState == BluetoothDevice.BOND_NONE) {
                                    remoteDevice.createBond()
                                }
                            }
                        }
                    }
                }

                override fun getItemCount(): Int {
                    return discoveredDevices.size
                }
            }
            binding.recyclerViewBleScanner.adapter = adapterRecyclerView

        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Each request asks for a single permission, so grantResults[0] is that permission's
            // result, and an empty array from a cancelled request counts as a denial. A grant
            // re-enters startBluetoothDiscovery, which then moves on to the next missing
            // permission or starts scanning.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startBluetoothDiscovery()
            } else {

                Toast.makeText(this, "Permission denied can not continue", Toast.LENGTH_SHORT)
                    .show()

            }
        }
    }

    /**
     * Records the interaction with MyInterstitialAd before closing; it is also passed in as the
     * completion of the interstitial ad.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }

    companion object {
        /**
         * All three permission requests share this code, so the result callback cannot tell them
         * apart and simply retries discovery.
         */
        private const val PERMISSION_REQUEST_CODE = 1001
    }
}
