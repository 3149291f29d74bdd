// Stand-in for Firebase's Kotlin entry point (not served here): the receiver of extensions such as
// Firebase.database.
package com.google.firebase.ktx

object Firebase
