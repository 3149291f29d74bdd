/*
 * Runs a two-phase network speed test, download then upload, against a test server directory, and
 * shows live readings either in in-app views or in a home-screen widget's RemoteViews. Either
 * startTest overload stores its display targets in fields, resets the readings to "--", hides the
 * start button, trims the script name from mUrl and starts the download phase. Download completion
 * or error chains into startUploadTest, which posts to the same directory plus "upload.php"; only
 * upload completion or error shows the start button again. isOnWifi, getWifiName and getWifiIP are
 * standalone queries that share no state with the test.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RemoteViews
import android.widget.TextView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.widgets.SpeedTestWidgetProvider
import com.github.anastr.speedviewlib.PointerSpeedometer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view fields keep whatever the last startTest call set, so a widget run started after an
 * in-app run still also drives the previously bound TextViews and speedometer.
 */
class NetworkSpeedTest {
    private var mDownloader: Downloader? = null
    var mUploader: Uploader? = null
    /**
     * Starts as a full script address; after the first startTest it holds only the directory,
     * ending in a slash.
     */
    var mUrl = "http://speedtest.nationalbroadband.pk:8080/speedtest/upload.php"
    var downloadSpeedTextView: TextView? = null
    var uploadSpeedTextView: TextView? = null
    var btnStart: Button? = null
    var remoteViews: RemoteViews? = null
    var pointerSpeedometer: PointerSpeedometer? = null

    /**
     * Returns false when there is no active network or no capabilities for it; otherwise true only
     * if the active network's transports include Wi-Fi.
     */
    fun isOnWifi(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun getWifiName(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo
        // Returns the SSID exactly as WifiInfo reports it, with no quote stripping or placeholder
        // check.
        return info.ssid
    }

    fun getWifiIP(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo
        // formatIpAddress turns the packed int address from WifiInfo into dotted-quad text.
        return Formatter.formatIpAddress(info.ipAddress)
    }

    /**
     * In-app overload: binds the TextViews, button and speedometer that the listener callbacks
     * later update.
     */
    fun startTest(textViewDownload: TextView, textViewUpload: TextView, startBtn: Button, speedMeter: PointerSpeedometer) {
        pointerSpeedometer = speedMeter
        this.btnStart = startBtn
        this.downloadSpeedTextView = textViewDownload
        this.uploadSpeedTextView = textViewUpload
        downloadSpeedTextView!!.text = "--"
        uploadSpeedTextView!!.text = "--"
        // strip the script name so only the base directory of the test server remains
        mUrl = mUrl.replace(mUrl.split("/").last(), "")
        // Stays hidden until the upload phase finishes or fails.
        btnStart!!.visibility = View.GONE
        startDownloadTest(mUrl)
    }

    /**
     * Widget overload: only remoteViews is bound here, so the in-app fields keep any earlier
     * values.
     */
    fun startTest(views: RemoteViews) {
        this.remoteViews = views
        remoteViews?.setTextViewText(R.id.txt_number_download, "--")
        remoteViews?.setTextViewText(R.id.txt_number_upload, "--")
        mUrl = mUrl.replace(mUrl.split("/").last(), "")
        remoteViews?.setViewVisibility(R.id.btn_start, View.GONE)
        // RemoteViews setters only record actions, so each batch of changes is handed to
        // SpeedTestWidgetProvider for the widget to show them.
        SpeedTestWidgetProvider.updateNetworkSpeedViews(remoteViews)
        startDownloadTest(mUrl)
    }

    private fun startDownloadTest(url: String) {
        // Each run builds and starts the downloader on a new IO scope that no lifecycle owns.
        CoroutineScope(Dispatchers.IO).launch {
            mDownloader = Downloader.Builder(url)
                .addListener(object : Downloader.DownloadListener {
                    override fun onStart() {
                        Log.d("network123", "download on onStart called")
                    }

                    override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                        // TextView and speedometer writes are posted to the main dispatcher, while
                        // the RemoteViews update below runs on the callback's own thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            pointerSpeedometer?.speedTo(progress.toFloat())
                            downloadSpeedTextView?.text = progress.toString()
                        }
                        remoteViews?.setTextViewText(R.id.txt_number_download, progress.toString())
                        SpeedTestWidgetProvider.updateNetworkSpeedViews(remoteViews)
                        Log.d("network123", "download on onProgress called $progress")
                    }

                    override fun onFinished(
                        finalProgress: Double,
                        dataUsedInKB: Int,
                        elapsedTimeMillis: Double
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            pointerSpeedometer?.speedTo(0F)
                        }
                        Log.d(
                            "network123",
                            "download on onFinished called $finalProgress"
                        )

                        // Chains to upload with the trimmed mUrl field rather than the url
                        // parameter.
                        startUploadTest(mUrl)
                    }

                    override fun onError(msg: String) {
                        CoroutineScope(Dispatchers.Main).launch {
                            pointerSpeedometer?.speedTo(0F)
                        }
                        // A failed download still moves on to upload, so the start button returns
                        // only after the upload phase ends.
                        startUploadTest(mUrl)
                        Log.d("network123", "download on onError called = $msg")
                    }

                }).build().also { it.start() }
        }
    }

    fun startUploadTest(url: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Waits three seconds between the download and upload phases.
            delay(3000)
            // The directory plus the script name, for example ".../speedtest/" becomes
            // ".../speedtest/upload.php".
            mUploader = UploaderBuilder(url + "upload.php")
                .addListener(
                    object : Uploader.UploadListener {
                        override fun onStart() {
                            Log.d("network123", "upload on onStart called")
                        }

                        override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                            remoteViews?.setTextViewText(R.id.txt_number_upload, progress.toString())
                            CoroutineScope(Dispatchers.Main).launch {
                                uploadSpeedTextView?.text = progress.toString()
                                pointerSpeedometer?.speedTo(progress.toFloat())
                            }
                            SpeedTestWidgetProvider.updateNetworkSpeedViews(remoteViews)

                            Log.d(
                                "network123",
                                "upload on onProgress called $progress"
                            )
                        }

                        override fun onFinished(
                            finalProgress: Double,
                            dataUsedInKB: Int,
                            elapsedTimeMillis: Double
                        ) {
                            // Resets the needle and shows the start button in both the widget and
                            // the app, so another run can begin.
                            CoroutineScope(Dispatchers.Main).launch {
                                pointerSpeedometer?.speedTo(0F)
                                remoteViews?.setViewVisibility(R.id.btn_start, View.VISIBLE)
                                SpeedTestWidgetProvider.updateNetworkSpeedViews(remoteViews)
                                btnStart?.visibility = View.VISIBLE
                            }

                            Log.d(
                                "network123",
                                "upload on onFinished called $finalProgress"
                            )
                        }

                        // Error handling restores the same state as completion, and the upload
                        // reading keeps the last progress value it showed.
                        override fun onError(msg: String) {
                            Log.d("network123", "upload on onError called")
                            CoroutineScope(Dispatchers.Main).launch {
                                pointerSpeedometer?.speedTo(0F)
                                remoteViews?.setViewVisibility(R.id.btn_start, View.VISIBLE)
                                SpeedTestWidgetProvider.updateNetworkSpeedViews(remoteViews)
                                btnStart?.visibility = View.VISIBLE
                            }
                        }

                    }
                ).build().also { it.start() }
        }
    }


}
