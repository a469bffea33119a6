/*
 * Logs each HTTP exchange that passes through an OkHttp chain as one event sent to LoggerManager.
 * intercept builds a single message in a StringBuilder. The message holds the request line, the
 * request headers with credential values masked and a printable request body, then the status,
 * timing, response headers and a possibly gunzipped response body. The event flag comes from
 * responseTypeFor, the event type from the constructor, and the event time is taken just before
 * the call proceeds. The response body is read only through copies of the source buffer, so the
 * caller still gets the whole body; if logging throws, the response is still returned.
 */
package app.debuglog

import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.Event.EventType
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.TimeUnit

class HttpLogInterceptor(
    private val loggerManager: LoggerManager,
    private val type: EventType,
) : Interceptor {

    // true, если тело закодировано чем-то кроме identity или gzip
    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing Content-Encoding header counts as plain text, so the body may be read.
        val contentEncoding = headers["Content-Encoding"] ?: return false
        return !contentEncoding.equals("identity", ignoreCase = true) &&
            !contentEncoding.equals("gzip", ignoreCase = true)
    }

    // значения заголовков с учётными данными не попадают в лог
    private fun headerValueForLog(name: String, value: String): String {
        // Names are matched ignoring case, so a header named "cookie" is masked just as "Cookie"
        // is.
        val hidden = name.equals("Authorization", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
        return if (hidden) "██" else value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // These record whether chain.proceed was reached and what it returned, so the outer catch
        // can tell whether the request has already gone out.
        var proceedCalled = false
        var proceededResponse: Response? = null
        return try {
            val request = chain.request()
            val connection = chain.connection()
            val requestBody = request.body
            val headers = request.headers
            val requestStartMessage = request.method + ' ' + request.url + if (connection != null) " " + connection.protocol() else ""

            val messageBuilder = StringBuilder("HTTP START ->  $requestStartMessage")
            if (headers.size > 0) {
                messageBuilder.append("\n")
                messageBuilder.append("REQUEST HEADER:  ")

                for (i in 0 until headers.size) {
                    messageBuilder.append(
                        headers.name(i)
                            .toString() + ":" + headerValueForLog(headers.name(i), headers.value(i)) + "   "
                    )
                }
            }

            // A contentLength() of -1 (unknown) or 0 skips body logging; writeTo copies the body
            // into a local buffer that is read only here.
            if (requestBody != null && requestBody.contentLength() > 0) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)

                val contentType: MediaType? = requestBody.contentType()
                val charset: Charset = contentType?.charset(UTF_8) ?: UTF_8

                messageBuilder.append("\n")
                messageBuilder.append("REQUEST BODY:  ")

                // Only the start of the buffer is sniffed; a text body is appended whole, followed
                // by the method and the byte count.
                if (buffer.isProbablyUtf8()) {
                    messageBuilder.append(buffer.readString(charset))
                    messageBuilder.append(request.method + " (" + requestBody.contentLength() + "-byte body)")
                } else {
                    messageBuilder.append(request.method + " (binary " + requestBody.contentLength() + "-byte body omitted)")
                }
            }

            // startNs is used only to measure duration, while eventTime is the wall-clock time
            // stamped on the event.
            val startNs = System.nanoTime()
            val eventTime = System.currentTimeMillis()

            messageBuilder.append("\n")
            messageBuilder.append("RESPONSE  ")

            val response: Response
            try {
                // The flag is set before proceed, so an exception thrown by proceed is rethrown by
                // the outer catch rather than the call running a second time.
                proceedCalled = true
                response = chain.proceed(request)
                proceededResponse = response
            } catch (e: Exception) {
                messageBuilder.append("HTTP FAILED: $e")
                throw e
            }

            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

            // A null body throws here, and the outer catch then returns the response without
            // sending an event.
            val responseBody: ResponseBody = response.body!!
            val contentLength: Long = responseBody.contentLength()
            // For example, a length of 512 gives "512-byte", and -1, meaning unknown, gives
            // "unknown-length".
            val bodySize: String = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            val httpMessage = if (response.message.isEmpty()) "" else " ${response.message}"

            messageBuilder.append(
                "${response.code}${httpMessage} ${response.request.url} (${tookMs}ms, $bodySize body)"
            )

            val responseHeaders: Headers = response.headers

            // Reads messageBuilder at the moment it is called, so each branch below appends its
            // ending first and then sends.
            fun sendEvent() {
                loggerManager.sendEvent(
                    Event(
                        responseTypeFor(response.code),
                        type,
                        messageBuilder.toString(),
                        eventTime
                    )
                )
            }

            messageBuilder.append("\n")
            messageBuilder.append("RESPONSE HEADERS :  ")
            for (i in 0 until responseHeaders.size) {
                messageBuilder.append(
                    responseHeaders.name(i)
                        .toString() + ":" + headerValueForLog(responseHeaders.name(i), responseHeaders.value(i)) + "   "
                )
            }

            // Responses that carry no body, such as replies to HEAD or a 204 or 304, get only an
            // end marker.
            if (!response.promisesBody()) {
                messageBuilder.append("\n")
                messageBuilder.append(" HTTP END ($requestStartMessage):  \n")
                messageBuilder.append("\n")

                sendEvent()
                return response
            } else if (bodyHasUnknownEncoding(responseHeaders)) {
                messageBuilder.append("\n")
                messageBuilder.append("HTTP END ($requestStartMessage) (encoded body omitted)")
                messageBuilder.append("\n")
                sendEvent()
                return response
            } else {
                val responseBody2 = responseBody.source()
                // Pulls the whole body into the source's buffer without consuming it, so the
                // caller can still read every byte.
                responseBody2.request(Long.MAX_VALUE)
                var gzippedLength: Long? = null
                var buffer = responseBody2.buffer
                // For gzip, the compressed size is kept and a clone is decompressed into a new
                // buffer, which leaves the source bytes untouched.
                if ("gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)) {
                    gzippedLength = buffer.size
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }
                val contentType3 = responseBody.contentType()
                val charset2 = contentType3?.charset(UTF_8) ?: UTF_8
                if (!buffer.isProbablyUtf8()) {

                    messageBuilder.append("\n")
                    messageBuilder.append("HTTP END ($requestStartMessage) (binary ${buffer.size}-byte body omitted)")
                    messageBuilder.append("\n")

                    sendEvent()
                    return response
                }

                // A declared length of 0 skips the body text, while -1 (unknown) still logs it.
                if (contentLength != 0L) {
                    messageBuilder.append("\n")
                    messageBuilder.append("RESPONSE BODY :")

                    // A body longer than loggerManager.refreshDelayMillis bytes is cut to that
                    // many bytes and followed by dots. Reading from a clone keeps buffer.size
                    // whole for the end line.
                    if (buffer.size > loggerManager.refreshDelayMillis) {
                        messageBuilder.append("\n")
                        messageBuilder.append(
                            buffer.clone()
                                .readString(loggerManager.refreshDelayMillis, charset2)
                        )
                        messageBuilder.append(".....")
                    } else {
                        messageBuilder.append("\n")
                        messageBuilder.append(buffer.clone().readString(charset2))
                    }
                }

                // For example, 900 gzipped bytes that expand to 4000 give "(4000-byte,
                // 900-gzipped-byte body)".
                if (gzippedLength != null) {
                    messageBuilder.append("\n")
                    messageBuilder.append("HTTP END ($requestStartMessage) (${buffer.size}-byte, $gzippedLength-gzipped-byte body)")
                } else {
                    messageBuilder.append("\n")

                    messageBuilder.append("HTTP END ($requestStartMessage)  (${buffer.size}-byte body)")
                }
                messageBuilder.append("\n")
                sendEvent()
                return response
            }
        } catch (th: Throwable) {
            // If proceed returned, its response is returned even when later logging failed. If
            // proceed itself threw, the error propagates. Otherwise the failure came from logging
            // the request, and the call proceeds without a log entry.
            proceededResponse?.let { return it }
            if (proceedCalled) throw th
            return chain.proceed(chain.request())
        }
    }

}
