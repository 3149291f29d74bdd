/*
 * Initialises shared singletons when the process starts and wires up app-open ads. It registers
 * ActivityLifecycleCallbackHandler to track the current activity. It also observes the process
 * lifecycle, so each return to the foreground loads an app-open ad and shows a loading dialog.
 * This is skipped on the splash screen and after a successful purchase.
 */
package com.example.bluetoothkeyboardandmic

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.SharedPrefHandler

class MyApp : Application(), LifecycleObserver {
    companion object {

        lateinit var myApplication: Application
    }

    private lateinit var appOpenAdManager: AppOpenAdManager
    var isIAPActive: Boolean = false
    override fun onCreate() {
        super.onCreate()
        // Runs first because activities call SharedPrefHandler.getInstance() with !! and would
        // throw before this.
        SharedPrefHandler.initInstance(this)
        FirebaseApp.initializeApp(this)
        myApplication = this
        FirebaseCrashlytics.getInstance()

        MyAppConfig.initInstance(this)

        appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleCallbackHandler)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val activity = ActivityLifecycleCallbackHandler.currentActivity
        // Process ON_START fires when the first activity starts and again on each return from
        // background. The IAP.issuccess!! throws if that flag is still null.
        if (activity != null && activity !is SplashActivity && !IAP.issuccess!!) {
            appOpenAdManager.loadAd(activity)
            appOpenAdManager.showLoadingDialog(activity)
        }
    }


}
