package app.auth.identity

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

/**
 * Reads the device's Ethernet and Wi-Fi MAC addresses, formatted as "AA:BB:CC:DD:EE:FF". A MAC
 * that cannot be read is null, so callers can fall back to the next identifier.
 */
class MacProvider(private val context: Context) {

    fun getEthernetMac(): String? = interfaceMac(ETHERNET_INTERFACE)

    /**
     * The wlan0 interface is read first; WifiManager is asked only when the interface is missing.
     */
    fun getWifiMac(): String? = interfaceMac(WIFI_INTERFACE) ?: wifiManagerMac()

    private fun interfaceMac(name: String): String? {
        val address = try {
            NetworkInterface.getByName(name)?.hardwareAddress
        } catch (e: SocketException) {
            e.printStackTrace()
            null
        }
        if (address == null || address.isEmpty()) return null
        return address.joinToString(":") { String.format(Locale.US, "%02X", it) }
    }

    /**
     * Since Android 6 WifiManager reports the fixed placeholder [HIDDEN_MAC] instead of the real
     * address; that value is treated as unknown.
     */
    @SuppressLint("HardwareIds")
    private fun wifiManagerMac(): String? {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                ?: return null
        val mac = try {
            wifiManager.connectionInfo?.macAddress
        } catch (e: SecurityException) {
            e.printStackTrace()
            null
        }
        if (mac.isNullOrEmpty() || mac.equals(HIDDEN_MAC, ignoreCase = true)) return null
        return mac.uppercase(Locale.US)
    }

    private companion object {
        const val ETHERNET_INTERFACE = "eth0"
        const val WIFI_INTERFACE = "wlan0"
        const val HIDDEN_MAC = "02:00:00:00:00:00"
    }
}
