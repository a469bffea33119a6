package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Sets up Remote Config once Firebase is initialized, so that the screens reading remote values
 * (domains list, catch-up switch, welcome page) share the one process-wide instance.
 */
object RemoteConfigInitializer {

    @JvmStatic
    fun initialize(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
