/*
 * Gson adapter that writes booleans as JSON true or false and reads them from booleans, strings,
 * numbers or null.
 */
package app.json.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean>(){

    override fun write(writer: JsonWriter, value: Boolean) {
        writeBoolean(writer, value)
    }

    // Accepts "1" or "true" as true; a JSON null reads as false
    override fun read(reader: JsonReader): Boolean {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return false
        }
        if (reader.peek() == JsonToken.BOOLEAN) {
            return reader.nextBoolean()
        }
        // Other tokens are read as text, so the number 1 gives true, while "TRUE", "yes" or 0 give
        // false; an object or array throws.
        val stringValue = reader.nextString()
        return "1" == stringValue || "true" == stringValue
    }

    fun writeBoolean(writer: JsonWriter, value: Boolean) {
        writer.value(value)
    }
}
