/*
 * Shows the phone's current Wi-Fi connection and a bar chart of nearby networks in the band picked
 * in a spinner (2.4 GHz or 5 GHz). Each time the screen resumes, getWifiInfo fills the connection
 * views and scanWifiNetworks registers a one-shot receiver, then starts a scan. When that
 * broadcast arrives, getNearbyWifiDevices copies matching results into wifiList and setBarGraph
 * redraws from it. Spinner changes redraw the same way, but only once hasScanResults shows that a
 * broadcast has come. Two frequency-to-channel mappings use the same ranges and must stay in step.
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
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityChannelGraphBinding
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import unnamed.SharedPrefHandler

class ChannelGraphActivity : AppCompatActivity() {
    /**
     * Runs on every return to the foreground, so the connection info and the chart are refreshed
     * each time; onPause undoes the receiver registration made here.
     */
    override fun onResume() {
        getWifiInfo()
        scanWifiNetworks()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // When the receiver has already fired it set scanReceiver to null itself, so this does
        // nothing and no receiver is unregistered twice.
        scanReceiver?.let { unregisterReceiver(it) }
        scanReceiver = null
    }

    /**
     * Stays false until the first scan broadcast, so a band chosen before then is only stored and
     * drawn later.
     */
    private var hasScanResults = false
    private var scanReceiver: BroadcastReceiver? = null
    private lateinit var wifiManager: WifiManager
    /**
     * Holds only the results of selectedBand; getNearbyWifiDevices rebuilds it and setBarGraph
     * reads it.
     */
    private val wifiList = ArrayList<ScanResult>()
    private lateinit var binding: ActivityChannelGraphBinding
    /**
     * Must equal one of the band strings produced in getNearbyWifiDevices, or nothing passes the
     * filter; it starts as the spinner's first item.
     */
    private var selectedBand = "2.4 GHz"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onResume first runs, which getWifiInfo and scanWifiNetworks need.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        binding = ActivityChannelGraphBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        Utils.setLyMainViewBG(this, binding.lyBgMainTitle)
        // Both preference values must be non-null here, or the !! throws.
        NativeManager.showSmallNativeAds(
            this,
            SharedPrefHandler.getInstance()?.nativeId!!,
            SharedPrefHandler.getInstance()?.isPremium!!
        )
        setSpinnerView()
        Utils.setBackButton(
            this,
            this,
            onBackPressedDispatcher,
            binding.btnBack,
            binding.title1,
            binding.title2
        )
    }


    private fun setSpinnerView() {
        // The same list feeds the adapter, so a spinner position indexes straight into it.
        val items = listOf("2.4 GHz", "5 GHz")
        binding.channelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedBand = items[position]  // Store the selected item
                Log.d("mylog", "onItemSelected: ")
                if (hasScanResults){
                    getNearbyWifiDevices()

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        val adapter = ArrayAdapter(this, R.layout.ly_spinner_band, items)
        adapter.setDropDownViewResource(R.layout.ly_spinner_band_opend)
        binding.channelSpinner.adapter = adapter
    }


    fun getWifiInfo() {
        // Only the current connection is read here; the scan results are not used.
        val wifiInfo = wifiManager.connectionInfo
        // Check if SSID is unknown due to Android 10+ restrictions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && wifiInfo.ssid == "<unknown ssid>") {
            Log.e(
                "WiFiInfo",
                "SSID is unavailable due to Android restrictions"
            )
            // In this branch the name, BSSID, channel and signal views keep whatever text they
            // had, and only the status changes.
            binding.tvConnected.text=resources.getString(R.string.disconnected)
        } else {
            var channel = -1
            val frequency = wifiInfo.frequency
            // The ranges are half-open, so 2484 MHz (channel 14, off the 5 MHz steps) is the last
            // 2.4 GHz value and 5825 MHz the last 5 GHz value that maps. Any other frequency leaves
            // channel at -1, and -1 is what is shown.
            if (frequency in 2412 until 2485) {
                 // For example, 2437 MHz gives (2437-2407)/5 = 6, and 2484 MHz gives 77/5 = 15,
                 // which minOf caps at 14.
                 channel = minOf((frequency - 2407) / 5, 14) // 2.4 GHz band
            } else if (frequency in 5170 until 5826) {
                // For example, 5180 MHz gives 180/5 = 36, and 5825 MHz gives 165.
                channel = (frequency - 5000) / 5 // 5 GHz band
            }
            binding.tvConnectedWifiName.text=wifiInfo.ssid
            binding.tvConnectedWifiMac.text="("+wifiInfo.bssid+")"
            binding.tvCurrentChannel.text=channel.toString()
            // rssi is in dBm, so a strong link shows something like -45 dBm.
            binding.tvSignalStrength.text="${wifiInfo.rssi} dBm"
            binding.tvConnected.text=resources.getString(R.string.connected)

        }
    }
    /**
     * The receiver is registered before startScan so that a quickly delivered broadcast is not
     * missed.
     */
    private fun scanWifiNetworks() {
        // Register a broadcast receiver for the scan results
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // A new receiver is registered on every onResume and unregistered in onPause if no
        // broadcast came. Each one removes itself after its first broadcast, so one scan result
        // only triggers one redraw per registration.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The extra is only logged: results are drawn whether or not the scan was fresh,
                // and a null intent counts as false.
                val success = intent?.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false) ?: false
                Log.d("WiFiScan", "EXTRA_RESULTS_UPDATED was $success ")
                // Set before drawing so that later spinner changes redraw on their own.
                hasScanResults=true
                getNearbyWifiDevices()
                unregisterReceiver(this) // Unregister after receiving results
                scanReceiver = null
            }
        }.also { scanReceiver = it }, intentFilter)

        // Start scanning
        val success = wifiManager.startScan()
        // A refused scan is only logged, and the receiver stays registered until a later broadcast
        // or onPause.
        if (!success) {
            Log.e("WiFiScan", "Scan failed to start")
        }
    }


    /**
     * Without fine location permission it only asks for it, leaving wifiList and the chart as they
     * were.
     */
    fun getNearbyWifiDevices() {
        val scanResults: List<ScanResult>
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Utils.getPermission(this)
        }
        else {
            // Cleared first so that switching bands replaces the list instead of adding to it.
            wifiList.clear()
            scanResults = wifiManager.scanResults
            for (scanResult in scanResults) {
                val frequency = scanResult.frequency
                val band = when {
                    // Same ranges as getWifiInfo; "Unknown" never equals selectedBand, so those
                    // results are dropped.
                    frequency in 2412 until 2485 -> "2.4 GHz"
                    frequency in 5170 until 5826 -> "5 GHz"
                    else -> "Unknown"
                }
                if (selectedBand==band) {
                    wifiList.add(scanResult)
                }
            }
            setBarGraph()


        }
    }
    /**
     * One data set per network gives each SSID its own legend entry and color; x is the channel
     * and y is the level plus 100.
     */
    fun setBarGraph() {
        val typeface = ResourcesCompat.getFont(this, R.font.poppins)

        val barChart = binding.barChart
        val legend = barChart.legend
        legend.isWordWrapEnabled = true
        legend.textColor = Color.WHITE
        legend.textSize = 10f
        legend.typeface = typeface
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)

        val dataSets = wifiList.mapIndexed { index, item ->
            val frequency = item.frequency
            // Must match the ranges in getNearbyWifiDevices, or a network kept there could be
            // skipped here.
            val channel = when {
                frequency in 2412 until 2485 -> minOf((item.frequency - 2407) / 5, 14) // 2.4 GHz band
                frequency in 5170 until 5826 -> (item.frequency - 5000) / 5 // 5 GHz band
                else -> -1 // Unknown band
            }
            if (channel == -1) {
                null // Skip unknown bands
            } else {
                // RSSI is negative dBm, so the bar is its height above -100 dBm: -40 draws a bar of
                // 60, and a stronger signal draws a taller bar.
                val barEntries = listOf(BarEntry(channel.toFloat(), (item.level + 100).toFloat()))
                // Each color component is taken from its own freshly shuffled list
                val shuffledNumbers = { listOf(255, (0..100).random(), (0..100).random()).shuffled() }
                // The label is the SSID, so networks sharing an SSID get separate bars with the
                // same legend text.
                BarDataSet(barEntries, item.SSID).apply {
                    // Because each call shuffles again, the components are independent; if 255
                    // lands first in all three calls, the bar is white.
                    color = Color.rgb(shuffledNumbers()[0], shuffledNumbers()[1], shuffledNumbers()[2])
                    valueTextColor = Color.WHITE
                    valueTextSize = 12f
                    valueTypeface = typeface
                    // Bar values are hidden, and the legend names the networks instead.
                    setDrawValues(false)
                }
            }
        }.filterNotNull()

        val data = BarData(*dataSets.toTypedArray())
        // The width is in x-axis units, so bars on adjacent channels leave a 0.2 gap, while
        // networks on the same channel overlap.
        data.barWidth = 0.8f
        barChart.data = data
        // Pads the x range by half a bar so that the bars at the edges are not cut off.
        barChart.setFitBars(true)
        // The one-second rise replays on every redraw, including each spinner change.
        barChart.animateY(1000)

        val description = Description()
        // An empty description keeps the chart's default description label from showing.
        description.text = ""
        barChart.description = description

        val xAxis = barChart.xAxis
        xAxis.textColor = Color.WHITE
        xAxis.textSize = 12f
        xAxis.typeface = typeface
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // Both y axes show labels, but only the left draws grid lines, so the lines are not
        // doubled.
        val yAxisLeft = barChart.axisLeft
        yAxisLeft.textColor = Color.WHITE
        yAxisLeft.textSize = 12f
        yAxisLeft.typeface = typeface
        yAxisLeft.setDrawGridLines(true)

        val yAxisRight = barChart.axisRight
        yAxisRight.textColor = Color.WHITE
        yAxisRight.textSize = 12f
        yAxisRight.typeface = typeface
        yAxisRight.setDrawGridLines(false)

    }
}
