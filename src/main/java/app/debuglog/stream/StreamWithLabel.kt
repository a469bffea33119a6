/*
 * Holds a label map and [timestamp, value] rows, which are the only serialized fields; the factory
 * picks a subclass per flag, and each subclass adds its own "type" label.
 */
package app.debuglog.stream

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorranix.debuglogger.data.Event

/**
 * Labelled stream of events (for example, {"stream":{"foo":"bar"}})
 */

typealias LabelMap = Map<String, String>

open class StreamWithLabel(
	label: LabelMap,
	flag: Event.EventFlag
) {
	fun addEvent(event: Event) {
		// The timestamp gets six zeros appended as text, so 1234 becomes "1234000000".
		val el = event.run { arrayOf<Any?>("${timestamp}000000", value) }
		values.add(el)
	}

	val flag = flag
	@Expose
	@SerializedName("stream")
	private val labels: LabelMap = label
	@Expose
	@SerializedName("values")
	private val values: MutableList<Array<Any?>> = mutableListOf()

	override fun toString(): String {
		return "StreamWithLabel(label=${labels})"
	}

	companion object StreamFactory {
		/**
		 * WARNING and CRITICAL get their own subclasses; every other flag becomes a DebugStream
		 * whose flag is DEBUG.
		 */
		fun create(flag: Event.EventFlag, label: LabelMap): StreamWithLabel {
			return when(flag) {
				Event.EventFlag.WARNING -> WarningStream(label)
				Event.EventFlag.CRITICAL -> CriticalStream(label)
				else -> DebugStream(label)
			}
		}
	}

	// The labels are copied before "type" is put, so the caller's map is unchanged and any "type"
	// key in it is overridden.
	class DebugStream(label: LabelMap)
		: StreamWithLabel(label.toMutableMap().apply { put("type", "DEBUG") },
		Event.EventFlag.DEBUG)

	class CriticalStream(label: LabelMap)
		: StreamWithLabel(label.toMutableMap().apply { put("type", "CRITICAL") },
		Event.EventFlag.CRITICAL)

	class WarningStream(label: LabelMap)
		: StreamWithLabel(label.toMutableMap().apply { put("type", "WARNING") },
		Event.EventFlag.WARNING)
}
