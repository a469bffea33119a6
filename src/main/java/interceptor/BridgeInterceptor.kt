@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okio.buffer
import java.net.ProtocolException

/**
 * Writes the request over the exchange and reads back the response. The chain must be a
 * RealInterceptorChain with an exchange, or the cast or the !! throws.
 */
class BridgeInterceptor(private val forWebSocket: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        val networkRequest = realChain.request
        val body = networkRequest.body

        // Taken before the headers are written, so the sent time covers the whole request.
        val requestSentAt = System.currentTimeMillis()
        exchange.writeRequestHeaders(networkRequest)

        // Whether the start of the response headers is still to be reported.
        var invokeStartEvent = true
        var responseBuilder: Response.Builder? = null
        if (HttpMethod.permitsRequestBody(networkRequest.method) && body != null) {
            // The request asks the server to confirm before the body is sent.
            if ("100-continue".equals(networkRequest.header("Expect"), ignoreCase = true)) {
                exchange.flushRequest()
                // A non-null builder means the server answered with a final status instead of
                // leave to continue, so the body is never sent.
                responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                exchange.responseHeadersStart()
                // The start event has been reported for this read, so it must not be reported
                // again below.
                invokeStartEvent = false
            }

            if (responseBuilder == null) {
                if (body.isDuplex()) {
                    // Prepare a duplex body so that the application can send a request body later.
                    exchange.flushRequest()
                    body.writeTo(
                        exchange.createRequestBody(networkRequest, true).buffer())
                } else {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    val bufferedRequestBody =
                        exchange.createRequestBody(networkRequest, false).buffer()
                    body.writeTo(bufferedRequestBody)
                    // Closing the buffer ends the body. A duplex body is left open for the
                    // application.
                    bufferedRequestBody.close()
                }
            } else {
                exchange.noRequestBody()
                if (!exchange.connection.isMultiplexed) {
                    // If the "Expect: 100-continue" expectation wasn't met, prevent the HTTP/1 connection
                    // from being reused. Otherwise we're still obligated to transmit the request body to
                    // leave the connection in a consistent state.
                    exchange.noNewExchangesOnConnection()
                }
            }
        } else {
            exchange.noRequestBody()
        }

        // A duplex body may still be written, so the request is not finished here.
        if (body == null || !body.isDuplex()) {
            exchange.finishRequest()
        }

        if (responseBuilder == null) {
            // Without expectContinue, a null result here throws.
            responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
                invokeStartEvent = false
            }
        }

        var response = responseBuilder
            .request(networkRequest)
            .protocol(exchange.connection.protocol())
            .sentRequestAtMillis(requestSentAt)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build()
        var code = response.code

        // A 100 can arrive even without the Expect header; the headers that follow are the real
        // response.
        if (code == 100) {
            // Handle 100-continue followed by the real response.
            responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
            }

            response = responseBuilder
                .request(networkRequest)
                .protocol(exchange.connection.protocol())
                .sentRequestAtMillis(requestSentAt)
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            code = response.code
        }

        exchange.responseHeadersEnd(response)

        val finalResponse = when {
            // On a 101 the connection is handed over, so there is no body to read.
            forWebSocket && code == 101 -> {
                // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                response.newBuilder()
                    .body(EMPTY_RESPONSE)
            }
            else -> response.newBuilder()
                .body(exchange.openResponseBody(response))
        }.build()

        // A "Connection: close" from either side stops this connection from being reused.
        if ("close".equals(finalResponse.request.header("Connection"), ignoreCase = true) ||
            "close".equals(finalResponse.header("Connection"), ignoreCase = true)
        ) {
            exchange.noNewExchangesOnConnection()
        }
        // 204 and 205 carry no body. A null body or an unknown length (-1) passes; any positive
        // length is rejected.
        if ((code == 204 || code == 205) && (finalResponse.body?.contentLength() ?: -1L) > 0L) {
            throw ProtocolException(
                "HTTP $code had non-zero Content-Length: ${finalResponse.body?.contentLength()}")
        }
        return finalResponse
    }

}
