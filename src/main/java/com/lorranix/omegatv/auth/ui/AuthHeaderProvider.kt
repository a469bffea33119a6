/*
 * Builds a content access token once, from the system user agent, the device uniq and the token,
 * and returns that same instance on every get call.
 */
package com.lorranix.omegatv.auth.ui

import app.auth.identity.SystemInfoProvider
import app.provider.ContentAccessToken
import app.provider.ReporterProvider

class AuthHeaderProvider(
    private val uniq: String,
    private val token: String,
    private val userAgentProvider: SystemInfoProvider
) : ReporterProvider {

    /**
     * The default value is replaced by the init block below, which must stay after this
     * declaration or the default would overwrite the built header.
     */
    private var header: ContentAccessToken = ContentAccessToken()

    init {
        refreshHeader()
    }

    /**
     * For user agent "UA", uniq "u" and token "t" this yields "UA|u tk/t".
     */
    private fun buildUserAgent() = "${userAgentProvider.getUserAgent()}|$uniq tk/$token"

    private fun refreshHeader() {
        header = ContentAccessToken(buildUserAgent())
    }

    override fun get(): ContentAccessToken {
        return header
    }
}
