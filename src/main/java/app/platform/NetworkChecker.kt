/*
 * Tells whether the device currently has a connected network.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

open class NetworkChecker(private val context: Context) {

    @SuppressLint("MissingPermission")
    open fun isOnline(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo

        // No ConnectivityManager or no active network also gives false.
        return networkInfo != null && networkInfo.isConnected
    }

}
