/*
 * Sets the User-Agent header of every outgoing request from the session state, replacing any
 * existing value, and keeps the method and body unchanged.
 */
package app.useragent

import com.lorranix.core.SessionManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor( private val sessionManager: SessionManager): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        var headerValue: String = getUserAgent()

        // Request customization: add request headers
        val request = original.newBuilder().header("User-Agent", headerValue)
            .method(original.method, original.body)
            .build()
        return chain.proceed(request)
    }

    private fun getUserAgent(): String {
        // Yields the session's content access token only when isSessionExpired() is true and a
        // session exists; in every other case the header is sent as an empty string.
        return if (sessionManager.isSessionExpired() && sessionManager.getSession() != null) {
            sessionManager.getSession()!!.contentAccessToken.token
        } else ""
    }

}
