/*
 * Shows the connected network's SSID, BSSID, channel and RSSI, and a live line chart of signal
 * levels for nearby networks in the band picked in the spinner. While the screen is resumed, a
 * Handler reposts a runnable every second. That runnable registers a one-shot scan-results
 * receiver and asks WifiManager to scan. When results arrive, scanResults are filtered by band
 * into wifiList, and one point per network is added to signalHistory at the current timeCounter
 * before the chart is rebuilt. The connected-network fields are refreshed only in onResume, and
 * onPause stops the loop and drops any pending receiver.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivitySignalStrength2Binding
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import unnamed.SharedPrefHandler

class SignalStrengthActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignalStrength2Binding
    private lateinit var wifiManager: WifiManager
    /**
     * Set true by the first scan broadcast. Until then, a band change only updates selectedBand,
     * so nothing is plotted before a scan has arrived.
     */
    private var hasScanResults = false

    /**
     * X value for the next batch of points. It grows by one per setLineGraph call, so it counts
     * chart updates, not seconds, and it is not reset when the history is cleared.
     */
    private var timeCounter = 0f
    private val wifiList = ArrayList<ScanResult>()
    /**
     * Must match the spinner labels and the band labels produced in getNearbyWifiDevices; it
     * starts at the spinner's first item.
     */
    private var selectedBand = "2.4 GHz"
    /**
     * Never cleared, so a network label keeps its color after a band switch.
     */
    private val ssidColorMap = mutableMapOf<String, Int>()
    /**
     * Points per network label, trimmed to 60 in setLineGraph. A network missing from a later scan
     * gets no new point but keeps its old line.
     */
    private val signalHistory = mutableMapOf<String, MutableList<Entry>>()
    private val updateInterval: Long = 1000
    private var scanReceiver: BroadcastReceiver? = null

    private val handler = Handler()
    /**
     * Reposts itself every updateInterval ms until onPause removes it.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            scanWifiNetworks()
            handler.postDelayed(this, updateInterval)
        }
    }
    override fun onResume() {
        // Connected-network info is read only here, so it shows the state at resume time.
        getWifiInfo()
        handler.post(updateRunnable)
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(updateRunnable)
        // Unregisters the receiver still waiting for a broadcast, so none stays registered while
        // paused.
        scanReceiver?.let { unregisterReceiver(it) }
        scanReceiver = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        binding = ActivitySignalStrength2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this@SignalStrengthActivity, binding.bg)
        Utils.setLyMainViewBG(this, binding.lyBgMainTitle)
        Utils.setBackIcon(
            this@SignalStrengthActivity,
            binding.btnBack,
            binding.title1,
            binding.title2
        )

        NativeManager.showSmallNativeAds(
            this@SignalStrengthActivity,
            SharedPrefHandler.getInstance()?.nativeId!!,
            SharedPrefHandler.getInstance()?.isPremium!!
        )

        setSpinnerView()

        Utils.setBackButton(
            this,
            this@SignalStrengthActivity,
            onBackPressedDispatcher,
            binding.btnBack,
            binding.title1,
            binding.title2
        )

    }

    private fun setSpinnerView() {
        // Band Spinner setup
        val bands = listOf("2.4 GHz", "5 GHz")
        binding.channelSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {
                    // Position indexes the same list the adapter shows, so it maps directly to a
                    // band label.
                    selectedBand = bands[position]
                    Log.d("mylog", "onItemSelected: ")
                    // Old points are dropped, and the chart is rebuilt at once from the last
                    // cached scanResults for the new band.
                    if (hasScanResults) {
                        signalHistory.clear()
                        binding.lineChart.invalidate()
                        getNearbyWifiDevices()
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }

            }

        val adapter = ArrayAdapter(
            this, R.layout.ly_spinner_band, bands
        )
        adapter.setDropDownViewResource(R.layout.ly_spinner_band_opend)
        binding.channelSpinner.setAdapter(adapter)
    }


    //    current info
    fun getWifiInfo() {
        // Get the connected WiFi info
        val wifiInfo = wifiManager.connectionInfo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later, a hidden SSID shows only "disconnected" and leaves the name, channel
            // and RSSI fields as they were.
            if (wifiInfo.ssid == "<unknown ssid>") {
                Log.e("WiFiInfo", "SSID is unavailable due to Android restrictions")
                binding.tvConnected.text =
                    this@SignalStrengthActivity.resources.getString(R.string.disconnected)
                return
            }
        }

        // Get frequency
        val frequency = wifiInfo.frequency
        // For example, 2437 MHz gives (2437-2407)/5 = 6, and 2484 gives 15, capped to 14. 5180 MHz
        // gives 36, and any other value, such as 0 when not connected, gives -1.
        val channel = when (frequency) {
            in 2412..2484 -> minOf((frequency - 2407) / 5, 14) // 2.4GHz band
            in 5170..5825 -> (frequency - 5000) / 5 // 5GHz band
            else -> -1 // Unknown or not connected
        }

        binding.tvConnectedWifiName.text = wifiInfo.ssid
        binding.tvConnectedWifiMac.text = "(${wifiInfo.bssid})"

        binding.tvCurrentChannel.text = channel.toString()
        binding.tvSignalStrength.text = wifiInfo.rssi.toString() + " dBm"

        binding.tvConnected.text =
            this@SignalStrengthActivity.resources.getString(R.string.connected)
    }


    private fun scanWifiNetworks() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // A new receiver is registered on every tick of updateRunnable, once per second while
        // resumed, in place of the one still pending, so one scan-results broadcast is handled once.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val success = intent?.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                Log.d(
                    "WiFiScan",
                    "EXTRA_RESULTS_UPDATED was ${success ?: false} "
                )
                // EXTRA_RESULTS_UPDATED is only logged, so a broadcast carrying stale cached
                // results still adds a point.
                hasScanResults = true
                getNearbyWifiDevices()
                // Unregisters itself after the first delivery, so each receiver created by
                // scanWifiNetworks handles one scan-results broadcast. A broadcast that never
                // arrives leaves that receiver registered until the next tick or onPause.
                unregisterReceiver(this)
                scanReceiver = null
            }
        }
        // Drops the previous tick's receiver before registering the new one, so at most one is
        // registered.
        scanReceiver?.let { unregisterReceiver(it) }
        registerReceiver(receiver, intentFilter)
        scanReceiver = receiver
        // If startScan returns false, the failure is only logged. The new receiver stays
        // registered until the next tick or onPause.
        val scanSuccess = wifiManager.startScan()
        if (!scanSuccess) {
            Log.e("WiFiScan", "Scan failed to start")
        }
    }

    //    nearby devices
    fun getNearbyWifiDevices() {
        // Without fine location, a permission request is made and the method returns, leaving
        // wifiList, the chart and timeCounter unchanged.
        if (ActivityCompat.checkSelfPermission(
                this@SignalStrengthActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Utils.getPermission(this@SignalStrengthActivity)
            return
        }
        // Rebuilt from scratch each call, holding only networks in selectedBand.
        wifiList.clear()
        val scanResults = wifiManager.scanResults

        for (result in scanResults) {
            // Frequencies outside both ranges, such as 6 GHz, become "Unknown". That label matches
            // no spinner label, so those networks are never plotted.
            val band = when (result.frequency) {
                in 2412..2484 -> "2.4 GHz"
                in 5170..5825 -> "5 GHz"
                else -> "Unknown"
            }
            if (selectedBand == band) {
                wifiList.add(result)
            }
        }

        for (result in wifiList) {
            Log.d("mylog", "${result.SSID} : ${result.level}")
        }
        setLineGraph()
    }

    //    graph
    private fun setLineGraph() {
        for (wifi in wifiList) {
            // A hidden network is labelled by its BSSID. Access points sharing one SSID add points
            // to the same list at the same x.
            val ssid = wifi.SSID.ifBlank { wifi.BSSID }
            val signal = wifi.level.toFloat()

            if (!signalHistory.containsKey(ssid)) {
                signalHistory[ssid] = mutableListOf()
            }

            signalHistory[ssid]?.add(Entry(timeCounter, signal))
        }

        // Limit each history to last 60 entries
        for ((_, entries) in signalHistory) {
            // After 61 updates, the point at x 0 is removed, leaving x 1 to 60.
            while (entries.size > 60) {
                entries.removeAt(0)
            }
        }

        // All datasets are rebuilt from the whole history on each update. A color is picked once
        // per label, with each channel in 100..255.
        val dataSets = signalHistory.map { (ssid, entries) ->
            if (!ssidColorMap.containsKey(ssid)) {
                ssidColorMap[ssid] = Color.rgb(
                    (100..255).random(), (100..255).random(), (100..255).random()
                )
            }
            LineDataSet(entries, ssid).apply {
                color = ssidColorMap[ssid] ?: Color.WHITE
                setDrawCircles(false)
                setDrawValues(false)
                lineWidth = 2f
                mode = LineDataSet.Mode.CUBIC_BEZIER
            }
        }
        val lineData = LineData(dataSets)

        binding.lineChart.data = lineData
        binding.lineChart.xAxis.textColor = Color.WHITE
        binding.lineChart.axisLeft.textColor = Color.WHITE
        binding.lineChart.axisRight.textColor = Color.WHITE
        binding.lineChart.legend.textColor = Color.WHITE
        // Color int 0 is fully transparent, which hides the description text.
        binding.lineChart.description.textColor = 0
        binding.lineChart.invalidate()

        // Advanced after drawing, so the next scan's points land one step to the right.
        timeCounter += 1f
    }


}
