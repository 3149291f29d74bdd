/*
 * Shows the app's home-screen widgets in a 3D carousel and lets a premium user ask the launcher to
 * pin the widget that is currently selected. onCreate fills widgetsImagesIdsList with four preview
 * drawables. Their order must match the position-to-provider mapping in addWidget, so adding or
 * reordering a preview means editing both places. A non-premium tap on the add button opens one of
 * two purchase screens instead. Back presses from the system or the on-screen button go through
 * one dispatcher callback that may show an interstitial before finishing.
 */
package com.example.bluetoothkeyboardandmic

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.bluetoothkeyboardandmic.databinding.ActivityWidgetsSelectedBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.widgets.AirPodWidgetProviderNew
import com.example.bluetoothkeyboardandmic.widgets.AllWidgetProviderNew
import com.example.bluetoothkeyboardandmic.widgets.BluetoothWidgetProviderNew
import com.example.bluetoothkeyboardandmic.widgets.SpeedTestWidgetProvider

import unnamed.SharedPrefHandler

class WidgetsSelectedActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWidgetsSelectedBinding
    /**
     * Drawable ids for the carousel, indexed by adapter position. It is filled once in onCreate
     * before the adapter reads it, and its size is the item count.
     */
    private var widgetsImagesIdsList: ArrayList<Int> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetsSelectedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)
        NativeManager.showNativeAds(this, SharedPrefHandler.getInstance()?.nativeId!!, SharedPrefHandler.getInstance()?.isPremium!!)
        widgetsImagesIdsList.add(R.drawable.all_widget)
        widgetsImagesIdsList.add(R.drawable.widget_network)
        widgetsImagesIdsList.add(R.drawable.widget_airpod)
        widgetsImagesIdsList.add(R.drawable.widget_bluetooth)
        // The anonymous adapter reads widgetsImagesIdsList directly. Every item uses the same
        // blueprint_widget layout, and only the picture loaded into it changes with position.
        binding.carouselRecyclerview.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.blueprint_widget, viewGroup, false)
                return ViewHolderWidgets(view)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as ViewHolderWidgets
                Glide.with(this@WidgetsSelectedActivity)
                    .load(resources.getDrawable(widgetsImagesIdsList[position]))
                    .into(viewHolder.widgetImage)
            }

            override fun getItemCount(): Int {
                return widgetsImagesIdsList.size
            }
        }
        binding.carouselRecyclerview.setInfinite(true)
        binding.carouselRecyclerview.setAlpha(true)
        binding.carouselRecyclerview.setFlat(false)
        binding.carouselRecyclerview.set3DItem(true)
        binding.carouselRecyclerview.setPadding(6, 0, 0, 0)
        binding.carouselRecyclerview.setIsScrollingEnabled(true)
        Utils.setBackIcon(this, binding.btnBack, binding.tvTitle, null)
        // Routing the button through the dispatcher makes it run the same callback as the system
        // back gesture registered below, instead of finishing directly.
        binding.btnBack.setOnClickListener {
            this.onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When isInteractionCompleted() is true, backClicked runs only as the completion
                // block passed to createAndShowAd. Otherwise it runs at once.
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this@WidgetsSelectedActivity, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        backClicked()
                    }
                } else
                    backClicked()

            }
        })
        binding.addWidget.setOnClickListener {
            // The premium flag decides the action: true asks to pin the selected widget, false
            // opens a purchase screen.
            if (SharedPrefHandler.getInstance()?.isPremium!!)
                addWidget()
            else
                navToPremium()

        }
    }

    /**
     * Alternates between the two purchase screens on each call. If layouts is true, IAP opens and
     * the flag becomes false, so the next call opens IAP2 and sets it back to true.
     */
    fun navToPremium() {
        MyInterstitialAd.addInteraction()
        if (SplashActivity.layouts) {
            startActivity(Intent(this@WidgetsSelectedActivity, IAP::class.java))
            SplashActivity.layouts = false
        } else {
            startActivity(Intent(this@WidgetsSelectedActivity, IAP2::class.java))
            SplashActivity.layouts = true
        }
    }

    fun addWidget() {
        MyInterstitialAd.addInteraction()

        var myProvider: Class<*> = AirPodWidgetProviderNew::class.java
        // Positions follow the order of widgetsImagesIdsList: 0 all_widget, 1 widget_network, 2
        // widget_airpod, 3 widget_bluetooth. Any other value keeps the AirPod provider assigned
        // above.
        when (binding.carouselRecyclerview.getSelectedPosition()) {
            0 -> myProvider = AllWidgetProviderNew::class.java
            1 -> myProvider = SpeedTestWidgetProvider::class.java
            2 -> myProvider = AirPodWidgetProviderNew::class.java
            3 -> myProvider = BluetoothWidgetProviderNew::class.java
        }
        val mAppWidgetManager = AppWidgetManager.getInstance(this)
        val installedProviders = mAppWidgetManager.installedProviders
        // If the installed provider list is empty, or the launcher reports pinning as unsupported
        // below, the method returns without a request or any message to the user.
        if (!installedProviders.isEmpty()) {

            val appWidgetManager = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
            val myProviderComponent = ComponentName(this, myProvider)

            if (appWidgetManager.isRequestPinAppWidgetSupported) {

                val intent=Intent(this,myProvider)
                // This broadcast to the chosen provider class is passed to requestPinAppWidget as
                // its success callback. The system sends it once the user accepts the pin. Request
                // code 0 is the same for all four providers.
                val pinWidgetIntent = PendingIntent.getBroadcast(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val params = Bundle()
                params.putString("ggg", "ggg")
                appWidgetManager.requestPinAppWidget(myProviderComponent, params, pinWidgetIntent)

            }

        }

    }
    /**
     * Looks up the preview ImageView once per holder, so binding only swaps the loaded image.
     */
    class ViewHolderWidgets(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var widgetImage: ImageView

        init {
            widgetImage = itemView.findViewById(R.id.widget_image)
        }
    }

    /**
     * Records an interaction before closing, on both the ad and the no-ad back paths.
     */
    fun backClicked() {
        MyInterstitialAd.addInteraction()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Once enough ads have been counted, the purchase dialog is shown on return to this screen
        // and the shared counter restarts from 0.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }
}
