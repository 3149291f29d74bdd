/*
 * Robolectric tests run the Wi-Fi manager menu and its four tools through real activity
 * lifecycles, and test the Downloader and Uploader against a local HTTP server. The top-level
 * helpers do three jobs: reset shared app state, fake the connected network and scan results
 * through shadows, and open a screen the way a button click starts it. setUp calls wifiFreshState
 * before every test, so ad counters and permissions never carry over between tests. Screen changes
 * go through open, which checks the intent the click started and then builds that activity from
 * it. Transfers report into a Recorder, whose latch lets a test wait until the transfer succeeds
 * or fails.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.AppHost
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.WifiManagmentActivity
import com.example.bluetoothkeyboardandmic.ads.AdManager
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiAnalyzerScreens.WifiAnalyzerSelectionActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.ShowPasswordActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.WifiHotspotActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.WifiInfoActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.WifiManagerSelectionActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.WifiSpeedTestActivity
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.Downloader
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.UploaderBuilder
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses.Uploader
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

// Helpers shared with WifiAnalyzerTest.
internal val app get() = RuntimeEnvironment.getApplication()
/**
 * This getter runs again on each access, so it always uses the current test's application.
 */
internal val wifi get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

/** Fresh app state, no interactions counted yet, and every permission the manifest asks for granted. */
internal fun wifiFreshState() {
    AppHost.freshState()
    // The static counter is set back to 0 through reflection, so clicks from an earlier test are
    // not counted in this one. The menu test relies on only its own two clicks being counted.
    MyInterstitialAd::class.java.getDeclaredField("interactionCount").apply { isAccessible = true }.setInt(null, 0)
    AdManager.isLoading = false
    // All requested permissions are granted at once. The !! fails setup if the package info lists
    // no requested permissions.
    shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
}

/**
 * Each call installs a whole new connection info, so every field is reset. linkSpeed defaults to 0
 * for tests that don't check it.
 */
internal fun connect(ssid: String, bssid: String, rssi: Int, frequency: Int, linkSpeed: Int = 0) =
    shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
        shadowOf(it).apply { setSSID(ssid); setBSSID(bssid); setRssi(rssi); setFrequency(frequency); setLinkSpeed(linkSpeed) }
    })

/**
 * The default caps string is the same one the info test expects back as the security type.
 */
internal fun ap(ssid: String, bssid: String, level: Int, frequency: Int, caps: String = "[WPA2-PSK-CCMP][ESS]") =
    ShadowScanResult.newInstance(ssid, bssid, caps, level, frequency)

/**
 * Runs every task queued on the main looper, such as ad no-fill errors posted there.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Clicks [button] on [menu] and builds the screen it starts (after the interstitial check). */
internal fun <T : Activity> open(menu: Activity, button: Int, type: Class<T>): ActivityController<T> {
    menu.findViewById<View>(button).performClick()
    // The started intent is waited for rather than read once, because the start comes only after
    // the interstitial check.
    val intent = AppHost.waitFor { shadowOf(menu).nextStartedActivity }
    // Fails before building anything if the click started another screen. The !! fails if the
    // intent names no component.
    assertEquals(type.name, intent.component!!.className)
    // Building from the captured intent keeps its extras. setup() runs the lifecycle through
    // resume, so the views are ready.
    return Robolectric.buildActivity(type, intent).setup()
}

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
/**
 * Returns only the children the RecyclerView has laid out, not every adapter item.
 */
internal fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

/** Local speed test server: serves the download in slow chunks and takes the upload.php post. */
private class SpeedServer(size: Int = 8 * 65536) : AutoCloseable {
    /**
     * This list is synchronized because the handler runs on the server's pool threads while the
     * test reads it. Each entry holds the method, the path and the request body size in bytes.
     */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Any value other than 200 makes every request answer with that status and no body.
     */
    var status = 200
    /**
     * Port 0 makes the system pick a free loopback port, which base reads back once the server is
     * bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${body.size}"
            // POST requests get headers only, where -1 means no body, so uploads always see the
            // configured status.
            if (status != 200 || ex.requestMethod == "POST") ex.sendResponseHeaders(status, -1)
            else {
                ex.sendResponseHeaders(200, size.toLong())
                // With the default size this sends 8 zero-filled chunks of 65536 bytes, 100 ms
                // apart. A download then takes about 0.8 s, so progress is reported before it
                // ends.
                repeat(size / 65536) { ex.responseBody.write(ByteArray(65536)); ex.responseBody.flush(); Thread.sleep(100) }
            }
            ex.close()
        }
        // A cached pool keeps one slow download from blocking the next request.
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}/"
    /**
     * stop(0) closes the server at once. The server-down test relies on this to get a port that
     * nothing listens on.
     */
    override fun close() = server.stop(0)
}

