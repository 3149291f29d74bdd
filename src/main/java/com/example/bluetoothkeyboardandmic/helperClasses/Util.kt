package com.example.bluetoothkeyboardandmic.helperClasses

import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import com.example.bluetoothkeyboardandmic.R

/**
 * Bluetooth and location checks, store links and a one-button dialog shared by the screens.
 */
object Util {
    /**
     * rate() and referApp() append the package name to this to form the app's store link.
     */
    private const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    // The Play developer page; the publisher name is not held anywhere in the project.
    private const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=BluetoothKeyboardAndMic"

    /** Only reports the state: callers ask for ACTION_REQUEST_ENABLE themselves when it is off. */
    fun isBluetoothEnabled(activity: Activity): Boolean =
        (activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.isEnabled == true

    /**
     * True when GPS or network location is on. Otherwise a dialog offers the location settings and
     * false is returned, since the setting only changes after the user comes back.
     */
    fun checkLocationServices(activity: Activity): Boolean {
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            return true
        // The dialog only offers the settings screen; this call still returns false either way.
        AlertDialog.Builder(activity)
            .setTitle("Location Services Required")
            .setMessage("App requires location services to be enabled in order to use bluetooth features to scan and connect to devices")
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                open(activity, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
        return false
    }

    fun openPrivacyPolicy(activity: Activity) = view(activity, activity.getString(R.string.pp_link))

    fun moreApps(activity: Activity) = view(activity, DEVELOPER_PAGE)

    fun rate(activity: Activity) = view(activity, STORE_PAGE + activity.packageName)

    fun referApp(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + STORE_PAGE + activity.packageName)
        // The chooser lets the user pick a sharing app each time; with none, open() shows the
        // toast.
        open(activity, Intent.createChooser(send, activity.getString(R.string.refer)))
    }

    /** A dialog that can only be closed with OK, which then runs [onOk]. */
    fun showDialogBox(activity: Activity, title: String, message: String, onOk: () -> Unit) {
        // Showing a dialog on a finishing or destroyed activity throws
        // WindowManager.BadTokenException.
        if (activity.isFinishing || activity.isDestroyed) return
        // Not cancelable, so back and outside taps are ignored and onOk always runs when it
        // closes.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(activity.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // Runs after dismiss, so onOk may open another dialog or screen.
                onOk()
            }
            .show()
    }

    private fun view(activity: Activity, link: String) = open(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    /** Starts intent, or says so in a toast where no app handles it. */
    fun open(activity: Activity, intent: Intent) {
        // startActivity throws ActivityNotFoundException when no installed app resolves the
        // intent.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "No app found to open this", Toast.LENGTH_SHORT).show()
        }
    }
}
