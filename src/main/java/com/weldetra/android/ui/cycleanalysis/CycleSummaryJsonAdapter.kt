/*
 * Converts CycleSummary objects to and from JSON objects with Moshi, using adapters fetched once
 * from the Moshi instance when the adapter is built. Reading goes name by name: selectName matches
 * each key against the options list, and the list position picks the branch that fills a nullable
 * local. After the object closes, the required values go into the constructor, and the mutable
 * properties present in the JSON are assigned onto the new object. Writing always emits all
 * sixteen keys in a fixed order, so the output carries every field that fromJson understands.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.trion.data.SimpleDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CycleSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<CycleSummary>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson test: "cl" is 0, "ce" is 8 and "peIndex" is 15. Inserting or reordering a name
   * shifts every later branch.
   */
  private val options = JsonReader.Options
    .of(
      "cl", "pb", "pe", "ov", "fb", "fe", "isPredicted", "isInPregnant", "ce", "fbIndex", "feIndex",
      "isCurrent", "isIrregular", "ovIndex", "pbIndex", "peIndex"
    )

  /**
   * One primitive int adapter serves every Int field, not only "cl"; the same holds for the date
   * and boolean adapters below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType,
    emptySet(), "cl"
  )

  private val simpleDateAdapter: JsonAdapter<SimpleDate> = moshi.adapter(
    SimpleDate::class.java,
    emptySet(), "pb"
  )

  /**
   * It is the same kind of adapter as simpleDateAdapter, but fromJson treats it differently: a
   * null result for "fb" or "fe" is stored as is instead of throwing.
   */
  private val optionalDateAdapter: JsonAdapter<SimpleDate> = moshi.adapter(
    SimpleDate::class.java,
    emptySet(), "fb"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.javaPrimitiveType,
    emptySet(), "isPredicted"
  )

  /**
   * The reader must be positioned at the start of a JSON object.
   */
  override fun fromJson(reader: JsonReader): CycleSummary {
    reader.beginObject()
    var cl: Int? = null
    var pb: SimpleDate? = null
    var pe: SimpleDate? = null
    var ov: SimpleDate? = null
    var fb: SimpleDate? = null
    var fe: SimpleDate? = null
    var ce: SimpleDate? = null
    var fbIndex: Int? = null
    var feIndex: Int? = null
    var isCurrent: Boolean? = null
    var isIrregular: Boolean? = null
    var ovIndex: Int? = null
    var pbIndex: Int? = null
    var peIndex: Int? = null
    var isPredicted: Boolean? = null
    var isInPregnant: Boolean? = null
    // A key that appears twice overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws here, before the missing-property
        // checks after the loop.
        0 -> cl = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("cl", "cl", reader)
        1 -> pb = simpleDateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("pb", "pb", reader)
        2 -> pe = simpleDateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("pe", "pe", reader)
        3 -> ov = simpleDateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("ov", "ov", reader)
        // fb and fe accept null, so an explicit null and an absent key both leave them null.
        4 -> fb = optionalDateAdapter.fromJson(reader)
        5 -> fe = optionalDateAdapter.fromJson(reader)
        6 -> isPredicted = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isPredicted", "isPredicted", reader)
        7 -> isInPregnant = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isInPregnant", "isInPregnant", reader)
        8 -> ce = simpleDateAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("ce", "ce", reader)
        9 -> fbIndex = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("fbIndex", "fbIndex", reader)
        10 -> feIndex = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("feIndex", "feIndex", reader)
        11 -> isCurrent = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isCurrent", "isCurrent", reader)
        12 -> isIrregular = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isIrregular", "isIrregular", reader)
        13 -> ovIndex = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("ovIndex", "ovIndex", reader)
        14 -> pbIndex = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("pbIndex", "pbIndex", reader)
        15 -> peIndex = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("peIndex", "peIndex", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the six required keys that is absent throws missingProperty, naming that key.
    return CycleSummary(
      cl = cl ?: throw Util.missingProperty("cl", "cl", reader),
      pb = pb ?: throw Util.missingProperty("pb", "pb", reader),
      pe = pe ?: throw Util.missingProperty("pe", "pe", reader),
      ov = ov ?: throw Util.missingProperty("ov", "ov", reader),
      fb = fb,
      fe = fe,
      isPredicted = isPredicted ?: throw Util.missingProperty("isPredicted", "isPredicted", reader),
      isInPregnant = isInPregnant ?: throw Util.missingProperty("isInPregnant", "isInPregnant", reader)
    ).apply {
      // An optional property absent from the JSON keeps the value the CycleSummary constructor
      // gave it; for example, JSON without "ce" leaves this.ce untouched.
      this.ce = ce ?: this.ce
      this.fbIndex = fbIndex ?: this.fbIndex
      this.feIndex = feIndex ?: this.feIndex
      this.isCurrent = isCurrent ?: this.isCurrent
      this.isIrregular = isIrregular ?: this.isIrregular
      this.ovIndex = ovIndex ?: this.ovIndex
      this.pbIndex = pbIndex ?: this.pbIndex
      this.peIndex = peIndex ?: this.peIndex
    }
  }

  /**
   * A null value throws, so nullable values must go through nullSafe(). Every field is written,
   * including fb and fe, whose null handling is left to optionalDateAdapter.
   */
  override fun toJson(writer: JsonWriter, value: CycleSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cl")
    intAdapter.toJson(writer, value.cl)
    writer.name("pb")
    simpleDateAdapter.toJson(writer, value.pb)
    writer.name("pe")
    simpleDateAdapter.toJson(writer, value.pe)
    writer.name("ov")
    simpleDateAdapter.toJson(writer, value.ov)
    writer.name("fb")
    optionalDateAdapter.toJson(writer, value.fb)
    writer.name("fe")
    optionalDateAdapter.toJson(writer, value.fe)
    writer.name("isPredicted")
    booleanAdapter.toJson(writer, value.isPredicted)
    writer.name("isInPregnant")
    booleanAdapter.toJson(writer, value.isInPregnant)
    writer.name("ce")
    simpleDateAdapter.toJson(writer, value.ce)
    writer.name("fbIndex")
    intAdapter.toJson(writer, value.fbIndex)
    writer.name("feIndex")
    intAdapter.toJson(writer, value.feIndex)
    writer.name("isCurrent")
    booleanAdapter.toJson(writer, value.isCurrent)
    writer.name("isIrregular")
    booleanAdapter.toJson(writer, value.isIrregular)
    writer.name("ovIndex")
    intAdapter.toJson(writer, value.ovIndex)
    writer.name("pbIndex")
    intAdapter.toJson(writer, value.pbIndex)
    writer.name("peIndex")
    intAdapter.toJson(writer, value.peIndex)
    writer.endObject()
  }

  /**
   * 41 is only the builder's initial capacity; the resulting text is
   * "GeneratedJsonAdapter(CycleSummary)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CycleSummary")
        .append(')')
    }
}
