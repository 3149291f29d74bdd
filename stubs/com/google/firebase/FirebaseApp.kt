// Stand-in for Firebase's FirebaseApp (not served here): initializeApp only keeps the application
// context, which the remote-config stand-in reads its XML defaults with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(internal val context: Context) {
    companion object {
        internal var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context) = FirebaseApp(context.applicationContext ?: context).also { app = it }
    }
}
