/*
 * Serves as an exit screen with an exit button, a rate button and two Bluetooth entries, one for
 * the BLE scanner and one for paired devices. Each entry first checks that Bluetooth is on, then
 * location services, then may show an interstitial before it navigates. The two entries ask for
 * Bluetooth in different ways. The BLE entry stores its clicked view in navigationView and lets
 * onResume replay the click. The paired-devices entry uses enableBluetoothLauncher, whose result
 * callback navigates directly.
 */
package com.example.bluetoothkeyboardandmic

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.BLEScannerActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.PairedDevicesActivity
import com.example.bluetoothkeyboardandmic.databinding.ActivityExitBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import unnamed.SharedPrefHandler

class ExitActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExitBinding

    /**
     * Holds the BLE scanner button while its enable-Bluetooth request is pending; it is non-null
     * only between that request and the next resume that finds Bluetooth on.
     */
    var navigationView:View?=null


    /**
     * Created as a field initializer because AndroidX result launchers must be registered before
     * the activity reaches STARTED. On RESULT_OK it still requires location services before
     * navigating; any other result code only shows a toast.
     */
    private val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            if(Util.checkLocationServices(this)){
                navToPairedDevices()
            }
        } else {
            Toast.makeText(this, "Bluetooth not enabled", Toast.LENGTH_SHORT).show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this, binding.bg)
        binding.exit.setOnClickListener {
            // Finishes this activity and every activity below it in the same task.
            finishAffinity()
        }
        binding.rate.setOnClickListener {
            Util.rate(this)
        }


        binding.bleScanner.setOnClickListener {
            if(!Util.isBluetoothEnabled(this)){
                navigationView=it
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Uses plain startActivity, so no result comes back here; the stored view is
                // clicked again from onResume once Bluetooth reports enabled.
                startActivity(enableBtIntent)
            }
            else{
                if(Util.checkLocationServices(this)){
                    // When an ad is due, navigation runs in the ad's completion callback;
                    // otherwise it runs at once. Both !! throw if SharedPrefHandler's instance or
                    // the value is null.
                    if (MyInterstitialAd.isInteractionCompleted()){
                        MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!){
                            navToBleActivity()
                        }
                    }
                    else{
                        navToBleActivity()
                    }
                }

            }

        }

        binding.pairedDevices.setOnClickListener {
            if(!Util.isBluetoothEnabled(this)){
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // This path uses the launcher: its result, not onResume, opens the screen once
                // Bluetooth is on, so it opens only once.
                enableBluetoothLauncher.launch(enableBtIntent)
            }
            else{
                if(Util.checkLocationServices(this)){
                    if (MyInterstitialAd.isInteractionCompleted()){
                        MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!){
                            navToPairedDevices()
                        }
                    }
                    else{
                        navToPairedDevices()
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // once bluetooth has been enabled, repeat the click that asked for it
        if (navigationView != null && Util.isBluetoothEnabled(this)) {
            navigationView!!.performClick()
            navigationView = null
        }
    }



    /**
     * Every route to this screen, whether through the ad, the launcher or a direct click, records
     * an interaction before starting it.
     */
    fun navToPairedDevices(){
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, PairedDevicesActivity::class.java)
        startActivity(intent)
    }

    fun navToBleActivity(){
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, BLEScannerActivity::class.java)
        startActivity(intent)
    }
}
