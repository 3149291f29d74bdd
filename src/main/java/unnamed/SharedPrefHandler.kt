/*
 * Stores app settings in private SharedPreferences: the theme, the onboarding flag, the premium
 * flag, a counter, ad-layout toggles and a set of ad unit ids, each read through a getter property
 * and written through a setter. A single instance is held in the companion object, so initInstance
 * must run with a context before getInstance returns non-null. Every typed accessor uses the
 * preferences and editor opened once in the constructor. saveString and getString use a different
 * file, named by the package name alone, so keys written there are not seen by the typed
 * accessors, and keys written by the typed accessors are not seen there.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPrefHandler {


    private var sharedPref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var mContext: Context? = null
    /**
     * The constructor is private, so instances come only from initInstance. With a null context,
     * sharedPref, editor and mContext all stay null, and every accessor's !! then throws
     * NullPointerException.
     */
    private constructor(context: Context?) {
        if (context != null) {
            mContext = context
        }
        sharedPref = context?.getSharedPreferences(
            context.applicationInfo.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // This one editor is created once and reused by every setter, so each setter puts its
        // value into this shared editor before writing it out.
        editor = sharedPref?.edit()
    }


    /**
     * Defaults to false, so the theme reads as not light until setLightTheme(true) has been
     * stored.
     */
    val isLightTheme: Boolean
        get() = sharedPref!!.getBoolean("isLightTheme", false)

    fun setLightTheme(value: Boolean) {
        editor!!.putBoolean("isLightTheme", value)
        editor!!.commit()
        editor!!.apply()
    }

    val isOnBoardingVisited: Boolean
        get() = sharedPref!!.getBoolean("isOnBoardingVisited", false)

    fun setOnBoardingVisited(value: Boolean) {
        editor!!.putBoolean("isOnBoardingVisited", value)
        editor!!.commit()
        editor!!.apply()
    }

    /**
     * Until setAppId stores a value, the fallback string literal is returned instead of null.
     */
    val appId: String?
        get() = sharedPref!!.getString(
            "app_id", "ca-app-pub-0000000000000000~0000000000"
        )

    fun setAppId(realAppId: String?) {
        editor!!.putString("app_id", realAppId)
        editor!!.commit()
        editor!!.apply()
    }


    /**
     * This ad id and the other ad ids below default to an empty string when they have never been
     * set.
     */
    val interstitialIdSplash: String?
        get() = sharedPref!!.getString("Interstitial_id_splash", "")

    fun setInterstitialIdSplash(realInterstitialId: String?) {
        editor!!.putString("Interstitial_id_splash", realInterstitialId)
        editor!!.commit()
        editor!!.apply()
    }
    val interstitialId: String?
        get() = sharedPref!!.getString("Interstitial_id", "")

    fun setInterstitialId(realInterstitialId: String?) {
        editor!!.putString("Interstitial_id", realInterstitialId)
        editor!!.commit()
        editor!!.apply()
    }

    val nativeId: String?
        get() = sharedPref!!.getString("Native_id", "")

    fun setNativeId(realNativeId: String?) {
        editor!!.putString("Native_id", realNativeId)
        editor!!.commit()
        editor!!.apply()
    }

    val bannerId: String?
        get() = sharedPref!!.getString("Banner_id", "")

    fun setBannerId(realBannerId: String?) {
        editor!!.putString("Banner_id", realBannerId)
        editor!!.commit()
        editor!!.apply()
    }

    val collapsibleBannerId: String?
        get() = sharedPref!!.getString("Collapsible_Banner_id", "")

    fun setCollapsibleBannerId(realBannerId: String?) {
        editor!!.putString("Collapsible_Banner_id", realBannerId)
        editor!!.commit()
        editor!!.apply()
    }

    val appOpenId: String?
        get() = sharedPref!!.getString("App_Open_id", "")

    fun setAppOpenId(realAppOpen: String?) {
        editor!!.putString("App_Open_id", realAppOpen)
        editor!!.commit()
        editor!!.apply()
    }
    /**
     * This property can be read and written: a fresh install reads 0, and assigning count = count
     * + 1 then stores 1 through the shared editor.
     */
    var count: Int
        get() = sharedPref!!.getInt("count", 0)
        set(value) {
            editor!!.putInt("count", value)
            editor!!.commit()
            editor!!.apply()
        }

    val isPremium: Boolean
        get() = sharedPref!!.getBoolean("isPremium", false)

    fun setPremium(premium: Boolean) {
        editor!!.putBoolean("isPremium", premium)
        editor!!.commit()
        editor!!.apply()
    }

    /**
     * isSplashSmallAd and isMainSmallAd default to true, while the other flags default to false.
     */
    val isSplashSmallAd: Boolean
        get() = sharedPref!!.getBoolean("isSplashSmallAd", true)

    fun setSplashSmallAd(isSplashSmallAd: Boolean) {
        editor!!.putBoolean("isSplashSmallAd", isSplashSmallAd)
        editor!!.commit()
        editor!!.apply()
    }

    val isShowBag: Boolean
        get() = sharedPref!!.getBoolean("isShowBag", false)

    fun setShowBag(isShowBag: Boolean) {
        editor!!.putBoolean("isShowBag", isShowBag)
        editor!!.commit()
        editor!!.apply()
    }



    val isMainSmallAd: Boolean
        get() = sharedPref!!.getBoolean("isMainSmallAd", true)

    fun setMainSmallAd(isMainSmallAd: Boolean) {
        editor!!.putBoolean("isMainSmallAd", isMainSmallAd)
        editor!!.commit()
        editor!!.apply()
    }


    fun saveString(key:String , value : String )
    {
        // Uses a fresh editor on the file named by the package, not the shared editor.
        mContext!!.getSharedPreferences(mContext!!.packageName,Context.MODE_PRIVATE).edit().putString(key,value).apply()
    }

    fun getString(key:String,value : String) : String
    {
        // The elvis operator falls back to the caller's default, so the return type stays
        // non-null.
        return mContext!!.getSharedPreferences(mContext!!.packageName,Context.MODE_PRIVATE).getString(key,value) ?: value
    }


    companion object {
        /**
         * Public and mutable, so callers can assign or clear it directly without going through
         * initInstance.
         */
        @JvmField var instance: SharedPrefHandler? = null
        @JvmStatic
        fun getInstance(): SharedPrefHandler? {
            return instance
        }

        /**
         * Only the first call made while no instance exists takes effect, and later calls keep
         * that instance even when given another context. A first call with a null context still
         * creates an instance, whose accessors then throw.
         */
        fun initInstance(context: Context?) {
            if (getInstance() == null) {
                instance = SharedPrefHandler(context)
            }
        }
    }
}
