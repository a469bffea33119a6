/*
 * Each request asks SessionManager2 for its cached session. For GET, HttpUrl's builder adds the
 * token to the URL. For POST, the body is read out and rebuilt with the token appended. Other
 * methods, and every request made without a session, go through untouched.
 */
package app.session

import com.lorranix.omegatvb2c.domain.session.B2CSession
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

// Adds a token parameter to GET and POST requests while a session is present
class SessionInterceptor(private val sessionManager: SessionManager2) : Interceptor {

    companion object {

    }

    /**
     * Writes the body into an okio Buffer and decodes it as UTF-8. A null body yields an empty
     * string, so a POST with no body still ends up with a token-only body.
     */
    private fun readBody(body: RequestBody?): String {
        if (body == null) return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    /**
     * Joins with "&" only when the old body has non-blank text: "a=1" becomes "a=1&token=<token>",
     * and an empty body becomes just "token=<token>". The original content type is kept, falling
     * back to form-urlencoded when there was no body.
     */
    private fun withToken(body: RequestBody?, session: B2CSession): RequestBody {
        val string = readBody(body)
        val mediaType = body?.contentType() ?: "application/x-www-form-urlencoded".toMediaType()
        return RequestBody.create(
            mediaType,
            string.plus(if (string.isNotBlank()) "&" else "")
                .plus("token=${session.accessToken}")
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // getSession returns the manager's cached value without reloading it from the store.
        val session = sessionManager.getSession()

        if (session == null) {
            return chain.proceed(req)
        }

        return chain.proceed(
            when (req.method) {
                "GET" -> req.newBuilder().url(req.url.newBuilder().addQueryParameter("token", session.accessToken).build()).build()
                "POST" -> req.newBuilder().post(withToken(req.body, session)).build()
                else -> req
            }
        )
    }

}
