/*
 * Loads a single app-open ad and shows it as soon as it arrives. A loading dialog can cover the
 * wait, and a welcome-back dialog follows when the user dismisses the ad. loadAd returns early
 * while a fetch is running or a loaded ad is still held. The ad is cleared when it is dismissed or
 * fails to show, so the next loadAd fetches again. The loading dialog is closed when the load
 * fails, when showing fails, or when the ad appears.
 */
package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.Window
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import unnamed.SharedPrefHandler

class AppOpenAdManager(private val application: Application) {
    private var appOpenAd: AppOpenAd? = null
    private var isAdLoading: Boolean = false
    private var isAdShowing: Boolean = false
    var loadingDialog: Dialog? = null
    var welcomeDialog: Dialog? = null

    fun loadAd(activity: Activity) {
        // isAdLoading is set before the asynchronous load starts, so a second call made during the
        // fetch returns here instead of starting another request.
        if (isAdLoading || appOpenAd != null) return
        isAdLoading = true
        val request = AdRequest.Builder().build()
        // The ad unit id comes from SharedPrefHandler. The `!!` throws a NullPointerException if
        // either the instance or its appOpenId is null.
        AppOpenAd.load(application, SharedPrefHandler.getInstance()?.appOpenId!!, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isAdLoading = false
                    // The ad is shown over the activity passed to loadAd, not the current one at
                    // load time.
                    showAdIfAvailable(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // With no ad coming, the loading dialog is dismissed and the flag is cleared
                    // so a later loadAd can try again.
                    isAdLoading = false
                    loadingDialog?.dismiss()

                }
            })
    }

    fun showLoadingDialog(activity: Activity){
        // Each call replaces the stored reference, and only the stored one is dismissed when the
        // load ends, so an earlier dialog still showing is dismissed first.
        loadingDialog?.dismiss()
        loadingDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        loadingDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setContentView(R.layout.laoding_app_open_dialog)
        loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog?.show()
    }

    fun showWelcomeBackDialog(activity: Activity) {
        // Skips the dialog when the activity is finishing or destroyed, since it can no longer
        // host a new window.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        welcomeDialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        welcomeDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        welcomeDialog?.setCancelable(false)
        welcomeDialog?.setContentView(R.layout.welcome_back_dialog)
        welcomeDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        welcomeDialog?.show()
        val proceedBtn = welcomeDialog?.findViewById<CardView>(R.id.proceed_btn)
        proceedBtn?.setOnClickListener {
            welcomeDialog?.dismiss()
        }
    }

    fun showAdIfAvailable(activity: Activity) {
        // isAdShowing only turns true in onAdShowedFullScreenContent, so calls made before the ad
        // appears are not blocked here.
        if (isAdShowing) return
        // Does nothing when no ad is loaded; the caller's loading dialog then stays up until it is
        // dismissed elsewhere.
        appOpenAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad lets the next loadAd fetch a fresh one, because loadAd
                    // returns while appOpenAd is non-null.
                    appOpenAd = null
                    isAdShowing = false
                    showWelcomeBackDialog(activity)
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failed ad is dropped too, so the next loadAd call fetches a fresh one.
                    appOpenAd = null
                    isAdShowing = false
                    loadingDialog?.dismiss()
                }
                override fun onAdShowedFullScreenContent() {
                    loadingDialog?.dismiss()
                    // Cleared so later dismiss calls on the field do nothing.
                    loadingDialog = null
                    isAdShowing = true
                }
            }
            it.show(activity)
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }
}
