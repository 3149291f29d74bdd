/*
 * Holds one process-wide settings object backed by a private SharedPreferences file, named after
 * the package with "_preferences" appended. initInstance must run with a non-null Context before
 * anything is read, because getInstance returns null until then and most accessors dereference the
 * preferences with !!. Each property reads its own key and falls back to a fixed default. Most
 * setters write through one shared editor and commit before also calling apply. The stored values
 * include ad unit IDs, click and request limits, an onboarding flag, a selected option and a free
 * string value.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface

class MyAppConfig private constructor(context: Context?){
    var tfAppDefault: Typeface? = null
    private var mContext: Context? = null
    private var sharedPref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    companion object {
        @JvmField var instance: MyAppConfig? = null
        @JvmStatic
        fun getInstance(): MyAppConfig? {
            return instance
        }
        /**
         * Only the first call creates the object; later calls keep the existing one, even if they
         * pass a different Context.
         */
        fun initInstance(context: Context?) {
            if (getInstance() == null) {
                instance= MyAppConfig(context)
            }
        }
    }

    init {
        // With a null context nothing is assigned, so sharedPref and editor stay null and every !!
        // accessor later throws NullPointerException.
        if (context != null) {
            mContext = context
            sharedPref = context.getSharedPreferences(context.applicationInfo.packageName + "_preferences",
                Context.MODE_PRIVATE)
            // This single editor is reused by every property setter; each put is committed
            // immediately, so edits never pile up between calls.
            editor = sharedPref?.edit()
            tfAppDefault = Typeface.DEFAULT

        }
    }

    /**
     * Returns the stored string, or the default when the key is absent; passing null to putString
     * removes the key, so the next read returns the default again.
     */
    var splashInterstitialId: String?
        get() {
        return sharedPref!!.getString("splash_Interstitial_id", "ca-app-pub-3940256099942544/1033173712")
    }

        set(value) {
        editor!!.putString("splash_Interstitial_id",value)
        editor?.commit()
        editor?.apply()
    }

    var interstitialId1: String?
        get() {
        return sharedPref!!.getString("Interstitial_id1", "ca-app-pub-3940256099942544/1033173712")
    }
 
        set(value) {
        editor!!.putString("Interstitial_id1",value)
        editor?.commit()
        editor?.apply()
    }

    var interstitialId2: String?
        get() {
        return sharedPref!!.getString("Interstitial_id2", "ca-app-pub-3940256099942544/1033173712")
    }

        set(value) {
        editor!!.putString("Interstitial_id2",value)
        editor?.commit()
        editor?.apply()
    }

    var interstitialId3: String?
        get() {
        return sharedPref!!.getString("Interstitial_id3", "ca-app-pub-3940256099942544/1033173712")
    }

        set(value) {
        editor!!.putString("Interstitial_id3",value)
        editor?.commit()
        editor?.apply()
    }

    var interstitialId4: String?
        get() {
        return sharedPref!!.getString("Interstitial_id4", "ca-app-pub-3940256099942544/1033173712")
    }

        set(value) {
        editor!!.putString("Interstitial_id4",value)
        editor?.commit()
        editor?.apply()
    }

    var rewardAdId: String?
        get() {
        return sharedPref!!.getString("rewardAdId", "ca-app-pub-3940256099942544/5224354917")
    }

        set(value) {
        editor!!.putString("rewardAdId",value)
        editor?.commit()
        editor?.apply()
    }

    var realAppId: String?
        get() {
        return sharedPref!!.getString("real_app_id", "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
    }

        set(value) {
        editor!!.putString("real_app_id",value)
        editor?.commit()
        editor?.apply()
    }

    var realAppOpenId: String?
        get() {
        return sharedPref!!.getString("real_App_Open_id", "ca-app-pub-3940256099942544/9257395921")
    }

        set(value) {
        editor!!.putString("real_App_Open_id",value)
        editor?.commit()
        editor?.apply()
    }

    var bluetoothNativeId: String?
        get() {
        return sharedPref!!.getString("bluetooth_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

        set(value) {
        editor!!.putString("bluetooth_Native_id",value)
        editor?.commit()
        editor?.apply()
    }

    var wifiNativeId: String?
        get() {
        return sharedPref!!.getString("wifi_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

        set(value) {
        editor!!.putString("wifi_Native_id",value)
        editor?.commit()
        editor?.apply()
    }

    var widgetsNativeId: String?
        get() {
        return sharedPref!!.getString("widgets_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

        set(value) {
        editor!!.putString("widgets_Native_id",value)
        editor?.commit()
        editor?.apply()
    }




    var bannerAdId: String?
        get() {
        return sharedPref!!.getString("bannerAdId", "ca-app-pub-3940256099942544/2014213617")
    }

        set(value) {
        editor!!.putString("bannerAdId",value)
        editor?.commit()
        editor?.apply()
    }


    /**
     * Reads 0 until a count is stored.
     */
    var count: Int
        get() {
        return sharedPref!!.getInt("count", 0)
    }

        set(value) {
        editor!!.putInt("count",value)
        editor?.commit()
        editor?.apply()
    }

    /**
     * clicksLimit defaults to 3 and interstialAdRequestLimit to 10; both are stored as Long, so
     * writing either key as another type would make getLong throw ClassCastException.
     */
    var clicksLimit: Long
        get() {
        return sharedPref!!.getLong("clicksLimit", 3)
    }

        set(value) {
        editor!!.putLong("clicksLimit",value)
        editor?.commit()
        editor?.apply()
    }

    var interstialAdRequestLimit: Long
        get() {
        return sharedPref!!.getLong("interstialAdRequestLimit", 10)
    }

        set(value) {
        editor!!.putLong("interstialAdRequestLimit",value)
        editor?.commit()
        editor?.apply()
    }

    /**
     * isOnBoardingCompleted reads false until this is called with true.
     */
    fun setOnBoardingCompleted(value: Boolean) {
        editor!!.putBoolean("isOnBoardingCompleted",value)
        editor?.commit()
        editor?.apply()
    }

    fun isOnBoardingCompleted(): Boolean {
        return sharedPref!!.getBoolean("isOnBoardingCompleted", false)
    }


    /**
     * Writes through a fresh editor rather than the shared one.
     */
    fun setOption(context: Context, option: Int){
        val editor = sharedPref!!.edit()
        editor.putInt("SELECTED_OPTION_KEY", option)
        editor.commit()
        editor.apply()
    }
    /**
     * Unlike the other getters this uses ?., so it yields null instead of throwing when
     * preferences were never set up, and 0 when no option was stored.
     */
    val option: Int?
        get() {
        return sharedPref?.getInt("SELECTED_OPTION_KEY",0)
    }

    /**
     * Returns an empty string until setValue has stored something.
     */
    fun getValue(): String? {
        return sharedPref!!.getString("Value", "")
    }

    fun setValue(s: String?) {
        val editor = sharedPref!!.edit()
        editor.putString("Value",s)
        editor.commit()
        editor.apply()
    }
}
