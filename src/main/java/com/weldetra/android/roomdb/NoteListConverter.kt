/*
 * Converts a list of note strings to and from a JSON array string. It also wraps that conversion
 * as Gson adapters, so a NoteList is written as one JSON string primitive that holds the encoded
 * array.
 */
package com.weldetra.android.roomdb

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class NoteListConverter {

    class NoteList(val notes: MutableList<String> = ArrayList())

    class NoteListSerializer : JsonSerializer<NoteList> {
        override fun serialize(src: NoteList?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonPrimitive(toJson(src))
        }
    }

    class NoteListDeserializer : JsonDeserializer<NoteList> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): NoteList {
            // Expects a string primitive; its text is decoded again as a JSON array.
            return fromJson(json.asJsonPrimitive.asString)
        }
    }

    companion object {

        @JvmStatic
        fun toJson(value: NoteList?): String? {
            // For notes ["a", "b"] the result is the text ["a","b"].
            return if (value == null) {
                null
            } else Gson().toJson(value.notes)
        }

        @JvmStatic
        fun fromJson(value: String?): NoteList {
            return value.toNoteList()
        }

        private fun String?.toNoteList(): NoteList {
            // Null or empty input gives an empty list rather than an error.
            val notesList: List<String> = if (TextUtils.isEmpty(this)) {
                listOf()
            } else {
                try {
                    val type = object : TypeToken<List<String>>() {}.type
                    Gson().fromJson(this, type)
                } catch (e: JsonSyntaxException) {
                    listOf<String>()
                }

            }
            // Copied into a mutable list because NoteList holds a MutableList.
            return NoteList(notesList.toMutableList())
        }
    }
}
