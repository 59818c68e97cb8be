/*
 * Moshi adapter that reads an envelope with the keys rc, msg, data, dict and list, where data and
 * dict are parsed as the type argument and list as a List of it. Payload errors are recorded
 * rather than thrown, so the whole object is consumed first. Afterwards a missing or nonzero rc
 * throws GlowCompatJsonRcNot0. Otherwise the first payload error throws
 * GlowCompatJsonDataException with the partly filled envelope.
 */
package com.weldetra.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

public class GlowCompatJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<GlowCompatJson<T>?>() {
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java).nonNull()

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java).nonNull()

  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0]).nonNull()

  private val listAdapter: JsonAdapter<List<T>> = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, types[0])).nonNull()

  private val options: JsonReader.Options = JsonReader.Options.of("rc", "msg", "data", "dict", "list")

  override fun fromJson(reader: JsonReader): GlowCompatJson<T>? {
    var rc: Int? = null
    var msg: String? = null
    var data: T? = null
    var dict: T? = null
    var list: List<T>? = null

    // Only the first payload parse error is kept, and later ones are dropped.
    var errorHappened: JsonDataException? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // intAdapter is nonNull, so an explicit null rc throws JsonDataException straight out of
        // this loop.
        0 -> rc = intAdapter.fromJson(reader)
        1 -> msg = stringAdapter.fromJson(reader)
        2 -> try {
          // An explicit JSON null is consumed here and stored as null, which keeps it away from
          // the nonNull dataAdapter.
          data = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<T>() else dataAdapter.fromJson(reader)
        } catch (e: JsonDataException) {
          if (errorHappened == null) {
            errorHappened = e
          }
          data = null
        }
        3 -> try {
          dict = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<T>() else dataAdapter.fromJson(reader)
        } catch (e: JsonDataException) {
          if (errorHappened == null) {
            errorHappened = e
          }
          dict = null
        }
        4 -> try {
          list = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<List<T>>() else listAdapter.fromJson(reader)
        } catch (e: JsonDataException) {
          if (errorHappened == null) {
            errorHappened = e
          }
          list = null
        }
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val glowCompatJson = GlowCompatJson(rc, msg, data, dict, list)
    // A missing rc stays null, which is also not 0, so it fails. This check runs before the
    // payload-error check and takes precedence over it.
    if (rc != 0) {
      throw GlowCompatJsonRcNot0(glowCompatJson)
    }
    if (errorHappened != null) {
      throw GlowCompatJsonDataException(glowCompatJson, errorHappened)
    }

    return glowCompatJson
  }

  /**
   * Writing is left empty, so serializing an envelope produces no output.
   */
  override fun toJson(writer: JsonWriter, value: GlowCompatJson<T>?) {
    // writing is not supported
  }
}
