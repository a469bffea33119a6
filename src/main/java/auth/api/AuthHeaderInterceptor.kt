package auth.api

import app.auth.identity.SystemInfoProvider
import com.lorranix.omegatv.auth.domain.internal.AccessTokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every auth API request with the app's user agent (platform agent, app name and version,
 * serial). When the device holds a valid access token, its public key goes along so the server
 * can match the request to the token it issued.
 */
class AuthHeaderInterceptor(
    private val userAgentProvider: SystemInfoProvider,
    private val accessTokenManager: AccessTokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("User-Agent", userAgentProvider.getUserAgent())
        accessTokenManager.currentToken
            ?.takeIf { it.isValid() }
            ?.publicKey
            ?.let { builder.header("Public-Key", it) }
        return chain.proceed(builder.build())
    }
}
