/*
 * Lists the BLE devices found by a BLEScanner and lets the user connect to or disconnect from each
 * one. The RecyclerView adapter reads straight from the scanner's device list, and it is handed
 * back to the scanner so the scanner can refresh the rows. Scanning starts in onResume only when
 * permission checks pass. The "connection_update" receiver is registered in onResume and
 * unregistered in onPause, so broadcasts are handled only while the screen is resumed. Each
 * broadcast dismisses the progress dialog, writes the new state into the matching device model and
 * rebinds the list, while isDisconnectCalled separates a user-requested disconnect from a failed
 * connection.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.app.ProgressDialog
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBlescannerBinding
import com.example.bluetoothkeyboardandmic.helperClasses.BLEScanner
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.modelClasses.BleDeviceModel
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager

import unnamed.SharedPrefHandler

class BLEScannerActivity : AppCompatActivity() {

    /**
     * Holds the scanned device list and the GATT handle; the adapter, the click handlers and the
     * receiver all read and write this one instance.
     */
    private var bleScanner = BLEScanner()
    private lateinit var binding: ActivityBlescannerBinding
    private lateinit var adapterRecyclerView:RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * A new dialog is created for each connect attempt, and it is dismissed when any
     * connection_update broadcast arrives.
     */
    var progressDialog: ProgressDialog?=null
    /**
     * Raised when the user taps Disconnect, so the next STATE_DISCONNECTED broadcast counts as
     * expected and shows no failure toast; the receiver lowers it again.
     */
    var isDisconnectCalled:Boolean=false

    private val bluetoothDataReceiver = BluetoothDataReceiver()


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityBlescannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this@BLEScannerActivity, binding.bg)

        NativeManager.showSmallNativeAds(this@BLEScannerActivity, SharedPrefHandler.getInstance()?.nativeId!!, SharedPrefHandler.getInstance()?.isPremium!!)

        Utils.setBackIcon(this@BLEScannerActivity, binding.btnBack, binding.title1, binding.title2)
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Both the back button and noDeviceBtn dispatch to this callback, so every exit goes
        // through the same ad check before backClicked runs.
        onBackPressedDispatcher.addCallback(this@BLEScannerActivity, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When this returns true, backClicked runs from the ad's completion lambda;
                // otherwise it runs at once.
                if(MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this@BLEScannerActivity, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        this@BLEScannerActivity.backClicked()
                    }
                } else {
                    this@BLEScannerActivity.backClicked()
                }
            }
        })

        binding.noDeviceBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        adapterRecyclerView = object:RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val root:View = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.ble_device_item_blueprint, viewGroup, false)
                return ViewHolderScannedDevices(root)
            }


            override fun getItemCount(): Int {
                // The count comes from the scanner's live list, so rows appear only after someone
                // calls notifyDataSetChanged on this adapter.
                return bleScanner.scannedBleDevices.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int) {

                val viewHolder = holder as ViewHolderScannedDevices
                val bleDevice:BleDeviceModel = bleScanner.scannedBleDevices[position]

                // Devices that report no name are shown by their address.
                if(bleDevice.bluetoothDevice.name == null)
                    viewHolder.tvDeviceName.text = bleDevice.bluetoothDevice.address
                else
                    viewHolder.tvDeviceName.text = bleDevice.bluetoothDevice.name

                if (bleDevice.isConnectable)
                    viewHolder.tvDeviceConnectableInfo.text = resources.getString(R.string.connection_should_be_possible)
                else
                    viewHolder.tvDeviceConnectableInfo.text = resources.getString(R.string.connection_may_not_be_possible)

                // This when has no else branch, so a state outside these four constants leaves the
                // recycled view's previous label in place.
                when(bleDevice.connectionState) {
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        viewHolder.tvConnect.text = resources.getString(R.string.connect)
                    }
                    BluetoothProfile.STATE_CONNECTING -> {
                        viewHolder.tvConnect.text = resources.getString(R.string.connecting)
                    }
                    BluetoothProfile.STATE_CONNECTED -> {
                        viewHolder.tvConnect.text = resources.getString(R.string.disconnect)
                    }
                    BluetoothProfile.STATE_DISCONNECTING -> {
                        viewHolder.tvConnect.text = resources.getString(R.string.disconnecting)
                    }
                }

                // The listener captures this row's model. A tap while the device is connecting or
                // disconnecting matches neither branch and does nothing.
                viewHolder.tvConnect.setOnClickListener {

                    // Connect
                    if(bleDevice.connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                        // The result of the connect call arrives later as a connection_update
                        // broadcast, and that broadcast dismisses the dialog shown next.
                        bleScanner.connectToDevice(this@BLEScannerActivity, bleDevice.bluetoothDevice, this@BLEScannerActivity)
                        showLoadingDialog("Attempting to connect please wait...")
                    }
                    // Disconnect
                    else if(bleDevice.connectionState == BluetoothProfile.STATE_CONNECTED) {
                        // The flag is raised and the model marked disconnected before the GATT
                        // call, so the row shows Connect immediately and the broadcast that
                        // follows produces no error toast.
                        bleScanner.selectedDevice = bleDevice.bluetoothDevice
                        isDisconnectCalled = true
                        bleDevice.connectionState = BluetoothProfile.STATE_DISCONNECTED
                        bleScanner.bluetoothGatt?.disconnect()
                        // Clearing the handle means the next connect starts without an old GATT
                        // reference.
                        bleScanner.bluetoothGatt = null

                        // Update the list view to reflect the change
                        bleScanner.adapterRecyclerView?.notifyDataSetChanged()
                    }
                }
            }
        }

        // Sharing the adapter lets BLEScanner refresh the list as devices are found, and lets the
        // click handler and updateConnectionUI refresh through the same reference.
        bleScanner.adapterRecyclerView = adapterRecyclerView
        binding.recyclerViewBleScanner.adapter = adapterRecyclerView
    }

    /**
     * Each call replaces the field with a new dialog. A dialog already showing is not dismissed
     * here, so the receiver can only dismiss the most recent one.
     */
    fun showLoadingDialog(message: String) {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(message)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun onResume() {

        super.onResume()

        // Without permission no scan is started and the list keeps whatever it already holds.
        if(Utils.getPermission(this@BLEScannerActivity))
            bleScanner.startBLEScan(this@BLEScannerActivity)

        // On API 33 and above, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from
        // reaching this receiver. Older versions use the plain registration.
        val intentFilter = IntentFilter("connection_update")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothDataReceiver, intentFilter, null, null, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(bluetoothDataReceiver, intentFilter)
        }


        // adShownCounter is shared state in AdConstant. Once it reaches the limit, the purchase
        // dialog is shown and the counter resets to 0, so the dialog appears at most once per
        // limit.
        if(AdConstant.adShownCounter>=AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter=0
        }
    }

    override fun onPause() {
        super.onPause()

        // Any exception from closeScanner is caught, so the receiver is still unregistered and
        // stays paired with the registration in onResume.
        try {
            bleScanner.closeScanner()
        }
        catch (e:Exception) {
            e.printStackTrace()
        }

        unregisterReceiver(bluetoothDataReceiver)
    }

    /**
     * Matching is by address, and each matching entry is updated. For example, status 2
     * (STATE_CONNECTED) for an address changes that row's label to Disconnect on the next bind.
     */
    fun updateConnectionUI(connectedDeviceAddress: String, connectionStatus:Int) {

        Log.d("mylog","connectedDeviceAddress: "+connectedDeviceAddress)
        bleScanner.scannedBleDevices.forEach {
            if(it.bluetoothDevice.address == connectedDeviceAddress) {
                it.connectionState = connectionStatus
                bleScanner.adapterRecyclerView?.notifyDataSetChanged()
            }
        }
    }

    inner class BluetoothDataReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "connection_update") {

                // When the extra is missing, the default 0 equals STATE_DISCONNECTED, so such a
                // broadcast is handled as a disconnect.
                val connectionStatus = intent.getIntExtra("connection_status", 0)
                progressDialog?.dismiss()

                // Status 69 opens the services screen
                if(connectionStatus == 69) {
                    startActivity(Intent(this@BLEScannerActivity, BleServicesDisplayActivity::class.java))
                    return
                }

                // The address is read only after the special status has returned early, so only
                // the broadcasts that update state need to carry device_address.
                val connectedDeviceAddress = intent.getStringExtra("device_address")!!

                when(connectionStatus) {

                    // With the flag down, this disconnect means the connection attempt failed and
                    // the user sees a toast. With the flag up, the disconnect was requested, and
                    // the flag is consumed here.
                    BluetoothProfile.STATE_DISCONNECTED -> {

                        if(isDisconnectCalled ==false)
                            Toast.makeText(this@BLEScannerActivity, "Can not connect to this device", Toast.LENGTH_LONG).show()
                        else
                            isDisconnectCalled = false
                        Log.d("mylog", "onConnectionStateChange: Disconnected")

                    }
                    BluetoothProfile.STATE_CONNECTED -> {}
                    BluetoothProfile.STATE_CONNECTING -> Log.d("mylog", "onConnectionStateChange: Connecting")
                    BluetoothProfile.STATE_DISCONNECTING -> Log.d("mylog", "onConnectionStateChange: Connecting")
                }

                // Update UI with the connected device information
                updateConnectionUI(connectedDeviceAddress, connectionStatus)
            }
        }
    }

    class ViewHolderScannedDevices(v: View) : RecyclerView.ViewHolder(v) {
        var tvDeviceName: TextView = v.findViewById(R.id.tv_device_name)
        var tvDeviceConnectableInfo: TextView = v.findViewById(R.id.tv_device_connectable_info)
        var tvConnect: TextView = v.findViewById(R.id.connect_tv)
    }

    /**
     * Counts the interaction, then closes the screen; both the ad path and the direct path in the
     * back callback end here.
     */
    fun backClicked()
    {
        // The interaction is counted before finishing, which feeds
        // MyInterstitialAd.isInteractionCompleted on later back presses.
        MyInterstitialAd.addInteraction()
        finish()
    }

}
