/*
 * Shared helpers for this app's activities: permission checks picked by SDK level and followed by
 * a location-services check, back navigation that may show an interstitial ad before finishing,
 * locale switching, and theme-dependent backgrounds and back icons. The helpers share state only
 * through the SharedPrefHandler singleton, under the keys "My_Lang" and "dark_mode". setLocale
 * writes "My_Lang" and setBackIcon reads it, so the arrow direction follows the last saved
 * language. Dark mode counts as on when "dark_mode" is missing or stored as "true". getPermission
 * returns true only when the permission check passes and at least one location provider is
 * enabled.
 */
package com.example.bluetoothkeyboardandmic

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.CHANGE_WIFI_STATE
import android.Manifest.permission.SCHEDULE_EXACT_ALARM
import android.Manifest.permission.USE_EXACT_ALARM
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.Glide
import com.example.bluetoothkeyboardandmic.helperClasses.ManagePermissions
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd

import java.util.Locale

import unnamed.SharedPrefHandler

object Utils {
    /**
     * Permission set used below Android 12; it has none of the runtime Bluetooth permissions that
     * start at S.
     */
    private val permissionsListForAndroidBelow12 = listOf(
        BLUETOOTH,
        BLUETOOTH_ADMIN,
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION,
        CHANGE_WIFI_STATE,
    )
    /**
     * Set used for S and S_V2. It asks for SCHEDULE_EXACT_ALARM, which the Tiramisu set swaps for
     * USE_EXACT_ALARM.
     */
    private val permissionsListForAboveAndroid12 = listOf(
        BLUETOOTH,
        BLUETOOTH_ADMIN,
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION,
        BLUETOOTH_CONNECT,
        BLUETOOTH_SCAN,
        SCHEDULE_EXACT_ALARM,
        BLUETOOTH_ADVERTISE,
        CHANGE_WIFI_STATE,
    )

    private val permissionsListForAndroid13AndAbove = listOf(
        BLUETOOTH,
        BLUETOOTH_ADMIN,
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION,
        BLUETOOTH_CONNECT,
        BLUETOOTH_SCAN,
        BLUETOOTH_ADVERTISE,
        USE_EXACT_ALARM,
        CHANGE_WIFI_STATE,
    )

