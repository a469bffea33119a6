// Stand-in for com.google.firebase.ktx.Firebase (com.google.firebase:firebase-common-ktx), whose
// artifact is not served by any registry reachable here. It is the receiver the ktx extension
// properties hang off (e.g. Firebase.dynamicLinks); it must be a Kotlin object to be used so.
package com.google.firebase.ktx

/** Entry point for the Firebase ktx extension properties. */
object Firebase
