/*
 * Runs the app's main dashboard screen. It applies the saved light or dark theme and wires buttons
 * that open the keyboard, mouse, scan, signal, Wi-Fi, how-to-use, widgets, language and exit
 * screens. A vertical seek bar is mapped onto the music stream volume. Most navigation clicks go
 * through MyInterstitialAd: when isInteractionCompleted() is true, an interstitial is shown and
 * the navigation runs in its callback; otherwise navigation runs at once, and each navTo method
 * records an interaction. onResume opens an A2DP profile proxy to show the first connected
 * headset's name and battery level and sets up a draggable premium badge; onPause closes that
 * proxy.
 */
package com.example.bluetoothkeyboardandmic

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import com.bumptech.glide.Glide
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.bluetoothActivities.BluetoothConnectMenuActivity
import com.example.bluetoothkeyboardandmic.bluetoothActivities.SignalStrengthActivity
import com.example.bluetoothkeyboardandmic.databinding.ActivityDashboardBinding
import com.example.bluetoothkeyboardandmic.helperClasses.Util
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.BluetoothKeyboardActivity
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.BluetoothMouseActivity
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.BluetoothScanActivity
import com.example.bluetoothkeyboardandmic.mouseAndKeyboard.keyboardHelper.KbHidHelperClass
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import unnamed.SharedPrefHandler

class DashboardActivity : AppCompatActivity() {

    /**
     * Only setDrawer and hideSideBar update this flag, each time by reading binding.drawer after
     * acting on it.
     */
    public var isDrawerOpen = false
    /**
     * Holds a clicked view whose action was put off while the system was asked to enable
     * Bluetooth. onResume replays its click once Bluetooth is on and then clears it.
     */
    public var navigationView: View? = null
    /**
     * The three main dashboard buttons, which showAllViewsWithAnimation fades in together during
     * onCreate.
     */
    private lateinit var views: Array<View>

    /**
     * Tracks whether the sound button shows the "on" icon. The sound button sets it, and
     * onProgressChanged sets it back to true for any progress above 0.
     */
    private var isSoundOn = true
    /**
     * Last non-zero seek bar percentage (0 to 100), restored when the sound button unmutes.
     * setSeekBarListener replaces the default of 80 with the current stream volume percentage.
     */
    private var lastVolumeValue = 80


    private var isSideNavVisible = false
    /**
     * The drawer menu rows are looked up in onCreate and must be assigned before setClickListeners
     * runs, because that method attaches their listeners.
     */
    private lateinit var languages: View
    private lateinit var privacy: View
    private lateinit var moreApps: View
    private lateinit var refer: View
    private lateinit var exit: View

    /**
     * Set by setBluetoothAdapter on each qualifying onResume. onPause uses it to close the A2DP
     * proxy stored in connectedProxy.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var connectedProxy: BluetoothProfile? = null
    /**
     * True from onResume until onDestroy. The profile callback and resetDiscoveryValues skip their
     * view updates while it is false.
     */
    private var isActivityRunning = false
    /**
     * Set to A2DP once a proxy with at least one connected device has been handled, and cleared to
     * null when the A2DP service disconnects.
     */
    private var connectedProfile: Int? = null
    private lateinit var audioManager: AudioManager
    /**
     * The first device in the A2DP proxy's connected list. Its name is matched against the audio
     * output devices to find the headset.
     */
    var headphonesDevice: BluetoothDevice? = null

    private val handler = Handler()

    private lateinit var binding: ActivityDashboardBinding

