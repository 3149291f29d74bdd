/*
 * Shows a list of twenty network names, each paired with a random ten-character string that stays
 * masked until a rewarded ad's callback runs for that row. onCreate inflates the binding, loads a
 * collapsible bottom banner only on API 30+ for non-premium users (otherwise the ad slot is
 * hidden), wires the back button, then fills passwordsList and attaches the adapter. The adapter
 * reads passwordsList directly, so the list must exist before the RecyclerView binds. After setup,
 * the only state that changes is each row's showPassword flag, which the reveal tap sets before
 * rebinding that row.
 */
package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.Utils
import com.example.bluetoothkeyboardandmic.ads.AdManager
import com.example.bluetoothkeyboardandmic.databinding.ActivityShowPasswordBinding
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import unnamed.SharedPrefHandler

class ShowPasswordActivity : AppCompatActivity() {


    /**
     * Assigned in setRecyclerView; reading it before that throws, as with any lateinit property.
     */
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Assigned only inside loadCollapsibleBannerAd, so it stays uninitialized on the premium and
     * pre-API-30 paths, and getAdSize must not run on those paths.
     */
    lateinit var adContainerView: FrameLayout
    /**
     * Stays null unless the banner path runs.
     */
    private var adView: AdView? = null

    private lateinit var binding: ActivityShowPasswordBinding


