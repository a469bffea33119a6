/*
 * Singleton supplier returning FirebaseRemoteConfig.getInstance() on each call, so code that takes
 * a function can receive it.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Provides the [FirebaseRemoteConfig] instance. */
internal object RemoteConfigInstance : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