    /* * * * * * * * * * * * * * * * * * * *
        checking the permissions
    * * * * * * * * * * * * * * * * * * * */
    fun getPermission(activity: Activity): Boolean {
        var isAllPermissionAllowed = false
        when {
            // The Tiramisu branch must come before S, because any SDK that passes the first check
            // also passes the second, and `when` takes the first match.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                isAllPermissionAllowed = getNormalPermissionForAndroid13AndAbove(activity)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                isAllPermissionAllowed = getNormalPermissionForAndroid12AndAbove(activity)
            }

            else -> {
                isAllPermissionAllowed = getNormalPermissionForAndroidBelow12(activity)
            }
        }
        // The location check runs only after the permission helper reports success. A false result
        // skips it, so the location dialog never shows on top of a failed permission check.
        if (isAllPermissionAllowed) {
            return checkAndEnableLocationServices(activity)
        } else
            return false
    }

    /**
     * Each of the three variants builds a fresh ManagePermissions with its own list and the same
     * value 45, then returns checkPermissions() unchanged.
     */
    fun getNormalPermissionForAndroidBelow12(activity: Activity): Boolean {
        val managePermissions = ManagePermissions(
            activity,
            permissionsListForAndroidBelow12,
            45
        )
        return managePermissions.checkPermissions()
    }

    fun getNormalPermissionForAndroid12AndAbove(activity: Activity): Boolean {
        val managePermissions = ManagePermissions(
            activity,
            permissionsListForAboveAndroid12,
            45
        )
        return managePermissions.checkPermissions()
    }

    fun getNormalPermissionForAndroid13AndAbove(activity: Activity): Boolean {
        val managePermissions = ManagePermissions(
            activity,
            permissionsListForAndroid13AndAbove,
            45
        )
        return managePermissions.checkPermissions()
    }

    /**
     * Returns true when either GPS or the network provider is on. Otherwise it shows the dialog
     * and returns false at once, without waiting for the user's choice. A caller therefore sees
     * false even if the user then enables location, and must call getPermission again later.
     */
    private fun checkAndEnableLocationServices(context: Context): Boolean {
        // getSystemService returns a plain Object, so the cast is needed to reach the provider
        // checks.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            // notify user
            AlertDialog.Builder(context).let { builder ->
                builder.setTitle("Location Services Required")
                builder.setMessage("App requires location services to be enabled in order to use bluetooth features to scan and connect to devices")
                builder.setNegativeButton(context.resources.getString(R.string.cancel)) { dialog, which ->
                    Toast.makeText(
                        context,
                        "App needs location services to work smoothly",
                        Toast.LENGTH_LONG
                    ).show()
                    dialog.dismiss()
                }
                builder.setPositiveButton(context.resources.getString(R.string.ok)) { dialog, which ->
                    dialog.dismiss()
                    val myIntent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context passed in is
                    // not an Activity. Android requires the flag in that case.
                    myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(myIntent)
                }
                builder.create().show()
            }

            return false
        } else
            return true
    }

    /* * * * * * * *  * * * * * * * * * * *
          setting and managing onBackPress
    * * * * * * * *  * * * * * * * * * * */

    fun setBackButton(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        onBackPressedDispatcher: OnBackPressedDispatcher,
        view: View,
        title1: TextView,
        title2: TextView?
    ) {
        // The view must really be an ImageView, or this cast throws ClassCastException.
        setBackIcon(activity, view as ImageView, title1, title2)
        // The icon's click goes through the dispatcher, so the toolbar arrow and the system back
        // gesture both reach the same callback below.
        view.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The callback is bound to lifecycleOwner, so it is removed when that owner is destroyed.
        // It is created enabled, so it takes every back press and the default back behaviour never
        // runs; the activity is finished by hand instead.
        onBackPressedDispatcher.addCallback(
            lifecycleOwner,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    // When isInteractionCompleted() is true, an ad is requested and the activity
                    // finishes only inside the completion lambda. Otherwise the activity finishes
                    // at once. Both paths call addInteraction() before finish(). The !! operators
                    // throw NullPointerException if the SharedPrefHandler instance or either value
                    // is null.
                    if (MyInterstitialAd.isInteractionCompleted()) {
                        MyInterstitialAd.createAndShowAd(
                            activity, SharedPrefHandler.getInstance()?.interstitialId!!,
                            SharedPrefHandler.getInstance()?.isPremium!!,
                        ) {
                            MyInterstitialAd.addInteraction()
                            activity.finish()
                        }
                    } else {
                        MyInterstitialAd.addInteraction()
                        activity.finish()
                    }
                }
            }
        )
    }


    /* * * * * * * *  * * * * * * * * * * *
                    SetLocale
    * * * * * * * *  * * * * * * * * * * */
    fun setLocale(context: Context, languageCode: String) {
        Log.d("mylog", "setLocale: $languageCode")
        // Locale.setDefault changes the process-wide default. updateConfiguration changes only the
        // resources of the context passed in, so other contexts keep the old configuration.
        val myLocale = Locale(languageCode)
        Locale.setDefault(myLocale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(myLocale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        // Saving the code under "My_Lang" is what setBackIcon reads. For example, saving "ar"
        // makes later back icons use ic_back_right.
        SharedPrefHandler.getInstance()?.saveString("My_Lang", languageCode)
    }


    /* * * * * * * *  * * * * * * * * * * *
                    App Theme
    * * * * * * * *  * * * * * * * * * * */
    fun setBG(context: Context, view: ImageView) {
        // The comparison is on a nullable String. If the SharedPrefHandler instance is null, the
        // result is null == "true", which is false, so the light background is used. A missing key
        // defaults to dark.
        if (SharedPrefHandler.getInstance()?.getString("dark_mode", "true") == "true") {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.bg_dark)).into(view)
        } else {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.bg_light)).into(view)
        }
    }

    fun setBackIcon(context: Context, view: ImageView, title1: TextView, title2: TextView?) {
        var language = SharedPrefHandler.getInstance()?.getString("My_Lang", "en")

        // language is non-null only because the default is "en" when the key is missing; a missing
        // SharedPrefHandler instance makes this throw. Right-to-left languages such as Arabic or
        // Hebrew get the right-pointing arrow.
        val dir = TextUtils.getLayoutDirectionFromLocale(Locale(language!!))
        if (dir == View.LAYOUT_DIRECTION_RTL) {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_back_right)).into(view)
        } else {
            Glide.with(context).load(context.resources.getDrawable(R.drawable.ic_back)).into(view)
        }

        // The tint is main_color in light mode and white in dark mode. SRC_IN replaces the icon's
        // colours and keeps its alpha, and the same tint goes to both titles. title2 may be null
        // and is then skipped.
        var tint = ContextCompat.getColor(context, R.color.main_color)
        if (SharedPrefHandler.getInstance()?.getString("dark_mode", "true") == "true") {
            tint = ContextCompat.getColor(context, R.color.white)
        }
        view.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        title1.setTextColor(tint)
        title2?.setTextColor(tint)
    }


    /**
     * This uses the same dark-mode test as setBG, so a missing key or a null instance chooses
     * between the dark and light ripple drawables in the same way.
     */
    fun setLyMainViewBG(context: Context, view: LinearLayout) {
        if(SharedPrefHandler.getInstance()?.getString("dark_mode", "true")=="true"){
            view.background = ContextCompat.getDrawable(context, R.drawable.btn_style_4_ripple_large)
        } else {
            view.background = ContextCompat.getDrawable(context, R.drawable.btn_style_4_ripple_large_light)

        }
    }

}
