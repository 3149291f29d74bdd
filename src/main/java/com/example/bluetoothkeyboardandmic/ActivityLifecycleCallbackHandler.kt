package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the most recently started or resumed activity. Destroying it clears it; the late destroy
 * of an activity that another has replaced leaves the new one.
 */
object ActivityLifecycleCallbackHandler : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference so a destroyed activity is not held by this singleton.
        if (currentActivity === activity) currentActivity = null
    }
}
