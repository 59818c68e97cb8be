/*
 * Converts between JSON objects and SMTCardData.SMTServer with Moshi, reading ten known keys
 * through shared String, Int and Long adapters and skipping any other key. fromJson collects
 * values into locals, builds the object through one of two constructor paths depending on whether
 * time_modified appeared, then copies the five mutable fields onto it. toJson writes all ten keys
 * in a fixed order. The reflective constructor is looked up lazily and cached in constructorRef
 * for later calls.
 */
package com.weldetra.android.ui.home.smart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SMTCardData_SMTServerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SMTCardData.SMTServer>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and that index
     * is the branch number in fromJson's when, so renaming or reordering keys must change both
     * places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image_url", "link", "position", "time_modified", "time_expired",
        "generation", "prevUpdatedTs", "readTs", "updatedTs")

    /**
     * One adapter per value type is shared by every field of that type; the name argument only
     * feeds Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "prevUpdatedTs")

    @Volatile
    private var constructorRef: Constructor<SMTCardData.SMTServer>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SMTCardData.SMTServer").append(')') }

    override fun fromJson(reader: JsonReader): SMTCardData.SMTServer {
        var id: String? = null
        var imageUrl: String? = null
        var link: String? = null
        var position: Int? = null
        var timeModified: Int? = 0
        var timeExpired: Int? = null
        var generation: Int? = null
        var prevUpdatedTs: Long? = null
        var readTs: Long? = null
        var updatedTs: Long? = null
        // Bit 4 is cleared once time_modified has been read, so its default is not used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means a name not in options; its value is skipped, so unknown keys
            // never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull, while a key
                    // that never appears is caught after the loop by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "image_url", reader)
                    }
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                3 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                4 -> {
                    timeModified = intAdapter.fromJson(reader)
                    if (timeModified == null) {
                        throw Util.unexpectedNull("timeModified", "time_modified", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    timeExpired = intAdapter.fromJson(reader)
                    if (timeExpired == null) {
                        throw Util.unexpectedNull("timeExpired", "time_expired", reader)
                    }
                }
                6 -> {
                    generation = intAdapter.fromJson(reader)
                    if (generation == null) {
                        throw Util.unexpectedNull("generation", "generation", reader)
                    }
                }
                7 -> {
                    prevUpdatedTs = longAdapter.fromJson(reader)
                    if (prevUpdatedTs == null) {
                        throw Util.unexpectedNull("prevUpdatedTs", "prevUpdatedTs", reader)
                    }
                }
                8 -> {
                    readTs = longAdapter.fromJson(reader)
                    if (readTs == null) {
                        throw Util.unexpectedNull("readTs", "readTs", reader)
                    }
                }
                9 -> {
                    updatedTs = longAdapter.fromJson(reader)
                    if (updatedTs == null) {
                        throw Util.unexpectedNull("updatedTs", "updatedTs", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Worked case: with time_modified present, mask0 is -1 and ~0x10, which is -17, so the
        // plain constructor runs, and timeModified!! cannot fail because branch 4 already rejected
        // null. If the key is absent, mask0 stays -1 and the reflective path is taken.
        val localInstance: SMTCardData.SMTServer = if (mask0 == 0x10.inv()) {
            SMTCardData.SMTServer(id ?: throw Util.missingProperty("id", "id", reader),
                    imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                    link ?: throw Util.missingProperty("link", "link", reader),
                    position ?: throw Util.missingProperty("position", "position", reader),
                    timeModified!!)
        } else {
            // Kotlin's synthetic default-argument constructor takes the declared parameters plus
            // an Int mask and a DefaultConstructorMarker; these types must match SMTServer's
            // constructor exactly or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructorRef = constructorRef
                    ?: SMTCardData.SMTServer::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Bit 4 still set in mask0 makes the constructor apply its own default for
            // timeModified; the four required values are still checked and throw missingProperty
            // when absent.
            localConstructorRef.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                    link ?: throw Util.missingProperty("link", "link", reader),
                    position ?: throw Util.missingProperty("position", "position", reader),
                    timeModified, mask0, null)
        }
        // These five mutable properties are set after construction; a key absent from the JSON
        // keeps whatever value the constructed instance already holds.
        localInstance.timeExpired = timeExpired ?: localInstance.timeExpired
        localInstance.generation = generation ?: localInstance.generation
        localInstance.prevUpdatedTs = prevUpdatedTs ?: localInstance.prevUpdatedTs
        localInstance.readTs = readTs ?: localInstance.readTs
        localInstance.updatedTs = updatedTs ?: localInstance.updatedTs
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: SMTCardData.SMTServer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, in the same order as options, so the output always
        // carries all ten keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("time_modified")
        intAdapter.toJson(writer, value.timeModified)
        writer.name("time_expired")
        intAdapter.toJson(writer, value.timeExpired)
        writer.name("generation")
        intAdapter.toJson(writer, value.generation)
        writer.name("prevUpdatedTs")
        longAdapter.toJson(writer, value.prevUpdatedTs)
        writer.name("readTs")
        longAdapter.toJson(writer, value.readTs)
        writer.name("updatedTs")
        longAdapter.toJson(writer, value.updatedTs)
        writer.endObject()
    }
}
