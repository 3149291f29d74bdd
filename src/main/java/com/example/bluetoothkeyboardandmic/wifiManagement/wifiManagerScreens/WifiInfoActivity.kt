/*
 * Shows details of the current Wi-Fi connection. onCreate obtains the WifiManager and inflates the
 * layout, and onResume calls getWifiInfo so the values are read again each time the screen returns
 * to the foreground. getWifiInfo pulls connection and DHCP data and derives the channel, band,
 * dotted addresses, broadcast address, signal percentage and security type through the helper
 * methods. It then writes the results into the bound views. Because Android calls onCreate before
 * onResume, both lateinit fields are set before getWifiInfo reads them.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens

import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityWifiInfoBinding
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import unnamed.SharedPrefHandler

class WifiInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWifiInfoBinding
    private lateinit var wifiManager: WifiManager

    override fun onResume() {
        getWifiInfo()
        super.onResume()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        binding = ActivityWifiInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)

        val nativeId = SharedPrefHandler.getInstance()?.nativeId!!
        val premium = SharedPrefHandler.getInstance()?.isPremium!!
        NativeManager.showSmallNativeAds(this, nativeId, premium)

        Utils.setBackButton(
            this,
            this@WifiInfoActivity,
            onBackPressedDispatcher,
            binding.btnBack,
            binding.title1,
            binding.title2
        )

    }

    fun getWifiInfo() {
        val wifiInfo = wifiManager.connectionInfo
        val dhcpInfo = wifiManager.dhcpInfo

        // Check if SSID is available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && wifiInfo.ssid == "<unknown ssid>") {
            Log.e("WiFiInfo", "SSID is unavailable due to Android Q+ restrictions")
            return
        }

        // Extract Wi-Fi details
        val ssid = wifiInfo.ssid
        val bssid = wifiInfo.bssid
        val frequency = wifiInfo.frequency
        // Maps the frequency in MHz to a channel number: 2437 gives (2437-2407)/5 = 6, and 5180
        // gives 36. 2484 would give 15, so it is capped at 14, and any other frequency yields -1.
        val channel = when (frequency) {
            in 2412..2484 -> minOf((frequency - 2407) / 5, 14)
            in 5170..5825 -> (frequency - 5000) / 5
            else -> -1
        }
        val frequencyBand: String = when (frequency) {
            in 2412..2484 -> "2.4 GHz"
            in 5170..5825 -> "5 GHz"
            else -> "Unknown"
        }

        // Device network details
        val ipAddress = formatIpAddress(dhcpInfo.ipAddress)
        val gateway = formatIpAddress(dhcpInfo.gateway)
        val subnetMask = formatIpAddress(dhcpInfo.netmask)
        val dns1 = formatIpAddress(dhcpInfo.dns1)
        val dns2 = formatIpAddress(dhcpInfo.dns2)
        val broadcastAddress = calculateBroadcastAddress(dhcpInfo.ipAddress, dhcpInfo.netmask)

        // Get security type from scan results
        val scanResults = wifiManager.scanResults
        // Security comes from the capabilities of the scan result whose BSSID matches the
        // connection, and with no match the text is Unknown.
        val securityType = scanResults.find { it.BSSID == wifiInfo.bssid }?.capabilities ?: "Unknown"

        // Update UI elements
        binding.tvSsid.text = ssid
        binding.tvIpAddress.text = ipAddress
        binding.tvSignalStrength.text = "${rssiToPercentage(wifiInfo.rssi)} %"
        binding.tvHostIp.text = ipAddress
        binding.tvSubnetMask.text = subnetMask
        binding.tvMacAddress.text = "($bssid)"
        binding.tvGateway.text = gateway
        binding.tvDnsServer1.text = dns1
        binding.tvDnsServer2.text = dns2
        binding.tvBroadcastAddress.text = broadcastAddress
        binding.tvSecurityType.text = securityType
        binding.tvFrequencyBand.text = frequencyBand
        binding.tvChannel.text = channel.toString()
        binding.tvIpAddressDevice.text = ipAddress
        binding.tvMacAddressDevice.text = "($bssid)"
    }

    /** Convert IP integer to String format */
    fun formatIpAddress(ip: Int): String {
        return String.format(
            "%d.%d.%d.%d",
            ip and 0xff,
            ip shr 8 and 0xff,
            ip shr 16 and 0xff,
            ip shr 24 and 0xff
        )
    }

    /** Calculate the broadcast address using IP and Subnet Mask */
    fun calculateBroadcastAddress(ip: Int, netmask: Int): String {
        val broadcast = ip or netmask.inv()
        return formatIpAddress(broadcast)
    }

    /** Convert RSSI to a signal strength percentage */
    fun rssiToPercentage(rssi: Int): Int {
        val minRssi = -100
        val maxRssi = -50
        // Uses a linear scale clamped to 0..100, so -75 dBm gives (25*100)/50 = 50.
        return when {
            rssi <= minRssi -> 0
            rssi >= maxRssi -> 100
            else -> ((rssi - minRssi) * 100) / (maxRssi - minRssi)
        }
    }


}