    /**
     * A missing "dark_mode" value defaults to "true", so dark mode applies. If
     * SharedPrefHandler.getInstance() returns null, themeMode is null and the light mode is
     * chosen. AppCompat applies a changed default night mode to started activities, which may
     * recreate them.
     */
    fun setAppThemeMode() {
        val sp = SharedPrefHandler.getInstance()
        val themeMode = sp?.getString("dark_mode", "true")
        if (themeMode == "true") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so the layout's resources resolve in the chosen
        // night mode.
        setAppThemeMode()
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Both the main background and the drawer background get the same treatment. The toggle
        // listener repeats both calls after a theme change.
        Utils.setBG(this, binding.bg )
        Utils.setBG(this, binding.bgNav )

        val sp = SharedPrefHandler.getInstance()
        // "true" means dark: icons and titles become white, with the dark bottom bar, button
        // background and animation. Any other value keeps main_color with the light drawables. The
        // toggle listener in setClickListeners repeats this block, so a change here must be
        // mirrored there.
        val theme = sp?.getString("dark_mode", "true")
        // isChecked is set before setClickListeners attaches the change listener. Restoring the
        // saved state therefore does not write the preference back or restyle the screen a second
        // time.
        binding.toggleSwitch.isChecked = theme == "true"
        var color = ContextCompat.getColor(this, R.color.main_color)
        if (theme == "true")
        {
            color = ContextCompat.getColor(this, R.color.white)
            binding.bgAirpod.background = ContextCompat.getDrawable(this, R.drawable.btn_style_3)
            binding.bottomBar.background = ContextCompat.getDrawable(this, R.drawable.main_color_dark_top_round)
            binding.lottie.setAnimation(R.raw.find_my_device_dark)
        }
        else
        {
            binding.bottomBar.background = ContextCompat.getDrawable(this, R.drawable.main_color_light_top_round)
            binding.bgAirpod.background = ContextCompat.getDrawable(this, R.drawable.btn_style_3_light)
            binding.lottie.setAnimation(R.raw.find_my_device_light)
        }
        binding.languageBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.btnHowToUse.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.ivSideNavMenu.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.title1.setTextColor(color)
        binding.title2.setTextColor(color)
        binding.lottie.playAnimation()

        languages = findViewById(R.id.languages)
        privacy = findViewById(R.id.privacy_policy)
        moreApps = findViewById(R.id.more_apps)
        refer = findViewById(R.id.refer)
        exit = findViewById(R.id.exit)

        binding.languageBtn.setOnClickListener {
            startActivity(Intent(this, LanguageSelectionActivity::class.java))
        }
        // listeners
        setClickListeners()
        // setting up seek bar listener
        setSeekBarListener()

        // The banner is only loaded on API 30 (R) or later, because adSize reads
        // windowManager.currentWindowMetrics. It also requires a non-premium user with the
        // isMainSmallAd flag set; in every other case the ad area is hidden.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !SharedPrefHandler.getInstance()?.isPremium!! && SharedPrefHandler.getInstance()?.isMainSmallAd!! )
        {
            loadCollapsibleBannerAd()
        }else
        {
            binding.adPlace.visibility = View.GONE
        }


        views = arrayOf(binding.btnBluetoothAuto, binding.btnWifiAnalyzer, binding.findMyDevice)

        showAllViewsWithAnimation(views)
        // on bottom up animation
        animateBottomToTopGroup(binding.bottomBar)


        // The closed-case image is the default. setBluetoothAdapter swaps in the open case only
        // when a matching headset reports a battery level.
        Glide.with(this)
            .load(resources.getDrawable(R.drawable.airpod_close_case))
            .into(binding.airpodsStatus)

    }











    /**
     * Keeps the seek bar in percent (0 to 100) and converts to and from the music stream's own
     * volume scale, whose maximum varies by device.
     */
    private fun setSeekBarListener() {

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        binding.verticalSeekBar.setOnTouchListener { v, event ->
            // Disallow ScrollView from intercepting touch events
            binding.scrollView.requestDisallowInterceptTouchEvent(true)
            // Let SeekBar handle the touch event
            false
        }

        // The double division keeps the fraction; integer division would give 0 for any volume
        // below the maximum. Example: volume 9 of max 15 gives 9.0 / 15 * 100 = 60.0, so progress
        // becomes 60.
        binding.verticalSeekBar.progress=(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100).toInt()


        // Below 50 the percentage text uses main_color, and from 50 up it uses white.
        // onProgressChanged applies the same threshold.
        if (binding.verticalSeekBar.progress<50)  binding.volumeText.setTextColor(resources.getColor(R.color.main_color))
        else binding.volumeText.setTextColor(resources.getColor(R.color.white))
        binding.volumeText.text = "${binding.verticalSeekBar.progress} %"

        // Seeds the restore value from the current volume before any drag. If the stream starts at
        // 0, this value starts at 0 too.
        lastVolumeValue = binding.verticalSeekBar.progress
        Log.d("mylog",lastVolumeValue.toString())

        // fromUser is not checked, so this listener also runs when the sound button sets the
        // progress in code. Muting and unmuting therefore change the stream volume through this
        // listener.
        binding.verticalSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress<50)  binding.volumeText.setTextColor(resources.getColor(R.color.main_color))
                else binding.volumeText.setTextColor(resources.getColor(R.color.white))

