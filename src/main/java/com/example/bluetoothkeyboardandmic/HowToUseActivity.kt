/*
 * Shows a help screen with a back button. On API 30+ for non-premium users it loads a collapsible
 * adaptive banner; otherwise it hides the ad area. The toolbar button and the system back gesture
 * both end in one dispatcher callback. That callback may show an interstitial before backClicked
 * records an interaction and finishes. onResume reads a shared ad-shown counter and offers the
 * purchase dialog once the counter reaches its limit.
 */
package com.example.bluetoothkeyboardandmic

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.example.bluetoothkeyboardandmic.databinding.ActivityHowToUseBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import unnamed.SharedPrefHandler

class HowToUseActivity : AppCompatActivity() {
    private lateinit var binding:ActivityHowToUseBinding
    private var adview: AdView? = null
    lateinit var adContainerView: FrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowToUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utils.setBG(this, binding.bg)

        // The SDK 30 gate matters because getAdSize calls windowManager.currentWindowMetrics,
        // which exists only from API 30. The !! throws if the preference instance is null.
        if(Build.VERSION.SDK_INT >=30  &&  !SharedPrefHandler.getInstance()?.isPremium!!){
            loadCollapsibleBannerAd()
        }else{
            binding.adPlace.visibility=View.GONE

        }

        Utils.setBackIcon(this,binding.btnBack, binding.title1,binding.title2 )

        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so the on-screen button takes the same ad-then-finish
            // path as system back.
            onBackPressedDispatcher.onBackPressed()
        }

        onBackPressedDispatcher.addCallback(
            this@HowToUseActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (MyInterstitialAd.isInteractionCompleted()){
                        MyInterstitialAd.createAndShowAd(this@HowToUseActivity, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!){
                            backClicked()
                        }
                    }
                    else{
                        backClicked()
                    }

                }
            })
    }

    override fun onResume() {
        super.onResume()

        // With a limit of 3 and a counter of 3, the dialog shows and the counter resets to 0; a
        // counter of 2 does nothing.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }
    }

    fun backClicked(){
        MyInterstitialAd.addInteraction()
        finish()
    }

    private fun loadCollapsibleBannerAd() {
        adContainerView=findViewById(R.id.adaptive_banner_frame)

        adview = AdView(this)
        // Throws if the preference instance or the banner id is null.
        adview?.adUnitId = SharedPrefHandler.getInstance()?.collapsibleBannerId!!
        val adSize = getAdSize()
        adview?.setAdSize(adSize)
        val extras = Bundle()
        // This network extra asks AdMob for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")

        // Create an ad request.
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()



        adContainerView.addView(adview)
        adview?.loadAd(adRequest)
        adview?.adListener = object : AdListener() {
            // Hides the whole ad place on failure so no empty strip remains.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.adPlace.visibility=View.GONE

            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdImpression() {

            }

            override fun onAdLoaded() {
            }

            override fun onAdOpened() {
            }
        }
    }
    private fun getAdSize(): AdSize {
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds

        // The container width is still 0 before layout, and this runs from onCreate, so the window
        // width is normally used instead.
        var adWidthPixels = adContainerView.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val density = resources.displayMetrics.density
        // Converts pixels to dp, for example 1080 px at density 2.75 gives 392.7, truncated to
        // 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
}
