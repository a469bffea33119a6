/*
 * Fetches the device's public IP address as plain text over HTTPS and blocks the caller until the
 * request ends. The result is written to the ip field and then returned, so ip keeps its last
 * value between calls.
 */
package com.lorranix.ngtv.ui.homemenu.settings

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tv.hls.omegatv.box.R

class IpUtil(val context: Context) {

    var ip: String? = null
    
    fun getIpAddress():String? {

    try {
    // runBlocking makes getIpAddress synchronous, so a call from the main thread stalls it for the
    // whole request.
    runBlocking(Dispatchers.IO) {
            val url = URL("https://api.my-ip.io/ip")

            val urlConnection = withContext(Dispatchers.IO) {
                url.openConnection()
            } as HttpURLConnection

            try {
            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                // A status such as 503 yields the error_checking_ip text followed by "503" instead
                // of null.
                ip = "${context.getString(R.string.error_checking_ip)} ${urlConnection.responseCode}"
            }  else {
                val reader = BufferedReader(
                    InputStreamReader((urlConnection.inputStream))
                    )

                    // The last line of the response is kept as the address
                    reader.use { while (true) {
                        val read = withContext(Dispatchers.IO) {
                            reader.readLine()
                        } ?: break
                        // Each line overwrites ip, so the last line wins, and an empty body leaves
                        // the value from an earlier call.
                        ip = read
                    } }
            }
            } finally {
                urlConnection.disconnect()
            }
        }
        } catch (e: IOException) {
            ip = null
        }

        return ip

    }
}
