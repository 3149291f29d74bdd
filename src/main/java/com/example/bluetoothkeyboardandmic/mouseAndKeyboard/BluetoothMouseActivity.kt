/*
 * Turns touches into Bluetooth HID mouse input sent through a Commands object built on
 * BluetoothScanActivity.hidService. On the main pad a quick tap clicks, one-finger drags nudge an
 * accumulated x/y offset by fixed steps, and a second pointer switches the pad to wheel scrolling.
 * Separate views press and release the left and right buttons or scroll the wheel. A main-thread
 * coroutine zeroes the offset every second. A receiver, registered in onResume and removed in
 * onPause, shows a dialog on disconnect and returns through the back dispatcher, which may show an
 * interstitial before finishing.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBluetoothMouseBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper.Commands
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SharedPrefHandler
import java.util.Locale

class BluetoothMouseActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBluetoothMouseBinding
    private val connectionUpdateReceiver = ConnectionUpdateReceiver()

    /**
     * Chooses the pad's mode: set when a second pointer goes down, cleared on either pointer-up
     * action, and checked on every pad event.
     */
    var scrollActivated = false
    /**
     * Accumulated offsets sent to Commands on each move. Each move event adds or subtracts a fixed
     * step, so the value depends on how many events arrive, not on distance; five rightward moves
     * within one reset period give 1.25 on x.
     */
    var xPositionValue = 0.0f
    var yPositionValue = 0.0f
    /**
     * Last raw pointer coordinates in move mode; lastY also stores the scaled scroll value in
     * scroll mode and for the scroll strip.
     */
    var lastX = 0.0f
    var lastY = 0.0f
    /**
     * Time of the last ACTION_DOWN on the pad in milliseconds, used to tell a tap from a drag.
     */
    var pressTimeValue: Long = 0

    lateinit var inputs: Commands
    /**
     * Holds the most recent reset coroutine, which replaces itself every second; onDestroy cancels
     * whichever one is current.
     */
    var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBluetoothMouseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this, binding.bg)
        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The !! operators throw if the SharedPrefHandler instance or these fields are null.
        NativeManager.showSmallNativeAds(
            this, SharedPrefHandler.instance?.nativeId!!,
            SharedPrefHandler.instance?.isPremium!!
        )

        // Needs the HID service that BluetoothScanActivity holds; if it is null the !! throws, so
        // this screen must be opened only after that service exists.
        inputs = Commands(BluetoothScanActivity.hidService!!, this)

        // Every back path goes through here, including the disconnect button and the disconnection
        // dialog. If MyInterstitialAd reports the interaction as complete, backClicked runs in the
        // ad's completion callback; otherwise it runs at once.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(
                        this@BluetoothMouseActivity,
                        SharedPrefHandler.instance?.interstitialId!!,
                        SharedPrefHandler.instance?.isPremium!!
                    ) { backClicked() }
                } else {
                    backClicked()
                }
            }
        })

        // Started once here; it reschedules itself until cancelled.
        resetPositionEverySecond()

        binding.disconnectBtn.setOnClickListener {
            // Disconnects the host first and then leaves through the back callback, so an ad may
            // still show.
            BluetoothScanActivity.hidService?.host!!.disconnect()
            onBackPressed()
        }

        binding.rootLy.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        this@BluetoothMouseActivity.pressTimeValue = System.currentTimeMillis()
                    }

                    MotionEvent.ACTION_UP -> {
                        // Example: an up 120 ms after the down counts as a click, while one 400 ms
                        // after is taken as the end of a drag and sends nothing.
                        val pressTime = System.currentTimeMillis() - pressTimeValue

                        // A short tap acts as a left click
                        if (pressTime < 300) {
                            inputs.setLeftButtonState(true)
                            // The release is sent 500 ms later from an IO coroutine, so the button
                            // stays down for that time.
                            CoroutineScope(Dispatchers.IO).launch {
                                delay(500)
                                inputs.setLeftButtonState(false)
                            }
                        }
                    }

                    MotionEvent.ACTION_POINTER_2_DOWN -> {
                        this@BluetoothMouseActivity.scrollActivated = true
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        this@BluetoothMouseActivity.scrollActivated = false
                    }

                    MotionEvent.ACTION_POINTER_2_UP -> {
                        this@BluetoothMouseActivity.scrollActivated = false
                    }
                }

                // Only the sign of the change matters on each axis: a move left and down from the
                // last point gives x minus 0.25 and y plus 0.35. A change of zero counts as
                // positive, and y steps are larger than x steps.
                if (!scrollActivated) {
                    if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                        val xMove = motionEvent.x
                        val yMove = motionEvent.y
                        if (xMove < lastX) {
                            xPositionValue -= 0.25f
                        } else {
                            xPositionValue += 0.25f
                        }

                        lastX = xMove

                        if (yMove < lastY) {
                            yPositionValue -= 0.35f
                        } else {
                            yPositionValue += 0.35f
                        }

                        lastY = yMove

                        inputs.changeXPosition(xPositionValue)
                        inputs.changeYPosition(yPositionValue)

                    }
                } else {

                    try {
                        // Scroll mode tracks the pointer's y divided by 1500 and rounded to two
                        // places, so the wheel moves one step only when that rounded value
                        // changes. A change of 15 px or more is always a step, while finer moves
                        // that cross no rounding boundary send nothing. Here `lastY` holds this scaled
                        // value, not a raw pixel.
                        val scaledY: Float = String.format(Locale.US, "%.2f", (motionEvent.y / 1500)).toFloat()

                        // Example: y 750 gives 0.50 and y 765 gives 0.51, so one +1 wheel step is
                        // sent. A lower value, from a finger moving up, sends -1.
                        if (scaledY != lastY) {
                            if (scaledY < lastY) {
                                inputs.changeWheelPosition(-1)
                            } else {
                                inputs.changeWheelPosition(1)
                            }
                        }

                        lastY = scaledY
                    } catch (e: Exception) {
                        // A failure is only printed; the event is still consumed below.
                        e.printStackTrace()
                    }
                }
                // Returning true keeps the pad receiving the rest of the gesture, including the up
                // that ends a tap.
                return true
            }
        })
        // The left button follows the finger: down presses, up releases, moves are consumed with
        // no report, and other actions are left unhandled by returning false.
        binding.btnLeftClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                    }

                    MotionEvent.ACTION_DOWN -> {
                        inputs.setLeftButtonState(true);

                    }

                    MotionEvent.ACTION_UP -> {
                        inputs.setLeftButtonState(false);
                        Log.d("mylog", "onTouch: setLeftButtonState = false")
                    }

                    else -> return false
                }
                return true
            }
        })
        // Same pattern as the left button, for the right button.
        binding.btnRightClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                    }

                    MotionEvent.ACTION_DOWN -> {
                        inputs.setRightButtonState(true);
                        Log.d("mylog", "onTouch: setLeftButtonState = true")


                    }

                    MotionEvent.ACTION_UP -> {
                        inputs.setRightButtonState(false);
                        Log.d("mylog", "onTouch: setLeftButtonState = false")

                    }

                    else -> return false
                }
                return true
            }
        })

        // Every action is scaled here, including the first down, and the listener returns true for
        // all of them.
        binding.ivScrolling.setOnTouchListener { view, motionEvent ->

            Log.d("motionEvent123", "motionEvent.action " + motionEvent.action)

            try {

                // This uses the same scaling as the pad's scroll mode and writes the shared `lastY`,
                // so switching between this strip and the pad's scroll can cause one extra step.
                val scaledY: Float = String.format(Locale.US, "%.2f", (motionEvent.y / 1500)).toFloat()

                if (scaledY != lastY) {
                    if (scaledY < lastY) {
                        inputs.changeWheelPosition(-1)
                    } else {
                        inputs.changeWheelPosition(1)
                    }
                }

                lastY = scaledY
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            true
        }

    }

    /**
     * Zeroing every second stops the offsets from growing without limit during a long drag.
     * Running on Main keeps the reset on the same thread as the touch listeners. Each run launches
     * the next coroutine and stores it in job, so cancelling job stops the chain.
     */
    private fun resetPositionEverySecond() {
        //reset xPositionValue and yPositionValue after 1 second
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(1000) // 1000ms = 1 second
            xPositionValue = 0.0f
            yPositionValue = 0.0f
            resetPositionEverySecond() // Call the method again to reset the position after 1 second
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Listens only while the screen is visible. On Android 13 and later an export flag is
        // required, and RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        val intentFilter = IntentFilter("hid_connection_update")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(connectionUpdateReceiver, intentFilter)
        }

        // Once the shared ad counter reaches its limit, the purchase dialog is shown and the
        // counter is reset to 0.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume; unregistering a receiver that was not
        // registered would throw.
        unregisterReceiver(connectionUpdateReceiver)
    }

    /**
     * Records the interaction with MyInterstitialAd before finishing, on both the ad and no-ad
     * paths.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }

    inner class ConnectionUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "hid_connection_update") {
                // Checked on every update; the !! throws if the service is null. The dialog's
                // action goes through the back dispatcher, so the ad logic in the back callback
                // still applies.
                if (!BluetoothScanActivity.hidService?.isConnected!!) {
                    Util.showDialogBox(
                        this@BluetoothMouseActivity,
                        resources.getString(R.string.disconnected),
                        resources.getString(R.string.device_disconnect_error)
                    ) {
                        navigateBack()
                    }
                }
            }
        }

        fun navigateBack() {
            this@BluetoothMouseActivity.onBackPressedDispatcher.onBackPressed()
        }

    }
}
