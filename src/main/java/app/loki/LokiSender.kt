/*
 * Posts batches of log events to a Loki push endpoint. send wraps one asynchronous POST in a
 * Single. buildPayload produces the JSON body by sorting the events by timestamp and running them
 * through an EventStreams with the LabelHelper's labels. Any HTTP response reports the newest
 * timestamp through onSuccess, and the Single then emits whether the status was below 400.
 */
package app.loki

import android.util.Log
import app.debuglog.LogConfig
import app.debuglog.logDebug
import app.debuglog.stream.EventStreams
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.data.LabelHelper
import io.reactivex.Single
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

class LokiSender(
    val client: OkHttpClient,
    val onSuccess: (Long?) -> Unit,
    private val labelHelper: LabelHelper,
    val loggerSettings: LogConfig,
) {
    private fun buildPayload(events: List<Event>): String {
        val streams: EventStreams = EventStreams()
        val labels: Map<String, String> = labelHelper.labels
        // Events are sorted oldest first. map only feeds each event into streams, and its result
        // list is discarded.
        events.sortedWith(TimestampComparator())
            .map { event: Event ->
                streams.logEvent(
                    event,
                    labels
                )
            }
        return streams.json
    }

    fun send(events: List<Event>): Single<Boolean> {
        logDebug("SenderEvents.send(${events.size})")
        // The call is built and enqueued on each subscription, so subscribing twice posts the
        // batch twice. A trailing slash is removed from the base URL first, so "base/" becomes
        // "base/loki/api/v1/push".
        return Single.create { emitter ->
            client.newCall(
                Request.Builder().url("${loggerSettings.baseUrl.removeSuffix("/")}/loki/api/v1/push")
                    .method(
                        "POST",
                        buildPayload(events).toRequestBody(
                            "application/json".toMediaType()
                        )
                    )
                    .build()
            ).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    emitter.onError(e)
                    Log.d("LoggerManager", " send ${events.size} events error $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // This runs for every response, including 4xx and 5xx. The argument is null
                    // when events is empty.
                    onSuccess(events.maxByOrNull { it.timestamp }?.timestamp)
                    // For example, status 204 emits true and status 500 emits false.
                    emitter.onSuccess(response.code < 400)
                    Log.d(
                        "LoggerManager",
                        " send ${events.size} events success  responseCode=${response.code}"
                    )
                    response.close()
                }
            })
        }
    }

    private class TimestampComparator : Comparator<Event> {
        override fun compare(o1: Event, o2: Event): Int {
            return o1.timestamp.compareTo(o2.timestamp)
        }
    }
}
