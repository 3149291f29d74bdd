/*
 * Lists the phone's bonded Bluetooth devices merged with devices found by a classic scan, and lets
 * the user unpair a bonded device or start pairing with a nearby unbonded one. onCreate builds the
 * screen, the back handling and an anonymous RecyclerView adapter that reads pairedDevicesList.
 * onResume then rebuilds that list, starts a scan when permission is granted, and registers a
 * receiver that onPause unregisters. Each "list_update_classic" broadcast runs updateUI, which
 * merges the scanner's results into the same list. Every change to pairedDevicesList is followed
 * by notifyDataSetChanged so the rows stay in step with it.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityPairedDevicesBinding
import com.example.bluetoothkeyboardandmic.helperClasses.BluetoothClassicScanner
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.modelClasses.PairedDeviceModelClass
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager

import java.lang.reflect.Method

import unnamed.SharedPrefHandler

class PairedDevicesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPairedDevicesBinding
    /**
     * Holds both the bonded entries added by getPairedDevices and the scanned entries appended by
     * updateUI; the adapter indexes straight into it.
     */
    private var pairedDevicesList = ArrayList<PairedDeviceModelClass>()
    /**
     * Assigned in onCreate, which always runs before onResume, so getPairedDevices can safely
     * notify it on the first resume.
     */
    private lateinit var adapterRecyclerView: RecyclerView.Adapter<RecyclerView.ViewHolder?>
    private var bluetoothClassicScanner = BluetoothClassicScanner()
    private val bluetoothDataReceiver = BluetoothDataReceiver()

    override fun onResume() {
        super.onResume()
        // The list is cleared and rebuilt here, so scanned rows from an earlier resume disappear
        // until a new broadcast re-adds them.
        getPairedDevices()
        if(Utils.getPermission(this)) {
            bluetoothClassicScanner.scanForDevices(this)
        }
        // Only "list_update_classic" is in this filter, so the receiver's
        // "connection_update_classic" branch is never reached through this registration.
        val filter = IntentFilter("list_update_classic")
        // From API 33 a runtime receiver must state its export flag; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            this.registerReceiver(bluetoothDataReceiver, filter, null, null,
                Context.RECEIVER_NOT_EXPORTED)
        } else{
            this.registerReceiver(bluetoothDataReceiver, filter)
        }

        // Resetting the counter to 0 means the dialog appears again only after the counter climbs
        // back to the limit.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit){
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPairedDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        NativeManager.showNativeAds(this, SharedPrefHandler.instance?.nativeId!!, SharedPrefHandler.instance?.isPremium!!)
        Utils.setBackIcon(this,binding.btnBack,binding.title1,binding.title2)
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnGoBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Override the back button behavior using OnBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Both branches end in backClicked; when an interaction is complete it runs from
                // the ad's completion callback instead of immediately.
                if(MyInterstitialAd.isInteractionCompleted()){
                    MyInterstitialAd.createAndShowAd(this@PairedDevicesActivity,
                        SharedPrefHandler.instance?.interstitialId!!, SharedPrefHandler.instance?.isPremium!!) {
                        backClicked()
                    }
                }else{
                    backClicked()
                }
            }
        })

        adapterRecyclerView = object : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.ble_device_item_blueprint, parent, false)
                return ViewHolderScannedDevices(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as ViewHolderScannedDevices
                val scannedDevice = pairedDevicesList[position]
                val bluetoothDevice = scannedDevice.bluetoothDevice
                // Devices without a reported name fall back to their MAC address, so no row shows
                // an empty title.
                if (bluetoothDevice.name == null) {
                    viewHolder.tvDeviceName.setText(bluetoothDevice.address)
                } else {
                    viewHolder.tvDeviceName.setText(bluetoothDevice.name)
                }
                if (pairedDevicesList[position].isNearBy) {
                    viewHolder.tvDeviceConnectableInfo.setText(
                        resources.getString(
                            R.string.connection_should_be_possible
                        )
                    )
                } else {
                    viewHolder.tvDeviceConnectableInfo.setText(
                        resources.getString(
                            R.string.connection_may_not_be_possible
                        )
                    )
                }
                if (pairedDevicesList[position].isPaired) {
                    viewHolder.tvConnect.setText(resources.getString(R.string.paired))
                    viewHolder.tvConnect.setBackgroundResource(R.drawable.white_round_volume)
                    viewHolder.tvConnect.setTextColor(resources.getColor(R.color.main_color))
                } else {
                    viewHolder.tvConnect.setText(resources.getString(R.string.un_paired))
                    viewHolder.tvConnect.setBackgroundResource(R.drawable.main_color_clickable_round)
                    viewHolder.tvConnect.setTextColor(resources.getColor(R.color.white))
                }
                viewHolder.tvConnect.setOnClickListener {
                    try {
                        // The position captured at bind time picks the entry: paired rows unpair,
                        // unpaired rows start pairing only when nearby, and unpaired rows that are
                        // not nearby do nothing. Any exception is printed and the click is
                        // otherwise ignored.
                        if (pairedDevicesList[position].isPaired) {
                            unpairDevice(pairedDevicesList[position])
                        } else if (!pairedDevicesList[position].isPaired && pairedDevicesList[position].isNearBy) {
                            initiatePairing(bluetoothDevice)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun getItemCount(): Int {
                return pairedDevicesList.size
            }
        }
        binding.recyclerViewBleScanner.setAdapter(adapterRecyclerView)
    }

    // Method to get paired devices
    private fun getPairedDevices() {
        pairedDevicesList.clear()
        // getDefaultAdapter returns null on hardware without Bluetooth; this case and a disabled
        // adapter both show the empty layout.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
            // Bluetooth is not supported or not enabled
            binding.noLayout.setVisibility(View.VISIBLE)
            // The list was just cleared, so notifying here removes stale rows even on the early
            // return.
            adapterRecyclerView.notifyDataSetChanged()
            return
        }
        // The permission check applies only from Android S, where BLUETOOTH_CONNECT is a runtime
        // permission; below S the else branch reads bondedDevices directly. Without the permission
        // the list stays empty and the empty layout is shown.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
            != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request the Bluetooth permission if it's not granted
            Utils.getPermission(this)
        } else {
            // Permission granted, get the list of paired devices
            val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
            for (device in pairedDevices) {
                pairedDevicesList.add(PairedDeviceModelClass(device, true, false, 0))
            }
        }
        if (pairedDevicesList.isEmpty()) {
            binding.noLayout.setVisibility(View.VISIBLE)
        } else {
            binding.noLayout.setVisibility(View.GONE)
        }
        adapterRecyclerView.notifyDataSetChanged()
    }

    class ViewHolderScannedDevices(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDeviceName: TextView = itemView.findViewById<TextView>(R.id.tv_device_name)
        var tvDeviceConnectableInfo: TextView = itemView.findViewById<TextView>(R.id.tv_device_connectable_info)
        var tvConnect: TextView = itemView.findViewById<TextView>(R.id.connect_tv)
    }

    // Method to unpair a device
    fun unpairDevice(pairedDevice: PairedDeviceModelClass) {
        try {
            // removeBond is looked up and called by reflection; the entry is removed and the list
            // redrawn only if the call does not throw, otherwise the list is left unchanged.
            val removeBondMethod: Method =
                pairedDevice.bluetoothDevice.javaClass.getMethod("removeBond")
            removeBondMethod.invoke(pairedDevice.bluetoothDevice)
            pairedDevicesList.remove(pairedDevice)
            adapterRecyclerView.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Method to initiate pairing
    fun initiatePairing(device: BluetoothDevice) {
        try {
            // createBond starts bonding asynchronously, so the toast confirms that the request was
            // sent, not that pairing finished.
            val createBondMethod: Method = device.javaClass.getMethod("createBond")
            createBondMethod.invoke(device)
            Toast.makeText(this, resources.getString(R.string.pairing_initiated), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registerReceiver in onResume, so the receiver is registered only while the
        // activity is resumed.
        unregisterReceiver(bluetoothDataReceiver)
    }

    inner class BluetoothDataReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action matches no branch and is ignored.
            when(intent?.action) {
                "connection_update_classic" -> {
                }
                "list_update_classic" -> {
                    updateUI()
                }
            }
        }
    }

    fun updateUI() {
        // Scanned devices are matched to entries by name only. For example, a scanned "Speaker"
        // meets a bonded "Speaker": that row is marked nearby and no new row is added. Devices
        // appended by an earlier broadcast match by name too, so later broadcasts don't duplicate
        // them. When Utils.getPermission returns false nothing matches, and every scanned device
        // is appended.
        for (item in bluetoothClassicScanner.scannedDevices){
            var found = false
            for (alreadyFound in pairedDevicesList){
                if(Utils.getPermission(this)){
                    if (alreadyFound.bluetoothDevice.name == item.bluetoothDevice.name){
                        found = true
                        alreadyFound.isNearBy = true
                    }
                }
            }
            if (!found){
                // New entries from the scan have only a device and flags, so the adapter shows
                // them as unpaired and offers pairing when they are nearby.
                pairedDevicesList.add(PairedDeviceModelClass(item.bluetoothDevice,false,true,0))
            }else{
                // Also marks the scanner's own record as nearby, not only the matching entry in
                // pairedDevicesList.
                item.isNearBy = true
            }
            // Runs once per scanned device, redrawing the whole list each time.
            adapterRecyclerView.notifyDataSetChanged()
        }
        // Same empty-state toggle as in getPairedDevices, so the empty layout hides once any
        // scanned device has been appended.
        if (pairedDevicesList.isEmpty()) {
            binding.noLayout.setVisibility(View.VISIBLE)
        } else {
            binding.noLayout.setVisibility(View.GONE)
        }
    }

    fun backClicked(){
        // The back press is counted before finishing; this count is what
        // MyInterstitialAd.isInteractionCompleted checks on later back presses.
        MyInterstitialAd.addInteraction()
        finish()
    }
}
