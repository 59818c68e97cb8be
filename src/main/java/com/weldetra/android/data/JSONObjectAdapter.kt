/*
 * Lets Moshi convert between JSON and org.json JSONObject through annotated methods once an
 * instance is added to its builder. Reading keeps only JSON objects, and writing emits the
 * object's text as a raw JSON value.
 */
package com.weldetra.android.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

internal class JSONObjectAdapter() {

  @Suppress("UNCHECKED_CAST")
  @FromJson
  fun fromJson(reader: JsonReader): JSONObject? {
    // The whole value is consumed even when null is returned, so the reader stays positioned.
    // Arrays, strings, numbers, and objects that JSONObject rejects all come back as null.
    val value = reader.readJsonValue()
    if (value is Map<*, *>) {
      try {
        return JSONObject(value as Map<String, Object>)
      } catch (e: JSONException) {
      }
    }
    return null
  }

  @ToJson
  fun toJson(writer: JsonWriter, value: JSONObject?) {
    if (value != null) {
      val valueStr = value.toString()
      val buffer = Buffer()
      buffer.writeUtf8(valueStr)
      writer.value(buffer)
    }
  }
}
