/*
 * Robolectric tests that drive the dashboard, the how-to-use screen and the exit screen the way a
 * user and the host would. Before each test, DashboardHost rebinds the app's singletons to that
 * test's Application and resets the ad, purchase and dialog statics. It also grants every manifest
 * permission and turns GPS, Bluetooth and internet on, so each test changes only the one condition
 * it checks. Tests start an activity, click or touch its views, then check what followed: the next
 * started intent, saved preferences, the music stream, shown dialogs, or a view's drawable colour.
 * When a test calls pauseFrames, the paused Choreographer stays paused until tearDown runs after
 * that test.
 */
package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.example.bluetoothkeyboardandmic.ads.AdManager
import com.example.bluetoothkeyboardandmic.ads.OpenAppAdManager
import com.example.bluetoothkeyboardandmic.bluetoothActivities.BLEScannerActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.BluetoothConnectMenuActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.PairedDevicesActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.SignalStrengthActivity
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.BluetoothScanActivity
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowBluetoothA2dp
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.SharedPrefHandler
import java.time.Duration

/** This area's helpers: each test starts as a fresh process, and the host moves the tests make. */
abstract class DashboardHost {
    /**
     * Looked up on each access, so it always returns the current test's Application rather than
     * one from an earlier test.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()

    /**
     * A fresh process as far as this area goes: the app's singletons and the ad/purchase statics
     * cleared, every permission the manifest asks for granted, location, Bluetooth and internet on.
     */
    @Before
    fun freshApp() {
        // Runs first, so the preference and config singletons are bound to this test's empty
        // preferences before any later step or activity reads them.
        AppHost.freshState()
        // Grants whatever the manifest's requestedPermissions lists; the `!!` makes setup fail
        // outright if the manifest requests none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            *app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        )
        // With the GPS provider on and Bluetooth enabled on the next line, feature checks pass
        // unless a test turns one of them off itself.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(bluetooth()).setEnabled(true)
        // Resets MyInterstitialAd's private statics by reflection; interactionLimit 2 is why tests
        // call addInteraction twice before an action that should go through the interstitial.
        for ((name, value) in listOf("interactionCount" to 0, "requestCount" to 0, "requestLimit" to 15,
            "interactionLimit" to 2, "addLoading" to false, "mInterstitialAd" to null, "loadingDialog" to null))
            // set(null, …) works only on static fields, and a renamed field makes getDeclaredField
            // throw NoSuchFieldException here.
            MyInterstitialAd::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        // Ad counters and limits go back to 0 and 2, so no shown-ad count carries over from an
        // earlier test.
        AdConstant.adShownCounter = 0
        AdConstant.adShownCounterLimit = 2
        AdManager.isLoading = false
        OpenAppAdManager.appIsInBackground = false
        SplashActivity.layouts = false
        IAP.issuccess = false
        BluetoothScanActivity.hidService = null
        // Clears Robolectric's record of shown dialogs, so dialogsWith finds only this test's
        // dialogs.
        ShadowDialog.reset()
        // The dark default, as the dashboard sets it, without recreating earlier tests' screens.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // Gives the active network a capabilities object with INTERNET, so the app's connectivity
        // checks see a connection.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { Shadow.extract<ShadowNetworkCapabilities>(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Frames then run only as the clock moves (settle): the purchase dialogs' endless zoom and the
     * native placeholder's shimmer would otherwise keep idle() busy forever.
     */
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * The Choreographer pause is static, so it is lifted after every test; otherwise the next
     * test's frames would wait for the clock.
     */
    @After
    fun tearDown() = ShadowChoreographer.setPaused(false)

    /**
     * The same adapter each time, so enabling or disabling it here is what the app's own adapter
     * reports.
     */
    fun bluetooth(): BluetoothAdapter = app.getSystemService(BluetoothManager::class.java).adapter

    /** As SplashActivity.navToNextScreen and LanguageSelectionActivity start it. */
    fun startDashboard(): ActivityController<DashboardActivity> =
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()

    /**
     * Runs the main-looper tasks that are already due, without moving the clock; settle and frames
     * are the calls that advance time.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Moves the host's clock on 20 ms at a time (Glide's threads land meanwhile) until [get] holds. */
    fun settle(get: () -> Boolean) {
        // 300 rounds of 20 ms come to 6 s of host time, and the real 5 ms sleep gives background
        // loader threads time to post their results.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (get()) return
            Thread.sleep(5)
        }
        // Reached only if [get] never held within the 300 rounds.
        throw AssertionError("timed out")
    }

