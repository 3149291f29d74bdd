/*
 * Drives the four Wi-Fi analyzer screens, each opened from the selection screen, against a
 * shadowed WifiManager. It reports a connection to "Home" on channel 6 and, once delivered, a
 * fixed scan spread over 2.4, 5 and 6 GHz. setUp empties the scan results so each screen first
 * shows its waiting state, and deliverScan then sets results and sends the broadcast the screens
 * listen for. chooseBand switches the band spinner through Robolectric's real selection path so
 * its listener gets a laid-out view. Tests compare list rows, chart entries, channel ratings and
 * registered receivers against the scan.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement

import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.AccessPointActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.ChannelGraphActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.ChannelRatingsActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.SignalStrengthActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.WifiAnalyzerSelectionActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The 2000dp-tall screen gives room for long lists such as the 14 channel rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WifiAnalyzerTest {
    // Channels 6 and 1 (lowest 2.4 GHz frequency), 36 and 165 (highest 5 GHz one); 6 GHz is in neither band.
    private val scan = listOf(
        ap("Home", "aa:bb:cc:dd:ee:01", -45, 2437), ap("Cafe", "aa:bb:cc:dd:ee:02", -80, 2412, "[ESS]"),
        ap("Five", "aa:bb:cc:dd:ee:04", -55, 5180), ap("Top", "aa:bb:cc:dd:ee:05", -70, 5825), ap("Six", "aa:bb:cc:dd:ee:06", -50, 5955),
    )

    @Before
    fun setUp() {
        wifiFreshState()
        // The last argument is the link speed, shown as "72 Mbps".
        connect("Home", "aa:bb:cc:dd:ee:01", -45, 2437, 72)
        // The phone is still scanning when a screen opens.
        shadowOf(wifi).setScanResults(emptyList())
    }

    /**
     * Returns the controller rather than the activity, so tests can also pause and resume the
     * screen.
     */
    private fun <T : android.app.Activity> openTool(button: Int, type: Class<T>) =
        open(Robolectric.buildActivity(WifiAnalyzerSelectionActivity::class.java).setup().get(), button, type).also { idle() }

    /** The scan ends: its results and the broadcast the screens wait for. */
    private fun deliverScan(results: List<android.net.wifi.ScanResult> = scan) {
        shadowOf(wifi).setScanResults(results)
        // The extra marks the results as updated, which is the broadcast the screens wait for.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        idle()
    }

    private fun android.app.Activity.chooseBand(position: Int) {
        // Robolectric's own spinner selection calls the listener at once with no view; the real one lays out first.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        findViewById<Spinner>(R.id.channelSpinner).setSelection(position)
        System.clearProperty("robolectric.useRealSpinnerSelection")
        idle()
    }

    @Test
    fun accessPointsListTheScanOfTheChosenBandBesideTheConnectedNetwork() {
        val screen = openTool(R.id.btn_access_point, AccessPointActivity::class.java).get()
        // The loading indicator shows until the first scan arrives.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loading).visibility)
        assertEquals(listOf(screen.getString(R.string.connected), "\"Home\"", "(aa:bb:cc:dd:ee:01)", "72 Mbps", "6", "-45 dBm"),
            listOf(R.id.tv_connected, R.id.tv_connected_wifi_name, R.id.tv_connected_wifi_mac, R.id.tv_link_speed, R.id.tv_channel,
                R.id.tv_signal_strength).map { screen.text(it) })

        deliverScan()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading).visibility)
        // Each row gives its six texts plus its progress value.
        fun rows() = screen.findViewById<RecyclerView>(R.id.rv_access_points).rows().map { row ->
            listOf(R.id.tv_wifi_name, R.id.tv_connected_wifi_mac, R.id.tv_signal_strength, R.id.tv_channel, R.id.tv_frequency,
                R.id.tv_capabilites).map { row.text(it) } + row.findViewById<ProgressBar>(R.id.progressBar).progress.toString()
        }
        // Only the 2.4 GHz networks appear, strongest first; the expected bars fit 2 × (dBm + 100)
        // capped at 100, so -80 gives 40 and -45 gives 110, capped to 100.
        assertEquals(listOf(
            listOf("Home", "aa:bb:cc:dd:ee:01", "-45 dBm", "CH 6", "2437 MHz", "[WPA2-PSK-CCMP][ESS]", "100"),
            listOf("Cafe", "aa:bb:cc:dd:ee:02", "-80 dBm", "CH 1", "2412 MHz", "[ESS]", "40"),
        ), rows())
        // Position 1 is 5 GHz, which lists Five and Top but not Six at 5955 MHz.
        screen.chooseBand(1)
        assertEquals(listOf(
            listOf("Five", "aa:bb:cc:dd:ee:04", "-55 dBm", "CH 36", "5180 MHz", "[WPA2-PSK-CCMP][ESS]", "90"),
            listOf("Top", "aa:bb:cc:dd:ee:05", "-70 dBm", "CH 165", "5825 MHz", "[WPA2-PSK-CCMP][ESS]", "60"),
        ), rows())
        // Robolectric's own selection reports no view, as a spinner restored after a configuration change may.
        screen.findViewById<Spinner>(R.id.channelSpinner).setSelection(0)
        idle()
        assertEquals(listOf("Home", "Cafe"), rows().map { it[0] })
    }

    @Test
    fun channelGraphBarsEachAccessPointAtItsChannelForTheChosenBand() {
        val screen = openTool(R.id.btn_channel_grapgh, ChannelGraphActivity::class.java).get()
        assertEquals(listOf("\"Home\"", "(aa:bb:cc:dd:ee:01)", "6", "-45 dBm"),
            listOf(R.id.tv_connected_wifi_name, R.id.tv_connected_wifi_mac, R.id.tv_current_channel, R.id.tv_signal_strength).map { screen.text(it) })
        val chart = screen.findViewById<BarChart>(R.id.barChart)
        // The chart has no data until the scan arrives.
        assertNull(chart.data)
        fun bars() = chart.data!!.dataSets.map { set -> set.label to set.entries.map { it.x to it.y } }
        deliverScan()
        // Bars stand above -100 dBm, so the stronger network's is the taller.
        assertEquals(listOf("Home" to listOf(6f to 55f), "Cafe" to listOf(1f to 20f)), bars())
        screen.chooseBand(1)
        // Bar heights are again dBm + 100: -55 gives 45 and -70 gives 30.
        assertEquals(listOf("Five" to listOf(36f to 45f), "Top" to listOf(165f to 30f)), bars())
    }

    @Test
    fun scanScreensDropTheirPendingReceiverWhenLeft() {
        // Counts receivers registered for the scan-results action.
        fun pending() = shadowOf(app).getReceiversForIntent(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size
        // No scan ends while the user leaves the channel graph and comes back twice.
        val graph = openTool(R.id.btn_channel_grapgh, ChannelGraphActivity::class.java)
        graph.pause().resume().pause().resume()
        // After two pause and resume cycles only one receiver remains, so resuming does not stack
        // registrations.
        assertEquals(1, pending())
        graph.pause()
        assertEquals(0, pending())
        // Scans are throttled: no broadcast comes for five of the signal screen's per-second scans.
        val signal = openTool(R.id.btn_signal_strength, SignalStrengthActivity::class.java)
        // Five seconds of per-second scans with no broadcast still leave only one receiver.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertEquals(1, pending())
        signal.pause()
        assertEquals(0, pending())
    }

    @Test
    fun channelRatingsRateEachChannelByItsAccessPoints() {
        val screen = openTool(R.id.btn_channel_ratings, ChannelRatingsActivity::class.java).get()
        // Adds three networks on 2437 MHz, so channel 6 holds Home plus these three, four in all.
        deliverScan(scan + List(3) { ap("Busy$it", "aa:bb:cc:dd:ff:0$it", -60, 2437) })
        // Free channels rate 9-10 in green, 1-3 access points 6-9 in yellow, more 1-6 in red.
        fun rating(bar: RatingBar) = bar.progressTintList!!.defaultColor to bar.rating
        // Applies the rating rule from the comment above to a bar's tint and rating for a given
        // access-point count.
        fun check(rating: Pair<Int, Float>, aps: Int) = when (aps) {
            0 -> rating.first == Color.GREEN && rating.second in 9f..10f
            in 1..3 -> rating.first == Color.YELLOW && rating.second in 6f..9f
            else -> rating.first == Color.RED && rating.second in 1f..6f
        }
        // Each row is checked against that rule, then reduced to its channel number and
        // access-point count.
        fun rows() = screen.findViewById<RecyclerView>(R.id.rv_access_points).rows().map { row ->
            val aps = row.text(R.id.tv_aps).toInt()
            assertTrue(check(rating(row.findViewById(R.id.rb_ratting)), aps))
            row.text(R.id.tv_channel_number).toInt() to aps
        }
        // Channels 1 to 14: channel 1 holds Cafe, channel 6 holds four, the rest none.
        assertEquals((1..14).map { it to mapOf(1 to 1, 6 to 4)[it].orZero() }, rows())
        // The recommended channels are those with no access point, so 1 and 6 are left out.
        assertEquals("2,3,4,5,7,8,9,10,11,12,13,14", screen.text(R.id.tv_recomended_channels))
        // The connected network's channel 6 has four access points.
        assertTrue(check(rating(screen.findViewById(R.id.rb_ratting)), 4))

        screen.chooseBand(1)
        val fiveGhz = listOf(36, 40, 44, 48, 52, 56, 60, 64, 100, 104, 108, 149, 153, 157)
        // The 14 listed 5 GHz channels, with only 36 in use, are followed by 165 holding Top; Six
        // at 6 GHz appears on neither band.
        assertEquals(fiveGhz.map { it to (if (it == 36) 1 else 0) } + (165 to 1), rows())
        // Channel 36 and channel 165 are both in use, so neither is recommended.
        assertEquals(fiveGhz.drop(1).joinToString(","), screen.text(R.id.tv_recomended_channels))
    }

    /**
     * Turns a channel missing from the map into zero access points.
     */
    private fun Int?.orZero() = this ?: 0

    @Test
    fun signalStrengthPlotsEachScanOverTime() {
        // Here the screen asks for a scan every second, and each one ends with results (the shadow's broadcast).
        shadowOf(wifi).setScanResults(scan)
        // Set before opening, so the first per-second scan already returns the full list.
        val controller = openTool(R.id.btn_signal_strength, SignalStrengthActivity::class.java)
        val screen = controller.get()
        assertEquals(listOf(screen.getString(R.string.connected), "\"Home\"", "(aa:bb:cc:dd:ee:01)", "6", "-45 dBm"),
            listOf(R.id.tv_connected, R.id.tv_connected_wifi_name, R.id.tv_connected_wifi_mac, R.id.tv_current_channel,
                R.id.tv_signal_strength).map { screen.text(it) })
        // The next scan finds the connected network weaker.
        shadowOf(wifi).setScanResults(listOf(ap("Home", "aa:bb:cc:dd:ee:01", -62, 2437)) + scan.drop(1))
        // Advancing one second runs one more scan.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        val lines = screen.findViewById<LineChart>(R.id.lineChart).data!!.dataSets.associate { set -> set.label to set.entries.map { it.x to it.y } }
        // The x value is the scan's index; Home drops from -45 to -62 while Cafe stays at -80, and
        // only the 2.4 GHz networks are plotted.
        assertEquals(mapOf("Home" to listOf(0f to -45f, 1f to -62f), "Cafe" to listOf(0f to -80f, 1f to -80f)), lines)
        // Pausing removes the screen's scan receiver, as the receiver test shows.
        controller.pause()
    }
}
