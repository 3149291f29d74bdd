/*
 * Lists the GATT services held in the shared connectedBleGattServicesList, one row per service
 * showing its UUID with a nested list of that service's characteristic UUIDs. onCreate reads the
 * shared list to set the empty-state view and attaches the outer adapter, and each bound row
 * builds its own inner adapter. Every back action, whether from the button or from the system,
 * goes through one dispatcher callback that may show an interstitial ad and then ends in
 * backClicked. onResume may show a purchase dialog once the ad counter reaches its limit.
 */
package com.example.bluetoothkeyboardandmic.bluetoothActivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.databinding.ActivityBleServicesDisplayBinding
import com.example.bluetoothkeyboardandmic.helperClasses.BLEScanner.Companion.connectedBleGattServicesList
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import unnamed.SharedPrefHandler

class BleServicesDisplayActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBleServicesDisplayBinding
    private lateinit var adapterRecyclerViewServices: RecyclerView.Adapter<RecyclerView.ViewHolder>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBleServicesDisplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        // The empty view is set only once, here, from the list as it is at creation, while the
        // adapter reads the same list each time it counts or binds rows.
        if (connectedBleGattServicesList.isEmpty()) {
            binding.empty.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.GONE
        }
        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)

        // Sending the button through the dispatcher gives it the same path as the system back
        // gesture, so the ad check lives only in the callback below.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // If the interaction check passes, backClicked is passed as the lambda to
                    // createAndShowAd; otherwise it runs at once.
                    if (MyInterstitialAd.isInteractionCompleted()) {
                        MyInterstitialAd.createAndShowAd(
                            this@BleServicesDisplayActivity,
                            SharedPrefHandler.instance?.interstitialId!!,
                            SharedPrefHandler.instance?.isPremium!!
                        ) {
                            backClicked()
                        }

                    } else {
                        backClicked()
                    }
                }
            })

        adapterRecyclerViewServices =
            object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): RecyclerView.ViewHolder {
                    val view =
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.ble_services_blueprint, parent, false)
                    return ViewHolderServices(view)
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder as ViewHolderServices).tvService.text = resources.getString(R.string.service_uuid)+" : "+connectedBleGattServicesList[position].uuid

                    val characteristicsList = connectedBleGattServicesList[position].characteristics
                    // A new inner adapter is built on every bind and captures this position's
                    // characteristics. A service with no characteristics sets the adapter to null,
                    // so a recycled row does not keep showing the previous service's
                    // characteristics.
                    if (characteristicsList.isNotEmpty()) {
                        holder.rvChar.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                            override fun onCreateViewHolder(
                                parent: ViewGroup,
                                viewType: Int
                            ): RecyclerView.ViewHolder {
                                val view = LayoutInflater.from(parent.context)
                                    .inflate(R.layout.ble_char, parent, false)
                                return ViewHolderChar(view)
                            }

                            override fun getItemCount(): Int {
                                return characteristicsList.size
                            }

                            override fun onBindViewHolder(
                                holder: RecyclerView.ViewHolder,
                                position: Int
                            ) {
                                (holder as ViewHolderChar).tvChar.text =
                                    "Char UUID :\n" + characteristicsList[position].uuid
                            }

                        }
                    } else holder.rvChar.adapter = null

                }

                // The row count comes from the shared list itself, so rows match its size whenever
                // the RecyclerView asks.
                override fun getItemCount(): Int {
                    return connectedBleGattServicesList.size
                }
            }
        binding.rvServices.adapter = adapterRecyclerViewServices
    }

    override fun onResume() {
        super.onResume()
        // The counter is reset to zero right after the dialog is shown. With a limit of 3, the
        // dialog appears when the counter reaches 3 and not again until it climbs back to 3.
        if(AdConstant.adShownCounter>=AdConstant.adShownCounterLimit){
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter=0
        }
    }
    /**
     * The interaction is counted before finishing, so it feeds the next isInteractionCompleted
     * check.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }
    /**
     * Holds one service row: the UUID text and the RecyclerView that receives the per-row
     * characteristic adapter.
     */
    class ViewHolderServices(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvService: TextView = itemView.findViewById(R.id.tv_service)
        var rvChar: RecyclerView = itemView.findViewById(R.id.rv_char)
    }

    /**
     * Holds one characteristic row, whose text is set to its UUID by the inner adapter.
     */
    class ViewHolderChar(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvChar: TextView = itemView.findViewById(R.id.tv_char)
    }
}
