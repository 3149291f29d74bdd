package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses

import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Upload half of the speed test: POSTs UPLOAD_SIZE random bytes to the builder's URL in chunks on
 * its own thread and reports the speed in Mbps. Every listener call comes on that background thread.
 */
class Uploader(builder: UploaderBuilder) {
    private val url = builder.url
    private val listener = builder.listener

    interface UploadListener {
        fun onStart()
        fun onProgress(progress: Double, elapsedTimeMillis: Double)
        fun onFinished(finalProgress: Double, dataUsedInKB: Int, elapsedTimeMillis: Double)
        fun onError(msg: String)
    }

    fun start() {
        thread(name = "Uploader") {
            listener?.onStart()
            val meter = try {
                transfer(url, { speed, millis -> listener?.onProgress(speed, millis) }) { connection, meter ->
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/octet-stream")
                    // Chunked streaming sends data as it is written instead of buffering the whole
                    // body, so the meter counts bytes as they leave.
                    connection.setChunkedStreamingMode(BUFFER_SIZE)
                    // Random bytes, so nothing on the way can shrink the payload.
                    val chunk = Random.nextBytes(BUFFER_SIZE)
                    connection.outputStream.use { output ->
                        while (meter.bytes < UPLOAD_SIZE && !meter.timeUp()) {
                            output.write(chunk)
                            meter.add(chunk.size)
                        }
                    }
                    // The upload counts as done once the server has answered.
                    connection.requireSuccess()
                }
            } catch (e: Exception) {
                listener?.onError(e.message ?: e.toString())
                return@thread
            }
            listener?.onFinished(meter.mbps(meter.endMillis), meter.kiloBytes(), meter.endMillis)
        }
    }
}

/**
 * 4 × 1024 × 1024 = 4,194,304 bytes.
 */
private const val UPLOAD_SIZE = 4L * 1024 * 1024