    /** The placeholder art is one solid colour per drawable, so its centre tells states apart. */
    fun colorOf(d: Drawable?) = d?.toBitmap(4, 4)?.getPixel(2, 2)
    /**
     * Loads the resource drawable itself, so a view can be compared against it.
     */
    fun colorOf(id: Int) = colorOf(ContextCompat.getDrawable(app, id))
    /**
     * Polls with settle, because images load asynchronously and may land after the click or start
     * that set them.
     */
    fun shows(view: ImageView, id: Int) = settle { colorOf(view.drawable) == colorOf(id) }

    /**
     * The return type comes from the call site, for example d.v<SwitchCompat>(R.id.toggleSwitch);
     * a wrong type fails with a cast error there.
     */
    fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** Clicks and lets any ad load end; then the activity the click started, if any. */
    fun Activity.tap(id: Int): Intent? {
        // Each read of nextStartedActivity removes one intent, so this loop drains older intents,
        // and the intent returned below is the click's own.
        while (shadowOf(this).nextStartedActivity != null) Unit
        v<View>(id).performClick()
        idle()
        // Null when the click started nothing, for example when a permission request or a check
        // stopped it.
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Picks out shown dialogs by a view they contain, for example the premium dialog by its txtNo
     * button.
     */
    fun dialogsWith(id: Int) = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(id) != null }
}

