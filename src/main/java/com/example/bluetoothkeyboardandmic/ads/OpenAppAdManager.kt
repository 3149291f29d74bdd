/*
 * Loads an app-open ad and shows it over the current activity when the whole process comes to the
 * foreground. The manager registers for per-activity callbacks, which track the activity to show
 * on, and for process lifecycle events, which trigger showing and set a shared background flag. A
 * loaded ad is held until shown, then cleared and replaced by a fresh load, so each load serves
 * one show.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenAppAdManager(private val myApplication: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {

    companion object {
        /**
         * Lives in the companion, so other code can read it without an instance; set false on
         * process start and true on process stop.
         */
        var appIsInBackground = false
        private var isAdShowing = false
    }

    /**
     * Null means no ad is ready; set by the load callback and cleared after dismissal or a failed
     * show.
     */
    private var openAd: AppOpenAd? = null
    /**
     * Updated on start and resume so it follows the latest visible activity, which start() shows
     * the ad on.
     */
    private var currentActivity: Activity? = null

    init {
        // Registering in init means constructing the manager is enough to begin tracking.
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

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

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity === activity) currentActivity = null

    }

    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private val available: Boolean
        get() = openAd != null

    fun fetchAd() {
        // Returns early while an ad is held, so a ready ad is never replaced by a new load.
        if (available) {
            return
        }

        val loadCallback: AppOpenAd.AppOpenAdLoadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    openAd = ad
                }
            }

        Log.d("mylog", "fetchAd: App open ad")
        AppOpenAd.load(
            myApplication, MyAppConfig.getInstance()?.realAppOpenId!!,
            adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            loadCallback
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Shows only when an ad is held and none is on screen; otherwise it loads, so a first
        // foreground usually loads and a later one shows.
        if (!isAdShowing && available) {
            val screenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        openAd = null
                        isAdShowing = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Unlike dismissal, this does not reload here; the next process start
                        // calls fetchAd instead.
                        openAd = null
                    }


                    override fun onAdShowedFullScreenContent() {
                        // isAdShowing lives in the companion, so it is shared by every instance and
                        // blocks a second show while one is on screen.
                        isAdShowing = true
                    }

                }
            openAd!!.fullScreenContentCallback = screenContentCallback
            openAd!!.show(currentActivity!!)
        } else {
            fetchAd()
        }
    }

    // Kiểm tra nếu ứng dụng ở nền trước:
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        appIsInBackground = false
        Log.d("mylog", "onAppForeground: ")
    }

    // Kiểm tra nếu ứng dụng ở nền sau:
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        // Process ON_STOP arrives only after every activity of the app has stopped.
        appIsInBackground = true
        Log.d("mylog", "onAppBackground: ")
    }
}
