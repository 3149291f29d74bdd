/*
 * Displays a screen with the app background, a small native ad, a back button and a start button
 * that opens the system tethering settings through an explicit component intent.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiHotspotBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import unnamed.SharedPrefHandler

class WifiHotspotActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWifiHotspotBinding
    /**
     * The binding must be inflated and set as content before the background, the back button and
     * the click listener use its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiHotspotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)

        // Both values are forced non-null, so onCreate throws if SharedPrefHandler has no instance
        // or either value is null.
        val nativeId = SharedPrefHandler.getInstance()?.nativeId!!
        val premium = SharedPrefHandler.getInstance()?.isPremium!!
        NativeManager.showSmallNativeAds(this, nativeId, premium)

        Utils.setBackButton(
            this,
            this@WifiHotspotActivity,
            onBackPressedDispatcher,
            binding.btnBack,
            binding.title1,
            binding.title2
        )


        binding.btnStart.setOnClickListener {
            val intent = Intent().apply {
                // Opens the system tethering screen by explicit component name, so it only
                // resolves where the settings app exposes that class; elsewhere a toast says so.
                setClassName("com.android.settings", "com.android.settings.TetherSettings")
            }
            Util.open(this, intent)
        }
    }
}
