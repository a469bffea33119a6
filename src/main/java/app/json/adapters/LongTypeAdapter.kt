/*
 * Gson adapter for nullable Long that reads numbers or numeric strings and turns null or
 * unparsable values into null.
 */
package app.json.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long?>() {

    override fun read(reader: JsonReader): Long? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString also returns a number token as its text, so 42 and "42" both parse, while
        // "4.5" or "" reach the catch and give null.
        val stringValue = reader.nextString()
        return try {
            stringValue.toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    override fun write(writer: JsonWriter, value: Long?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
