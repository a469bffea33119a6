package com.lorranix.core

import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

class QrAuthEndpointConfig(
    private val schema: String,
    private val host: String,
    private val pathPrefix: String,
    private val dynamicLinkDomainPrefix: String,
    private val packageApp: String,
    private val minVersion: Int?
) {
    fun matches(uri: Uri?): Boolean {
        // The base URL is used as a regular expression and searched for anywhere in the text; a
        // null uri is tested as the string "null".
        return Regex(getBaseUrl()).containsMatchIn(uri.toString())
    }

    fun getDynamicLinkDomainPrefix(): String = dynamicLinkDomainPrefix
    fun getMinVersion(): Int? = minVersion
    fun getPackageApp(): String = packageApp
    fun getBaseUrl(): String = "${getSchema()}://${host}${pathPrefix}/"
    fun getSchema(): String = schema
    fun getUrlQrAuth(uniq: String): String {
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            setLink(Uri.parse(getBaseUrl() + uniq))
            setDomainUriPrefix("${getSchema()}://${getDynamicLinkDomainPrefix()}")
            androidParameters(getPackageApp()) {
                val minVersionVal = getMinVersion()
                // The minimum app version is set only when one was given.
                if (minVersionVal != null) {
                    setMinimumVersion(minVersionVal)
                }
            }
        }
        return dynamicLink.uri.toString()
    }
}
