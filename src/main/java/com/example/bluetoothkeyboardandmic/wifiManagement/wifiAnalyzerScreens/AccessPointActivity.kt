/*
 * Shows the Wi-Fi network the device is connected to, and a list of nearby access points filtered
 * by the band chosen in a spinner. Each onResume reads the current connection info, registers a
 * one-shot receiver for scan results and then starts a scan. When results arrive, showScanResults
 * refills wifiList with matching entries and refreshes the adapter. Changing the spinner refilters
 * the last scan results without starting a new scan. The receiver is removed either by its own
 * first broadcast or in onPause.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityAccessPointBinding
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import unnamed.SharedPrefHandler

class AccessPointActivity : AppCompatActivity() {
    /**
     * Holds only the scan results whose band equals selectedBand. showScanResults clears and
     * refills it, and the adapter reads it by index.
     */
    private val wifiList = ArrayList<ScanResult>()
    private lateinit var wifiManager: WifiManager
    private lateinit var binding: ActivityAccessPointBinding
    private lateinit var adapterRecyclerView: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Compared by string equality with the band labels computed in showScanResults, so it must use
     * exactly the same text as the spinner entries.
     */
    private var selectedBand: String = "2.4 GHz"
    /**
     * Set only while a receiver is registered. Both onReceive and onPause clear it, so
     * unregisterReceiver is not called twice for the same receiver.
     */
    private var scanReceiver: BroadcastReceiver? = null

    override fun onResume() {
        getWifiInfo()
        scanWifiNetworks()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Null here when a broadcast already arrived and the receiver unregistered itself.
        scanReceiver?.let { unregisterReceiver(it) }
        scanReceiver = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        binding = ActivityAccessPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this, binding.bg)
        Utils.setLyMainViewBG(this, binding.lyBgMainTitle)

        NativeManager.showSmallNativeAds(
            this,
            SharedPrefHandler.getInstance()?.nativeId!!,
            SharedPrefHandler.getInstance()?.isPremium!!
        )

        // The adapter must exist before the spinner listener can fire, because showScanResults
        // calls notifyDataSetChanged on it.
        setRecyclerView()
        setSpinnerView()
        Utils.setBackButton(this, this, onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2)
    }

    private fun setSpinnerView() {
        val bands = listOf("2.4 GHz", "5 GHz")

        val adapter = ArrayAdapter(this, R.layout.ly_spinner_band, bands)
        adapter.setDropDownViewResource(R.layout.ly_spinner_band_opend)
        binding.channelSpinner.adapter = adapter

        binding.channelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The position indexes the same list the ArrayAdapter shows, so the order of bands
                // and of the spinner items stays aligned.
                selectedBand = bands[position]
                showScanResults()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // Do nothing
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun getWifiInfo() {
        val wifiInfo = wifiManager.connectionInfo

        // Check SSID availability
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && wifiInfo.ssid == "<unknown ssid>") {
            Log.e("WiFiInfo", "SSID is unavailable due to Android restrictions")
            binding.tvConnected.setText(this.resources.getString(R.string.disconnected))
            return
        }

        val ssid = wifiInfo.ssid
        val bssid = wifiInfo.bssid
        val linkSpeed = wifiInfo.linkSpeed
        val frequency = wifiInfo.frequency
        // The channel is derived from the frequency. For 2.4 GHz, (2437 - 2407) / 5 = 6, and 2484
        // gives 15, which is capped to 14. For 5 GHz, (5180 - 5000) / 5 = 36. Any other frequency
        // gives -1.
        val channel = when (frequency) {
            in 2412..2484 -> minOf((frequency - 2407) / 5, 14)
            in 5170..5825 -> (frequency - 5000) / 5
            else -> -1
        }

        binding.tvConnectedWifiName.setText(ssid)
        binding.tvConnectedWifiMac.setText("(${bssid})")
        binding.tvLinkSpeed.setText("${linkSpeed} Mbps")
        binding.tvChannel.setText(channel.toString())
        binding.tvSignalStrength.setText("${wifiInfo.rssi} dBm")
        binding.tvConnected.setText(this.resources.getString(R.string.connected))
    }

    private fun scanWifiNetworks() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent or a missing extra counts as not updated, so the list is not
                // refreshed.
                val success = intent?.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false) ?: false
                Log.e("WiFiScan", "EXTRA_RESULTS_UPDATED was $success ")

                if (success) {
                    showScanResults()
                } else {
                    Log.e("WiFiScan", "Scan failed")
                }
                // The receiver is one-shot, so each onResume scan refreshes the list at most once.
                unregisterReceiver(this)
                scanReceiver = null
            }
        }.also { scanReceiver = it }, intentFilter)

        // If the scan is not started, no broadcast may arrive and the receiver stays registered
        // until one does or the screen pauses. The list then keeps whatever showScanResults last
        // produced.
        val success = wifiManager.startScan()
        if (!success) {
            Log.e("WiFiScan", "Scan failed to start")
        }
    }

    @SuppressLint("MissingPermission")
    private fun showScanResults() {
        // Without fine location permission, the code asks for it and returns, leaving wifiList and
        // the list on screen unchanged.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Utils.getPermission(this)
            return
        }

        wifiList.clear()
        val scanResults = wifiManager.scanResults
        for (scanResult in scanResults) {
            val frequency = scanResult.frequency
            // Uses the same ranges as the channel calculation. Frequencies outside both ranges
            // become "Unknown", which matches no spinner entry, so those networks are never
            // listed.
            val band = when (frequency) {
                in 2412..2484 -> "2.4 GHz"
                in 5170..5825 -> "5 GHz"
                else -> "Unknown"
            }
            if (selectedBand == band) {
                wifiList.add(scanResult)
            }
        }

        // The loading indicator is hidden only when at least one network matches. An empty band
        // leaves it visible, and once it is hidden it is never shown again.
        if (wifiList.isNotEmpty()) {
            binding.loading.visibility = View.GONE
        }
        adapterRecyclerView.notifyDataSetChanged()
    }

    @SuppressLint("MissingPermission")
    private fun setRecyclerView() {
        adapterRecyclerView = object :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(
                        R.layout.blueprint_access_points,
                        viewGroup,
                        false
                    )
                return ViewHolderAccessPoints(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
                val viewHolder = holder as ViewHolderAccessPoints

                // The index stays within range because getItemCount reports wifiList.size, and
                // wifiList changes only right before notifyDataSetChanged.
                val accessPoint = wifiList[index]
                val frequency = accessPoint.frequency
                val channel = when (frequency) {
                    in 2412..2484 -> minOf((frequency - 2407) / 5, 14)
                    in 5170..5825 -> (frequency - 5000) / 5
                    else -> -1
                }

                viewHolder.tvDeviceName.text = accessPoint.SSID
                viewHolder.tvDeviceMac.text = accessPoint.BSSID
                viewHolder.tvDeviceSignalStrength.text = "${accessPoint.level} dBm"
                viewHolder.tvDeviceChannel.text = "CH $channel"
                viewHolder.tvDeviceFrequency.text = "$frequency MHz"
                viewHolder.tvDeviceCapabilities.text = accessPoint.capabilities

                val signalStrength = accessPoint.level

                // Set the progress
                viewHolder.tvDeviceSignalStrengthProgress.max = 100
                // The bar runs from 0 to 100. For example, a level of -70 dBm maps to 60.
                viewHolder.tvDeviceSignalStrengthProgress.progress = rssiToPercentage(signalStrength)
            }

            override fun getItemCount(): Int {
                return wifiList.size
            }
        }

        binding.rvAccessPoints.adapter = adapterRecyclerView
    }

    /**
     * Maps signal level linearly between -100 dBm and -50 dBm, at two percent per dB. For example,
     * -75 gives 2 * 25 = 50, -100 or lower gives 0, and -50 or higher gives 100.
     */
    fun rssiToPercentage(rssi: Int): Int {
        return if (rssi <= -100) {
            0
        } else if (rssi >= -50) {
            100
        } else {
            2 * (rssi + 100)
        }
    }

    /**
     * Looks up the views of one access-point row once, so onBindViewHolder only has to set their
     * text and progress.
     */
    class ViewHolderAccessPoints(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout = itemView.findViewById(R.id.root)
        var tvDeviceName: TextView = itemView.findViewById(R.id.tv_wifi_name)
        var tvDeviceMac: TextView = itemView.findViewById(R.id.tv_connected_wifi_mac)
        var tvDeviceSignalStrength: TextView = itemView.findViewById(R.id.tv_signal_strength)
        var tvDeviceChannel: TextView = itemView.findViewById(R.id.tv_channel)
        var tvDeviceFrequency: TextView = itemView.findViewById(R.id.tv_frequency)
        var tvDeviceCapabilities: TextView = itemView.findViewById(R.id.tv_capabilites)
        var tvDeviceSignalStrengthProgress: ProgressBar = itemView.findViewById(R.id.progressBar)
    }
}
