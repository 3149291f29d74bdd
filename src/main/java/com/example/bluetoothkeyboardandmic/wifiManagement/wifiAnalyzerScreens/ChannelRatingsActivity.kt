/*
 * Shows how crowded each Wi-Fi channel of a chosen band is, by counting nearby access points per
 * channel from scan results, rating each channel and listing empty channels as recommended. On
 * resume the activity resets the channel list, shows the connected network's name, BSSID and
 * channel, registers a receiver and starts a scan. Both the scan-results broadcast and a band pick
 * from the spinner run getApsPerChannel, which rebuilds channelsList, refreshes the RecyclerView
 * and rates the current channel. Ratings are random values inside a range chosen by the AP count,
 * so they can differ each time a row is bound.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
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
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityChannelRatingsBinding
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import unnamed.SharedPrefHandler
import kotlin.random.Random

class ChannelRatingsActivity : AppCompatActivity() {
    private lateinit var adapterRecyclerView: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private lateinit var binding: ActivityChannelRatingsBinding
    private lateinit var wifiManager: WifiManager
    /**
     * Shared between getApsPerChannel, which changes it in place, and the adapter, which reads it
     * by position, so the adapter must be notified after every rebuild.
     */
    private val channelsList = ArrayList<ChannelApCount>()
    /**
     * Compared against string literals, so it must match the spinner's entries exactly; any other
     * value takes the 5 GHz branches.
     */
    private var selectedBand = "2.4 GHz"
    /**
     * Comma-separated list of channels with no APs, such as "1,5,12"; it is cleared only in
     * populateChannelList.
     */
    private var recommendedChannels = ""
    /**
     * Non-null only while the scan receiver is registered, so onPause never unregisters it twice;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private var scanReceiver: BroadcastReceiver? = null
    override fun onResume() {
        // Resets the list before scanning, and getWifiInfo sets tvCurrentChannel before any
        // results arrive, because getApsPerChannel matches the current channel against that text.
        populateChannelList()
        getWifiInfo()
        scanWifiNetworks()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        scanReceiver?.let { unregisterReceiver(it) }
        scanReceiver = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        binding = ActivityChannelRatingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this, binding.bg)
        Utils.setLyMainViewBG(this, binding.lyBgMainTitle)

        NativeManager.showSmallNativeAds(
            this,
            SharedPrefHandler.getInstance()!!.nativeId,
            SharedPrefHandler.getInstance()!!.isPremium
        )

        setRecyclerView()
        setSpinnerView()
        Utils.setBackButton(
            this, this, onBackPressedDispatcher, binding.btnBack, binding.title1, binding.title2
        )

    }

    private fun setSpinnerView() {
        val bands = listOf("2.4 GHz", "5 GHz")

        val adapter = ArrayAdapter(this, R.layout.ly_spinner_band, bands)
        adapter.setDropDownViewResource(R.layout.ly_spinner_band_opend)
        binding.channelSpinner.adapter = adapter

        // Picking a band recounts from the latest cached scan results without starting a new scan.
        binding.channelSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedBand = bands[position]
                getApsPerChannel()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    fun getWifiInfo() {
        val wifiInfo = wifiManager.connectionInfo

        // On Android 10+ the SSID may be reported as unknown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The early return shows the disconnected text but leaves the earlier name, BSSID and
            // channel texts as they were.
            if (wifiInfo.ssid == "<unknown ssid>") {
                Log.e("WiFiInfo", "SSID is unavailable due to Android restrictions")
                binding.tvConnected.text = resources
                    .getString(R.string.disconnected)
                return
            }
        }

        // Worked mapping: 2437 MHz gives (2437-2407)/5 = 6; 2484 gives 15, capped to 14; 5180
        // gives 36; any frequency outside both ranges shows -1.
        val frequency = wifiInfo.frequency

        // Convert frequency to channel
        val channel = when (frequency) {
            in 2412..2484 -> minOf((frequency - 2407) / 5, 14) // 2.4 GHz
            in 5170..5825 -> (frequency - 5000) / 5 // 5 GHz
            else -> -1
        }

        binding.tvConnectedWifiName.text = wifiInfo.ssid
        binding.tvConnectedWifiMac.text = "(${wifiInfo.bssid})"
        // getApsPerChannel later compares channel numbers to this exact text to pick the rating
        // for the connected channel.
        binding.tvCurrentChannel.text = channel.toString()
        binding.tvConnected.text = resources
            .getString(R.string.connected)
    }

    private fun scanWifiNetworks() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A false extra means the results come from an older scan, so the counts are left
                // unchanged.
                val success = intent?.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED, false
                ) ?: false
                Log.d("WiFiScan", "EXTRA_RESULTS_UPDATED was $success ")
                if (success) {
                    getApsPerChannel()
                } else {
                    Log.e("WiFiScan", "Scan failed")
                }
                // The receiver is one-shot; each onResume registers a new one.
                unregisterReceiver(this) // Unregister to prevent memory leaks
                scanReceiver = null
            }
        }.also { scanReceiver = it }, intentFilter)
        // startScan may return false, e.g. when scans are throttled; the receiver then stays
        // registered until a later broadcast arrives or the screen pauses.
        val scanStarted = wifiManager.startScan()
        if (!scanStarted) {
            Log.e("WiFiScan", "Scan failed to start")
        }
    }

    /**
     * Counts APs per channel in the selected band, rebuilds the list and the recommendations, then
     * counts across both bands to rate the connected channel.
     */
    fun getApsPerChannel() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returns without touching the UI; the counts appear only after a later call with
            // permission granted.
            Utils.getPermission(this)
            return
        }

        // Returns the results cached from the most recent scan, not a fresh scan.
        val scanResults: List<ScanResult> = wifiManager.scanResults
        val channelApCountMap = mutableMapOf<Int, Int>()

        for (result in scanResults) {
            val frequency = result.frequency

            // Uses the same mapping as getWifiInfo but keeps only the selected band; for example,
            // 5745 MHz maps to 149 when 5 GHz is selected.
            val channel = if (selectedBand == "2.4 GHz") {
                if (frequency in 2412..2484) {
                    minOf((frequency - 2407) / 5, 14)
                } else -1
            } else {
                if (frequency in 5170..5825) {
                    (frequency - 5000) / 5
                } else -1
            }
            if (channel != -1) {
                channelApCountMap[channel] = (channelApCountMap[channel] ?: 0) + 1
            }
        }
        // Resets to the fixed channels with zero counts. A counted channel missing from that set,
        // such as 5580 MHz giving 116, is appended at the end by addOrUpdateChannel.
        populateChannelList()
