package app.flags

import android.content.Context
import app.feature.Feature
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A feature switched by a Remote Config key. The value is read on every call, so a newly
 * activated config takes effect at once.
 */
class KeyedFeature private constructor(val key: String) : Feature {

    /**
     * The key's value as text (for keys that carry data, such as the domains list).
     */
    fun getStringValue(context: Context): String =
        FirebaseRemoteConfig.getInstance().getString(key)

    /**
     * On when the value reads as true the way Remote Config reads booleans ("1", "true", "t",
     * "yes", "y", "on", in any case); an absent key is off.
     */
    override fun isEnabled(context: Context): Boolean =
        getStringValue(context).lowercase() in TRUE_VALUES

    override fun toString(): String = "KeyedFeature($key)"

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @JvmStatic
        fun of(key: String): KeyedFeature = KeyedFeature(key)
    }
}
