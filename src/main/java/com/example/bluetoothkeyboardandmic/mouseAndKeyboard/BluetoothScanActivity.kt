/*
 * Lists nearby Bluetooth devices from a shared HidService's discoverer, lets the user connect to
 * one, and then opens the keyboard or mouse control screen chosen by the "scanIcon" extra.
 * onCreate sets the title and layouts for that mode and starts discovery once Utils.getPermission
 * returns true. The discoverer pushes lists through update, which stores them back in the
 * discoverer. The adapter then reads its rows straight from the discoverer. Connection results
 * arrive as "hid_connection_update" broadcasts, which are handled only between onResume and
 * onPause; a connected service opens the control screen and closes this one.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard

import android.Manifest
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.SplashActivity
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBluetoothScanBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.BluetoothDevice
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.ConnectedDeviceModel
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.HidService
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.ScannerBlueDevices
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import unnamed.SharedPrefHandler

/**
 * Acts as the discoverer's update callback, so new device lists are delivered to update.
 */
class BluetoothScanActivity : AppCompatActivity(), ScannerBlueDevices.UpdateCallback {


    private lateinit var binding: ActivityBluetoothScanBinding
    /**
     * Stays null until setAdapter runs inside startDiscovery, which happens before the update
     * callback is registered; update relies on that order when it calls notifyDataSetChanged.
     */
    private var myAdapter: RecyclerView.Adapter<ViewHolderBluetoothDevices>? = null
    private var scanIcon: String? = null
    /**
     * Set when a connect starts so a later failed connection update can name the device; the
     * receiver shows the failure toast only while this is non-empty and then clears it.
     */
    var deviceNameAttemptedToConnect : String = ""
    /**
     * Registered in onResume and unregistered in onPause, so connection updates are handled only
     * while this screen is in front.
     */
    private val connectionUpdateReceiver = ConnectionUpdateReceiver()
    private var adview: AdView? = null
    /**
     * Assigned only in loadCollapsibleBannerAd, before adSize reads its width; adSize must not be
     * read before that point.
     */
    lateinit var adContainerView: FrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)

        scanIcon  = intent.getStringExtra("scanIcon")
        // The API 30 check matches adSize, which needs windowManager.currentWindowMetrics; below
        // it, and for premium users, the ad area is hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !SharedPrefHandler.getInstance()!!.isPremium) {
            loadCollapsibleBannerAd()
        } else
            binding.adPlace.visibility = View.GONE
        Utils.setBackIcon(this, binding.btnBack, binding.tvTitle, null)

        // Routes the on-screen back button through the dispatcher, so it follows the same
        // interstitial logic as the system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Once MyInterstitialAd reports the interaction as completed, an interstitial is shown and
        // backClicked runs from its completion callback; otherwise the screen closes at once. Both
        // paths record an interaction.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(
                        this@BluetoothScanActivity,
                        SharedPrefHandler.getInstance()!!.interstitialId!!,
                        SharedPrefHandler.getInstance()!!.isPremium
                    ) {
                        backClicked()
                    }
                } else
                    backClicked()
            }
        })

        // Any value other than "keyboard", including null when the extra is absent, selects the
        // mouse layout.
        when(scanIcon){
            "keyboard"->{
                binding.tvTitle.text = resources.getString(R.string.bluetooth_keyboard)
                binding.lyKeyboard.visibility= View.VISIBLE
                binding.lyMouse.visibility= View.GONE
                binding.mouseDesc.visibility= View.GONE
                binding.lyKeyboardDescription.visibility = View.VISIBLE
            }
            else->{ // Mouse is selected
                binding.tvTitle.text = resources.getString(R.string.bluetooth_mouse)
                binding.lyKeyboard.visibility= View.GONE
                binding.lyMouse.visibility= View.VISIBLE
                binding.mouseDesc.visibility= View.VISIBLE
                binding.lyKeyboardDescription.visibility = View.GONE
            }

        }
        if (Utils.getPermission(this))
            startDiscovery()
    }

    /**
     * The adapter keeps no list of its own: both getItemCount and onBindViewHolder read
     * hidService.discoverer.retrieveDevices(), so the rows show whatever list update last stored.
     */
    private fun setAdapter() {
        myAdapter = object : RecyclerView.Adapter<ViewHolderBluetoothDevices>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBluetoothDevices {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.mouse_and_keyboard_scan_item, parent, false)
                return ViewHolderBluetoothDevices(itemView)
            }

            override fun onBindViewHolder(holder: ViewHolderBluetoothDevices, position: Int) {
                val device = hidService!!.discoverer.retrieveDevices()[position]
                holder.tvDeviceName.text = device.name
                holder.tvDeviceConnectableInfo.text = device.address

                holder.tvConnect.setOnClickListener {
                    // The branches are checked in order. A registered host that is connected and
                    // not connecting only opens a control screen. A registered, idle host starts a
                    // connect. A registered host that is already connecting shows a wait message.
                    // A registering host shows a registration message. Every other state is
                    // reported as unsupported.
                    if (hidService!!.host != null && hidService!!.host!!.isRegistered && !hidService!!.isConnecting && hidService!!.host!!.isConnected) {
                        // Only the device that is already connected opens the control screen that
                        // scanIcon names, as the connection update does
                        if (hidService!!.host!!.selectedDevice!!.address == device.address)
                            startActivity(Intent(this@BluetoothScanActivity,
                                if (scanIcon == "keyboard") BluetoothKeyboardActivity::class.java else BluetoothMouseActivity::class.java))
                    } else if (hidService!!.host != null && hidService!!.host!!.isRegistered && !hidService!!.isConnecting) {
                        // Recorded before connect so the failure toast in ConnectionUpdateReceiver
                        // can name this device.
                        deviceNameAttemptedToConnect = device.name
                        Toast.makeText(
                            this@BluetoothScanActivity,
                            "Connecting to $deviceNameAttemptedToConnect please wait...",
                            Toast.LENGTH_LONG
                        ).show()
                        hidService!!.host!!.connect(
                            ConnectedDeviceModel(device.address, device.name)
                        )
                    } else if (hidService!!.host != null && hidService!!.host!!.isRegistered && hidService!!.isConnecting)
                        Toast.makeText(
                            this@BluetoothScanActivity,
                            "Already a connection is in process please wait...",
                            Toast.LENGTH_LONG
                        ).show()
                    else if (hidService!!.host != null && hidService!!.host!!.isRegisterConnecting)
                        Toast.makeText(
                            this@BluetoothScanActivity,
                            "App is not registered as HID please turn off Bluetooth and restart the app.",
                            Toast.LENGTH_LONG
                        ).show()
                    else
                        Toast.makeText(
                            this@BluetoothScanActivity,
                            "HID service is not supported in your device",
                            Toast.LENGTH_LONG
                        ).show()
                }

            }

            override fun getItemCount(): Int {
                return hidService?.discoverer?.retrieveDevices()!!.size
            }
        }
        binding.rv.adapter = myAdapter!!
    }


    /**
     * Alternates between the two purchase screens by flipping SplashActivity.layouts: when the
     * flag is true, IAP opens and the flag becomes false, so the next call opens IAP2.
     */
    fun navToPremium() {
        MyInterstitialAd.addInteraction()
        if (SplashActivity.layouts) {
            startActivity(Intent(this, IAP::class.java))
            SplashActivity.layouts = false
        } else {
            startActivity(Intent(this, IAP2::class.java))
            SplashActivity.layouts = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 66 is handled here; the toast reflects whether the result was
        // RESULT_OK.
        if (requestCode == 66) {
            if (resultCode == RESULT_OK)
                Toast.makeText(this, "Bluetooth ok", Toast.LENGTH_LONG).show()
            else
                Toast.makeText(this, "Bluetooth not ok", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Creates the HidService once and reuses it across later instances of this screen, because it
     * lives in the companion object. The adapter is set before discovery so update always finds
     * myAdapter.
     */
    private fun startDiscovery() {
        if (hidService == null)
            hidService = HidService(this, this)
        setAdapter()
        hidService!!.discoverer.resetDiscovery()
        // On API 31 and above, a missing BLUETOOTH_SCAN permission triggers a new permission
        // request and returns before beginDiscovery, so no update callback is registered on that
        // path.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            Utils.getPermission(this)
            return
        }
        hidService!!.discoverer.beginDiscovery()
        // The callback is attached only after discovery has begun, which makes this screen the
        // receiver of list changes.
        hidService!!.discoverer.setUpdateCallback(this)
        Log.d("mylog", "getDiscoverer called")
    }

    /**
     * The scanning indicator shows while the list is empty and hides once any device appears; a
     * null list leaves the indicator unchanged.
     */
    override fun update(devices: MutableList<BluetoothDevice>?) {
        Log.d("mylog", "update called")
        Log.d("mylog", "update devices size = ${devices?.size}")
        if (devices != null) {
            if (devices.isEmpty()) {
                binding.scanning.visibility = View.VISIBLE
                Log.d("mylog", "update: devices is empty")
            } else {
                binding.scanning.visibility = View.GONE
            }
        } else {
            Log.d("mylog", "update: devices is null")
        }
        // The list is written back into the discoverer because the adapter reads rows from it;
        // notifyDataSetChanged then rebinds every visible row.
        hidService!!.discoverer.setDevicesList(devices!!)

        myAdapter!!.notifyDataSetChanged()

    }

    /**
     * Looks up the row's name, address and connect views once, so binding only sets text and the
     * click listener.
     */
    class ViewHolderBluetoothDevices(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDeviceName: TextView = itemView.findViewById(R.id.tv_device_name)
        var tvDeviceConnectableInfo: TextView = itemView.findViewById(R.id.tv_device_connectable_info)
        var tvConnect: ImageView = itemView.findViewById(R.id.connect_tv)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("hid_connection_update")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an explicit exported flag is required when registering a receiver for a
            // non-system action; not exported, only this app's updates reach it.
            registerReceiver(connectionUpdateReceiver, intentFilter, null, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectionUpdateReceiver, intentFilter)
        }

        // When the ad counter reaches its limit, the purchase dialog is shown and the counter
        // resets to 0, so the dialog returns only after the counter climbs back to the limit.
        if(AdConstant.adShownCounter >= AdConstant.adShownCounterLimit){
            AdConstant.showIAPDialog(this@BluetoothScanActivity)
            AdConstant.adShownCounter = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; any broadcast sent while the screen is paused
        // is not seen.
        unregisterReceiver(connectionUpdateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service outlives this screen, so it must not keep it as its list callback.
        hidService?.discoverer?.setUpdateCallback(null)
    }
    /**
     * An inner class, so it can read scanIcon and deviceNameAttemptedToConnect and call finish on
     * this activity.
     */
    inner class ConnectionUpdateReceiver  : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent?.action == "hid_connection_update") {
                // A connection counts as failed when the service is neither connected nor
                // connecting and a device name is recorded; clearing the name stops the same toast
                // from repeating on later updates.
                if (!hidService?.isConnected!! && !hidService?.isConnecting!! && deviceNameAttemptedToConnect != "" ){
                    Toast.makeText(
                        this@BluetoothScanActivity,
                        "Unable to connect to $deviceNameAttemptedToConnect",
                        Toast.LENGTH_LONG).show()
                    deviceNameAttemptedToConnect = ""
                }
                if (hidService != null && !hidService!!.isSupported)
                    Toast.makeText(
                        this@BluetoothScanActivity,
                        "Bluetooth not supported",
                        Toast.LENGTH_LONG
                    ).show()
                // On a successful connection, the control screen for the current mode opens, and
                // finish removes this scan screen from the back stack.
                if (hidService != null && hidService!!.isConnected){

                    if (scanIcon == "keyboard")
                        startActivity(Intent(this@BluetoothScanActivity, BluetoothKeyboardActivity::class.java))
                    else
                        startActivity(Intent(this@BluetoothScanActivity, BluetoothMouseActivity::class.java))

                    finish()
                }
            }

        }

    }

    companion object {
        @JvmField var hidService: HidService? = null
        fun getHidService() = hidService
    }
    /**
     * Counts the interaction before closing, which is the same step navToPremium takes before
     * opening a purchase screen.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }

    /**
     * The banner view is attached to adaptive_banner_frame before loadAd is called; if loading
     * fails, the listener hides adPlace so no empty space remains.
     */
    private fun loadCollapsibleBannerAd() {
        // Create a new ad view.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        adview!!.adUnitId = SharedPrefHandler.getInstance()!!.collapsibleBannerId
        adview?.setAdSize(adSize)

        // Start loading the ad in the background.
        val extras = Bundle()
        // This AdMob network extra requests a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest: AdRequest =
            AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    extras
                )
                .build()

        adContainerView.addView(adview)
        adview?.loadAd(adRequest)
        adview?.adListener = object : AdListener() {
            override fun onAdLoaded() {}
            override fun onAdFailedToLoad(error: LoadAdError) {
                binding.adPlace.visibility = View.GONE
            }

            override fun onAdOpened() {}
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdImpression() {}
        }
    }

    /**
     * Converts the container width from pixels to dp for the anchored adaptive size. For example,
     * 1080 px at density 2.75 gives 392.7, which truncates to 392 dp. A container that has not
     * been laid out yet reports 0 width, so the window width is used instead.
     */
    private val adSize: AdSize
        get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            var adWidthPixels = adContainerView.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }
            val density = resources.displayMetrics.density
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth
            )
        }
}
