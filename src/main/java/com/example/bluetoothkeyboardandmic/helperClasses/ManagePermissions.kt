package com.example.bluetoothkeyboardandmic.helperClasses

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks a set of runtime permissions and asks for the missing ones with [requestCode]; the
 * answer arrives in the activity's onRequestPermissionsResult.
 */
class ManagePermissions(val activity: Activity, val permissions: List<String>, val requestCode: Int) {

    /** True when every permission is granted; otherwise the missing ones are requested. */
    fun checkPermissions(): Boolean {
        // The system never grants a permission the manifest does not request on this Android
        // version (e.g. BLUETOOTH with maxSdkVersion 30 on Android 12+), so those are not waited for.
        val requested = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().toSet()
        // An empty list, or one holding only permissions the manifest lacks, returns true without
        // asking.
        val missing = permissions.filter {
            it in requested && ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        // False means the answer comes later; the caller should check again from
        // onRequestPermissionsResult.
        return false
    }
}