// set all channels
        channelApCountMap.forEach { (channel, apCount) ->
            addOrUpdateChannel(channel, apCount)
        }
// set recommended channels
        for (channel in channelsList) {
            // Only untouched fixed channels can have zero; appended channels always hold a count
            // of at least 1.
            if (channel.aps == 0) {
                if (recommendedChannels != "") {
                    recommendedChannels += ","
                }
                recommendedChannels += channel.channelNumber.toString()
            }
        }
        binding.tvRecomendedChannels.text = recommendedChannels
        adapterRecyclerView.notifyDataSetChanged()

        // Ignores the selected band so the connected channel is rated even when its band is not
        // the one shown.
        val allBandsApCountMap = mutableMapOf<Int, Int>()

        for (result in scanResults) {
            val frequency = result.frequency

            val channel = when (frequency) {
                in 2412..2484 -> minOf((frequency - 2407) / 5, 14) // 2.4 GHz
                in 5170..5825 -> (frequency - 5000) / 5 // 5 GHz
                else -> -1
            }
            if (channel != -1) {
                allBandsApCountMap[channel] = (allBandsApCountMap[channel] ?: 0) + 1
            }
        }
        // If no count matches the shown channel text, for instance when it reads -1, the rating
        // bar keeps its previous value.
        allBandsApCountMap.forEach { (channel, apCount) ->
            if (channel.toString() == binding.tvCurrentChannel.text.toString()) {
                setRatingBarValueAndColor(binding.rbRatting, apCount)
            }
        }

    }

    /**
     * Linear search by channel number; an existing entry has its count replaced rather than added
     * to.
     */
    fun addOrUpdateChannel(channelNumber: Int, aps: Int) {
        val channel = channelsList.find { it.channelNumber == channelNumber }
        if (channel != null) {
            channel.aps = aps
        } else {
            channelsList.add(ChannelApCount(channelNumber, aps))
        }
    }

    /**
     * Fixed channel sets per band: 1–14 for 2.4 GHz, and a chosen subset from 36 to 157 for 5 GHz.
     */
    private fun populateChannelList() {
        recommendedChannels = ""
        channelsList.clear()
        if (selectedBand == "2.4 GHz") {
            channelsList.add(ChannelApCount(1, 0))
            channelsList.add(ChannelApCount(2, 0))
            channelsList.add(ChannelApCount(3, 0))
            channelsList.add(ChannelApCount(4, 0))
            channelsList.add(ChannelApCount(5, 0))
            channelsList.add(ChannelApCount(6, 0))
            channelsList.add(ChannelApCount(7, 0))
            channelsList.add(ChannelApCount(8, 0))
            channelsList.add(ChannelApCount(9, 0))
            channelsList.add(ChannelApCount(10, 0))
            channelsList.add(ChannelApCount(11, 0))
            channelsList.add(ChannelApCount(12, 0))
            channelsList.add(ChannelApCount(13, 0))
            channelsList.add(ChannelApCount(14, 0))
        } else {
            channelsList.add(ChannelApCount(36, 0))
            channelsList.add(ChannelApCount(40, 0))
            channelsList.add(ChannelApCount(44, 0))
            channelsList.add(ChannelApCount(48, 0))
            channelsList.add(ChannelApCount(52, 0))
            channelsList.add(ChannelApCount(56, 0))
            channelsList.add(ChannelApCount(60, 0))
            channelsList.add(ChannelApCount(64, 0))
            channelsList.add(ChannelApCount(100, 0))
            channelsList.add(ChannelApCount(104, 0))
            channelsList.add(ChannelApCount(108, 0))
            channelsList.add(ChannelApCount(149, 0))
            channelsList.add(ChannelApCount(153, 0))
            channelsList.add(ChannelApCount(157, 0))
        }
    }

    private fun setRecyclerView() {
        // Each bind recomputes the row's rating, so scrolling a row back into view can show a
        // different value.
        adapterRecyclerView = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return ViewHolderChannelRatings(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.blueprint_rating_wifi_channels, parent, false
                    )
                )
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as ViewHolderChannelRatings
                val item = channelsList[position]
                viewHolder.tvChannelNumber.text = item.channelNumber.toString()
                viewHolder.tvAps.text = item.aps.toString()
                setRatingBarValueAndColor(viewHolder.ratingBar, item.aps)
            }

            override fun getItemCount(): Int {
                return channelsList.size
            }
        }
        binding.rvAccessPoints.adapter = adapterRecyclerView
    }

    /**
     * 0 APs gives green and 9–10; 1–3 gives yellow and 6–9; 4 or more gives red and 1–6. For
     * example, aps = 2 lands in yellow with a rating from 6 to 9. The ranges share their end
     * values 9 and 6.
     */
    fun setRatingBarValueAndColor(ratingBar: RatingBar, aps: Int) {
        if (aps == 0) {
            ratingBar.progressTintList = ColorStateList.valueOf(Color.GREEN)
            ratingBar.rating = getRandomNumberInRange(9, 10).toFloat()
        } else if (aps in 1..3) {
            ratingBar.progressTintList = ColorStateList.valueOf(Color.YELLOW)
            ratingBar.rating = getRandomNumberInRange(6, 9).toFloat()
        } else {
            ratingBar.progressTintList = ColorStateList.valueOf(Color.RED)
            ratingBar.rating = getRandomNumberInRange(1, 6).toFloat()
        }
        ratingBar.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
    }

    /**
     * Both bounds are inclusive; require throws IllegalArgumentException when min > max.
     */
    fun getRandomNumberInRange(min: Int, max: Int): Int {
        require(min <= max)
        return Random.nextInt(min, max + 1) // Upper bound is exclusive, so add 1
    }


    class ViewHolderChannelRatings(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvChannelNumber: TextView = itemView.findViewById(R.id.tv_channel_number)
        var tvAps: TextView = itemView.findViewById(R.id.tv_aps)
        var ratingBar: RatingBar = itemView.findViewById(R.id.rb_ratting)
    }

    /**
     * Fields are var so addOrUpdateChannel can change an entry's count in place.
     */
    class ChannelApCount(
        var channelNumber: Int,
        var aps: Int,
    )

}
