package com.example.bluetoothkeyboardandmic.ads

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface

/**
 * Process-wide holder of ad unit ids, counters and flags, stored in the app's default-named
 * private preferences file.
 */
class MyAppConfig private constructor(context: Context?){
    var tfAppDefault: Typeface? = null
    private var mContext: Context? = null
    private var sharedPref: SharedPreferences? = null
    /**
     * One editor is shared by every setter, so each write goes through the same editor object.
     */
    private var editor: SharedPreferences.Editor? = null
    companion object {
        private var instance: MyAppConfig? = null
        @JvmStatic
        fun getInstance(): MyAppConfig? {
            return instance
        }
        /**
         * Only the first call creates the instance; later contexts are ignored, and getInstance
         * returns null until this has run.
         */
        fun initInstance(context: Context?) {
            if (getInstance() == null) {
                instance= MyAppConfig(context)
            }
        }
    }

    /**
     * With a null context every field stays null, so any getter or setter that uses sharedPref!!
     * or editor!! would then throw.
     */
    init {
        if (context != null) {
            mContext = context
            sharedPref = context?.getSharedPreferences(context.applicationInfo.packageName + "_preferences",
                Context.MODE_PRIVATE)
            editor = sharedPref?.edit()
            tfAppDefault = Typeface.DEFAULT

        }
    }

    /**
     * Each getter falls back to its built-in id when nothing has been stored under the key yet.
     */
    fun getSplashInterstitialId(): String? {
        return sharedPref!!.getString("splash_Interstitial_id", "ca-app-pub-3940256099942544/1033173712")
    }

    fun setSplashInterstitialId(value: String?) {
        // commit writes synchronously and returns a result; the following apply queues the same
        // edits again asynchronously.
        editor!!.putString("splash_Interstitial_id",value)
        editor?.commit()
        editor?.apply()
    }

    fun getInterstitialId1(): String? {
        return sharedPref!!.getString("Interstitial_id1", "ca-app-pub-3940256099942544/1033173712")
    }
 
    fun setInterstitialId1(value: String?) {
        editor!!.putString("Interstitial_id1",value)
        editor?.commit()
        editor?.apply()
    }

    fun getInterstitialId2(): String? {
        return sharedPref!!.getString("Interstitial_id2", "ca-app-pub-3940256099942544/1033173712")
    }

    fun setInterstitialId2(value: String?) {
        editor!!.putString("Interstitial_id2",value)
        editor?.commit()
        editor?.apply()
    }

    fun getInterstitialId3(): String? {
        return sharedPref!!.getString("Interstitial_id3", "ca-app-pub-3940256099942544/1033173712")
    }

    fun setInterstitialId3(value: String?) {
        editor!!.putString("Interstitial_id3",value)
        editor?.commit()
        editor?.apply()
    }

    fun getInterstitialId4(): String? {
        return sharedPref!!.getString("Interstitial_id4", "ca-app-pub-3940256099942544/1033173712")
    }

    fun setInterstitialId4(value: String?) {
        editor!!.putString("Interstitial_id4",value)
        editor?.commit()
        editor?.apply()
    }

    fun getRewardAdId(): String? {
        return sharedPref!!.getString("rewardAdId", "ca-app-pub-3940256099942544/5224354917")
    }

    fun setRewardAdId(value: String?) {
        editor!!.putString("rewardAdId",value)
        editor?.commit()
        editor?.apply()
    }

    fun getRealAppId(): String? {
        return sharedPref!!.getString("real_app_id", "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
    }

    fun setRealAppId(value: String?) {
        editor!!.putString("real_app_id",value)
        editor?.commit()
        editor?.apply()
    }

    fun getRealAppOpenId(): String? {
        return sharedPref!!.getString("real_App_Open_id", "ca-app-pub-3940256099942544/9257395921")
    }

    fun setRealAppOpenId(value: String?) {
        editor!!.putString("real_App_Open_id",value)
        editor?.commit()
        editor?.apply()
    }

    fun getBluetoothNativeId(): String? {
        return sharedPref!!.getString("bluetooth_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

    fun setBluetoothNativeId(value: String?) {
        editor!!.putString("bluetooth_Native_id",value)
        editor?.commit()
        editor?.apply()
    }

    fun getWifiNativeId(): String? {
        return sharedPref!!.getString("wifi_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

    fun setWifiNativeId(value: String?) {
        editor!!.putString("wifi_Native_id",value)
        editor?.commit()
        editor?.apply()
    }

    fun getWidgetsNativeId(): String? {
        return sharedPref!!.getString("widgets_Native_id", "ca-app-pub-3940256099942544/2247696110")
    }

    fun setWidgetsNativeId(value: String?) {
        editor!!.putString("widgets_Native_id",value)
        editor?.commit()
        editor?.apply()
    }




    fun getBannerAdId(): String? {
        return sharedPref!!.getString("bannerAdId", "ca-app-pub-3940256099942544/2014213617")
    }

    fun setBannerAdId(value: String?) {
        editor!!.putString("bannerAdId",value)
        editor?.commit()
        editor?.apply()
    }


    /**
     * Returns 0 until a count has been stored.
     */
    fun getCount(): Int {
        return sharedPref!!.getInt("count", 0)
    }

    fun setCount(value: Int) {
        editor!!.putInt("count",value)
        editor?.commit()
        editor?.apply()
    }

    /**
     * Defaults to 3 when no limit has been stored.
     */
    fun getClicksLimit(): Long {
        return sharedPref!!.getLong("clicksLimit", 3)
    }

    fun setClicksLimit(value: Long) {
        editor!!.putLong("clicksLimit",value)
        editor?.commit()
        editor?.apply()
    }

    /**
     * Defaults to 10 when no limit has been stored.
     */
    fun getInterstialAdRequestLimit(): Long {
        return sharedPref!!.getLong("interstialAdRequestLimit", 10)
    }

    fun setInterstialAdRequestLimit(value: Long) {
        editor!!.putLong("interstialAdRequestLimit",value)
        editor?.commit()
        editor?.apply()
    }

    fun setOnBoardingCompleted(value: Boolean) {
        editor!!.putBoolean("isOnBoardingCompleted",value)
        editor?.commit()
        editor?.apply()
    }

    fun isOnBoardingCompleted(): Boolean {
        return sharedPref!!.getBoolean("isOnBoardingCompleted", false)
    }


    /**
     * Uses a fresh editor instead of the shared one; the context argument is not used.
     */
    fun setOption(context: Context, option: Int){
        val editor = sharedPref!!.edit()
        editor.putInt("SELECTED_OPTION_KEY", option)
        editor.commit()
        editor.apply()
    }
    /**
     * Unlike the other getters this uses a safe call, so it returns null rather than throwing when
     * preferences were never set up; otherwise the default is 0.
     */
    fun getOption(): Int? {
        return sharedPref?.getInt("SELECTED_OPTION_KEY",0)
    }

    /**
     * Returns an empty string when nothing has been stored.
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