/** Listener for either transfer, keeping what it was told. */
private class Recorder : Downloader.DownloadListener, Uploader.UploadListener {
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val progress: MutableList<Double> = Collections.synchronizedList(mutableListOf())
    /**
     * Either end callback counts this down, so await returns after the first finish or error.
     */
    private val done = CountDownLatch(1)
    override fun onStart() { events += "start" }
    /**
     * Only the progress value is kept; the elapsed time is dropped.
     */
    override fun onProgress(progress: Double, elapsedTimeMillis: Double) { this.progress += progress }
    override fun onFinished(finalProgress: Double, dataUsedInKB: Int, elapsedTimeMillis: Double) {
        // The final progress is appended after the last onProgress value, so the tests can compare
        // the two.
        events += "finished $dataUsedInKB"; progress += finalProgress; done.countDown()
    }
    override fun onError(msg: String) { events += "error $msg"; done.countDown() }
    /**
     * Fails the test if no end arrives within 20 s, and returns the recorder for chained checks.
     */
    fun await() = apply { assertTrue(done.await(20, TimeUnit.SECONDS)) }
}

/**
 * The tall h2000dp screen lets lists lay out many rows at once. rows() depends on this because it
 * sees only attached children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WifiManagerTest {
    @Before
    fun setUp() = wifiFreshState()

    private fun managerMenu() = Robolectric.buildActivity(WifiManagerSelectionActivity::class.java).setup().get()

    @Test
    fun menusOpenManagerAndAnalyzerAndEveryManagerTool() {
        // As the dashboard's Wi-Fi button starts it.
        val menu = Robolectric.buildActivity(WifiManagmentActivity::class.java, Intent(app, WifiManagmentActivity::class.java)).setup().get()
        // The result is unused: this only checks that the analyzer button starts the analyzer.
        open(menu, R.id.wifi_analyzer, WifiAnalyzerSelectionActivity::class.java)
        val manager = open(menu, R.id.wifi_manager, WifiManagerSelectionActivity::class.java).get()
        // Two interactions counted: from here on each tool opens after the (unserved) interstitial.
        assertTrue(MyInterstitialAd.isInteractionCompleted())
        open(manager, R.id.btn_wifi_hotspot, WifiHotspotActivity::class.java)
        open(manager, R.id.btn_wifi_info, WifiInfoActivity::class.java)
        open(manager, R.id.btn_show_password, ShowPasswordActivity::class.java)
        open(manager, R.id.btn_speed_test, WifiSpeedTestActivity::class.java)
    }

    @Test
    fun hotspotStartOpensTetherSettingsWhereTheSettingsAppHasThem() {
        val hotspot = open(managerMenu(), R.id.btn_wifi_hotspot, WifiHotspotActivity::class.java).get()
        val tether = ComponentName("com.android.settings", "com.android.settings.TetherSettings")
        // startActivity now fails for intents that no registered activity resolves, so the first
        // click takes the screen's no-app path.
        shadowOf(app).checkActivities(true)
        hotspot.findViewById<View>(R.id.btn_start).performClick()
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast())
        // Registers the Settings tether activity, so the second click resolves and starts it.
        shadowOf(app.packageManager).addActivityIfNotPresent(tether)
        hotspot.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(tether, shadowOf(hotspot).nextStartedActivity.component)
    }

    @Test
    fun wifiInfoShowsTheConnectedNetworkAndNothingOffWifi() {
        // The controller is kept so the screen can be paused and resumed after the network is set.
        val controller = open(managerMenu(), R.id.btn_wifi_info, WifiInfoActivity::class.java)
        val info = controller.get()
        // Not on Wi-Fi: the SSID is unknown and the fields keep their defaults.
        assertEquals("--", info.text(R.id.tv_ssid))
        assertEquals("--", info.text(R.id.tv_ip_address))

        connect("HomeNet", "aa:bb:cc:dd:ee:01", -70, 5180)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply {
            ipAddress = 0x1701A8C0; gateway = 0x0101A8C0; netmask = 0x00FFFFFF; dns1 = 0x08080808; dns2 = 0x01010101
        })
        shadowOf(wifi).setScanResults(listOf(ap("HomeNet", "aa:bb:cc:dd:ee:01", -70, 5180, "[WPA2-PSK-CCMP][ESS]")))
        // The values set after creation show on screen only after this pause and resume.
        controller.pause().resume()
        // 5180 MHz is channel 36, since (5180 − 5000) / 5 = 36, in the 5 GHz band. The BSSID shows
        // in parentheses, and the IP appears in three fields.
        assertEquals(
            listOf("\"HomeNet\"", "192.168.1.23", "60 %", "192.168.1.23", "255.255.255.0", "(aa:bb:cc:dd:ee:01)", "192.168.1.1",
                "8.8.8.8", "1.1.1.1", "192.168.1.255", "[WPA2-PSK-CCMP][ESS]", "5 GHz", "36", "192.168.1.23", "(aa:bb:cc:dd:ee:01)"),
            listOf(R.id.tv_ssid, R.id.tv_ip_address, R.id.tv_signal_strength, R.id.tv_host_ip, R.id.tv_subnet_mask, R.id.tv_mac_address,
                R.id.tv_gateway, R.id.tv_dns_server_1, R.id.tv_dns_server_2, R.id.tv_broadcast_address, R.id.tv_security_type,
                R.id.tv_frequency_band, R.id.tv_channel, R.id.tv_ip_address_device, R.id.tv_mac_address_device).map { info.text(it) })
    }

    @Test
    fun showPasswordRevealsThroughTheRewardedPathAndCopies() {
        val screen = open(managerMenu(), R.id.btn_show_password, ShowPasswordActivity::class.java).get()
        // Runs the queued main-looper work so the list is filled and laid out before it is read.
        idle()
        // 20 distinct sample networks, each with a 10-character letters-and-digits password, all masked.
        val list = screen.passwordsList
        assertEquals(20, list.map { it.ssid }.distinct().size)
        assertTrue(list.all { it.ssid in screen.sampleSsids && it.password.matches(Regex("[A-Za-z0-9]{10}")) })
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        assertEquals(20, rv.adapter!!.itemCount)
        val rows = rv.rows()
        // A masked row shows eight asterisks whatever the password length, and its copy button is
        // not shown.
        assertTrue(rows.all { it.text(R.id.password) == "********" && !it.findViewById<View>(R.id.copy).isShown })
        // Rows follow the order of passwordsList.
        assertEquals(list[3].ssid, rows[3].text(R.id.ssid))

        // No rewarded ad is served: the failed load reveals the row as well.
        rows[3].findViewById<View>(R.id.show_password).performClick()
        // Row 3 is found again from the RecyclerView on each poll, because rebinding can replace
        // the view. The wait ends once the row is no longer masked.
        val row = AppHost.waitFor { screen.findViewById<RecyclerView>(R.id.rv).rows()[3].takeIf { it.text(R.id.password) != "********" } }
        assertEquals(list[3].password, row.text(R.id.password))
        // The show button is removed from the layout (GONE), not just made invisible.
        assertEquals(View.GONE, row.findViewById<View>(R.id.show_password).visibility)
        row.findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the plain password as the clip's first item.
        assertEquals(list[3].password, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun speedTestShowsTheWifiNameAndAddress() {
        connect("HomeNet", "aa:bb:cc:dd:ee:01", -70, 5180)
        // The IP goes on the connection info that connect just installed.
        shadowOf(wifi.connectionInfo).setInetAddress(InetAddress.getByName("192.168.1.23"))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val screen = open(managerMenu(), R.id.btn_speed_test, WifiSpeedTestActivity::class.java).get()
        // The SSID keeps the quotes WifiInfo puts around it.
        assertEquals(listOf("\"HomeNet\"", "192.168.1.23"), listOf(R.id.tv_connected_wifi_name, R.id.tv_connected_wifi_ip).map { screen.text(it) })
    }

    @Test
    fun speedTestMeasuresDownloadAndUploadAgainstTheServer() = SpeedServer().use { server ->
        val screen = open(managerMenu(), R.id.btn_speed_test, WifiSpeedTestActivity::class.java).get()
        // The download path comes from this upload URL, as the request list at the end shows.
        screen.networkSpeedTest.mUrl = server.base + "speedtest/upload.php"
        val start = screen.findViewById<View>(R.id.btn_start)
        val meter = screen.findViewById<PointerSpeedometer>(R.id.pointerSpeedometer)
        start.performClick()
        // The start button stays hidden while a run is in progress.
        assertEquals(View.GONE, start.visibility)
        // The needle and the download figure follow the download as it goes.
        AppHost.waitFor { meter.speed.takeIf { it > 0 && screen.text(R.id.txt_number_download).toFloatOrNull() == it } }
        // Allows up to 30 s for both transfers; the button reappears when the run ends.
        AppHost.waitFor(30) { start.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(screen.text(R.id.txt_number_download).toDouble() > 0 && screen.text(R.id.txt_number_upload).toDouble() > 0)
        // The needle goes back to 0 after the run.
        assertEquals(0f, meter.speed)
        assertTrue(ShadowLog.getLogsForTag("network123").none { "onError" in it.msg })
        // The script name is stripped for the download's directory, and upload.php appended again.
        assertEquals(listOf("GET /speedtest/random4000x4000.jpg 0", "POST /speedtest/upload.php ${4 * 1024 * 1024}"), server.requests)
    }

    @Test
    fun speedTestWithTheServerDownRestoresTheButton() {
        val screen = open(managerMenu(), R.id.btn_speed_test, WifiSpeedTestActivity::class.java).get()
        // use closes the server right after its base is read. The URL then names a port nothing
        // listens on, so both transfers fail.
        screen.networkSpeedTest.mUrl = SpeedServer().use { it.base } + "speedtest/upload.php"
        val start = screen.findViewById<View>(R.id.btn_start)
        start.performClick()
        assertEquals(View.GONE, start.visibility)
        AppHost.waitFor(30) { start.takeIf { it.visibility == View.VISIBLE } }
        // Failed transfers leave both figures at their "--" placeholder.
        assertEquals("--", screen.text(R.id.txt_number_download))
        assertEquals("--", screen.text(R.id.txt_number_upload))
    }

    @Test
    fun downloaderReadsTheTestFileReportsProgressAndErrors() = SpeedServer(4 * 65536).use { server ->
        fun download(url: String) = Recorder().also { Downloader.Builder(url).addListener(it).build().start() }.await()
        // A base directory gets the test file's name; a file URL is read as it is.
        val ok = download(server.base + "dir/")
        // 256 is the KB count of the 4 × 65536 = 262144 bytes served.
        assertEquals(listOf("start", "finished 256"), ok.events)
        // At least one onProgress value plus the final one, and the final report repeats the last
        // progress value.
        assertTrue(ok.progress.size >= 2 && ok.progress.last() > 0 && ok.progress.last() == ok.progress[ok.progress.size - 2])
        download(server.base + "dir/file.bin")
        assertEquals(listOf("GET /dir/random4000x4000.jpg 0", "GET /dir/file.bin 0"), server.requests)
        // From here on, every request gets 404 with no body.
        server.status = 404
        // server.base ends in "/", so it is read as a directory. The error text is "HTTP" plus the
        // status code and reason phrase.
        assertEquals(listOf("start", "error HTTP 404 Not Found"), download(server.base).events)
    }

    @Test
    fun uploaderPostsTheTestDataReportsProgressAndErrors() = SpeedServer().use { server ->
        fun upload() = Recorder().also { UploaderBuilder(server.base + "upload.php").addListener(it).build().start() }.await()
        val ok = upload()
        // 4096 KB is the 4 × 1024 × 1024 bytes posted.
        assertEquals(listOf("start", "finished 4096"), ok.events)
        assertTrue(ok.progress.last() > 0 && ok.progress.last() == ok.progress[ok.progress.size - 2])
        // Exactly one POST, with its full body received.
        assertEquals(listOf("POST /upload.php ${4 * 1024 * 1024}"), server.requests)
        server.status = 500
        assertEquals(listOf("start", "error HTTP 500 Internal Server Error"), upload().events)
    }
}