    /**
     * The field is replaced as a whole by generateRandomPasswordsList. The adapter looks it up on
     * every call, so it always sees the current list.
     */
    var passwordsList = arrayListOf<WifiPassword>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this, binding.bg)

        // getAdSize reads windowManager.currentWindowMetrics, which exists only from API 30, so
        // this check keeps that call off older devices.
        if (Build.VERSION.SDK_INT >= 30) {
            // The !! throws if the preference singleton is null.
            if (!SharedPrefHandler.getInstance()!!.isPremium) {
                loadCollapsibleBannerAd()
            } else {
                binding.adPlace.visibility = View.GONE
            }
        } else {
            binding.adPlace.visibility = View.GONE
        }

        Utils.setBackButton(
            this@ShowPasswordActivity,
            this,
            onBackPressedDispatcher,
            binding.btnBack,
            binding.title1,
            binding.title2
        )
        generateRandomPasswordsList()
        setRecyclerView()
    }

    private fun loadCollapsibleBannerAd() {
        // This must happen before getAdSize, which reads the container's width.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adView = AdView(this)
        adView?.adUnitId =SharedPrefHandler.getInstance()!!.collapsibleBannerId
        val adSize = getAdSize()
        adView?.setAdSize(adSize)

        // Create an extra parameter that aligns the bottom of the expanded ad to the
        // bottom of the bannerView.
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        // Add the AdView to the view hierarchy. The bannerView size will be 0x0 at
        // this point. The actual size of the AdView is calculated after it loads the ad
        // and receives the ad size.
        adContainerView.addView(adView)

        // Start loading the ad.
        adView?.loadAd(adRequest)
        // The listener is attached after loadAd. Only a load failure is acted on, by hiding the
        // whole ad slot; the other callbacks do nothing.
        adView?.adListener = object : AdListener(){
            override fun onAdClicked() {

            }

            override fun onAdClosed() {

            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding.adPlace.visibility =  View.GONE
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
     * Converts the container width from pixels to dp. For example, an unlaid-out container reports
     * 0, so a 1080 px wide window with density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392
     * dp.
     */
    private fun getAdSize(): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.currentWindowMetrics
        val bounds = display.bounds

        var adWidthPixels = adContainerView.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val density = resources.displayMetrics.density
        // toInt truncates toward zero, so the dp width is rounded down.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }




    /**
     * showPassword is the only mutable field; it starts false for every row.
     */
    data class WifiPassword(
        val ssid : String,
        val password : String,
        var showPassword : Boolean
    )

    /**
     * This is the pool of names that each generation draws its twenty rows from.
     */
    val sampleSsids = listOf(
        "Andrew's iPhone", "Galaxy S21", "Living Room", "Office WiFi", "Home Network",
        "TP-Link_1234", "Netgear_5G", "Coffee Shop", "Library WiFi", "My Hotspot",
        "Pixel 7 Pro", "Basement", "Kitchen", "Bedroom WiFi", "Garage Network",
        "Work Laptop", "iPad Pro", "SmartTV", "Echo Dot", "Upstairs",
        "Apartment 4B", "Nest Thermostat", "Printer_Office", "PS5 Console", "Smart Light",
        "Lenovo ThinkPad", "Samsung TV", "Work Router", "Study Room", "Main Floor",
        "Backyard WiFi", "Attic WiFi", "Guest Network", "iPhone 14", "Alexa Device",
        "Dell XPS", "Windows Laptop", "Smart Fridge", "Fire Stick", "Canon Printer",
        "OnePlus Nord", "LG Monitor", "Xiaomi Redmi", "ASUS Router", "Huawei P30",
        "Garage Cam", "Kitchen Cam", "LivingCam", "Security NVR", "Nest Cam",
        "Mi Box", "Sony Xperia", "WiFi_EXT", "MyMesh", "Mesh_2",
        "TP-Link_Ext", "Drone_WiFi", "GuestHall", "Balcony Cam", "Gaming PC",
        "Android Tablet", "Oculus Quest", "MacBook Pro", "Mac Mini", "Samsung Tab",
        "JBL Speaker", "Smart Plug", "Smart Bulb", "Projector Room", "Studio_WiFi",
        "Kids Room", "Fire HD", "LG ThinQ", "Work VPN", "Linksys_882",
        "Main Router", "Netgear_EXT", "NAS Storage", "WD MyCloud", "Garage Door",
        "Baby Monitor", "HomeHub", "Kitchen Echo", "Basement Ext", "TV Room",
        "Upstairs Router", "Study Cam", "Lobby_WiFi", "ISP_Default", "FiberLink_5G",
        "ISP_2.4GHz", "MyTV_Box", "AndroidPhone", "Google Nest", "SmartClock",
        "Mi SmartSpeaker", "iPhone X", "MacBook Air", "Surface Pro", "Chromebook",
        "Pixel Tablet", "Bluetooth Hub", "DJI Drone", "Garage Hub", "Ring Doorbell"
    )



    /**
     * Builds a fresh list each time it is called, so earlier reveal flags are lost. The adapter is
     * not notified here, which works only because onCreate calls this before setRecyclerView.
     */
    fun generateRandomPasswordsList() {


        // Shuffling and then taking 20 picks twenty distinct positions from the pool. This local
        // val shadows the field, which is why the assignment below qualifies the field with this@.
        val passwordsList = sampleSsids.shuffled().take(20).map { ssid ->
            val allChars = (('a'..'z') + ('A'..'Z') + ('0'..'9'))
            // Repeats the 62-character alphabet ten times (620 characters), shuffles, and keeps
            // 10. Because of the repetition, a character can appear more than once, for example
            // "aa3Kz9aQ1b".
            val randomPassword = List(10) { allChars }.flatten().shuffled().take(10).joinToString("")

            WifiPassword(
                ssid = ssid,
                password = randomPassword,
                showPassword = false
            )
        }

        // Copies the mapped list into a new ArrayList so the field gets its declared type.
        this@ShowPasswordActivity.passwordsList = ArrayList(passwordsList)

    }


    /**
     * An anonymous adapter that captures the activity, giving it access to passwordsList, binding
     * and getSystemService.
     */
    private fun setRecyclerView() {

        adapter =  object : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.blueprint_show_password, parent, false)
                return ViewHolderPasswords(view)
            }

            override fun getItemCount(): Int {
                return passwordsList.size
            }

            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {


                // The cast holds because onCreateViewHolder only ever returns ViewHolderPasswords.
                val holder = viewHolder as ViewHolderPasswords



                // The listener uses the bind-time index and reads the password only when clicked.
                holder.copy.setOnClickListener {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("label", passwordsList[index].password)
                    clipboard.setPrimaryClip(clip)

                    Toast.makeText(this@ShowPasswordActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                }






                holder.ssid.text = passwordsList[index].ssid

                holder.password.text  = passwordsList[index].password

                // Both branches set both views' visibility because a recycled holder keeps
                // whatever state its previous row left. In the masked branch, the asterisks
                // overwrite the password text set just above.
                if (passwordsList[index].showPassword){
                    holder.showPassword.visibility = View.GONE
                    holder.copy.visibility = View.VISIBLE

                }else {
                    holder.showPassword.visibility = View.VISIBLE
                    holder.copy.visibility = View.GONE
                    holder.password.text = "********"
                }

                // The callback reveals the row whether or not a reward object arrives; a non-null
                // reward is only logged.
                holder.showPassword.setOnClickListener {
                    // Load and show the rewarded ad
                    AdManager.loadRewardedAdAndShow(this@ShowPasswordActivity) { reward ->
                        if (reward != null) {
                            val amount = reward.amount
                            val type = reward.type
                            Log.d("mylog", "Reward received: $amount $type")
                        }
                        // mark as revealed and force a rebind of this item
                        passwordsList[index].showPassword = true
                        // Rebinding this index runs onBindViewHolder again, which now takes the
                        // revealed branch: the password is shown and the copy button appears.
                        notifyItemChanged(index)
                    }
                }


            }

        }
        binding.rv.adapter = adapter
    }


    /**
     * Each holder looks up its four row views once, when it is created, and keeps them for every
     * later bind.
     */
    class ViewHolderPasswords(itemView : View) : RecyclerView.ViewHolder(itemView){
        var ssid: TextView =  itemView.findViewById<TextView>(R.id.ssid)
        var password: TextView =  itemView.findViewById<TextView>(R.id.password)
        var showPassword: RelativeLayout =  itemView.findViewById<RelativeLayout>(R.id.show_password)
        var copy: LinearLayout =  itemView.findViewById<LinearLayout>(R.id.copy)
    }

}
