// Stand-in for Firebase Crashlytics (not served here): getInstance only; nothing is reported.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
