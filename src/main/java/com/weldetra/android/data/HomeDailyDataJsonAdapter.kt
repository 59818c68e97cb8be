/*
 * Moshi adapter that converts HomeDailyData to and from a JSON object with date, announcements and
 * items keys. Reading parses each known key with its own delegate adapter and records the fields
 * that were present in a bit mask. That mask then picks either the plain constructor or a cached
 * reflective constructor that fills in defaults. Writing emits all three fields in order.
 */
package com.weldetra.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeDailyDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDailyData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "announcements",
      "items")

  private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val announcementsAdapter: JsonAdapter<List<AnnounceItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnnounceItem::class.java),
      emptySet(), "announcements")

  private val itemsAdapter: JsonAdapter<List<HomeFeed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeFeed::class.java), emptySet(),
      "items")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; a racing lookup
   * only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<HomeDailyData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HomeDailyData)"

  override fun fromJson(reader: JsonReader): HomeDailyData {
    var date: String? = null
    var announcements: List<AnnounceItem>? = null
    var items: List<HomeFeed>? = null
    // Starts with every bit set: bit 0 is date, bit 1 is announcements and bit 2 is items, and
    // each bit is cleared when its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          // Clear the default-value bit for this parameter
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          announcements = announcementsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("announcements", "announcements", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are clear, so every key was present; if only date
    // arrived, the mask is 0xfffffffe and defaults fill the rest.
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HomeDailyData(date as String, announcements as List<AnnounceItem>,
          items as List<HomeFeed>)
    } else {
      val localConstructor: Constructor<HomeDailyData>? = constructorRef
      val constructor =
          localConstructor ?: HomeDailyData::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
          }
      // The set mask bits tell the constructor which parameters take their defaults, and the
      // trailing null fills the marker slot.
      return constructor.newInstance(date, announcements, items, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HomeDailyData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.name("announcements")
    announcementsAdapter.toJson(writer, value.announcements)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
