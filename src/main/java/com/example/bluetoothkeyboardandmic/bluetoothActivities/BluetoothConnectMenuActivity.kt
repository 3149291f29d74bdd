/*
 * Shows a menu from which the user turns Bluetooth on or off and opens the classic scanner, BLE
 * scanner or paired-devices screens. Each menu tile follows the same path: if Bluetooth is off,
 * the tile is remembered and the system enable request is shown; once Bluetooth is on and the
 * location check passes, an interstitial may run before navigating. onResume and the switch
 * listener share the isCheckedFromResume flag so the switch can mirror the real Bluetooth state
 * without firing enable or disable requests. Every navigation and the back action record an
 * interaction with MyInterstitialAd.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.bluetoothkeyboardandmic.SplashActivity
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBluetoothConnectMenuBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SharedPrefHandler

class BluetoothConnectMenuActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBluetoothConnectMenuBinding
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Set while onResume syncs the switch, so the change listener treats that update as
     * programmatic and skips enabling or disabling Bluetooth.
     */
    var isCheckedFromResume = false
    /**
     * Tile the user tapped while Bluetooth was off; onResume clicks it again once Bluetooth is on,
     * so the user lands where they meant to go.
     */
    var navigationView: View? = null


    override fun onResume() {
        super.onResume()
        // The flag must be raised before isChecked is assigned, because the assignment fires the
        // listener synchronously. Example: Bluetooth was turned on outside the app, so the switch
        // goes from off to on, the listener sees true, does nothing and clears the flag.
        isCheckedFromResume = true
        binding.bluetoothServiceSwitch.isChecked = Util.isBluetoothEnabled(this)
        // If the switch value did not change, the listener never runs, so this delayed reset
        // clears the flag after one second on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                isCheckedFromResume = false
            }
        }
        if (navigationView != null && Util.isBluetoothEnabled(this)) {
            // Replays the stored tile click and then clears it, so the replay happens at most once
            // per tap.
            navigationView!!.performClick()
            navigationView = null
        }

        // When the shared ad counter reaches its limit, the purchase dialog is shown and the
        // counter restarts from zero.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    // onCreate Method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothConnectMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this,binding.bg)

        // get Bluetooth Adapter
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // show native ads
        val nativeID = SharedPrefHandler.getInstance()?.nativeId
        val isPremium = SharedPrefHandler.getInstance()?.isPremium
        // Needs SharedPrefHandler to be initialized with a native id and premium flag; a null in
        // either throws here.
        NativeManager.showNativeAds(this, nativeID!!, isPremium!!)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back either shows an interstitial and finishes in its callback, or finishes at
                // once.
                if (MyInterstitialAd.isInteractionCompleted()) {
                    val interstitialId = SharedPrefHandler.getInstance()!!.interstitialId
                    val isPremium = SharedPrefHandler.getInstance()!!.isPremium
                    MyInterstitialAd.createAndShowAd(this@BluetoothConnectMenuActivity, interstitialId!!, isPremium!!) { backClicked() }
                } else {
                    backClicked() //at OnBackPressedDispatcher callback
                }
            }
        })

        // turn Bluetooth on or off from the switch
        binding.bluetoothServiceSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isCheckedFromResume) {
                try {
                    // The on path only launches the system enable request; turning it on is left
                    // to the user in that dialog.
                    if (isChecked) {
                        val enableBtIntent =
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // On Android 12 and above, BLUETOOTH_CONNECT is required, so permission is
                        // requested instead of the enable dialog.
                        if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.BLUETOOTH_CONNECT
                            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ) {
                            Utils.getPermission(this)
                        } else {
                            startActivity(enableBtIntent)
                        }
                    } else {
                        // Turning the switch off disables the adapter directly, with no dialog.
                        bluetoothAdapter?.disable()
                    }
                } catch (e: Exception) {
                    // Any failure from the permission check, intent launch or disable is only
                    // logged, and the switch keeps the state the user set.
                    e.printStackTrace()
                }
            } else {
                // Consumes the programmatic change made in onResume.
                isCheckedFromResume = false
            }
        }

        binding.blutoothScanner.setOnClickListener {
            if (!Util.isBluetoothEnabled(this)) {
                navigationView = it
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else if (Util.checkLocationServices(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    val interstitialId = SharedPrefHandler.getInstance()!!.interstitialId
                    val isPremium = SharedPrefHandler.getInstance()!!.isPremium
                    MyInterstitialAd.createAndShowAd(
                        this,
                        interstitialId!!,
                        isPremium!!
                    ) { navToBluetoothClassic() }
                } else navToBluetoothClassic()
            }
        }

        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)
        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so the button follows the same interstitial path as the
            // system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.bleScanner.setOnClickListener {
            if (!Util.isBluetoothEnabled(this)) {
                navigationView = it
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else if (Util.checkLocationServices(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    val interstitialId = SharedPrefHandler.getInstance()!!.interstitialId
                    val isPremium = SharedPrefHandler.getInstance()!!.isPremium
                    MyInterstitialAd.createAndShowAd(
                        this,
                        interstitialId!!,
                        isPremium!!
                    ) {
                        navToBleActivity()
                    }
                } else navToBleActivity()
            }
        }
        binding.pairedDevices.setOnClickListener {
            if (!Util.isBluetoothEnabled(this)) {
                navigationView = it
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else if (Util.checkLocationServices(this)) {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    val interstitialId = SharedPrefHandler.getInstance()!!.interstitialId
                    val isPremium = SharedPrefHandler.getInstance()!!.isPremium
                    MyInterstitialAd.createAndShowAd(this, interstitialId!!, isPremium!!) {
                        navToPairedDevices()
                    }
                } else navToPairedDevices()
            }
        }

    }

    fun navToBluetoothClassic() {
        // Records the interaction before launching, so MyInterstitialAd's counting covers every
        // navigation from this menu.
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, BluetoothClassicScannerActivity::class.java))
    }

    fun navToBleActivity() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, BLEScannerActivity::class.java))
    }

    fun navToSignalStrength() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, SignalStrengthActivity::class.java))

    }
    fun navToPremium() {
        MyInterstitialAd.addInteraction()
        // Alternates between the two purchase screens on each call by flipping the static flag in
        // SplashActivity.
        if (SplashActivity.layouts) {
            var composeIntent = Intent(this, IAP::class.java)
            startActivity(composeIntent)
            SplashActivity.layouts = false

        } else {
            var composeIntent = Intent(this, IAP2::class.java)
            startActivity(composeIntent)
            SplashActivity.layouts = true
        }
    }
    fun navToPairedDevices() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, PairedDevicesActivity::class.java))
    }

    //back method
    fun backClicked() {
        // Counted as an interaction, like the navigations, before the activity finishes.
        MyInterstitialAd.addInteraction()
        finish()
    }

}
