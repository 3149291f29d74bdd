// Stand-in for Firebase Remote Config (not served here): there is no server, so fetchAndActivate
// succeeds with nothing new and every value is the in-app default read from the defaults XML
// (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    @Volatile private var defaults = emptyMap<String, String>()

    /** Replaces the defaults with those of the XML resource, read with FirebaseApp's context. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        // The SDK fails earlier, in getInstance, when no app has been initialized.
        val app = checkNotNull(FirebaseApp.app) { "FirebaseApp.initializeApp(context) was not called" }
        val map = HashMap<String, String>()
        app.context.resources.getXml(resourceId).use { p ->
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            while (p.next() != XmlPullParser.END_DOCUMENT) when (p.eventType) {
                XmlPullParser.START_TAG -> { tag = p.name; if (tag == "entry") { key = null; value = null } }
                XmlPullParser.TEXT -> if (tag == "key") key = p.text else if (tag == "value") value = p.text
                XmlPullParser.END_TAG -> { if (p.name == "entry") key?.let { map[it] = value ?: "" }; tag = null }
            }
        }
        defaults = map
        return Tasks.forResult(null)
    }

    /**
     * The settings are ignored here, since there is no fetch for them to pace.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** No server values: the task succeeds with false (nothing new was activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String) = defaults[key] ?: ""

    fun getLong(key: String) = defaults[key]?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String) = defaults[key]?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = this
        fun build() = FirebaseRemoteConfigSettings()
    }
}