/**
 * NATIVE graphics makes drawables render real pixels, which colorOf needs to tell the drawable
 * states apart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardJobsTest : DashboardHost() {
    /**
     * A null intent gives a null class name, so "nothing started" also fails this check, showing
     * the expected name.
     */
    private fun Intent?.opens(type: Class<*>) = assertEquals(type.name, this?.component?.className)

    @Test
    fun themeToggleSavesRepaintsAppliesNightModeAndIsReadBackOnNextStart() {
        // The host cannot recreate a screen for a night-mode change here: let it take the change in place.
        val info = app.packageManager.getActivityInfo(ComponentName(app, DashboardActivity::class.java), 0)
        // Adding CONFIG_UI_MODE lets the activity take the night-mode change in place, so d stays
        // the live, repainted instance.
        info.configChanges = info.configChanges or ActivityInfo.CONFIG_UI_MODE
        shadowOf(app.packageManager).addOrUpdateActivity(info)
        val c = startDashboard()
        val d = c.get()
        val white = ContextCompat.getColor(app, R.color.white)
        val main = ContextCompat.getColor(app, R.color.main_color)
        // dark is the default
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // In the dark default the title is white and the background is bg_dark.
        assertEquals(white, d.v<TextView>(R.id.title_1).currentTextColor)
        shows(d.v(R.id.bg), R.drawable.bg_dark)

        val toggle = d.v<SwitchCompat>(R.id.toggleSwitch)
        assertTrue(toggle.isChecked) // dark, the default
        // The toggle switches from dark to light: the saved "dark_mode" string becomes "false",
        // the title turns main_color, and the bottom bar, night mode and background all go light.
        toggle.performClick()
        assertEquals("false", SharedPrefHandler.getInstance()!!.getString("dark_mode", ""))
        assertEquals(main, d.v<TextView>(R.id.title_1).currentTextColor)
        assertEquals(colorOf(R.drawable.main_color_light_top_round), colorOf(d.v<View>(R.id.bottomBar).background))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        shows(d.v(R.id.bg), R.drawable.bg_light)

        // Resetting to FOLLOW_SYSTEM after destroying the screen means the next start can only
        // reach MODE_NIGHT_NO by reading the saved preference back.
        c.pause().stop().destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val next = startDashboard().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(main, next.v<TextView>(R.id.title_1).currentTextColor)
        assertFalse(next.v<SwitchCompat>(R.id.toggleSwitch).isChecked)
    }

    @Test
    fun volumeBarShowsTheMusicStreamAsPercentAndTheSpeakerMutesAndRestores() {
        val audio = app.getSystemService(AudioManager::class.java)
        // With a maximum of 15, stream level 9 shows as 9 × 100 / 15 = 60 %.
        shadowOf(audio).setStreamMaxVolume(15)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0)
        val d = startDashboard().get()
        val bar = d.v<SeekBar>(R.id.verticalSeekBar)
        val text = d.v<TextView>(R.id.volume_text)
        fun state() = Triple(bar.progress, text.text.toString(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(Triple(60, "60 %", 9), state())

        // 40 % of 15 sets the stream to 6.
        bar.progress = 40
        assertEquals(Triple(40, "40 %", 6), state())
        // The first press mutes, showing 0 % and sound_off; the second press restores both the
        // remembered 40 % and level 6.
        d.v<View>(R.id.sound).performClick()
        assertEquals(Triple(0, "0 %", 0), state())
        shows(d.v(R.id.sound), R.drawable.sound_off)
        d.v<View>(R.id.sound).performClick()
        assertEquals(Triple(40, "40 %", 6), state())
        shows(d.v(R.id.sound), R.drawable.sound_on)
        // the next press mutes again
        d.v<View>(R.id.sound).performClick()
        assertEquals(Triple(0, "0 %", 0), state())
    }

    @Test
    fun volumeRulesMovingUpUnmutesAndZeroIsNotRemembered() {
        val audio = app.getSystemService(AudioManager::class.java)
        shadowOf(audio).setStreamMaxVolume(15)
        // Starts at level 3 of 15, that is 20 %.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        val d = startDashboard().get()
        val bar = d.v<SeekBar>(R.id.verticalSeekBar)
        d.v<View>(R.id.sound).performClick()
        bar.progress = 80 // moved up while muted: sound and icon are back
        // 80 % of 15 is 12, and the unmuted icon is back.
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        shows(d.v(R.id.sound), R.drawable.sound_on)
        bar.progress = 0 // moved down to silence: 80 stays the level to restore
        d.v<View>(R.id.sound).performClick()
        d.v<View>(R.id.sound).performClick()
        // The unmute restores 80 % and level 12, not the 0 the bar was moved to, because zero is
        // not remembered as the level to restore.
        assertEquals(80, bar.progress)
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun headsetCardShowsTheConnectedA2dpDeviceElseDisconnected() {
        // A bonded headset named Buds at 70 % battery, reported as connected through the A2DP
        // proxy below.
        val buds = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
        shadowOf(buds).setName("Buds")
        shadowOf(buds).setBatteryLevel(70)
        // BluetoothA2dp's constructor is not public, so it is called by reflection with the app
        // and its adapter.
        val a2dp = ReflectionHelpers.callConstructor(BluetoothA2dp::class.java,
            ClassParameter.from(Context::class.java, app), ClassParameter.from(BluetoothAdapter::class.java, bluetooth()))
        val shadowA2dp = Shadow.extract<ShadowBluetoothA2dp>(a2dp)
        shadowA2dp.addDevice(buds, BluetoothProfile.STATE_CONNECTED)
        shadowOf(bluetooth()).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        val output = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()
        // Gives the output device the name Buds through its port object's mName field, so the
        // audio output and the A2DP device carry the same name.
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(output, "mPort"), "mName", "Buds")
        shadowOf(app.getSystemService(AudioManager::class.java)).setOutputDevices(listOf(output))

        val c = startDashboard()
        val d = c.get()
        fun card() = listOf(d.v<TextView>(R.id.headset_name).text, d.v<ProgressBar>(R.id.batter_level_left).progress,
            d.v<ProgressBar>(R.id.batter_level_right).progress, d.v<TextView>(R.id.battery_percentage_left).text,
            d.v<TextView>(R.id.battery_percentage_right).text).map { it.toString() }
        // Both earbud bars and labels show the device's single battery level, with the open-case
        // art.
        assertEquals(listOf("Buds", "70", "70", "70 %", "70 %"), card())
        shows(d.v(R.id.airpods_status), R.drawable.airpod_open_case)

        c.pause() // closes the proxy; the headset goes away meanwhile
        shadowA2dp.removeDevice(buds)
        // The proxy is registered again, now without the device, so the one the screen asks for on
        // resume lists nothing connected.
        shadowOf(bluetooth()).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        c.resume()
        // With no connected device, the card shows the disconnected string, zero battery and the
        // closed-case art.
        assertEquals(listOf(d.getString(R.string.disconnected), "0", "0", "0 %", "0 %"), card())
        shows(d.v(R.id.airpods_status), R.drawable.airpod_close_case)
    }

    /** DrawerLayout slides in draw passes, which the host does not run here: run them. */
    private fun DrawerLayout.frames() = repeat(40) {
        // Each of the 40 rounds moves the clock 20 ms and steps the drawer's slide, 800 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        computeScroll()
    }

    @Test
    fun sideMenuOpensAndItsItemsOpenWhatTheyName() {
        val d = startDashboard().get()
        val drawer = d.v<DrawerLayout>(R.id.drawer)
        d.v<View>(R.id.iv_side_nav_menu).performClick()
        drawer.frames()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // A menu entry opens its screen and also closes the drawer, as the assertion after the
        // frames shows.
        d.tap(R.id.languages).opens(LanguageSelectionActivity::class.java)
        drawer.frames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START)) // an entry closes the menu
        // The menu button toggles: the first tap opens the drawer, the second closes it.
        repeat(2) { d.v<View>(R.id.iv_side_nav_menu).performClick(); drawer.frames() }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START)) // the second tap closes it again
        // The privacy policy opens as a VIEW intent on the pp_link string.
        d.tap(R.id.privacy_policy)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(d.getString(R.string.pp_link), it.dataString)
        }
        d.tap(R.id.more_apps)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertTrue(it.dataString!!.startsWith("https://play.google.com/store/apps/developer"))
        }
        // Refer wraps a SEND intent in a chooser; its text ends with this app's store details
        // path.
        d.tap(R.id.refer)!!.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${d.packageName}"))
        }
        // exit, once the interactions are complete: through the (failing) interstitial
        MyInterstitialAd.addInteraction()
        MyInterstitialAd.addInteraction()
        // With both interactions counted, exit first shows the loading dialog; the host must idle
        // before the ad load ends, the dialog hides and ExitActivity starts.
        d.v<View>(R.id.exit).performClick()
        assertTrue(MyInterstitialAd.loadingDialog!!.isShowing)
        idle()
        assertFalse(MyInterstitialAd.loadingDialog!!.isShowing)
        shadowOf(d).nextStartedActivity.opens(ExitActivity::class.java)
    }

    @Test
    fun featureButtonsNavigateAfterTheChecks() {
        val d = startDashboard().get()
        // Each tap passes the checks, because freshApp granted every permission and turned
        // Bluetooth and location on.
        d.tap(R.id.btn_bluetooth_auto).opens(BluetoothConnectMenuActivity::class.java)
        d.tap(R.id.btn_wifi_analyzer).opens(WifiManagmentActivity::class.java)
        d.tap(R.id.btn_how_to_use).opens(HowToUseActivity::class.java)
        d.tap(R.id.home).opens(WidgetsSelectedActivity::class.java)
        // Keyboard and mouse open the same scan screen and differ only in the "scanIcon" extra.
        d.tap(R.id.iv_keyboard)!!.let {
            it.opens(BluetoothScanActivity::class.java)
            assertEquals("keyboard", it.getStringExtra("scanIcon"))
        }
        assertEquals("mouse", d.tap(R.id.iv_mouse)!!.getStringExtra("scanIcon"))
        d.tap(R.id.find_my_device).opens(SignalStrengthActivity::class.java)
        d.tap(R.id.language_btn).opens(LanguageSelectionActivity::class.java)
    }

    @Test
    fun featureChecksMissingPermissionBluetoothOffAndThePremiumReplayOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.BLUETOOTH_SCAN)
        val c = startDashboard()
        val d = c.get()
        // With BLUETOOTH_SCAN denied, the tap starts nothing and asks for that permission instead.
        assertNull(d.tap(R.id.btn_bluetooth_auto))
        assertTrue(shadowOf(d).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.BLUETOOTH_SCAN))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(bluetooth()).setEnabled(false)
        // With the permission granted but Bluetooth off, the tap asks to enable Bluetooth rather
        // than opening the scan screen.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, d.tap(R.id.iv_keyboard)!!.action)

        SharedPrefHandler.getInstance()!!.setPremium(true)
        // A premium user still gets the enable request; the chosen feature is kept and opened on
        // the next resume once Bluetooth is on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, d.tap(R.id.find_my_device)!!.action)
        shadowOf(bluetooth()).setEnabled(true)
        c.pause().resume()
        shadowOf(d).nextStartedActivity.opens(SignalStrengthActivity::class.java)
        // The kept action is cleared once it runs, so a further pause and resume starts nothing.
        c.pause().resume() // replayed once only
        assertNull(shadowOf(d).nextStartedActivity)
    }

    @Test
    fun premiumBagShowsForNonPremiumAndItsDialogAlternatesThePurchaseScreens() {
        SharedPrefHandler.getInstance()!!.setShowBag(true)
        val d = startDashboard().get()
        val bag = d.v<View>(R.id.container)
        assertEquals(View.VISIBLE, bag.visibility)
        // Frames are paused before the dialog appears, so its endless zoom cannot keep idle()
        // busy.
        pauseFrames()

        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, tap the bag through the touch path
        // rather than performClick.
        bag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        bag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
        // The tap reveals the cancel button and shows exactly one dialog that has a txtNo button.
        assertEquals(View.VISIBLE, d.v<View>(R.id.cancel).visibility)
        val dialog = dialogsWith(R.id.txtNo).single()
        assertTrue(dialog.isShowing)
        // Successive presses of the premium button alternate IAP, IAP2, IAP, and the dialog stays
        // open between them.
        dialog.findViewById<View>(R.id.getPremBtn).performClick()
        shadowOf(d).nextStartedActivity.opens(IAP::class.java)
        dialog.findViewById<View>(R.id.getPremBtn).performClick()
        shadowOf(d).nextStartedActivity.opens(IAP2::class.java)
        dialog.findViewById<View>(R.id.getPremBtn).performClick()
        shadowOf(d).nextStartedActivity.opens(IAP::class.java)
        // txtNo dismisses the dialog; cancel then hides the bag itself.
        dialog.findViewById<View>(R.id.txtNo).performClick()
        assertFalse(dialog.isShowing)

        d.v<View>(R.id.cancel).performClick()
        assertEquals(View.GONE, bag.visibility)
    }

    @Test
    fun premiumBagStaysHiddenForPremiumOrWithoutShowBag() {
        // Fresh preferences do not set showBag, so the bag is hidden; with showBag set, premium
        // hides it too.
        assertEquals(View.GONE, startDashboard().get().v<View>(R.id.container).visibility)
        SharedPrefHandler.getInstance()!!.setShowBag(true)
        SharedPrefHandler.getInstance()!!.setPremium(true)
        assertEquals(View.GONE, startDashboard().get().v<View>(R.id.container).visibility)
    }

    @Test
    fun howToUseOpensWithItsBackArrowMirroredForRtlAndGoesBackThroughTheInterstitialCheck() {
        val d = startDashboard().get()
        d.v<View>(R.id.btn_how_to_use).performClick()
        val how = AppHost.next(d, HowToUseActivity::class.java)
        // In the default language, the back arrow is ic_back.
        shows(how.v(R.id.btnBack), R.drawable.ic_back)
        MyInterstitialAd.addInteraction()
        MyInterstitialAd.addInteraction()
        // With both interactions counted, back shows the loading dialog and the screen finishes
        // only after the host idles.
        how.v<View>(R.id.btnBack).performClick()
        assertTrue(MyInterstitialAd.loadingDialog!!.isShowing)
        assertFalse(how.isFinishing)
        idle()
        assertTrue(how.isFinishing)

        // The saved "ar" language makes a newly built screen use the mirrored arrow ic_back_right.
        SharedPrefHandler.getInstance()!!.saveString("My_Lang", "ar")
        val rtl = Robolectric.buildActivity(HowToUseActivity::class.java).setup().get()
        shows(rtl.v(R.id.btnBack), R.drawable.ic_back_right)
    }

    private fun exitScreen(): ActivityController<ExitActivity> {
        val d = startDashboard().get()
        // Back on the dashboard leads to ExitActivity once the main looper idles; the screen is
        // then built from that intent, as the host would.
        d.onBackPressed()
        idle()
        val intent = shadowOf(d).nextStartedActivity
        intent.opens(ExitActivity::class.java)
        return Robolectric.buildActivity(ExitActivity::class.java, intent).setup()
    }

    @Test
    fun exitScreenExitsRatesAndOpensTheBluetoothScreens() {
        val e = exitScreen().get()
        // Rate opens this app's store details page as a VIEW intent.
        e.tap(R.id.rate)!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=${e.packageName}", it.dataString)
        }
        e.tap(R.id.ble_scanner).opens(BLEScannerActivity::class.java)
        e.tap(R.id.paired_devices).opens(PairedDevicesActivity::class.java)
        // The exit button finishes the exit screen.
        e.v<View>(R.id.exit).performClick()
        assertTrue(e.isFinishing)
    }

    @Test
    fun exitScreenAsksForBluetoothThenContinuesOnceOnResume() {
        val c = exitScreen()
        val e = c.get()
        shadowOf(bluetooth()).setEnabled(false)
        // With Bluetooth off, the tap asks to enable it; after Bluetooth turns on, the next resume
        // opens the chosen scanner screen.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, e.tap(R.id.ble_scanner)!!.action)
        shadowOf(bluetooth()).setEnabled(true)
        c.pause().resume()
        shadowOf(e).nextStartedActivity.opens(BLEScannerActivity::class.java)

        shadowOf(bluetooth()).setEnabled(false)
        val ask = e.tap(R.id.paired_devices)!!
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.action)
        shadowOf(bluetooth()).setEnabled(true)
        c.pause()
        // The enable result arrives while the screen is paused, as it would from the system
        // dialog; the result and the resume together must open the screen only once.
        shadowOf(e).receiveResult(ask, Activity.RESULT_OK, null)
        c.resume()
        idle()
        shadowOf(e).nextStartedActivity.opens(PairedDevicesActivity::class.java)
        assertNull(shadowOf(e).nextStartedActivity) // opened once, not twice
    }
}
