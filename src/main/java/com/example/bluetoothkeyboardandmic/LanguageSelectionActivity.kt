/*
 * Lets the user pick the app language from a fixed list of twelve entries and applies the chosen
 * code through Utils.setLocale when the apply button is tapped. On start it records that the
 * screen was shown, requests a collapsible bottom banner on API 30+ for non-premium users, and
 * tints the apply text by the stored dark-mode value. Selection lives both in each entry's
 * isSelected flag and in selectedLanguage; handleLanguageSelection keeps the two in step and tells
 * the adapter which rows to redraw. Back presses and applying both go through one back callback,
 * which may show an interstitial before opening the next screen and finishing.
 */
package com.example.bluetoothkeyboardandmic

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivityLanguageSelectionBinding
import com.example.bluetoothkeyboardandmic.newAds.MyInterstitialAd
import com.example.bluetoothkeyboardandmic.onBoarding.OnboardingActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import unnamed.SharedPrefHandler

class LanguageSelectionActivity : AppCompatActivity() {
    /**
     * Assigned only in loadCollapsibleBannerAd, so getAdSize must run after that assignment, as it
     * does there.
     */
    lateinit var adContainerView: FrameLayout
    private var adview: AdView? = null
    private lateinit var binding: ActivityLanguageSelectionBinding
    private val languages = ArrayList<Language>()
    /**
     * Set first by handleLanguageSelection during setRecyclerView, before any row is bound or the
     * apply button can be tapped.
     */
    private lateinit var selectedLanguage: Language
    private lateinit var languagesAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Because isSelected is a constructor property, the data-class equality used by indexOf and by
     * the check in onBindViewHolder compares all four fields, including isSelected.
     */
    data class Language(val name: String, val drawableRes: Int, var isSelected: Boolean = false, val code: String)

    /**
     * List order is display order, and the first entry is the default selection chosen in
     * setRecyclerView.
     */
    private fun prepareLanguages() {
        // Fill the list of available languages
        languages.add(Language("English", R.drawable.english, false, "en"))
        languages.add(Language("Deutsch (German)", R.drawable.german, false, "de"))
        languages.add(Language("Português (Portuguese)", R.drawable.portuguese, false, "pt"))
        languages.add(Language("中文 (Chinese)", R.drawable.chinese, false, "zh"))
        languages.add(Language("العربية (Arabic)", R.drawable.arabic, false, "ar"))
        languages.add(Language("Español (Spanish)", R.drawable.spanish, false, "es"))
        languages.add(Language("日本語 (Japanese)", R.drawable.japanese, false, "ja"))
        languages.add(Language("Bahasa Melayu (Malay)", R.drawable.malay, false, "ms"))
        languages.add(Language("한국어 (Korean)", R.drawable.korean, false, "ko"))
        languages.add(Language("हिन्दी (Hindi)", R.drawable.hindi, false, "hi"))
        languages.add(Language("Русский (Russian)", R.drawable.russian, false, "ru"))
        languages.add(Language("Bahasa Indonesia (Indonesian)", R.drawable.indonesia, false, "id"))
    }

