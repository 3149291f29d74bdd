/*
 * Plays a looping splash video and, when a network is available, starts a Remote Config fetch,
 * waits three seconds, then checks Play Billing for an active subscription. Subscribers skip
 * consent and ads. Anyone else goes through the UMP consent flow before the Mobile Ads SDK is
 * started and a small native ad is shown. Every path ends in updateUI, which reveals the
 * get-started button seven seconds later. Tapping the button shows the splash interstitial,
 * applies the saved locale and routes onward. AdConstant fields and the SharedPrefHandler
 * singleton carry the fetched settings to the ad calls here and elsewhere.
 */
package com.example.bluetoothkeyboardandmic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivitySplashBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.onBoarding.OnboardingActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SharedPrefHandler
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : AppCompatActivity() {
    /**
     * Set to true when the button is tapped; initializeMobileAdsSdk reads it and, once it is true,
     * requests the native ad with an empty ID and the true flag instead of the configured ID.
     */
    var navigated = false
    lateinit var binding: ActivitySplashBinding

    private lateinit var billingClient: BillingClient
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Lets MobileAds.initialize run at most once, because initializeMobileAdsSdk can be reached
     * both from the consent-form callback and from the immediate canRequestAds check in
     * requestConsentForm.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: ConsentInformation



    override fun onResume() {
        // Builds an android.resource URI from the package name and the raw resource ID; it is set
        // here so playback restarts each time the activity returns to the foreground.
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.splash_screen)
        binding.videoView.setVideoURI(uri)
        binding.videoView.start()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(binding.root)

        AdConstant.IAP_Shown = false
        if (isInternetAvailable(this@SplashActivity)) {
            // The coroutine is not tied to the activity lifecycle. requestRemoteConfigData only
            // starts asynchronous tasks, so the 3000 ms delay gives the fetch a head start before
            // the billing check; its completion is never awaited.
            CoroutineScope(Dispatchers.IO).launch {

                requestRemoteConfigData()
                delay(3000)
                checkSubscription()
            }
        } else {

            // With no network, billing and consent are skipped. The native ad call uses the same
            // empty-ID, true-flag arguments as the subscriber path, and the button is still
            // revealed.
            NativeManager.showSmallNativeAds(this@SplashActivity, "", true)
            updateUI()
        }
        // Restarting on completion makes the splash video loop until the activity leaves.
        binding.videoView.setOnCompletionListener {
            binding.videoView.start()
        }

        binding.getstarted.setOnClickListener {
            navigated = true
            // The splash interstitial ID and premium flag are unwrapped with !!, so a null
            // SharedPrefHandler instance throws here.
            MyInterstitialAd.createAndShowAd(
                this@SplashActivity,
                SharedPrefHandler.getInstance()?.interstitialIdSplash!!,
                SharedPrefHandler.getInstance()?.isPremium!!
            ) {
                // Reads the saved "My_Lang" code, defaulting to "en", and applies it through
                // Utils.setLocale before routing.
                val savedLanguageCode = SharedPrefHandler.getInstance()?.getString("My_Lang", "en")!!
                Utils.setLocale(this, savedLanguageCode)
                recreate()
                // The first-launch flag is stored as a string. A missing key yields "false" and
                // opens LanguageSelectionActivity. Any other stored value, or a null
                // SharedPrefHandler instance (null != "false"), goes to navToNextScreen.
                if (SharedPrefHandler.getInstance()?.getString("Is language screen called", "false") == "false") {
                    // First launch: Show language selection screen
                    startActivity(Intent(this, LanguageSelectionActivity::class.java))
                    finish()
                } else {
                    // Not first launch: Show onboarding or main screen
                    navToNextScreen() // Navigate to the next screen
                }
            }
        }
    }

    fun requestRemoteConfigData() {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // The XML defaults mean the getX calls have values even before a fetch succeeds. A
        // 10-second minimum interval means a launch within 10 s of the last fetch reuses cached
        // values. Neither async setter is awaited before fetchAndActivateConfigReal runs.
        remoteConfig.setDefaultsAsync(R.xml.remote_config)


        val configSettings= FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10).build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        fetchAndActivateConfigReal()
    }


    /**
     * True only when UMP reports REQUIRED. consentInformation is lateinit and is first assigned in
     * requestConsentForm, so calling this earlier throws UninitializedPropertyAccessException.
     */
    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    private fun requestConsentForm() {


        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // requestConsentInfoUpdate is asynchronous. On success it loads and shows the form only if
        // UMP says one is needed. The dismissal callback gets a form error or null, logs it, and
        // then starts the SDK if ads may be requested. On failure it only logs.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                    Log.d("mylog", "loadAndShowConsentFormIfRequired error: $it")
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            {
                Log.d("mylog", "requestConsentForm: $it")
            }
        )
        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {

            initializeMobileAdsSdk()
        }else{
            // No ads until consent comes through the callback above; the button still appears.
            updateUI()
        }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value. The first caller sees false and continues; every
        // later caller sees true and returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        MobileAds.initialize(this)

        // The configured native ID is used only when splash_small_ad is true and the button has
        // not been tapped. For example, splash_small_ad=false takes the else branch with an empty
        // ID and the true flag.
        if (SharedPrefHandler.getInstance()?.isSplashSmallAd!! && !navigated) {
                NativeManager.showSmallNativeAds(
                this,
                SharedPrefHandler.getInstance()?.nativeId!!,
                SharedPrefHandler.getInstance()?.isPremium!!
            )
        } else {


            NativeManager.showSmallNativeAds(

            this,
                "",
                true
            )
        }
        // updateUI can be scheduled more than once, for example from requestConsentForm's else
        // branch and again after consent arrives. Each run sets the same visibility, so repeats
        // only repeat the change.
        updateUI()
    }

    fun updateUI() {
        // Waits 7000 ms off the main thread, then switches to Dispatchers.Main because view
        // properties must be changed on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(7000)
            withContext(Dispatchers.Main) {
                binding.getstarted.isVisible = true
                binding.progress.isVisible = false
            }
        }
    }

    private fun fetchAndActivateConfigReal() {
        // Values are copied only when the task succeeds. On failure, AdConstant and
        // SharedPrefHandler keep whatever they already held. getLong(...).toInt() keeps the low 32
        // bits, so 4294967297 becomes 1.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            task ->
            if (task.isSuccessful){

                AdConstant.layout = remoteConfig.getLong("Layout").toInt()
                AdConstant.keyboard = remoteConfig.getString("keyboard")
                AdConstant.mouse = remoteConfig.getString("mouse")
                AdConstant.widgets = remoteConfig.getString("widgets")
                AdConstant.ads_Free = remoteConfig.getString("ads")
                AdConstant.timer = remoteConfig.getLong("timer").toInt()
               AdConstant.planA_IAP = remoteConfig.getBoolean("PlanA_IAP")



               // The ad unit IDs are written to SharedPrefHandler, where the button handler reads
               // the splash interstitial ID and initializeMobileAdsSdk reads the native ID.
               SharedPrefHandler.getInstance()?.setAppId(remoteConfig.getString("app_id"))
                SharedPrefHandler.getInstance()?.setAppOpenId(remoteConfig.getString("app_open_id"))
                SharedPrefHandler.getInstance()?.setCollapsibleBannerId(remoteConfig.getString("col_ban_id"))
                SharedPrefHandler.getInstance()?.setInterstitialId(remoteConfig.getString("int_id"))
                SharedPrefHandler.getInstance()?.setNativeId(remoteConfig.getString("native_id"))
                SharedPrefHandler.getInstance()?.setInterstitialIdSplash(remoteConfig.getString("splash_int_id"))
                AdConstant.adShownCounterLimit = remoteConfig.getLong("tired_of_ad").toInt()




                // The request and interaction limits are handed to MyInterstitialAd, which holds
                // them for later interstitial calls.
                MyInterstitialAd.requestsLimit(remoteConfig.getLong("ad_limit").toInt())
                MyInterstitialAd.interactionLimit(remoteConfig.getLong("user_interaction").toInt())

                SharedPrefHandler.getInstance()?.setMainSmallAd(remoteConfig.getBoolean("main_small_ad"))
                // initializeMobileAdsSdk reads this flag. If the fetch has not completed by then,
                // it sees the value stored by an earlier launch.
                SharedPrefHandler.getInstance()?.setSplashSmallAd(remoteConfig.getBoolean("splash_small_ad"))

                SharedPrefHandler.getInstance()?.setShowBag(remoteConfig.getBoolean("show_bag"))
            }
        }
    }

    private fun fetchAndActivateConfigTest() {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
                task ->
            if (task.isSuccessful){

                AdConstant.layout = remoteConfig.getLong("Layout").toInt()
                AdConstant.keyboard = remoteConfig.getString("keyboard")
                AdConstant.mouse = remoteConfig.getString("mouse")
                AdConstant.widgets = remoteConfig.getString("widgets")
                AdConstant.ads_Free = remoteConfig.getString("ads")
                AdConstant.timer = remoteConfig.getLong("timer").toInt()
                AdConstant.iAP3_background = remoteConfig.getLong("IAP3_background").toInt()
                AdConstant.planA_IAP = remoteConfig.getBoolean("PlanA_IAP")


                SharedPrefHandler.getInstance()?.setAppId(remoteConfig.getString("app_id_test"))
                SharedPrefHandler.getInstance()?.setAppOpenId(remoteConfig.getString("app_open_id_test"))
                SharedPrefHandler.getInstance()?.setCollapsibleBannerId(remoteConfig.getString("col_ban_id_test"))
                SharedPrefHandler.getInstance()?.setInterstitialId(remoteConfig.getString("int_id_test"))
                SharedPrefHandler.getInstance()?.setNativeId(remoteConfig.getString("native_id_test"))
                SharedPrefHandler.getInstance()?.setInterstitialIdSplash(remoteConfig.getString("splash_int_id_test"))
                AdConstant.adShownCounterLimit = remoteConfig.getLong("tired_of_ad").toInt()




                MyInterstitialAd.requestsLimit(remoteConfig.getLong("ad_limit").toInt())
                MyInterstitialAd.interactionLimit(remoteConfig.getLong("user_interaction").toInt())

                SharedPrefHandler.getInstance()?.setMainSmallAd(remoteConfig.getBoolean("main_small_ad"))
                SharedPrefHandler.getInstance()?.setSplashSmallAd(remoteConfig.getBoolean("splash_small_ad"))
            }
        }
    }


    private fun schedulePeriodicActivity() {
        val handler = Handler(Looper.getMainLooper())

        val delayMode = AdConstant.timer

        val twoMinutesMillis = 120000
        val oneMinuteMillis = 60000
        // Calculate the delay based on AdConstant.Timer
        val minuteDelayMillis: Long = when (delayMode) {
            1 -> 60000 // 1 minute in milliseconds
            2 -> 120000 // 2 minutes in milliseconds
            else -> 0 // 0 means no delay
        }

        Log.d("IAP", "AdConstant.Timer value: $delayMode")

        // Repeatedly opens the IAP screen at the interval chosen by delayMode
        val runnable = object : Runnable {
            override fun run() {
                Log.d("IAP", "Running with delayMode: $delayMode")

                when (delayMode) {
                    1 -> {
                        Log.d("IAP", "DelayMode is 1, launching IAP activity.")
                        // Start the activity
                        val intent = Intent(this@SplashActivity, IAP::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)

                        // Schedule the next run with the required delay
                        handler.postDelayed(this, minuteDelayMillis)
                    }
                    2 -> {
                        Log.d("IAP", "DelayMode is 2, launching IAP activity.")
                        // Start the activity
                        val intent = Intent(this@SplashActivity, IAP::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        handler.postDelayed(this, minuteDelayMillis)
                    }
                    else -> {
                        // Stop the loop if delayMode is invalid
                        Log.d("IAP", "Invalid delayMode, stopping handler.")
                        handler.removeCallbacks(this)
                    }
                }
            }
        }

        // Start the handler if the delay mode is valid (not 0)
        if (delayMode != 0) {
            val delayMillis = when (delayMode) {
                1 -> {
                    oneMinuteMillis.toLong()
                } // 1 minute
                2 -> {
                    twoMinutesMillis.toLong()
                } // 2 minutes
                else -> {
                    0L
                }
            }
            Log.d("IAP", "Scheduling periodic activity with delay: $delayMillis ms")
            handler.postDelayed(runnable, delayMillis)
        } else {
            Log.d("IAP", "DelayMode is 0, nothing scheduled.")
        }

    }



    fun checkSubscription() {
        // The purchases listener is empty because this class only queries existing purchases.
        // startConnection reports through the listener below.
        billingClient = BillingClient.newBuilder(this)
            .setListener { billingResult, purchases -> }
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A successful setup leads to the subscription query. Any other response code is
                // treated like a non-subscriber and goes straight to consent.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    checkSubscriptionStatus()
                } else {

                    requestConsentForm()

                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })

    }


    private fun checkSubscriptionStatus() {
        Log.d("PurchaseTOken", "checkSubscriptionStatus: ")
        // Queries the "subs" product type. A subscription counts as active only if it is PURCHASED
        // and auto-renewing, so a cancelled but still-purchased one does not count. An empty list
        // gives false.
        billingClient.queryPurchasesAsync("subs") { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Check if any active subscription is found
                val hasActiveSubscription =  purchases.any { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            && purchase.isAutoRenewing
                }

                    // The result is saved to SharedPrefHandler and IAP first, then read back from
                    // preferences with !! to choose the branch.
                    SharedPrefHandler.getInstance()?.setPremium(hasActiveSubscription)
                    IAP.setIssuccess(hasActiveSubscription)
                    // Premium users get the button timer and the empty-ID native call with no
                    // consent flow. Others go through requestConsentForm.
                    if (SharedPrefHandler.getInstance()?.isPremium!!) {
                        updateUI()
                        NativeManager.showSmallNativeAds(
                            this,
                            "",
                            true
                        )
                    } else {
                        requestConsentForm()
                    }
                }


        }
    }


    fun navToNextScreen() {
        // isOnBoardingCompleted is unwrapped with !!. A completed onboarding opens
        // DashboardActivity, otherwise OnboardingActivity. finish then removes the splash screen
        // from the back stack.
        if (MyAppConfig.getInstance()?.isOnBoardingCompleted()!!) {
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, OnboardingActivity::class.java)
            startActivity(intent)
        }

        finish()
    }


    companion object {
        var layouts=false
    }
}
