/*
 * Builds a hashed device identifier. getIdentifier stores the caller's starting HashMode in the
 * shared hashMode field. resolveIdentifier then searches the MAC and advertising-ID sources from
 * that mode and leaves the field on the source it stopped at. getIdentifier joins the result with
 * Build.SERIAL and, unless B2C is enabled, the Android ID, then hashes it. The returned pair
 * carries the mode actually used, so a caller can pass it back next time.
 */
package app.auth.identity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.auth.hash.md5
import app.storage.AuthPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorranix.core.AuthConfig
import com.lorranix.omegatv.auth.misc.HashMode

class DeviceIdentityProvider internal constructor(
    private val context: Context,
    private val authConfig: AuthConfig,
    private val macProvider: MacProvider,
    private val authPreferences: AuthPreferences,
) {

    /**
     * Written by getIdentifier and advanced by resolveIdentifier; read back afterwards to report
     * which source produced the value.
     */
    private var hashMode: HashMode = HashMode.UNDEFINED


    @Synchronized
    private fun fetchAdvertisingId(): String? {
        // Any exception from the lookup yields null rather than propagating.
        val info = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            null
        }

        return try {
            info?.id
        } catch (e: NullPointerException) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String = Settings.Secure
        .getString(context.contentResolver, Settings.Secure.ANDROID_ID)


    private fun getIdentifierForMode(hashMode: HashMode): String? = when (hashMode) {
        HashMode.ETH_MAC -> macProvider.getEthernetMac()
        HashMode.WIFI_MAC -> macProvider.getWifiMac()
        HashMode.AD_ID -> fetchAdvertisingId()
        else -> null
    }

    private fun resolveIdentifier(): String? {
        var identifier: String? = null
        // UNDEFINED tries Ethernet, then Wi-Fi, then advertising ID, and hashMode ends at AD_ID
        // even when that also returns null.
        if (hashMode == HashMode.UNDEFINED) {
            identifier = macProvider.getEthernetMac()
            hashMode = HashMode.ETH_MAC
            if (identifier == null) {
                identifier = macProvider.getWifiMac()
                hashMode = HashMode.WIFI_MAC
            }

            if (identifier == null) {
                identifier = fetchAdvertisingId()

                hashMode = HashMode.AD_ID
            }

        } else {
            // Each null result moves to nextMode until a value is found or the last constant has
            // been tried; modes outside the three sources give null and are skipped.
            while (identifier == null) {
                identifier = getIdentifierForMode(hashMode)

                if (identifier == null) {
                    if (hashMode.isLastMode()) {
                        break
                    }
                    hashMode = hashMode.nextMode()

                } else {
                    break
                }
            }
        }

        return identifier
    }

    fun getIdentifier(hashMode: HashMode): Pair<HashMode, String?> {
        this.hashMode = hashMode
        val identifier = resolveIdentifier()

        val androidId: String = if (authConfig.enableB2C) {
            ""
        } else {
            getAndroidId()
        }

        // A null identifier concatenates as the text "null". For example, serial "S1", identifier
        // "X" and B2C enabled give the md5 input "S1X".
        val identifierString = Build.SERIAL +
                identifier +
                androidId
        return Pair<HashMode, String?>(this.hashMode, identifierString.md5())

    }
}
