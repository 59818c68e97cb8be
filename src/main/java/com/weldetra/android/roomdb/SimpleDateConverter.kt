/*
 * Maps SimpleDate to and from its string form, both as Room type converters for columns and as
 * Gson adapters for JSON.
 */
package com.weldetra.android.roomdb

import androidx.room.TypeConverter
import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SimpleDateConverter {

    class SimpleDateSerializer : JsonSerializer<SimpleDate> {
        override fun serialize(
            src: SimpleDate?,
            typeOfSrc: Type,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null date is written as an empty string rather than JSON null.
            return JsonPrimitive(src?.toString() ?: "")
        }
    }

    class SimpleDateDeserializer : JsonDeserializer<SimpleDate> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): SimpleDate {
            // Reads the primitive as a string and parses the same form the serializer writes.
            return SimpleDate.parse(json.asJsonPrimitive.asString)
        }
    }

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromString(date: String): SimpleDate {
            // Room calls fromString when reading a column and toDateString when writing one. Both
            // depend on SimpleDate's toString and parse agreeing on one format.
            return SimpleDate.parse(date)
        }

        @JvmStatic
        @TypeConverter
        fun toDateString(date: SimpleDate): String {
            return date.toString()
        }
    }
}
