/*
 * Picks the ad unit ids the app uses and then starts splash interstitial loading. getVersions
 * reads the "count" under the database node "meta" and compares it with the count held in the
 * MyAppConfig singleton. Only when the database count is larger does it load a full id set from
 * "ids_new" or "ids_new_test" and copy it, together with the new count, into MyAppConfig. Every
 * success or failure path then ends in changeApplicationId, which rebuilds AdManager's
 * interstitial list from MyAppConfig and starts the splash interstitial. MyAppConfig.instance must
 * already be set, since every access uses !!.
 */
package com.example.bluetoothkeyboardandmic.ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

/**
 * Holds no state of its own; all results go to MyAppConfig.instance and
 * AdManager.listOfInterstitialIds.
 */
class DataBaseAdFetcher {
    /**
     * The database read is asynchronous, so this returns at once and the listeners run later.
     */
    fun getVersions(context: Context,activity:Activity){
        try {
            Firebase.database.reference.child("meta").get()
                .addOnSuccessListener {
                    var dataBaseVersion : Long
                    // If the node does not exist, the ids already in MyAppConfig are used.
                    if(it.exists()){
                        // The database client returns whole numbers as Long, so "count" must be
                        // stored as an integer for this cast to succeed.
                        val map = it.value as Map<String,Any>
                        dataBaseVersion = map.get("count") as Long
                    // Example: stored count 3 and database count 5 leads to a fresh id fetch,
                    // while a database count of 3 or less keeps the stored ids and goes straight
                    // to changeApplicationId.
                    if (dataBaseVersion>MyAppConfig.instance!!.count){
                        // toInt() keeps only the low 32 bits of the Long. A debuggable build reads
                        // the test ids, a release build the live ones.
                        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                            getTestAdsDataFromDatabase(dataBaseVersion.toInt(),context,activity)
                        else getAdDataFromDatabase(dataBaseVersion.toInt(),context,activity)
                    }
                    else{
                        changeApplicationId(context,activity)
                    }

                    }
                    else changeApplicationId(context,activity)

                }
                .addOnFailureListener{
                    it.printStackTrace()
                    Log.d("mylog", "getVersions: ${it.message}")
                    // A failed read falls back to whatever ids MyAppConfig already holds.
                    changeApplicationId(context,activity)
                }.addOnCanceledListener {
                    // Cancellation only logs, so on this path changeApplicationId is not called
                    // and the splash interstitial is not initialized.
                    Log.d("mylog", "getVersions: addOnCanceledListener called")
                }

        }
        catch (e:Exception)
        {
            // This catch sees only exceptions thrown while starting the read; exceptions inside
            // the listeners are not caught here.
            Log.d("mylog", "getVersions: exception "+e)
        }

    }

    /**
     * This reads the "ids_new" node, which getVersions uses in a release build.
     */
    private fun getAdDataFromDatabase(dataBaseVersion:Int,context: Context,activity:Activity){
        Firebase.database.reference.child("ids_new").get()
            .addOnSuccessListener {
                // A missing key or a value of the wrong type throws here and lands in the catch
                // below; fields assigned before the failing key keep their new values while count
                // stays at its old value.
                try{ val map = it.value as Map<String,Any>

                    val id = map.get("id") as String
                    MyAppConfig.instance!!.splashInterstitialId = map.get("splashInterId") as String


                    MyAppConfig.instance!!.interstitialId1 = map.get("interId1") as String
                    MyAppConfig.instance!!.interstitialId2 = map.get("interId2") as String
                    MyAppConfig.instance!!.interstitialId3 = map.get("interId3") as String
                    MyAppConfig.instance!!.interstitialId4 = map.get("interId4") as String


                    MyAppConfig.instance!!.bluetoothNativeId = map.get("bluetoothNativeId") as String
                    MyAppConfig.instance!!.wifiNativeId = map.get("wifiNativeId") as String
                    MyAppConfig.instance!!.widgetsNativeId = map.get("widgetsNativeId") as String
                    MyAppConfig.instance!!.bannerAdId = map.get("bannerId") as String



                    MyAppConfig.instance!!.realAppOpenId = map.get("appOpenId") as String
                    // Both limits must be stored as integers in the database, because they are
                    // cast to Long.
                    MyAppConfig.instance!!.clicksLimit = map.get("clicksLimit") as Long
                    MyAppConfig.instance!!.interstialAdRequestLimit = map.get("adRequestLimit") as Long
                    // count is written only after the earlier fields have been read, so a later
                    // getVersions sees the new version only if these reads got this far.
                    MyAppConfig.instance!!.count = dataBaseVersion
                    MyAppConfig.instance!!.realAppId = id
                    MyAppConfig.instance!!.rewardAdId = map.get("rewardAdId") as String

                    //changing id on manifest file
                    changeApplicationId(context,activity)
                }
                catch (e:Exception){
                    // Even after a parse error the flow continues with the values MyAppConfig
                    // holds at this point.
                    changeApplicationId(context, activity)
                    e.printStackTrace()
                    Log.d("mylog", "error in getting ids = ${e.printStackTrace()}")
                }
            }
            .addOnFailureListener {
                // A failed read of the id node also continues with the current values.
                changeApplicationId(context,activity)
            }
    }