    /**
     * Clears the old flag, sets the new one and redraws only the two affected rows. For example,
     * with English at 0 selected, tapping Hindi at 9 rebinds rows 0 and 9. Tapping the already
     * selected row clears and resets the same entry and notifies it twice.
     */
    private fun handleLanguageSelection(selectedLanguage: Language) {
        // Find the currently selected item
        val currentlySelectedPosition = languages.indexOfFirst { it.isSelected }

        // Find the newly selected item
        val newPosition = languages.indexOf(selectedLanguage)
        // Notify the adapter that the currently selected item has changed
        if (currentlySelectedPosition != -1) {
            languages[currentlySelectedPosition].isSelected = false
            languagesAdapter
                .notifyItemChanged(currentlySelectedPosition)
        }

        // Update the selected state of the newly selected item
        selectedLanguage.isSelected = true
        // Rows choose their highlight by comparing against this field, not against isSelected.
        this.selectedLanguage = selectedLanguage

        // Notify the adapter that the newly selected item has changed
        if (newPosition != -1) {
            languagesAdapter.notifyItemChanged(newPosition)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.setBG(this,binding.bg)
        SharedPrefHandler.getInstance()?.saveString("Is language screen called","true")

        // currentWindowMetrics, used by getAdSize, exists only from API 30, so older devices and
        // premium users just hide the ad area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SharedPrefHandler.getInstance()?.isPremium!!.not()) {
            loadCollapsibleBannerAd()
        } else {
            binding.adPlace.visibility = View.GONE
        }

        Utils.setBackIcon(this, binding.btnBack, binding.title1, binding.title2)
        // The value is stored as a string, and a missing value defaults to "true", so the apply
        // text is white unless dark mode was explicitly set to something else.
        val darkMode = SharedPrefHandler.getInstance()?.getString("dark_mode", "true")
        var iconColor = ContextCompat.getColor(this@LanguageSelectionActivity, R.color.main_color)
        if (darkMode == "true") {
            iconColor = ContextCompat.getColor(this@LanguageSelectionActivity, R.color.white)
        }
        binding.applyLang.setTextColor(iconColor)

        // Routes the on-screen back button through the dispatcher so it runs the same callback as
        // the system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // An enabled callback replaces the default back behaviour. Both branches open the
        // dashboard once onboarding is completed, or onboarding otherwise, then finish. In the ad
        // branch this happens inside the lambda passed to createAndShowAd.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (MyInterstitialAd.isInteractionCompleted()) {
                    MyInterstitialAd.createAndShowAd(this@LanguageSelectionActivity, SharedPrefHandler.getInstance()?.interstitialId!!, SharedPrefHandler.getInstance()?.isPremium!!) {
                        if (MyAppConfig.getInstance()?.isOnBoardingCompleted()!!) {
                            startActivity(Intent(this@LanguageSelectionActivity, DashboardActivity::class.java))
                        } else {
                            startActivity(Intent(this@LanguageSelectionActivity, OnboardingActivity::class.java))
                        }
                        finish()
                    }
                } else {
                    if (MyAppConfig.getInstance()?.isOnBoardingCompleted()!!) {
                        startActivity(Intent(this@LanguageSelectionActivity, DashboardActivity::class.java))
                    } else {
                        startActivity(Intent(this@LanguageSelectionActivity, OnboardingActivity::class.java))
                    }
                    finish()
                }
            }
        })
        // The list must be filled before setRecyclerView, because that method calls
        // languages.first(), which throws on an empty list.
        prepareLanguages()
        setRecyclerView()
        binding.applyLang.setOnClickListener {
            // Change language here
            Utils.setLocale(this, selectedLanguage.code)
            // Leaves through the back callback so applying a language navigates exactly as a back
            // press does.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Caches the four views of one blueprint_language row so binding does not look them up again.
     */
    class ViewHolderLanguages(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var root: LinearLayout = itemView.findViewById(R.id.root)
        var flagImageView: ImageView = itemView.findViewById(R.id.flag)
        var tvLanguageName: TextView = itemView.findViewById(R.id.language_name)
        var radioImageView: ImageView = itemView.findViewById(R.id.radio)
    }

    private fun loadCollapsibleBannerAd() {
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        adview!!.adUnitId = SharedPrefHandler.getInstance()?.collapsibleBannerId!!
        val adSize = getAdSize()
        // Set the adaptive ad size to the ad view.
        adview!!.setAdSize(adSize)
        val extras = Bundle()
        // This AdMob network extra requests a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(
            AdMobAdapter::class.java, extras
        ).build()

        adContainerView.addView(adview)
        adview!!.loadAd(adRequest)

        adview!!.adListener = object : AdListener() {
            // On failure the whole ad area is hidden rather than leaving an empty frame.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Hide the ad area when the ad request fails.
                binding.adPlace.visibility = View.GONE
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

    /**
     * Converts the container width to dp for an anchored adaptive banner. Before layout the
     * container width is 0, so the window width is used. For example, 1080 px at density 2.75
     * gives 392.7, truncated to 392 dp.
     */
    private fun getAdSize(): AdSize {
        // Get current size information.
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds
        val density = resources.displayMetrics.density
        var adWidthPixels = adContainerView.width.toFloat()

        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()
        // Return the adaptive banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun setRecyclerView() {
        languagesAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            // One row view is inflated per holder; the adapter has a single view type.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.blueprint_language, parent, false)
                return ViewHolderLanguages(view)
            }

            // Every bind sets both the selected and unselected look, because recycled views may
            // still carry another row's state.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val viewHolder = holder as ViewHolderLanguages

                // Initialize the item's views and set data
                viewHolder.root.setOnClickListener {
                    // Uses the position captured at bind time; this is safe here because the list
                    // never changes after setup.
                    handleLanguageSelection(languages[position])

                }

                Glide.with(this@LanguageSelectionActivity).load(resources.getDrawable(languages[position].drawableRes)).into(viewHolder.flagImageView)
                viewHolder.tvLanguageName.text = languages[position].name
                // A match against selectedLanguage gives the selected radio, curved highlight and
                // main_color text; all other rows get the unselected radio, a transparent
                // background and white text.
                if (selectedLanguage == languages[position]){
                    Glide.with(this@LanguageSelectionActivity).load(resources.getDrawable(R.drawable.selected_radio)).into(viewHolder.radioImageView)
                    viewHolder.root.setBackgroundResource(R.drawable.bg_selected_language_curved)
                    viewHolder.tvLanguageName.setTextColor(ContextCompat.getColor(this@LanguageSelectionActivity, R.color.main_color))
                }else{
                    Glide.with(this@LanguageSelectionActivity).load(resources.getDrawable(R.drawable.unselected_radio)).into(viewHolder.radioImageView)
                    viewHolder.root.setBackgroundResource(R.drawable.bg_transparent_curved)
                    viewHolder.tvLanguageName.setTextColor(ContextCompat.getColor(this@LanguageSelectionActivity, R.color.white))

                }
            }

            // The count is fixed at twelve once prepareLanguages has run.
            override fun getItemCount(): Int {
                return languages.size
            }

        }

        binding.rv.adapter = languagesAdapter
        // Selects English first so selectedLanguage is always set, then switches to the saved
        // "My_Lang" code if one matches. For example, a stored "ko" clears row 0 and selects
        // Korean at row 8; an unknown code leaves English selected.
        handleLanguageSelection(languages.first())
        val lang = SharedPrefHandler.getInstance()?.getString("My_Lang","en")!!
        languages.forEach {
            if (it.code == lang){
                handleLanguageSelection(it)
            }
        }

    }

}
