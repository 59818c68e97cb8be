/*
 * Reads and writes HomeFeed as a JSON object with the keys type, name, data, dismissible,
 * can_be_grouped and parsedData. fromJson matches each key by its position in options and reads
 * the value with one of four shared delegate adapters. It records which constructor arguments were
 * read in a bit mask, then calls the plain constructor when every defaulted argument was present,
 * or a reflectively found constructor that applies the Kotlin defaults for the rest. toJson writes
 * all six keys in a fixed order.
 */
package com.weldetra.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.json.JSONObject
import java.lang.reflect.Constructor

class HomeFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeFeed>() {
  /**
   * The positions of these names are the values returned by selectName, so branches 0 to 5 below
   * must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type", "name", "data", "dismissible", "can_be_grouped", "parsedData"
  )
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(
      String::class.java, emptySet(),
      "type"
    )
  private val jSONObjectAdapter: JsonAdapter<JSONObject?> =
    moshi.adapter(
      JSONObject::class.java, emptySet(),
      "data"
    )
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(
      Boolean::class.java, emptySet(),
      "dismissible"
    )
  private val anyAdapter: JsonAdapter<Any?> =
    moshi.adapter(
      Any::class.java, emptySet(),
      "parsedData"
    )

  override fun toString(): String = "GeneratedJsonAdapter(HomeFeed)"

  override fun fromJson(reader: JsonReader): HomeFeed {
    var type: String? = null
    var name: String? = null
    var data: JSONObject? = null
    // These starting values are never used when the key is absent, because the bit for that
    // argument stays set and the constructor's default applies.
    var dismissible: Boolean? = false
    var canBeGrouped: Boolean? = false
    var parsedData: Any? = null

    // A set bit marks a constructor argument that was not read and keeps its default.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "type",
              "type", reader
            )
          // Each read clears the bit at the argument's position. A null read throws instead of
          // clearing the bit.
          mask = mask and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "name",
              "name", reader
            )
          mask = mask and 2.inv()
        }
        2 -> {
          // data may be null and never touches the mask, so bit 2 stays set on every path.
          data = jSONObjectAdapter.fromJson(reader)
        }
        3 -> {
          dismissible = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "dismissible",
              "dismissible", reader
            )
          mask = mask and 8.inv()
        }
        4 -> {
          canBeGrouped = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "canBeGrouped",
              "can_be_grouped", reader
            )
          mask = mask and 0b10000.inv()
        }
        5 -> {
          // parsedData may be null but still counts as read.
          parsedData = anyAdapter.fromJson(reader)
          mask = mask and 0b100000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five tracked keys present, the mask is -1 with bits 1, 2, 8, 16 and 32 cleared,
    // which is -1 - 59 = -60. If, for example, parsedData is missing, bit 32 stays set, the mask
    // is -28, and the reflective path is taken.
    if (mask ==
      -60
    ) {

      // The casts hold because each of these bits is cleared only after a non-null value was read.
      return HomeFeed(
        type as String, name as String, data, dismissible as Boolean,
        canBeGrouped as Boolean, parsedData
      )
    } else {
      // The constructor that takes the mask and a marker argument is looked up by reflection once
      // and then reused from constructorRef.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<HomeFeed> =
        this.constructorRef ?: HomeFeed::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, JSONObject::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Object::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
          .also { this.constructorRef = it }
      // The mask makes every argument whose bit is still set take its HomeFeed default; the
      // trailing null fills the marker argument.
      return localConstructor.newInstance(
        type,
        name,
        data,
        dismissible,
        canBeGrouped,
        parsedData,
        mask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: HomeFeed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("data")
    jSONObjectAdapter.toJson(writer, value.data)
    writer.name("dismissible")
    booleanAdapter.toJson(writer, value.dismissible)
    writer.name("can_be_grouped")
    booleanAdapter.toJson(writer, value.canBeGrouped)
    writer.name("parsedData")
    anyAdapter.toJson(writer, value.parsedData)
    writer.endObject()
  }

  /**
   * Volatile makes a constructor stored by one thread visible to others. Two threads racing here
   * just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HomeFeed>? = null
}