    /**
     * Overwrites the ad ids and limits with fixed values; it changes neither count nor rewardAdId
     * and does not call changeApplicationId or touch AdManager.
     */
    fun setValuesForPremium(context: Context, activity: Activity) {

        MyAppConfig.instance!!.splashInterstitialId = "asdf"

        MyAppConfig.instance!!.interstitialId1 = "asdf"
        MyAppConfig.instance!!.interstitialId2 = "asdf"
        MyAppConfig.instance!!.interstitialId3 = "asdf"
        MyAppConfig.instance!!.interstitialId4 = "asdf"

        MyAppConfig.instance!!.bluetoothNativeId = "asdf"
        MyAppConfig.instance!!.wifiNativeId = "asdf"
        MyAppConfig.instance!!.widgetsNativeId = "asdf"
        MyAppConfig.instance!!.bannerAdId = "asdf"
        MyAppConfig.instance!!.realAppOpenId = "asdf"
        MyAppConfig.instance!!.clicksLimit = 1000
        MyAppConfig.instance!!.interstialAdRequestLimit = 0
        MyAppConfig.instance!!.realAppId = "ca-app-pub-3940256099942544/1033173712"
    }


    /**
     * Reads the same keys and writes them to the same MyAppConfig fields as getAdDataFromDatabase,
     * but from "ids_new_test"; getVersions calls it for debuggable builds.
     */
    private fun getTestAdsDataFromDatabase(dataBaseVersion:Int, context: Context, activity: Activity){
        Firebase.database.reference.child("ids_new_test").get()
            .addOnSuccessListener {
                try {
                    val map = it.value as Map<String, Any>

                    val id = map.get("id") as String
                    MyAppConfig.instance!!.splashInterstitialId = map.get("splashInterId") as String


                    MyAppConfig.instance!!.interstitialId1 = map.get("interId1") as String
                    MyAppConfig.instance!!.interstitialId2 = map.get("interId2") as String
                    MyAppConfig.instance!!.interstitialId3 = map.get("interId3") as String
                    MyAppConfig.instance!!.interstitialId4 = map.get("interId4") as String

                    MyAppConfig.instance!!.bluetoothNativeId = map.get("bluetoothNativeId") as String
                    MyAppConfig.instance!!.wifiNativeId = map.get("wifiNativeId") as String
                    MyAppConfig.instance!!.widgetsNativeId = map.get("widgetsNativeId") as String
                    MyAppConfig.instance!!.bannerAdId = map.get("bannerId") as String

                    MyAppConfig.instance!!.realAppOpenId = map.get("appOpenId") as String
                    MyAppConfig.instance!!.clicksLimit = map.get("clicksLimit") as Long
                    MyAppConfig.instance!!.interstialAdRequestLimit = map.get("adRequestLimit") as Long
                    // As in the release reader, the version is stored only after the earlier keys
                    // have parsed.
                    MyAppConfig.instance!!.count = dataBaseVersion
                    MyAppConfig.instance!!.realAppId = id

                    MyAppConfig.instance!!.rewardAdId = map.get("rewardAdId") as String

                    //changing id on manifest file
                    changeApplicationId(context, activity)
                } catch (e: Exception) {
                    // Falls back to continuing with the current values, as the release reader
                    // does.
                    changeApplicationId(context, activity)
                    e.printStackTrace()
                    Log.d("mylog", "error in getting ids = ${e.printStackTrace()}")
                }
            }
            .addOnFailureListener{
                // A failed read again goes on with the ids already held.
                changeApplicationId(context, activity)
            }
    }


    /**
     * The shared end of every fetch path: it publishes the current MyAppConfig values to AdManager
     * and starts the splash interstitial.
     */
    private fun changeApplicationId(context: Context, activity: Activity) {
        // Logs each config value under the tag "mylog" before use; bannerAdId is not among them.
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.splashInterstitialId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.interstitialId1}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.interstitialId2}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.interstitialId3}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.interstitialId4}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.bluetoothNativeId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.wifiNativeId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.widgetsNativeId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.realAppOpenId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.clicksLimit}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.interstialAdRequestLimit}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.count}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.realAppId}")
        Log.d("mylog", "1 = ${MyAppConfig.instance!!.rewardAdId}")
        try {
            // GET_META_DATA is what makes metaData filled in; without manifest meta-data it is
            // null, and the NullPointerException from putString is caught below.
            val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData
            // realAppId is written into this returned ApplicationInfo's metadata bundle.
            bundle.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                MyAppConfig.instance!!.realAppId
            )

            // Clearing first keeps repeated calls from adding duplicates, so after success the
            // list holds exactly four ids in the order 1, 2, 3, 4.
            AdManager.listOfInterstitialIds.clear()

            // A null id throws here; the list then keeps only the ids added before it, and splash
            // initialization is skipped.
            AdManager.listOfInterstitialIds.add(MyAppConfig.instance!!.interstitialId1!!)
            AdManager.listOfInterstitialIds.add(MyAppConfig.instance!!.interstitialId2!!)
            AdManager.listOfInterstitialIds.add(MyAppConfig.instance!!.interstitialId3!!)
            AdManager.listOfInterstitialIds.add(MyAppConfig.instance!!.interstitialId4!!)

            // Reached only if every step above succeeded, and it runs with the activity passed
            // into getVersions.
            AdManager.initializeSplashInterstitialAd(activity)


        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package ends the method without touching AdManager.
            e.printStackTrace()
        } catch (e: NullPointerException) {
            // Null metadata or a null id also stops the method here, leaving the splash
            // interstitial uninitialized.
            e.printStackTrace()
        }
    }

    /**
     * Only writes realAppId into the metadata bundle; unlike changeApplicationId it leaves
     * AdManager's list and the splash interstitial alone.
     */
    private fun changeApplicationIdForPremium(context: Context, activity: Activity) {
        try {
            val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            ai.metaData.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                MyAppConfig.instance!!.realAppId
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
}
