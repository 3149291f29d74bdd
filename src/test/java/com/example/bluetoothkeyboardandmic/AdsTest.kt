/*
 * Robolectric tests of the app's ads: interstitials with their loading dialog and limits, app-open
 * ads on return to the foreground, native and collapsible banner slots, the thread that
 * interstitial callbacks run on, ad ids read from the realtime database, the purchase prompt after
 * ads, and rewarded ads for passwords. Most tests start a screen, let the ad load fail by idling
 * the main looper, and then check the dialogs and views left behind. Ad state lives in static
 * members such as MyInterstitialAd, AdManager, AdConstant and IAP. Each test therefore sets the
 * fields it relies on itself.
 */
package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.example.bluetoothkeyboardandmic.ads.AdManager
import com.example.bluetoothkeyboardandmic.ads.DataBaseAdFetcher
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.ShowPasswordActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.SharedPrefHandler
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsTest : DashboardHost() {
    /**
     * A getter rather than a stored value, so each access reads the handler current at that
     * moment; the !! makes a test fail at once if no handler exists.
     */
    private val prefs get() = SharedPrefHandler.getInstance()!!

    /** Counts the continuation's calls. */
    private fun interstitial(a: Activity, premium: Boolean = false): IntArray {
        // A one-element array is returned so the caller can still read the count after
        // continuations that arrive later, when the load ends.
        val calls = intArrayOf(0)
        MyInterstitialAd.createAndShowAd(a, "id", premium) { calls[0]++ }
        return calls
    }

    @Test
    fun interstitialLoadsAndAfterTheFailedLoadContinuesExactlyOnce() {
        val d = startDashboard().get()
        val calls = interstitial(d)
        assertEquals(0, calls[0])
        assertTrue(MyInterstitialAd.loadingDialog!!.isShowing)
        // The first call's load is still in flight, so this call gets no dialog of its own and its
        // continuation runs at once.
        val meanwhile = interstitial(d) // a second call while loading goes straight on
        assertEquals(1, meanwhile[0])
        idle()
        // Advancing five seconds of main-looper time lets any delayed post run, so a second
        // continuation of the first call would show up here as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, calls[0])
        assertFalse(MyInterstitialAd.loadingDialog!!.isShowing)
    }

    @Test
    fun interstitialSkipsForPremiumAndWithoutInternet() {
        val d = startDashboard().get()
        assertEquals(1, interstitial(d, premium = true)[0])
        assertNull(MyInterstitialAd.loadingDialog)
        // With no active network the ad is skipped before any loading dialog is made, so
        // loadingDialog is still null from the premium call.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(isInternetAvailable(app))
        assertEquals(1, interstitial(d)[0])
        assertNull(MyInterstitialAd.loadingDialog)
    }

    @Test
    fun interactionAndRequestLimitsFollowRemoteConfig() {
        val splash = AppHost.launch().get()
        // The limits asserted below hold only once remote config has been applied, which is
        // signalled by a non-empty interstitial id.
        AppHost.waitFor { prefs.interstitialId?.takeIf { it.isNotEmpty() } } // remote config applied
        MyInterstitialAd.addInteraction()
        assertFalse(MyInterstitialAd.isInteractionCompleted())
        MyInterstitialAd.addInteraction() // user_interaction = 2
        assertTrue(MyInterstitialAd.isInteractionCompleted())
        // Each of these ten requests holds back its continuation until the looper idles. The
        // eleventh, below, continues synchronously because no request is left.
        repeat(10) { // ad_limit = 10 requests, then none
            var done = false
            MyInterstitialAd.createAndShowAd(splash, "id", false) { done = true }
            assertFalse(done)
            idle()
            assertTrue(done)
        }
        var done = false
        MyInterstitialAd.createAndShowAd(splash, "id", false) { done = true }
        assertTrue(done)
    }

    /** ProcessLifecycleOwner and AppInitializer are process singletons: rebind them to this test's app. */
    private fun freshProcessLifecycle() {
        // Clearing the static instance makes the content provider set up below run the
        // initializers again for this test's app.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // Returns the owner's counters and flags to a process with no started activity, with a
        // fresh registry, so the next started activity counts as a move to the foreground.
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true,
            "stopSent" to true, "registry" to LifecycleRegistry(owner)))
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        // MyApp must observe the fresh registry, or it would never hear of foregrounds.
        owner.lifecycle.addObserver(app as MyApp)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun appOpenAdOnForegroundShowsLoadingThenIsDismissedOnTheFailedLoad() {
        freshProcessLifecycle()
        // the app comes to the foreground on the dashboard
        val c = Robolectric.buildActivity(DashboardActivity::class.java).create().start()
        // The app-open loading dialog is told apart from other progress dialogs by its topImage
        // view.
        val shown = { dialogsWith(R.id.progressBar).filter { it.findViewById<View>(R.id.topImage) != null } }
        assertTrue(shown().single().isShowing)
        (app as MyApp).onMoveToForeground() // back again while the load is in flight: no second load
        c.resume().visible() // meanwhile the load fails
        assertTrue(shown().none { it.isShowing })

        c.pause().stop()
        // One second in the background, before the activity starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // in the background
        c.start() // later foregrounds load again
        c.stop()
        c.start()
        // Each of the later foregrounds added its own loading dialog; idling then fails every load
        // and hides all of them.
        assertTrue(shown().size >= 2)
        idle()
        assertTrue(shown().none { it.isShowing })
    }

    @Test
    fun appOpenAdThatFailsToShowIsDroppedSoTheNextForegroundLoadsAgain() {
        freshProcessLifecycle()
        val c = Robolectric.buildActivity(DashboardActivity::class.java).create().start().resume()
        idle() // the first load fails
        // Reflection reaches MyApp's private manager so that a prepared ad can be planted in it.
        val manager = MyApp::class.java.getDeclaredField("appOpenAdManager").apply { isAccessible = true }.get(app)
        // an ad that fills, as the SDK hands it to the load callback, then fails to show
        AppOpenAdManager::class.java.getDeclaredField("appOpenAd").apply { isAccessible = true }.set(manager,
            object : AppOpenAd() { override fun show(activity: Activity) =
                fullScreenContentCallback!!.onAdFailedToShowFullScreenContent(AdError(0, "")) })
        (manager as AppOpenAdManager).showAdIfAvailable(c.get())
        c.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        c.start() // the next foreground loads anew, and its failed load dismisses the loading screen
        idle()
        assertTrue(dialogsWith(R.id.progressBar).none { it.isShowing })
    }

    @Test
    fun appOpenAdSkippedForPremiumUsers() {
        freshProcessLifecycle()
        // Premium status here comes from IAP.issuccess rather than the preference, and it is
        // enough to stop any app-open loading dialog.
        IAP.issuccess = true
        Robolectric.buildActivity(DashboardActivity::class.java).create().start()
        assertTrue(dialogsWith(R.id.progressBar).isEmpty())
    }

    @Test
    fun nativeSlotShowsItsPlaceholderWhileLoadingAndHidesOnFailure() {
        prefs.setNativeId("native")
        pauseFrames()
        val c = Robolectric.buildActivity(WifiManagmentActivity::class.java).create()
        // While loading, the bottom slot is visible and holds a shimmer placeholder; the failed
        // load then hides the whole slot.
        val slot = c.get().v<View>(R.id.bottom)
        assertEquals(View.VISIBLE, slot.visibility)
        assertNotNull(slot.findViewById(R.id.shimmer_view_container))
        idle()
        assertEquals(View.GONE, slot.visibility)
        // The large layouts go through the same visible-then-gone cycle on the same slot.
        NativeManager.showNativeAds(c.get(), "native", false) // the large layouts
        assertEquals(View.VISIBLE, slot.visibility)
        idle()
        assertEquals(View.GONE, slot.visibility)
    }

    @Test
    fun nativeSlotHiddenForPremiumOrEmptyId() {
        // No native id has been set yet, which alone keeps the slot hidden.
        val empty = Robolectric.buildActivity(WifiManagmentActivity::class.java).create().get()
        assertEquals(View.GONE, empty.v<View>(R.id.bottom).visibility)
        prefs.setNativeId("native")
        prefs.setPremium(true)
        val premium = Robolectric.buildActivity(WifiManagmentActivity::class.java).create().get()
        assertEquals(View.GONE, premium.v<View>(R.id.bottom).visibility)
    }

    @Test
    fun interstitialShowsAndWhatFollowsItRunOnTheMainThread() {
        val d = startDashboard().get()
        // Records the thread of every ad show, dismissal callback and button click. All eight must
        // be the main looper's thread.
        val threads = mutableListOf<Thread>()
        val ad = object : InterstitialAd() {
            override fun show(activity: Activity) {
                threads += Thread.currentThread()
                fullScreenContentCallback!!.onAdDismissedFullScreenContent()
            }
        }
        val button = View(d).apply { setOnClickListener { threads += Thread.currentThread() } }
        val callback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() { threads += Thread.currentThread() }
        }
        // Idling after each call lets any work it posted run before the next case changes
        // mInterstitialAd.
        fun with(ready: InterstitialAd?, show: () -> Unit) { AdManager.mInterstitialAd = ready; show(); idle() }
        for (ready in listOf(ad, null)) { // shown then dismissed, or none ready
            with(ready) { AdManager.showAdmobInterstitialAd(d, callback) }
            with(ready) { AdManager.showAdmobInterstitialAd(d, button) }
        }
        AdManager.showInterstitialWithoutChecks = true // the click limit reached
        with(ad) { AdManager.showAdmobInterstitialAd(d, Intent(), button) }
        assertEquals(List(8) { Looper.getMainLooper().thread }, threads)
        // Cleared so the click target does not stay in AdManager after this test.
        AdManager.buttonClicked = null
    }

    @Test
    fun adIdsOfAReleaseBuildComeFromTheLiveNodeWhenTheRemoteCountIsNewer() {
        val d = startDashboard().get()
        val db = FirebaseDatabase.getInstance().reference
        // A count of 5 counts as newer than the local one, so the fetch takes ids from the
        // database rather than keeping defaults.
        db.child("meta").setValue(mapOf("count" to 5))
        for ((node, id) in listOf("ids_new" to "live", "ids_new_test" to "test"))
            db.child(node).setValue(mapOf("id" to id, "splashInterId" to id, "interId1" to id, "interId2" to id,
                "interId3" to id, "interId4" to id, "bluetoothNativeId" to id, "wifiNativeId" to id,
                "widgetsNativeId" to id, "bannerId" to id, "appOpenId" to id, "clicksLimit" to 3,
                "adRequestLimit" to 3, "rewardAdId" to id))
        DataBaseAdFetcher().getVersions(app, d)
        idle()
        // Clears the whole database so later tests start without these nodes.
        db.setValue(null)
        assertEquals("live", MyAppConfig.instance!!.interstitialId1)
        assertEquals(5, MyAppConfig.instance!!.count)
        // All four interstitial ids must come from the live node, none from the test node.
        assertEquals(List(4) { "live" }, AdManager.listOfInterstitialIds)
    }

    /**
     * The banner frame has one child once a banner is requested, and none otherwise.
     */
    private fun banner(a: Activity) = a.v<android.widget.FrameLayout>(R.id.adaptive_banner_frame).childCount

    /**
     * buildActivity wants Class<Activity>, so the wildcard type is cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(type: Class<out Activity>) = Robolectric.buildActivity(type as Class<Activity>).setup().get()

    @Test
    fun collapsibleBannersRequestedOnlyWhenTheConditionsHoldAndHiddenOnFailure() {
        val screens = listOf(DashboardActivity::class.java, HowToUseActivity::class.java,
            LanguageSelectionActivity::class.java, ShowPasswordActivity::class.java)
        for (a in screens.map { open(it) }) { // main_small_ad is on by default
            assertEquals(1, banner(a))
            idle()
            // Once the banner load fails, the whole ad place is gone.
            assertEquals(View.GONE, a.v<View>(R.id.adPlace).visibility)
        }
        prefs.setMainSmallAd(false)
        // With main_small_ad off, no banner is requested; premium users get none on any of the
        // screens.
        assertEquals(0, banner(open(DashboardActivity::class.java)))
        prefs.setMainSmallAd(true)
        prefs.setPremium(true)
        for (type in screens) assertEquals(0, banner(open(type)))
    }

    @Test
    fun purchasePromptAfterAdsShowsOnTheNextScreenAndResetsTheCounter() {
        val c = startDashboard()
        val d = c.get()
        pauseFrames()
        // Putting the counter at its limit makes the next resume show the purchase prompt.
        AdConstant.adShownCounter = AdConstant.adShownCounterLimit
        c.pause().resume() // the next screen resumed
        val dialog = dialogsWith(R.id.getPremBtn).single()
        assertTrue(dialog.isShowing)
        // Showing the prompt resets the counter to 0, so the next prompt needs a full run of ads
        // again.
        assertEquals(0, AdConstant.adShownCounter)
        dialog.findViewById<View>(R.id.getPremBtn).performClick()
        assertEquals(IAP2::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        dialog.findViewById<View>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        // One below the limit, the resume adds no dialog, so only the earlier prompt remains.
        AdConstant.adShownCounter = AdConstant.adShownCounterLimit - 1
        c.pause().resume()
        assertEquals(1, dialogsWith(R.id.getPremBtn).size)
    }

    private fun revealFirstPassword(): Pair<ShowPasswordActivity, View> {
        val a = Robolectric.buildActivity(ShowPasswordActivity::class.java).setup().get()
        val rv = a.v<RecyclerView>(R.id.rv)
        // Rows bind asynchronously, so the click waits until the first one exists.
        settle { rv.childCount > 0 }
        val row = rv.getChildAt(0)
        row.findViewById<View>(R.id.show_password).performClick()
        return a to row
    }

    @Test
    fun rewardedAdShowsLoadingThenTheFailedLoadStillRewardsAndOffersPurchase() {
        val (a, _) = revealFirstPassword()
        assertTrue(dialogsWith(R.id.loadingText).single().isShowing)
        // The reward waits for the ad, so the password stays hidden while the loading dialog
        // shows.
        assertFalse(a.passwordsList[0].showPassword)
        settle { a.passwordsList[0].showPassword }
        settle { dialogsWith(R.id.loadingText).none { it.isShowing } }
        // A failed load still rewards the user, then offers the purchase, and clears
        // AdManager.isLoading.
        assertTrue(dialogsWith(R.id.getPremBtn).single().isShowing)
        assertFalse(AdManager.isLoading)
    }

    @Test
    fun rewardedAdGivesPremiumUsersTheRewardAtOnce() {
        prefs.setPremium(true)
        val (a, _) = revealFirstPassword()
        // Premium users are rewarded synchronously, with no loading dialog.
        assertTrue(a.passwordsList[0].showPassword)
        assertTrue(dialogsWith(R.id.loadingText).isEmpty())
    }
}
