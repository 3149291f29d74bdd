/*
 * Turns key and modifier events into keyboard input reports and sends them to the connected host
 * from a timer thread. keyDown and keyUp update a shared modifier bitmask and one held key under
 * the object's lock, then queue a report with ID 2. Only startTask's timer drains the queue, one
 * report per 5 ms tick, through postReport. A report polled while the host is disconnected is
 * dropped.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.keyboardHelper

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.BluetoothScanActivity
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentLinkedQueue

object KbHidHelperClass {

    //Keyboard Data
    private var ModifierByte = 0x00
    private var KeyByte = 0x00
    private var handler: Handler? = null

    /**
     * The concurrent queue lets key handlers offer reports while the timer thread polls them.
     */
    @JvmField
    val inputReportQueue: Queue<KeyHidReportModelClass> = ConcurrentLinkedQueue()


    fun startTask(context: Context) {
        Log.d("TAG", "reporters: ")
        handler = Handler(context.mainLooper)
        val timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                val report = inputReportQueue.poll()
                if (report != null) {
                    val hidService = BluetoothScanActivity.hidService!!
                    val host = hidService.getHost()!!
                    if (host.isConnected) {
                        postReport(report)
                    }
                }
            }
        }
        // The task starts with no delay and runs every 5 ms. Each call creates a new Timer, so
        // each call adds another task that drains the queue.
        timer.scheduleAtFixedRate(task, 0, 5)
    }

    private fun addMkInputReport(inputReport: KeyHidReportModelClass?) {
        if (inputReport != null) {
            inputReportQueue.offer(inputReport)
        }
    }

    fun postReport(report: KeyHidReportModelClass) {
        KeyHidReportModelClass.SendState = KeyHidReportModelClass.State.Sending
        val hidService = BluetoothScanActivity.hidService!!
        val service = hidService.getService()!!
        val host = hidService.getHost()!!
        // Masking with 255 turns the signed report ID byte into 0..255, so 0x02 is sent as 2.
        // SendState records whether the stack accepted the report.
        if (!service.sendReport(
                host.selectedDevice, report.ReportId.toInt() and 255, report.ReportData
            )
        ) {
            KeyHidReportModelClass.SendState = KeyHidReportModelClass.State.Failded
        } else {
            KeyHidReportModelClass.SendState = KeyHidReportModelClass.State.Sended
        }
    }

    //region Private Methods


    private fun modifierDown(b: Byte): Byte {
        // OR sets the modifier's bits: a held 0x02 plus b = 0x01 gives 0x03.
        synchronized(KbHidHelperClass::class.java) {
            ModifierByte =
                (ModifierByte or b.toInt())
        }
        return ModifierByte.toByte()
    }

    private fun modifierUp(b: Byte): Byte {
        // Inverting b gives a mask that clears only b's bits: b = 0x02 gives 0xFD, and 0x03 AND
        // 0xFD leaves 0x01.
        val t: Byte = b.toInt().inv().toByte()
        synchronized(KbHidHelperClass::class.java) {
            ModifierByte =
                (ModifierByte and t.toInt())
        }
        return ModifierByte.toByte()
    }

    //endregion

    //region Keyboard
    fun keyDown(usageStr: String): Unit {
        if (TextUtils.isEmpty(usageStr)) return
        // A leading M marks a modifier mask. After every M is removed, the rest is parsed as a
        // decimal byte, so M2 gives 2, and non-numeric text throws NumberFormatException.
        if (usageStr.startsWith("M")) {
            //Modifier
            val usage = usageStr.replace("M", "").toByte()
            synchronized(KbHidHelperClass::class.java) {
                sendKeyReport(
                    byteArrayOf(modifierDown(usage), KeyByte.toByte())
                )
            }
        } else {
            val usage = usageStr.toByte()
            synchronized(KbHidHelperClass::class.java) {
                // Only one key is held: a new key replaces the previous one in the report.
                KeyByte = usage.toInt()
                sendKeyReport(byteArrayOf(ModifierByte.toByte(), KeyByte.toByte()))
            }
        }
    }

    fun keyUp(usageStr: String): Unit {
        Log.d("TAG", "keyUp: ")
        if (TextUtils.isEmpty(usageStr)) return
        if (usageStr.startsWith("M")) {
            //Modifier
            val usage = usageStr.replace("M", "").toByte()
            synchronized(KbHidHelperClass::class.java) {
                sendKeyReport(
                    byteArrayOf(
                        modifierUp(usage), KeyByte.toByte()
                    )
                )
            }
        } else {
            // Releasing any non-modifier clears the key slot, whichever key was pressed.
            synchronized(KbHidHelperClass::class.java) {
                KeyByte = 0x00
                sendKeyReport(
                    byteArrayOf(
                        ModifierByte.toByte(), 0x00
                    )
                )
            }
        }
    }

    /**
     * The two bytes follow the report ID 2 layout in HidDevice's descriptor: eight modifier bits,
     * then one key usage.
     */
    private fun sendKeyReport(reportData: ByteArray) {
        addMkInputReport(
            KeyHidReportModelClass(
                KeyHidReportModelClass.DeviceType.Keyboard,
                0x02.toByte(),
                reportData
            )
        )
    }
}
