/*
 * Turns the screen into a Bluetooth HID keyboard whose key views send key down and key up through
 * KbHidHelperClass, using each view's tag as the key name. The full, alphabet and number layouts
 * share one touch listener and are switched by visibility. While the activity is resumed, a
 * receiver listens for "hid_connection_update" broadcasts and, when the HID service reports no
 * connection, shows a dialog whose callback navigates back. Every back path (toolbar button,
 * system back, disconnect button, dialog) goes through the dispatcher callback, which may show an
 * interstitial before backClicked finishes the activity.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBluetoothKeyboardBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.keyboardHelper.KbHidHelperClass
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd

import unnamed.SharedPrefHandler

class BluetoothKeyboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBluetoothKeyboardBinding

    /**
     * Shared by every key view; ACTION_CANCEL is treated like ACTION_UP so that an interrupted
     * gesture still releases the key. Returning false leaves the event unconsumed, so it also
     * reaches the view's own onTouchEvent.
     */
    var onTouchListener = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            KbHidHelperClass.keyDown(view.tag.toString())
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            KbHidHelperClass.keyUp(view.tag.toString())
        }
        false
    }

    /**
     * One instance lives for the whole activity, registered in onResume and unregistered in
     * onPause; these calls must stay paired, because unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private val connectionUpdateReceiver = ConnectionUpdateReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this@BluetoothKeyboardActivity, binding.bg)

        Utils.setBackIcon(this@BluetoothKeyboardActivity, binding.btnBack, binding.title1, binding.title2)
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        
        // Registered with this activity as lifecycle owner and enabled from the start, so it
        // handles both the system back gesture and the calls to
        // onBackPressedDispatcher.onBackPressed() elsewhere in this class.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    // backClicked is passed as the completion lambda, so the activity finishes
                    // through the ad flow rather than straight away.
                    MyInterstitialAd.createAndShowAd(
                        this@BluetoothKeyboardActivity,
                        SharedPrefHandler.getInstance()!!.interstitialId!!,
                        SharedPrefHandler.getInstance()!!.isPremium!!
                    ) { backClicked() }
                } else backClicked()
            }
        })

        // The disconnect image is chosen from the orientation at creation time; any orientation
        // other than landscape or portrait loads no image.
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                Glide.with(this)
                    .load(resources.getDrawable(R.drawable.disconnect_big))
                    .into(binding.disconnectBtn)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                Glide.with(this)
                    .load(resources.getDrawable(R.drawable.disconnect_small))
                    .into(binding.disconnectBtn)
            }
        }

        // Disconnects the host through the HID service held by BluetoothScanActivity, then leaves
        // through onBackPressed, which reaches the same dispatcher callback and its ad step.
        binding.disconnectBtn.setOnClickListener {
            BluetoothScanActivity.getHidService()!!.host!!.disconnect()
            this.onBackPressed()
        }

        // Initialize full keyboard
        attachListenerToKeys(binding.fkPotrait1)
        attachListenerToKeys(binding.fkPotrait2)
        attachListenerToKeys(binding.fkPotrait3)
        attachListenerToKeys(binding.fkPotrait4)
        attachListenerToKeys(binding.fkPotrait5)
        attachListenerToKeys(binding.fkPotrait6)

        // Initialize keyboard with alphabets
        attachListenerToKeys(binding.alphaKeyRow1)
        attachListenerToKeys(binding.alphaKeyRow2)
        attachListenerToKeys(binding.alphaKeyRow3)
        attachListenerToKeys(binding.alphaKeyRow4)

        // Initialize keyboard with numbers
        attachListenerToKeys(binding.numKeyRow1)
        attachListenerToKeys(binding.numKeyRow2)
        attachListenerToKeys(binding.numKeyRow3)
        attachListenerToKeys(binding.numKeyRow4)

        binding.fullKeyboardBtn.setOnClickListener { showKeyboard("full") }
        binding.numKeyboardBtn.setOnClickListener { showKeyboard("num") }
        binding.alphabetKeyboardBtn.setOnClickListener { showKeyboard("alphabets") }
        binding.screenRotate.setOnClickListener { rotateScreen() }
    }

    /**
     * Only "full" and "alphabets" are matched; any other string, such as "num", shows the number
     * layout.
     */
    private fun showKeyboard(keyboardType: String) {
        if (keyboardType == "full") {
            binding.fullKeyboard.visibility = View.VISIBLE
            binding.keyboardAlphabets.visibility = View.GONE
            binding.keyboardNumbers.visibility = View.GONE
        } else if (keyboardType == "alphabets") {
            binding.fullKeyboard.visibility = View.GONE
            binding.keyboardAlphabets.visibility = View.VISIBLE
            binding.keyboardNumbers.visibility = View.GONE
        } else {
            binding.fullKeyboard.visibility = View.GONE
            binding.keyboardAlphabets.visibility = View.GONE
            binding.keyboardNumbers.visibility = View.VISIBLE
        }
    }

    /**
     * Only direct children receive the listener, so each row is expected to hold its key views
     * directly; for example, a row of ten keys gets ten listener assignments.
     */
    private fun attachListenerToKeys(keyboardView: ViewGroup) {
        val len: Int = keyboardView.childCount
        for (i in 0 until len) {
            keyboardView.getChildAt(i).setOnTouchListener(onTouchListener)
        }
    }

    /**
     * Toggles between the two orientations. Going to landscape adds the fullscreen and
     * keep-screen-on flags, and going back to portrait clears them, so those flags are set only
     * while in landscape.
     */
    private fun rotateScreen() {
        when (this.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                window.decorView.rotation = 0f
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                window.decorView.rotation = 1f
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The action string must match the one checked in ConnectionUpdateReceiver.onReceive.
        val intentFilter = IntentFilter("hid_connection_update")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Tiramisu on a runtime receiver must declare exported or not; not exported keeps
            // broadcasts from other apps with this action out.
            this.registerReceiver(connectionUpdateReceiver, intentFilter, null, null, Context.RECEIVER_NOT_EXPORTED)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            this.registerReceiver(connectionUpdateReceiver, intentFilter)
        }

        // Once the shared counter reaches its limit, the purchase dialog is shown and the counter
        // resets to 0. For example, with a limit of 3 and a counter of 3, the dialog appears and
        // the next count starts again from 0.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration in onResume, so broadcasts are handled only while the activity
        // is in the foreground.
        this.unregisterReceiver(connectionUpdateReceiver)
    }

    inner class ConnectionUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "hid_connection_update") {
                // Acts only when the service reports it is not connected; a broadcast that arrives
                // while still connected is ignored.
                if (!BluetoothScanActivity.getHidService()?.isConnected!!) {
                    Util.showDialogBox(
                        this@BluetoothKeyboardActivity,
                        this@BluetoothKeyboardActivity.resources.getString(R.string.disconnected),
                        this@BluetoothKeyboardActivity.resources.getString(R.string.device_disconnect_error)
                    ) { navigateBack() }
                }
            }
        }

        /**
         * Routes through the dispatcher so that leaving after a disconnect follows the same
         * ad-aware back path as a user back press.
         */
        private fun navigateBack() {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Reached either directly or as the ad's completion callback; the interaction is recorded
     * before finish() so that later isInteractionCompleted checks can take it into account.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }
}
