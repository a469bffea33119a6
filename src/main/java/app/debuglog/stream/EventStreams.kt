/*
 * Keeps one labelled stream per event flag and serializes them as JSON, limited to fields marked
 * @Expose.
 */
package app.debuglog.stream

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.debuglogger.data.Event

class EventStreams(
	@Expose
	@SerializedName("streams")
	private val streams: MutableList<StreamWithLabel> = mutableListOf()
) {
	fun logEvent(event: Event, labelMap: LabelMap) {
		// A flag's first event creates its stream from labelMap; later events reuse that stream,
		// and their labelMap is ignored.
		val stream = streams
			.firstOrNull { it.flag == event.flag } ?: run {
			StreamWithLabel.create(event.flag, labelMap).also { streams.add(it) }
		}
		stream.addEvent(event)
	}

	/** The Loki push payload of these streams. */
	val json: String
		get() = toJson2()

	fun toJson2(): String {
		val g = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
		val json = g.toJson(this)
		return json
	}
}
