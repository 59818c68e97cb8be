/*
 * Reads and writes SpecialOffer as a JSON object using the snake_case names in options, handing
 * each value to Moshi's own String, Float, Int and Long adapters. fromJson walks the object's
 * members, matches each name by its index in options, rejects explicit nulls, and records in a
 * bitmask which optional properties it saw. If all five optional properties appeared, it calls the
 * ordinary constructor. Otherwise it calls SpecialOffer's default-argument constructor by
 * reflection, passing the mask so absent properties take their declared defaults. toJson writes
 * all six properties in a fixed order.
 */
package com.weldetra.android.offer

import com.weldetra.android.offer.SpecialOfferManager.SpecialOffer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpecialOfferManager_SpecialOfferJsonAdapter(moshi: Moshi) :
    JsonAdapter<SpecialOffer>() {
    /**
     * The order matters: selectName returns the position in this list, and the when branches 0 to
     * 5 in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offer_id",
        "duration_days",
        "discount_level",
        "start_ts",
        "end_ts",
        "deeplink_android"
    )
    /**
     * Shared by offer_id and deeplink_android.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "offerId"
    )
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "durationDays"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "discountLevel"
    )
    /**
     * Shared by start_ts and end_ts.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "startTimestamp")
    /**
     * The reflective lookup runs once and is then reused; concurrent first calls may each look it
     * up, and one of the results is kept.
     */
    @Volatile
    private var constructorCache: Constructor<SpecialOffer>? = null
    override fun fromJson(reader: JsonReader): SpecialOffer {
        reader.beginObject()
        var offerId: String? = null
        // These starting values do not decide absent properties: wherever a mask bit stays set,
        // the default-argument constructor applies its own declared default.
        var startTimestamp: Long? = 0L
        var endTimestamp: Long? = 0
        var durationDays: Float? = 0f
        var discountLevel: Int? = 0
        // All bits start set, meaning every parameter is defaulted; each optional property that is
        // found clears its own bit. Bit 0, for offerId, is never cleared because that property is
        // required.
        var mask = -1
        var deeplinkAndroid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null makes Util.unexpectedNull throw a JsonDataException
                    // that names both the property and its JSON name; the same holds in every
                    // branch below.
                    offerId = stringAdapter.fromJson(reader)
                    if (offerId == null) {
                        throw Util.unexpectedNull(
                            "offerId", "offer_id",
                            reader
                        )
                    }
                }
                1 -> {
                    durationDays = floatAdapter.fromJson(reader)
                    if (durationDays == null) {
                        throw Util.unexpectedNull(
                            "durationDays",
                            "duration_days", reader
                        )
                    }
                    // Clears bit 1 (value 2), so the constructor uses the parsed duration instead
                    // of its default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    discountLevel = intAdapter.fromJson(reader)
                    if (discountLevel == null) {
                        throw Util.unexpectedNull(
                            "discountLevel", "discount_level",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    startTimestamp = longAdapter.fromJson(reader)
                    if (startTimestamp == null) {
                        throw Util.unexpectedNull(
                            "startTimestamp", "start_ts",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    endTimestamp = longAdapter.fromJson(reader)
                    if (endTimestamp == null) {
                        throw Util.unexpectedNull(
                            "endTimestamp", "end_ts",
                            reader
                        )
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    deeplinkAndroid = stringAdapter.fromJson(reader)
                    if (deeplinkAndroid == null) {
                        throw Util.unexpectedNull(
                            "deepLink", "deeplink_android",
                            reader
                        )
                    }
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // all optional properties were present, so no defaults are needed
        if (mask == -63) {
            // A missing offer_id throws even when every other property was present.
            if (offerId == null) {
                throw Util.missingProperty("offerId", "offer_id", reader)
            }
            return SpecialOffer(
                offerId, durationDays!!, discountLevel!!,
                startTimestamp!!, endTimestamp!!, deeplinkAndroid!!
            )
        }
        // This is Kotlin's default-argument constructor, which takes the six properties, then an
        // Int bitmask and a DefaultConstructorMarker.
        val constructor = constructorCache ?: SpecialOffer::class.java.getDeclaredConstructor(
            String::class.java, Float::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, java.lang.Long.TYPE, java.lang.Long.TYPE,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
            .also { constructorCache = it }
        if (offerId == null) {
            throw Util.missingProperty("offerId", "offer_id", reader)
        }
        // Example: with only offer_id and end_ts present, mask is -1 & ~16 = -17. Bits 1, 2, 3 and
        // 5 stay set, so duration, discount, start and deepLink take their declared defaults, and
        // the null passed for deeplinkAndroid is ignored. The trailing null fills the marker slot.
        return constructor.newInstance(
            offerId, durationDays, discountLevel,
            startTimestamp, endTimestamp, deeplinkAndroid, mask, null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SpecialOffer?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property, defaults included, is written, so an offer written here and read back by
        // fromJson takes the path where all properties are present.
        writer.beginObject()
        writer.name("offer_id")
        stringAdapter.toJson(writer, value.offerId)
        writer.name("duration_days")
        floatAdapter.toJson(
            writer,
            java.lang.Float.valueOf(value.durationDays)
        )
        writer.name("discount_level")
        intAdapter.toJson(
            writer,
            Integer.valueOf(value.discountLevel)
        )
        writer.name("start_ts")
        longAdapter.toJson(
            writer,
            java.lang.Long.valueOf(value.startTimestamp)
        )
        writer.name("end_ts")
        longAdapter.toJson(
            writer,
            java.lang.Long.valueOf(value.endTimestamp)
        )
        writer.name("deeplink_android")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SpecialOfferManager.SpecialOffer)"
    }
}
