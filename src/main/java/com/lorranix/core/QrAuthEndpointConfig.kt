package com.lorranix.core

import android.net.Uri

/**
 * Session fields, ErrorCallback, etc.
 */
class QrAuthEndpointConfig(
    private val schema: String,
    private val host: String,
    private val pathPrefix: String,
    private val dynamicLinkDomainPrefix: String,
    private val packageApp: String,
    private val minVersion: Int?
) {
    fun matches(uri: Uri?): Boolean {
        return Regex(getBaseUrl()).a(uri.toString())
    }

    fun getDynamicLinkDomainPrefix(): String = dynamicLinkDomainPrefix
    fun getMinVersion(): Int? = minVersion
    fun getPackageApp(): String = packageApp
    fun getBaseUrl(): String = "${getSchema()}://${host}${pathPrefix}/"
    fun getSchema(): String = schema
    fun getUrlQrAuth(uniq: String): String {
        val dynamicLink = a6.a_2.b(a6.a_2.c(o6.a_2.a)) { builder: y5.a_2.c_2 ->
            builder.d(Uri.parse(getBaseUrl() + uniq))
            // The link domain reuses the endpoint schema plus the dynamic link prefix.
            builder.c("${getSchema()}://${getDynamicLinkDomainPrefix()}")
            a6.a_2.a(builder, getPackageApp()) { androidParameters: y5.a_2.b_2.a_3 ->
                val minVersionVal = getMinVersion()
                // The minimum version is set only when configured; null leaves it unset.
                if (minVersionVal != null) {
                    androidParameters.b(minVersionVal)
                }
            }
        }
        return dynamicLink.a().toString()
    }
}