                // Any progress above 0 while muted switches back to the "on" icon, so dragging the
                // bar up also unmutes.
                if (progress > 0 && !isSoundOn)
                {
                    isSoundOn = true
                    Glide.with(this@DashboardActivity)
                        .load(resources.getDrawable(R.drawable.sound_on))
                        .into(binding.sound)
                }
                binding.volumeText.text = "$progress %"
                // Converts percent back to stream steps, truncating. Progress 60 with max 15 gives
                // 60 * 0.15 = 9.0, so 9. Progress 50 gives 7.5, so 7. Flag 0 sets the volume
                // without showing the system volume UI.
                val newVolume = (progress.toDouble() * (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble() / 100)).toInt()
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
                // Only non-zero values are kept, so muting to 0 leaves the level to restore
                // intact.
                if (progress>0)
                {
                    lastVolumeValue = progress
                    Log.d("mylog","onProgressChanged: $lastVolumeValue")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }


    /**
     * Records the drawer's state once at setup. From then on, the menu icon toggles the drawer: it
     * opens the drawer when it is closed and otherwise closes it through hideSideBar.
     */
    private fun setDrawer() {
        isDrawerOpen = binding.drawer.isDrawerOpen(GravityCompat.START)

        binding.ivSideNavMenu.setOnClickListener {
            if (!binding.drawer.isDrawerOpen(GravityCompat.START))
                binding.drawer.openDrawer(GravityCompat.START)
            else
                hideSideBar()
            isDrawerOpen = binding.drawer.isDrawerOpen(GravityCompat.START)
        }

    }

