/*
 * Declares the steps of one HTTP exchange on a connection: write the request headers and body,
 * flush and finish the request, read the response headers, open the body, or cancel.
 */
package interceptor

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source

interface ExchangeCodec {

    val connection: RealConnection?

    fun createRequestBody(request: Request, contentLength: Long): Sink

    fun flushRequest()

    fun finishRequest()

    /**
     * expectContinue marks a read made while waiting for a 100-continue reply, and the result may
     * be null.
     */
    fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

    fun openResponseBody(response: Response): Source

    fun cancel()

    fun reportedContentLength(response: Response): Long

    fun writeRequestHeaders(request: Request)
}
