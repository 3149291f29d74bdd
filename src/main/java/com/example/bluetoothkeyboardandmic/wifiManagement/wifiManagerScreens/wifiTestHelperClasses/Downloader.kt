package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Download half of the speed test: reads a test file from the server on its own thread and
 * reports the speed in Mbps. Every listener call comes on that background thread.
 */
class Downloader private constructor(private val url: String, private val listener: DownloadListener?) {

    /**
     * The listener is optional; without one the download runs with no reports.
     */
    class Builder(private val url: String) {
        private var listener: DownloadListener? = null

        fun addListener(listener: DownloadListener) = apply { this.listener = listener }

        fun build() = Downloader(url, listener)
    }

    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Double, elapsedTimeMillis: Double)
        fun onFinished(finalProgress: Double, dataUsedInKB: Int, elapsedTimeMillis: Double)
        fun onError(msg: String)
    }

    fun start() {
        thread(name = "Downloader") {
            listener?.onStart()
            // NetworkSpeedTest passes the server's base directory: speed test servers keep their
            // test image there. A URL naming a file is read as it is.
            val target = if (url.endsWith("/")) url + DOWNLOAD_FILE else url
            val meter = try {
                transfer(target, { speed, millis -> listener?.onProgress(speed, millis) }) { connection, meter ->
                    connection.requireSuccess()
                    connection.inputStream.use { input ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        // Stops at MAX_TEST_MS even mid-file; the speed is then taken from the
                        // bytes read so far.
                        while (!meter.timeUp()) {
                            val read = input.read(buffer)
                            // -1 marks the end of the stream: the whole file came through.
                            if (read < 0) break
                            meter.add(read)
                        }
                    }
                }
            } catch (e: Exception) {
                listener?.onError(e.message ?: e.toString())
                return@thread
            }
            // The meter starts before the connection opens, so the connect time is part of
            // endMillis and of the speed.
            listener?.onFinished(meter.mbps(meter.endMillis), meter.kiloBytes(), meter.endMillis)
        }
    }
}

private const val DOWNLOAD_FILE = "random4000x4000.jpg"
internal const val BUFFER_SIZE = 64 * 1024
/**
 * Ten seconds each for connecting and for every single read, apart from MAX_TEST_MS.
 */
private const val TIMEOUT_MS = 10_000
private const val PROGRESS_INTERVAL_MS = 200.0
/** A transfer stops after this long; the speed is then measured on what went through. */
private const val MAX_TEST_MS = 15_000.0

internal fun openTestConnection(url: String) = (URL(url).openConnection() as HttpURLConnection).apply {
    connectTimeout = TIMEOUT_MS
    readTimeout = TIMEOUT_MS
    // So that repeated tests go to the network rather than to a cache.
    useCaches = false
}

/**
 * One measured transfer: opens [url], lets [body] move the bytes through the meter, then ends the
 * meter with its final report; the connection is closed either way. Errors reach the caller.
 */
internal fun transfer(
    url: String, onProgress: (Double, Double) -> Unit, body: (HttpURLConnection, TransferMeter) -> Unit
): TransferMeter {
    val meter = TransferMeter(onProgress)
    val connection = openTestConnection(url)
    try {
        body(connection, meter)
        // Reached only when body succeeded. After an exception endMillis stays 0 and there is no
        // final report.
        meter.reportFinal()
    } finally {
        connection.disconnect()
    }
    return meter
}

/** Turns a non-2xx answer into an IOException carrying the status, for onError. */
internal fun HttpURLConnection.requireSuccess() {
    // A 404, for example, gives "HTTP 404 Not Found"; trim drops the trailing space when the
    // message is null.
    if (responseCode !in 200..299) throw IOException("HTTP $responseCode ${responseMessage.orEmpty()}".trim())
}

/**
 * Counts the bytes of one transfer from its creation on, reporting the speed so far at most every
 * PROGRESS_INTERVAL_MS.
 */
internal class TransferMeter(private val onProgress: (Double, Double) -> Unit) {
    private val startNanos = System.nanoTime()
    /**
     * Starting at 0 means the first report comes once 200 ms have passed.
     */
    private var lastReportMillis = 0.0
    var bytes = 0L
        private set
    /** Where the transfer ended, as set by reportFinal. */
    var endMillis = 0.0
        private set

    fun elapsedMillis() = (System.nanoTime() - startNanos) / 1_000_000.0

    fun timeUp() = elapsedMillis() >= MAX_TEST_MS

    fun add(count: Int) {
        bytes += count
        val millis = elapsedMillis()
        if (millis - lastReportMillis >= PROGRESS_INTERVAL_MS) {
            lastReportMillis = millis
            onProgress(mbps(millis), millis)
        }
    }

    /**
     * Ends the transfer with a last progress report of the final speed: NetworkSpeedTest shows the
     * numbers from onProgress only, and a short transfer may end before the first periodic one.
     */
    fun reportFinal() {
        endMillis = elapsedMillis()
        onProgress(mbps(endMillis), endMillis)
    }

    /** Bits per microsecond are megabits per second; rounded to two decimals for display. */
    fun mbps(millis: Double) = if (millis <= 0) 0.0 else Math.round(bytes * 8 / (millis * 1000) * 100) / 100.0

    /**
     * Integer division rounds down: 1,500 bytes give 1 KB.
     */
    fun kiloBytes() = (bytes / 1024).toInt()
}