    /**
     * Closes the drawer only if it is open, then refreshes isDrawerOpen. Each drawer row calls it
     * around its own action.
     */
    fun hideSideBar() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) binding.drawer.closeDrawer(GravityCompat.START)
        isDrawerOpen = binding.drawer.isDrawerOpen(GravityCompat.START)
    }

    private fun setClickListeners() {
        // setting up side bar
        setDrawer()
        // Saves "true" or "false", then re-reads the preference and restyles the visible views in
        // place. If SharedPrefHandler.getInstance() returns null, the saved value is skipped and
        // the re-read yields null, so the light styling is used.
        binding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
            {
                SharedPrefHandler.getInstance()?.saveString("dark_mode", "true")
            }
            else
            {
                SharedPrefHandler.getInstance()?.saveString("dark_mode", "false")
            }

            Utils.setBG(this, binding.bg)
            Utils.setBG(this, binding.bgNav)

            val sp = SharedPrefHandler.getInstance()
            val theme = sp?.getString("dark_mode", "true")
            var color = ContextCompat.getColor(this, R.color.main_color)
            if (theme == "true")
            {
                color = ContextCompat.getColor(this, R.color.white)
                binding.bgAirpod.background = ContextCompat.getDrawable(this, R.drawable.btn_style_3)
                binding.bottomBar.background = ContextCompat.getDrawable(this, R.drawable.main_color_dark_top_round)
                binding.lottie.setAnimation(R.raw.find_my_device_dark)
            }
            else
            {
                binding.bottomBar.background = ContextCompat.getDrawable(this, R.drawable.main_color_light_top_round)
                binding.bgAirpod.background = ContextCompat.getDrawable(this, R.drawable.btn_style_3_light)
                binding.lottie.setAnimation(R.raw.find_my_device_light)
            }
            binding.languageBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.btnHowToUse.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.ivSideNavMenu.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.title1.setTextColor(color)
            binding.title2.setTextColor(color)
            binding.lottie.playAnimation()



            // Called after the in-place restyling, so the views already match the new theme if
            // AppCompat recreates the activity.
            setAppThemeMode()
        }
        languages.setOnClickListener {
            hideSideBar()
            startActivity(
                Intent(
                    this,
                    LanguageSelectionActivity::class.java
                )
            )
        }
        privacy.setOnClickListener {
            Util.openPrivacyPolicy(this)
            hideSideBar()

        }
        moreApps.setOnClickListener {
            Util.moreApps(this)
            hideSideBar()

        }
        refer.setOnClickListener {
            Util.referApp(this)
            hideSideBar()

        }
        // The drawer is closed first. When the interaction check passes, ExitActivity opens from
        // the interstitial's completion callback; otherwise it opens at once.
        exit.setOnClickListener {
            hideSideBar()
            if (MyInterstitialAd.isInteractionCompleted())
            {
                MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                    navToExit()
                }
            }else
            {
                navToExit()

            }
        }

        // Non-premium users go through the ad check and open the signal screen without a Bluetooth
        // check. For premium users, Bluetooth must be on: if it is off, the clicked view is saved
        // and the system is asked to enable Bluetooth, and onResume later replays the click.
        binding.findMyDevice.setOnClickListener {
            if (!SharedPrefHandler.getInstance()?.isPremium!!)
            {
                if (MyInterstitialAd.isInteractionCompleted())
                {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        navToSignalStrength()
                    }
                }else
                {
                    navToSignalStrength()

                }
            }else
            {
                if (!Util.isBluetoothEnabled(this))
                {
                    navigationView = it
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }else
                {
                    navToSignalStrength()
                }
            }
        }


        // Records an interaction directly, because it does not navigate through a navTo method.
        // Setting the progress to 0 drives onProgressChanged, which sets the stream volume to 0
        // and leaves lastVolumeValue unchanged.
        binding.sound.setOnClickListener {
            MyInterstitialAd.addInteraction()
            if (isSoundOn) {
                binding.verticalSeekBar.progress = 0

                Glide.with(this)
                    .load(resources.getDrawable(R.drawable.sound_off))
                    .into(binding.sound)
            }else
            {
                // Restores the last non-zero level; onProgressChanged then sets the stream volume,
                // the icon and isSoundOn back to true.
                binding.verticalSeekBar.progress = lastVolumeValue

                Glide.with(this)
                    .load(resources.getDrawable(R.drawable.sound_on))
                    .into(binding.sound)
            }
            // Set after the seek bar change, because onProgressChanged reads isSoundOn while
            // handling the new progress; sound is on exactly when the bar is above 0.
            isSoundOn = binding.verticalSeekBar.progress > 0
        }

        // Utils.getPermission is used as a yes/no check. When it returns false, this click does
        // nothing further here.
        binding.btnBluetoothAuto.setOnClickListener {

            if (Utils.getPermission(this)) {

                if (MyInterstitialAd.isInteractionCompleted())
                {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        navToBluetoothAuto()
                    }
                }else
                {
                    navToBluetoothAuto()
                }

            }
        }


        binding.btnWifiAnalyzer.setOnClickListener {

            if (Utils.getPermission(this)) {
                if (MyInterstitialAd.isInteractionCompleted())
                {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        navToWifiManagementScreen()
                    }
                }else
                {
                    navToWifiManagementScreen()

                }
            }
        }

        binding.btnHowToUse.setOnClickListener {
            if (MyInterstitialAd.isInteractionCompleted())
            {
                MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                    navToHowToUse()
                }
            }else
            {
                navToHowToUse()

            }
        }

        // Premium users skip the ad check. Every path ends in navigateToActivity, which decides
        // between the mouse screen and the scan screen.
        binding.ivMouse.setOnClickListener {

            if (Utils.getPermission(this))
            {
                if (!SharedPrefHandler.getInstance()?.isPremium!!)
                {
                    if (MyInterstitialAd.isInteractionCompleted())
                    {
                        MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                            navigateToActivity("mouse")
                        }
                    }else
                    {
                        navigateToActivity("mouse")

                    }
                }else
                {
                    navigateToActivity("mouse")
                }

            }
        }

        // Same flow as the mouse button, with "keyboard" passed as the device type.
        binding.ivKeyboard.setOnClickListener {

            if (Utils.getPermission(this))
            {
                if (!SharedPrefHandler.getInstance()?.isPremium!!)
                {
                    if (MyInterstitialAd.isInteractionCompleted())
                    {
                        MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                            navigateToActivity("keyboard")
                        }
                    }else
                    {
                        navigateToActivity("keyboard")

                    }
                }else
                {
                    navigateToActivity("keyboard")
                }
            }

        }

        // Opens the widgets selection screen. Only non-premium users can see an interstitial
        // first.
        binding.home.setOnClickListener {
            if (!SharedPrefHandler.getInstance()?.isPremium!!)
            {
                if (MyInterstitialAd.isInteractionCompleted())
                {
                    MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        navToWidgetsSelection()
                    }
                }else
                {
                    navToWidgetsSelection()

                }
            }else
            {
                navToWidgetsSelection()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from the screens this activity opens.
        KbHidHelperClass.startTask(this)
    }

    /**
     * With Bluetooth on and location services on, it opens the keyboard or mouse screen directly
     * when the HID service's host is connected. Otherwise it opens the scan screen with "scanIcon"
     * set to deviceType. With location services off, nothing is started. Any deviceType other than
     * "keyboard" is treated as the mouse. With Bluetooth off, it asks the system to enable
     * Bluetooth when permission is available.
     */
    fun navigateToActivity(deviceType: String) {
        MyInterstitialAd.addInteraction()
        if (Util.isBluetoothEnabled(this)) {
            if (Util.checkLocationServices(this)) {

                if (BluetoothScanActivity.getHidService() != null  && BluetoothScanActivity.getHidService()!!.host != null && BluetoothScanActivity.getHidService()!!
                        .host!!.isConnected
                ) {
                    if (deviceType == "keyboard") {
                        startActivity(
                            Intent(
                                this,
                                BluetoothKeyboardActivity::class.java
                            )
                        )
                    } else {
                        startActivity(Intent(this, BluetoothMouseActivity::class.java))
                    }
                } else {
                    startActivity(
                        Intent(this, BluetoothScanActivity::class.java)
                            .putExtra("scanIcon", deviceType)
                    )
                }
            }
        } else {
            if (Utils.getPermission(this))
            {
                val intentOpenBluetoothSettings =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivity(intentOpenBluetoothSettings)
            }
        }
    }

    /**
     * super.onBackPressed() is not called, so back never finishes this activity directly; it opens
     * ExitActivity, possibly after an interstitial.
     */
    override fun onBackPressed() {

        // isSideNavVisible is never set to true in this class, so the back button always goes
        // down the exit path.
        if (isSideNavVisible) hideSideBar()
        else
        {
            if (MyInterstitialAd.isInteractionCompleted())
            {
                MyInterstitialAd.createAndShowAd(this, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                    navToExit()
                }
            }else
            {
                navToExit()
            }
        }
    }

    /**
     * Requests an A2DP profile proxy. The listener is called back later, after this method
     * returns, and handles only the A2DP profile while the activity is running.
     */
    private fun setBluetoothAdapter() {
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        bluetoothAdapter?.getProfileProxy(this, object :
            BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                if (profile == BluetoothProfile.A2DP && isActivityRunning) {
                    val connectedDevices = proxy.connectedDevices
                    connectedProxy = proxy
                    // Only the first connected A2DP device is considered. With none connected, the
                    // headset views are reset.
                    if (connectedDevices.isNotEmpty()) {
                        headphonesDevice = connectedDevices[0]
                        val devices =
                            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                        // Walks every audio output and matches it to the headset by comparing the
                        // product name with the Bluetooth device name. Several outputs with the
                        // same name each repeat the update.
                        for (deviceInfo in devices) {
                            // On API 31 (S) and up, reading the device name needs
                            // BLUETOOTH_CONNECT. Without it, the permission is requested and the
                            // whole callback returns, so connectedProfile is not set.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                ActivityCompat.checkSelfPermission(
                                    this@DashboardActivity,
                                    Manifest.permission.BLUETOOTH_CONNECT
                                ) != PackageManager.PERMISSION_GRANTED) {
                                Utils.getPermission(this@DashboardActivity)
                                return
                            }
                            if (deviceInfo.productName == headphonesDevice!!.name) {
                                Log.d("mylog", "connected to = " + deviceInfo.productName)
                                val batLevel = getBatteryLevel(headphonesDevice)
                                // -1 means no level was read. A single value fills both the left
                                // and right bars and labels, for example 70 gives "70 %" on each
                                // side.
                                if (batLevel != -1) {
                                    Glide.with(this@DashboardActivity)
                                        .load(resources.getDrawable(R.drawable.airpod_open_case))
                                        .into(binding.airpodsStatus)

                                    binding.headsetName.text=deviceInfo.productName.toString()
                                    binding.batterLevelLeft.progress = batLevel
                                    binding.batterLevelRight.progress = batLevel
                                    binding.batteryPercentageLeft.text = "$batLevel %"
                                    binding.batteryPercentageRight.text = "$batLevel %"
                                } else {
                                    resetDiscoveryValues()
                                }
                            }
                        }
                        connectedProfile = profile
                    } else {
                        resetDiscoveryValues()
                    }
                }
            }

            // Clears the stored profile and proxy, so onPause passes a null proxy until a new
            // connection arrives.
            override fun onServiceDisconnected(profile: Int) {
                if (profile == BluetoothProfile.A2DP) {
                    connectedProfile = null
                    connectedProxy = null
                    Log.d("mylog","onServiceDisconnected: ")
                }
            }
        }, BluetoothProfile.A2DP)
    }

    override fun onPause() {
        // Runs on every pause. setBluetoothAdapter opens a new proxy on the next qualifying
        // resume.
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, connectedProxy)
        super.onPause()
    }

    private fun resetDiscoveryValues() {
        // Stops after onDestroy, so late profile callbacks do not touch the views.
        if (!isActivityRunning) return
        binding.headsetName.text=resources.getText(R.string.disconnected)

        Glide.with(this)
            .load(resources.getDrawable(R.drawable.airpod_close_case))
            .into(binding.airpodsStatus)

        binding.batterLevelLeft.progress = 0
        binding.batterLevelRight.progress = 0
        binding.batteryPercentageLeft.text = "0 %"
        binding.batteryPercentageRight.text = "0 %"
    }

    // Reads the battery level through the hidden BluetoothDevice.getBatteryLevel method
    private fun getBatteryLevel(pairedDevice: BluetoothDevice?): Int {
        // Returns -1 when pairedDevice is null. Otherwise the method is looked up by reflection on
        // each call. getMethod throws if it is absent, and that exception is not caught here.
        var batLevel = -1
        pairedDevice?.let {
            val m = pairedDevice.javaClass.getMethod("getBatteryLevel")
            batLevel = m.invoke(pairedDevice) as Int
        }
        return batLevel
    }

    override fun onResume() {
        super.onResume()

        // Set before the Bluetooth setup below, so the profile callback accepts its results.
        isActivityRunning = true
        if (Utils.getPermission(this) && Util.checkLocationServices(this))
        {
            setBluetoothAdapter()
        }

        // The saved click is replayed only once Bluetooth is on. If it is still off,
        // navigationView is kept for the next resume.
        if (navigationView != null)
        {
            if (Util.isBluetoothEnabled(this))
            {
                navigationView!!.performClick()
                navigationView = null
            }
        }


        // Once the shared ad counter reaches its limit, the in-app purchase dialog is shown and
        // the counter restarts at 0.
        if (AdConstant.adShownCounter >= AdConstant.adShownCounterLimit) {
            AdConstant.showIAPDialog(this)
            AdConstant.adShownCounter = 0
        }

        // These locals are captured by the touch listener below. Each onResume installs a new
        // listener with fresh values.
        var dX = 0f
        var dY = 0f

        var isDragging = false

        // The premium badge is shown only to non-premium users when isShowBag is set.
        if (SharedPrefHandler.getInstance()?.isPremium!!)
        {
            binding.container.visibility = View.GONE
        }else if (SharedPrefHandler.getInstance()?.isShowBag!!)
        {
            binding.container.visibility = View.VISIBLE
        }else
        {
            binding.container.visibility = View.GONE
        }


        binding.container.setOnClickListener {
            showPremiumDialog()
        }
        // Moves the badge with the finger inside binding.frame and separates taps from drags.
        binding.container.setOnTouchListener { view, event ->
            val parentWidth = binding.frame.width
            val parentHeight = binding.frame.height

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stores the offset between the view and the finger. Example: view at x 100
                    // and finger at raw x 250 give dX = -150. Moving the finger to 300 then gives
                    // newX 150, so the view keeps its position under the finger.
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY

                    // Constrain the view within the parent bounds
                    val constrainedX = newX.coerceIn(0f, parentWidth - view.width.toFloat())
                    // Keeps the whole view inside the frame. Example: with a frame 1080 wide and a
                    // view 200 wide, x stays in 0 to 880. coerceIn throws if the view is larger
                    // than the frame, because the range would then be empty.
                    val constrainedY = newY.coerceIn(0f, parentHeight - view.height.toFloat())

                    // A zero duration places the view at once on each move event.
                    view.animate()
                        .x(constrainedX)
                        .y(constrainedY)
                        .setDuration(0)
                        .start()

                    // Any move event, however small, marks the gesture as a drag, so its ACTION_UP
                    // is not treated as a tap.
                    isDragging = true
                }

                MotionEvent.ACTION_UP -> {
                    // A press without any movement counts as a tap: it shows the cancel button and,
                    // since the touch is consumed here with true, performs the container's click.
                    if (!isDragging) {
                        view.performClick()
                        // Handle click event here
                        runOnUiThread {
                            Log.d("isDragging",isDragging.toString())
                            binding.cancel.visibility = View.VISIBLE
                            binding.cancel.setOnClickListener {
                                binding.container.visibility = View.GONE
                            }
                        }
                    }
                }

                else -> return@setOnTouchListener false
            }
            // Down, move and up are consumed, so the container never receives its own click except
            // through performClick.
            true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the profile callback and resetDiscoveryValues no longer update views.
        isActivityRunning = false
    }

    /**
     * Builds a pulse: scale from 0.95 to 1.1, then back to 0.95, each half lasting 500 ms. It
     * restarts from its end listener, so one cycle takes 1 s and it loops indefinitely.
     */
    private fun startZoomAnimation(view: View) {
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.1f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.1f)
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 0.95f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 0.95f)

        scaleDownX.duration = 500
        scaleDownY.duration = 500
        scaleUpX.duration = 500
        scaleUpY.duration = 500

        val scaleDown = AnimatorSet()
        scaleDown.playTogether(scaleDownX, scaleDownY)

        val scaleUp = AnimatorSet()
        scaleUp.playTogether(scaleUpX, scaleUpY)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(scaleDown, scaleUp)
        animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Repeat the animation
                animatorSet.start()
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {
            }

        })
        animatorSet.start()
    }


    /**
     * Inflates pop_up_dialog into a non-cancelable dialog with a transparent window. Only txtNo
     * dismisses it, and the premium button starts a purchase screen while leaving the dialog open.
     */
    fun showPremiumDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.pop_up_dialog, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val getPremBtn: CardView = dialogView.findViewById(R.id.getPremBtn)
        val cancelAnytime: TextView = dialogView.findViewById(R.id.cancelAnytime)
        val txtNo: TextView = dialogView.findViewById(R.id.txtNo)
        val txtPrem: TextView = dialogView.findViewById(R.id.txtPrem)
        val imageView: ImageView = dialogView.findViewById(R.id.tpImage)
        val premImage: ImageView = dialogView.findViewById(R.id.ivPrem)
        val values: TextView = dialogView.findViewById(R.id.values)
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // These zoom animations come from AdConstant, not from this class's private
        // startZoomAnimation.
        AdConstant.startZoomAnimation(imageView)
        AdConstant.startZoomAnimation(premImage)
        AdConstant.startZoomAnimation(txtPrem)


        cancelAnytime.setOnClickListener {
            redirectToSubscriptionPage()
        }

        txtNo.setOnClickListener {
            alertDialog.dismiss()
        }

        // The offer text comes from MyAppConfig's current value.
        values.text = MyAppConfig.getInstance()!!.getValue()
        getPremBtn.setOnClickListener {
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)

            // Alternates the purchase screen using SplashActivity.layouts: when it is false, IAP
            // opens and the flag becomes true; when it is true, IAP2 opens and the flag becomes
            // false. Both planA_IAP branches open IAP.
            if (!SplashActivity.layouts)
            {
                if (AdConstant.planA_IAP)
                {
                    startActivity(Intent(this, IAP::class.java))
                    SplashActivity.layouts = true
                }else {
                    startActivity(Intent(this, IAP::class.java))
                    SplashActivity.layouts = true
                }
            }else
            {
                startActivity(Intent(this, IAP2::class.java))
                SplashActivity.layouts = false
            }


        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    private fun redirectToSubscriptionPage() {
        // Uses ACTION_VIEW, so the system chooses the app that shows the store's subscriptions
        // page.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
        startActivity(intent)
    }

    fun navToExit() {
        MyInterstitialAd.addInteraction()
        // ExitActivity is started on top; this activity is not finished here.
        val intent = Intent(this, ExitActivity::class.java)
        startActivity(intent)
    }
    fun navToBluetoothAuto() {
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, BluetoothConnectMenuActivity::class.java)
        startActivity(intent)
    }
    fun navToWifiManagementScreen() {
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, WifiManagmentActivity::class.java)
        startActivity(intent)
    }
    fun navToHowToUse() {
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, HowToUseActivity::class.java)
        startActivity(intent)
    }
    fun navToWidgetsSelection() {
        MyInterstitialAd.addInteraction()
        val intent = Intent(this, WidgetsSelectedActivity::class.java)
        startActivity(intent)
    }

    fun navToPremium() {
        MyInterstitialAd.addInteraction()
        // Alternates with the opposite polarity to showPremiumDialog: when layouts is true,
        // IAP opens here.
        if (SplashActivity.layouts)
        {
            startActivity(Intent(this, IAP::class.java))
            SplashActivity.layouts = false
        }else {
            startActivity(Intent(this, IAP2::class.java))
            SplashActivity.layouts = true
        }
    }

    /**
     * Reached directly, or from an interstitial callback, or from the findMyDevice click replayed
     * in onResume.
     */
    fun navToSignalStrength() {
        MyInterstitialAd.addInteraction()
        startActivity(Intent(this, SignalStrengthActivity::class.java))
    }

    fun animateBottomToTopGroup(view: View) {
        // Runs after layout through post, so the parent's height is known. The view starts one
        // parent height below its place and slides up over 1500 ms. Example: a parent 2000 px tall
        // gives a start at translationY 2000.
        view.post {
            // Get the height of the parent layout
            val parentHeight = (view.parent as View).height
            // Set the initial position of the view to be completely below the parent
            view.translationY = parentHeight.toFloat()
            // Create a ViewPropertyAnimator to animate the view to its final position
            val animator = view.animate()
                .translationY(0f)
                .setDuration(1500)
            // Start the animation
            animator.start()
        }
    }

    /**
     * Each view is made visible and faded from alpha 0 to 1 over 1500 ms, with all fades running
     * together.
     */
    fun showAllViewsWithAnimation(views: Array<View>) {
        val animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>(views.size)

        for (view in views) {
            view.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animator.duration = 1500
            animatorList.add(animator)
        }
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }


    private fun loadCollapsibleBannerAd() {

        // Assigned before adSize is read, because the adSize getter uses this container's width.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        adview!!.adUnitId = SharedPrefHandler.getInstance()?.collapsibleBannerId!!
        adview?.setAdSize(adSize)

        val extras = Bundle()
        // The "collapsible" extra set to "bottom" is passed to the AdMob adapter with the request,
        // asking for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adContainerView.addView(adview)
        adview?.loadAd(adRequest)
        // The listener is attached after loadAd. A failed load hides the whole ad area, and the
        // other callbacks do nothing.
        adview?.adListener = object : AdListener() {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.adPlace.visibility=View.GONE

            }


            override fun onAdImpression() {
            }

            override fun onAdLoaded() {

            }

            override fun onAdOpened() {
            }
        }
    }

    /**
     * Width is converted from pixels to dp. Before layout the container width is 0, so the window
     * bounds are used instead. Example: 1080 px at density 2.75 gives 392 dp for the anchored
     * adaptive size in the current orientation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.currentWindowMetrics
            val bounds = display.bounds
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }
            val density = resources.displayMetrics.density
            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Created in loadCollapsibleBannerAd and added to adContainerView. It stays null when no
     * banner is loaded.
     */
    private var adview: AdView? = null
    lateinit var adContainerView: FrameLayout

}
