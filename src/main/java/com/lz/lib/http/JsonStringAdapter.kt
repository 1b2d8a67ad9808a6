package com.lz.lib.http

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a field that may hold a JSON object, array or string into a String holding its JSON text,
 * so it can be parsed later by type.
 */
class JsonStringAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull(); null
            }
            JsonToken.STRING -> reader.nextString()
            else -> JsonParser.parseReader(reader).toString()
        }
    }
}
