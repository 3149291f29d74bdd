/*
 * Robolectric tests that walk the app's start: splash launch and remote config, language choice,
 * the five-page onboarding pager and the IAP, IAP2 and IAP3 purchase screens. Each test drives
 * real activities by clicking views and advancing the main looper, and passes from one screen to
 * the next through AppHost.next. Static flags and singletons live across tests in one JVM, so
 * fresh() resets them and AppHost.freshState() before every test, and the default locale is
 * restored after each. getStarted() pauses the Choreographer so the onboarding's looping
 * animations advance only as frames() or an explicit idleFor lets time pass. rows() reads only the
 * laid-out rows, in adapter order.
 */
package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.iap.IAP3
import com.example.bluetoothkeyboardandmic.onBoarding.OnboardingActivity
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.FirstFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.FourthFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.SecondFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.ZeroFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import unnamed.SharedPrefHandler
import java.time.Duration
import java.util.Locale

/** The start of the app: splash, language choice, onboarding and the purchase screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartJobsTest {
    /**
     * A getter rather than a stored value, because Robolectric gives every test a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The `!!` makes a missing singleton fail at once rather than later in an assertion.
     */
    private val prefs get() = SharedPrefHandler.getInstance()!!

    @Before
    fun fresh() {
        AppHost.freshState()
        // Cleared so onboarding runs straight through;
        // layoutsFlag_detoursToPurchaseMidOnboardingOnce_cancelReturnsThere sets it to get the
        // purchase detour.
        SplashActivity.layouts = false
        // False picks IAP2 after onboarding; planA_opensIAP3OnTheSavedPlan_selectingAPageMovesIt
        // sets it to reach IAP3 instead.
        AdConstant.planA_IAP = false
        // Starts empty so a test can tell whether the config run wrote a value;
        // withoutInternet_getStartedStillAppears expects it to stay empty.
        AdConstant.keyboard = ""
        IAP.issuccess = false
    }

    /**
     * Runs after every test, so a default locale changed during one test does not carry into the
     * next.
     */
    @After
    fun locale() = Locale.setDefault(Locale.US)

    /** What isInternetAvailable sees: Robolectric's default network has no internet capability. */
    private fun online() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities are built through the shadow because NetworkCapabilities has no public
        // way to add a capability.
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Attaching them to the current active network is what the app's connectivity check reads.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Taps get started on a fresh splash (its listener is set in onCreate), lets the splash's recreate()
     * run, then pauses frames: the onboarding pages animate forever, so frames run only as frames() lets time pass.
     */
    private fun getStarted(): SplashActivity {
        val splash = AppHost.launch().get() as SplashActivity
        splash.findViewById<View>(R.id.getstarted).performClick()
        // peekNextStartedActivity does not consume the intent, so AppHost.next can still take it
        // afterwards.
        AppHost.waitFor { shadowOf(app).peekNextStartedActivity() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(true)
        return splash
    }

    /** Get started once the language was chosen, with onboarding still to do. */
    private fun onboarding(): OnboardingActivity {
        // With this key already "true", get started skips LanguageSelectionActivity and goes to
        // onboarding.
        prefs.saveString("Is language screen called", "true")
        return AppHost.next(getStarted(), OnboardingActivity::class.java)
    }

    /** Lets frames pass: layout, pages and rows. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Consumes the next started intent, so a second call sees the one after it; null when nothing
     * was started.
     */
    private fun started(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** The laid-out rows in adapter order (not the old views a change animation still holds). */
    private fun <T : View> rows(list: RecyclerView, id: Int) =
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<T>(id) }

    /**
     * The drawable's resource id, to compare against R.drawable constants.
     */
    private fun checkRes(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun firstLaunch_readsConfigFindsNoSubscriptionGathersConsentAndShowsGetStarted() {
        // Online so the splash fetches its config; the later asserts depend on that fetch.
        online()
        val splash = AppHost.launch().get() as SplashActivity
        assertTrue(MyApp.myApplication === app)
        val video = splash.findViewById<VideoView>(R.id.videoView)
        assertEquals("android.resource://${app.packageName}/${R.raw.splash_screen}", shadowOf(video).videoURIString)
        val progress = splash.findViewById<View>(R.id.progress)
        assertTrue(progress.isVisible)
        // Polls, with a limit of 40, until get started is visible, which happens only after the
        // config and consent steps finish.
        AppHost.waitFor(40) { splash.findViewById<View>(R.id.getstarted).takeIf { it.isVisible } }
        assertFalse(progress.isVisible)
        // All four values come from the config and subscription check: a keyboard label, a saved
        // splash interstitial id, no premium and no privacy options form.
        assertEquals("free", AdConstant.keyboard)
        assertEquals("ca-app-pub-3940256099942544/1033173712", prefs.interstitialIdSplash)
        assertFalse(prefs.isPremium)
        assertFalse(splash.isPrivacyOptionsRequired())
    }

    @Test
    fun withoutInternet_getStartedStillAppears() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // No active network at all, so the config is never fetched and the keyboard label keeps
        // its reset value.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = AppHost.launch().get() as SplashActivity
        AppHost.waitFor(30) { splash.findViewById<View>(R.id.getstarted).takeIf { it.isVisible } }
        assertEquals("", AdConstant.keyboard)
    }

    @Test
    fun firstGetStarted_languageChosenAndApplied_thenOnboarding() {
        // A saved language must show as the selected row when the list first opens.
        prefs.saveString("My_Lang", "de")
        val splash = getStarted()
        val lang = AppHost.next(splash, LanguageSelectionActivity::class.java)
        assertEquals("true", prefs.getString("Is language screen called", "false"))
        frames()
        val list = lang.findViewById<RecyclerView>(R.id.rv)
        assertEquals(12, list.adapter!!.itemCount)
        val names = rows<TextView>(list, R.id.language_name)
        val selected = app.getColor(R.color.main_color)
        // Exactly one row carries main_color as its text colour: the saved language.
        assertEquals(listOf("Deutsch (German)"), names.filter { it.currentTextColor == selected }.map { it.text.toString() })
        (names[2].parent as View).performClick()
        frames()
        assertEquals(listOf("Português (Portuguese)"), rows<TextView>(list, R.id.language_name).filter { it.currentTextColor == selected }.map { it.text.toString() })
        lang.findViewById<View>(R.id.apply_lang).performClick()
        // Applying saves the code and changes the activity's own configuration locale before the
        // screen finishes.
        assertEquals("pt", prefs.getString("My_Lang", "en"))
        assertEquals("pt", lang.resources.configuration.locales[0].language)
        assertTrue(lang.isFinishing)
        AppHost.next(lang, OnboardingActivity::class.java)
    }

    @Test
    fun languageBackWithoutApplying_keepsLanguage_goesToDashboardOnceOnboarded() {
        // Onboarding is done but the language screen has not been seen, so get started still shows
        // it.
        MyAppConfig.getInstance()!!.setOnBoardingCompleted(true)
        val lang = AppHost.next(getStarted(), LanguageSelectionActivity::class.java)
        lang.onBackPressedDispatcher.onBackPressed()
        // The "none" default proves "en" was actually stored, not just read as a fallback.
        assertEquals("en", prefs.getString("My_Lang", "none"))
        assertEquals(DashboardActivity::class.java.name, started(lang))
        assertTrue(lang.isFinishing)
    }

    @Test
    fun onboarding_fivePagesThenContinue_completesAndOpensIAP2() {
        val onboarding = onboarding()
        frames()
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)
        val next = onboarding.findViewById<TextView>(R.id.next)
        val previous = onboarding.findViewById<View>(R.id.previous)
        assertEquals(5, pager.adapter!!.itemCount)
        assertFalse(previous.isVisible)
        // Four nexts move from page 0 to page 4, the last, where the button turns to continue.
        repeat(4) { next.performClick(); frames() }
        assertEquals(4, pager.currentItem)
        assertEquals(app.getString(R.string.continue_t), next.text)
        assertTrue(previous.isVisible)
        previous.performClick()
        assertEquals(3, pager.currentItem)
        assertEquals(app.getString(R.string.next), next.text)
        // Next on page 3 only moves to page 4; completion is recorded only by next on the last
        // page.
        next.performClick()
        assertFalse(MyAppConfig.getInstance()!!.isOnBoardingCompleted())
        next.performClick()
        assertTrue(MyAppConfig.getInstance()!!.isOnBoardingCompleted())
        assertEquals(IAP2::class.java.name, started(onboarding))
    }

    @Test
    fun languageScreenDestroyedLate_purchaseCancelAfterOnboardingStillGoesToDashboard() {
        // The controller is built by hand from the splash's intent so the test can destroy this
        // screen later.
        val lang = Robolectric.buildActivity(LanguageSelectionActivity::class.java, shadowOf(getStarted()).nextStartedActivity).setup()
        lang.get().findViewById<View>(R.id.apply_lang).performClick()
        val onboarding = AppHost.next(lang.get(), OnboardingActivity::class.java)
        // Destroying the language screen after onboarding has started must not cut the later
        // cancel-to-dashboard path.
        lang.pause().stop().destroy() // as the host ends a finished screen, once the next one shows
        // Five nexts from page 0: four reach the last page and the fifth completes onboarding.
        repeat(5) { onboarding.findViewById<View>(R.id.next).performClick() }
        val iap = AppHost.next(onboarding, IAP2::class.java)
        iap.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals(DashboardActivity::class.java.name, started(iap))
    }

    @Test
    fun onboardingPagesStopTheirEndlessAnimationsWithTheScreen() {
        prefs.saveString("Is language screen called", "true")
        val c = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(getStarted()).nextStartedActivity).setup()
        fun <T> page(type: Class<T>): T = type.cast(c.get().supportFragmentManager.fragments.first(type::isInstance))
        fun wait(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // each page begins its loop (the top images' fades, then a zoom) while shown
        wait(5200)
        val zero = page(ZeroFragment::class.java).binding.let { listOf(it.top1, it.top2, it.top3, it.top4, it.top5, it.top6) }
        val next = c.get().findViewById<View>(R.id.next)
        next.performClick(); wait(5200)
        val first = page(FirstFragment::class.java).binding.image1
        next.performClick(); wait(5200)
        val second = page(SecondFragment::class.java).binding.image5
        // Two nexts pass page 3 and land on page 4, the FourthFragment.
        repeat(2) { next.performClick(); frames() }
        wait(2200)
        val fourth = page(FourthFragment::class.java).binding.image2
        c.pause().stop().destroy()
        // After destroy, time is left for any running animation to settle first.
        wait(2000)
        fun state() = mapOf("zero" to zero.map { it.alpha }, "first" to first.scaleX, "second" to second.scaleX, "fourth" to fourth.scaleX)
        // Eight samples 200 ms apart span a whole zoom cycle; all must equal the first, so nothing
        // still moves.
        val after = List(8) { wait(200); state() } // a whole zoom cycle
        assertEquals(after.take(1), after.distinct())
    }

    @Test
    fun iap2FromOnboarding_selectsPlan_buyingUnavailable_linksOpen_cancelGoesToDashboard() {
        val onboarding = onboarding()
        val next = onboarding.findViewById<View>(R.id.next)
        repeat(5) { next.performClick() }
        val iap = AppHost.next(onboarding, IAP2::class.java)
        frames()
        val list = iap.findViewById<RecyclerView>(R.id.rView2)
        assertEquals(3, list.adapter!!.itemCount)
        (rows<View>(list, R.id.frameBg)[2].parent as View).performClick()
        frames()
        // Only the tapped row shows select_iap2, and its index is saved as the option.
        assertEquals(listOf(R.drawable.uncheck2, R.drawable.uncheck2, R.drawable.select_iap2), rows<ImageView>(list, R.id.check).map(::checkRes))
        assertEquals(2, MyAppConfig.getInstance()!!.option)
        // Buying is not possible in the test, so continue shows a toast, grants no premium and
        // starts nothing.
        iap.findViewById<View>(R.id.continueBtn).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
        assertFalse(prefs.isPremium)
        assertNull(started(iap))
        iap.findViewById<View>(R.id.ppLink).performClick()
        // Both links open ACTION_VIEW intents whose data is the URL held in a string resource.
        shadowOf(iap).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(app.getString(R.string.pp_link), it.dataString) }
        iap.findViewById<View>(R.id.termLink).performClick()
        assertEquals(app.getString(R.string.term_link), shadowOf(iap).nextStartedActivity.dataString)
        iap.findViewById<View>(R.id.btnCancel).performClick()
        assertEquals(DashboardActivity::class.java.name, started(iap))
        assertTrue(iap.isFinishing)
    }

    @Test
    fun planA_opensIAP3OnTheSavedPlan_selectingAPageMovesIt() {
        AdConstant.planA_IAP = true
        // The saved option 2 decides which page IAP3 opens on.
        MyAppConfig.getInstance()!!.setOption(app, 2)
        val onboarding = onboarding()
        repeat(5) { onboarding.findViewById<View>(R.id.next).performClick() }
        val iap = AppHost.next(onboarding, IAP3::class.java)
        frames()
        val pager = iap.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        // Jumps without smooth scrolling so page 0 is laid out after one frames() call.
        pager.setCurrentItem(0, false)
        frames()
        // ViewPager2's only child is its inner RecyclerView, which holds the page views.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(app.getString(R.string.weekly), page.findViewById<TextView>(R.id.txt1).text)
        page.performClick()
        frames()
        // Selecting a page marks it with tick_nnew and saves its index as the option.
        assertEquals(R.drawable.tick_nnew, checkRes(page.findViewById(R.id.check)))
        assertEquals(0, MyAppConfig.getInstance()!!.option)
    }

    @Test
    fun layoutsFlag_detoursToPurchaseMidOnboardingOnce_cancelReturnsThere() {
        SplashActivity.layouts = true
        val onboarding = onboarding()
        val next = onboarding.findViewById<View>(R.id.next)
        next.performClick()
        // The flag is cleared on the first next, so the detour happens once.
        assertFalse(SplashActivity.layouts)
        val iap = AppHost.next(onboarding, IAP2::class.java)
        iap.findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(iap.isFinishing)
        // Cancel here only finishes IAP2 and starts nothing, so onboarding is back on screen.
        assertNull(started(iap))
        next.performClick()
        assertNull(started(onboarding))
        // Page 2 after two nexts: the detouring first next still advanced the pager.
        assertEquals(2, onboarding.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun iapFromDashboard_showsConfigFeaturesAndPlans_backJustCloses() {
        // Set by hand, as the splash's config would set it, because this screen is opened
        // directly.
        AdConstant.keyboard = "free"
        val iap = Robolectric.buildActivity(IAP::class.java, Intent(app, IAP::class.java)).setup().get()
        frames()
        assertEquals("free", iap.findViewById<TextView>(R.id.keyboard).text.toString())
        val list = iap.findViewById<RecyclerView>(R.id.rView)
        assertEquals(listOf(R.string.weekly, R.string.monthly, R.string.yearly).map(app::getString), rows<TextView>(list, R.id.txt1).map { it.text.toString() })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        frames()
        // The tapped middle plan gets tick1 and the others tickk2; its index 1 is saved as the
        // option.
        assertEquals(listOf(R.drawable.tickk2, R.drawable.tick1, R.drawable.tickk2), rows<ImageView>(list, R.id.check).map(::checkRes))
        assertEquals(1, MyAppConfig.getInstance()!!.option)
        // Back only finishes the screen and starts nothing, unlike cancel on IAP2.
        iap.onBackPressedDispatcher.onBackPressed()
        assertTrue(iap.isFinishing)
        assertNull(started(iap))
    }

    @Test
    fun laterLaunch_getStartedGoesStraightToDashboard() {
        prefs.saveString("Is language screen called", "true")
        MyAppConfig.getInstance()!!.setOnBoardingCompleted(true)
        // With both the language and the onboarding flags set, get started skips every other
        // screen.
        val splash = getStarted()
        assertEquals(DashboardActivity::class.java.name, started(splash))
        assertTrue(splash.isFinishing)
    }
}
