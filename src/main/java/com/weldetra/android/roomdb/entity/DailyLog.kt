/*
 * Holds one user's entries for one day and converts them to several forms: Gson JSON (every field
 * through toString, or a key-filtered subset through getPushData), Android parcels, and lookups by
 * entry name through reflection. The companion builds two maps once, from LogEntry names to
 * annotated fields and to annotated setter methods. getEntryValue reads through the field map,
 * merge writes through both maps, and filterByUserType chains the two to copy only the names
 * allowed for a user type. Each symptom group is stored as four Long words, which the BigInteger
 * properties join and the annotated setters split again.
 */
package com.weldetra.android.roomdb.entity

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.data.isLogged
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.SimpleDateConverter
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.medication.MedicationTracker
import com.weldetra.android.utils.NumberUtil
import com.google.common.base.Objects
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import org.json.JSONObject

/**
 * Parcelable through the CREATOR companion, whose parcel constructor reads values back in the same
 * order that writeToParcel writes them.
 */
@Suppress("PropertyName")
class DailyLog() : Serializable, Parcelable {

    /**
     * Annotate on fields/methods that are corresponding to log entries. When merging with
     * external map, and want to keep track of log entry field names between this class and
     * external map, use this annotation to mark the fields/methods.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    annotation class LogEntry(val value: String)

    /**
     * Annotate on fields that are also pushed under a combined entry name.
     */
    @Target(AnnotationTarget.FIELD)
    annotation class ChangedEntryName(val value: String)

    /**
     * lateinit, so it must be set before toString, writeToParcel or
     * convertSelfToSymptomForecastInput reads it. Read through reflection while unset, it comes
     * back as null.
     */
    @Expose
    @SerializedName("date")
    @LogEntry("date")
    lateinit var date: SimpleDate

    /**
     * Filled in by createEmptyLog, and copied by filterByUserType because user_id is in every
     * field list.
     */
    @Expose
    @SerializedName("user_id")
    @LogEntry("user_id")
    var userId: Long = 0

    @Expose
    @SerializedName("temperature")
    @LogEntry("temperature")
    var temperature = 0.0f

    /**
     * Any nonzero value counts as true for isWeightFromMFP, but that setter only writes 0 or 1.
     */
    @Expose
    @SerializedName("from_mfp_flag")
    @LogEntry("from_mfp_flag")
    var fromMFPFlag = 0

    @Expose
    @SerializedName("intercourse")
    @LogEntry("intercourse")
    var intercourse = 0

    @Expose
    @SerializedName("daily_insemination")
    @LogEntry("daily_insemination")
    var dailyInsemination = 0

    @Expose
    @SerializedName("cervical_mucus")
    @LogEntry("cervical_mucus")
    var cervicalMucus = 0

    @Expose
    @SerializedName("moods")
    @LogEntry("moods")
    var moods = 0

    /**
     * The four physical words share the ChangedEntryName physical_symptom, so getPushData keeps
     * all four when that combined name is among its keys.
     */
    @Expose
    @SerializedName("physical_symptom_1")
    @ChangedEntryName(FIELD_PHYSICAL_SYMPTOM)
    @LogEntry("physical_symptom_1")
    var physicalSymptom1 = 0L

    @Expose
    @SerializedName("physical_symptom_2")
    @ChangedEntryName(FIELD_PHYSICAL_SYMPTOM)
    @LogEntry("physical_symptom_2")
    var physicalSymptom2 = 0L

    @Expose
    @SerializedName("physical_symptom_extra_1")
    @ChangedEntryName(FIELD_PHYSICAL_SYMPTOM)
    @LogEntry(FIELD_PHYSICAL_SYMPTOM_EXTRA_1)
    var physicalSymptomExtra1 = 0L

    @Expose
    @SerializedName("physical_symptom_extra_2")
    @ChangedEntryName(FIELD_PHYSICAL_SYMPTOM)
    @LogEntry(FIELD_PHYSICAL_SYMPTOM_EXTRA_2)
    var physicalSymptomExtra2 = 0L

    @Expose
    @SerializedName("physical_discomfort")
    @LogEntry("physical_discomfort")
    var physicalDiscomfort = 0

    /**
     * Same layout as the physical words. The combined name emotional_symptom has no field of its
     * own and reaches setEmotionalSymptom only through logEntryMethodMap.
     */
    @Expose
    @SerializedName("emotional_symptom_1")
    @ChangedEntryName(FIELD_EMOTIONAL_SYMPTOM)
    @LogEntry("emotional_symptom_1")
    var emotionalSymptom1 = 0L

    @Expose
    @SerializedName("emotional_symptom_2")
    @ChangedEntryName(FIELD_EMOTIONAL_SYMPTOM)
    @LogEntry("emotional_symptom_2")
    var emotionalSymptom2 = 0L

    @Expose
    @SerializedName("emotional_symptom_extra_1")
    @ChangedEntryName(FIELD_EMOTIONAL_SYMPTOM)
    @LogEntry(FIELD_EMOTIONAL_SYMPTOM_EXTRA_1)
    var emotionalSymptomExtra1 = 0L

    @Expose
    @SerializedName("emotional_symptom_extra_2")
    @ChangedEntryName(FIELD_EMOTIONAL_SYMPTOM)
    @LogEntry(FIELD_EMOTIONAL_SYMPTOM_EXTRA_2)
    var emotionalSymptomExtra2 = 0L

    @Expose
    @SerializedName("weight")
    @LogEntry("weight")
    var weight = 0f

    /**
     * The entry name is "smoke" (FIELD_SMOKE), not the property name, so getHealthLogCount and the
     * field lists reach this value as "smoke".
     */
    @Expose
    @SerializedName("smoke")
    @LogEntry("smoke")
    var cigarettes = 0

    @Expose
    @SerializedName("cigarettes")
    @LogEntry("cigarettes")
    var cigarettesDoNotUseThis = 0

    @Expose
    @SerializedName("alcohol")
    @LogEntry("alcohol")
    var alcohol = 0

    @Expose
    @SerializedName("ovulation_test")
    @LogEntry("ovulation_test")
    var ovulationTest = 0


    @Expose
    @SerializedName("pregnancy_test")
    @LogEntry("pregnancy_test")
    var pregnancyTest = 0

    /**
     * Has no LogEntry, so getEntryValue, merge and filterByUserType cannot read or write it; only
     * hasPeriod, JSON and the parcel use it.
     */
    @Expose
    @SerializedName("period")
    var period = 0

    @Expose
    @SerializedName("period_flow")
    @LogEntry("period_flow")
    var periodFlow = 0

    @Expose
    @SerializedName("cervical")
    @LogEntry("cervical")
    var cervical = 0

    @Expose
    @SerializedName("exercise")
    @LogEntry("exercise")
    var exercise = 0

    /**
     * A null list or an empty notes list both count as not logged in isLogged.
     */
    @LogEntry("notes")
    @SerializedName("notes")
    @Expose
    var notes: NoteListConverter.NoteList? = null

    @Expose
    @SerializedName("stress_level")
    @LogEntry("stress_level")
    var stress = 0

    /**
     * Carries a LogEntry, so merge and filterByUserType can copy it by name even though the Expose
     * flags exclude it from JSON.
     */
    @LogEntry(FIELD_POLL_ID)
    @Expose(deserialize = false, serialize = false)
    var pollId: Long = 0

    @LogEntry(FIELD_MEDICATION)
    @Expose
    @SerializedName(FIELD_MEDICATION)
    var medication: String? = null

    @Expose
    @SerializedName(FIELD_SLEEP)
    @LogEntry(FIELD_SLEEP)
    var sleep = 0

    @Expose
    @SerializedName(FIELD_ERECTION)
    @LogEntry(FIELD_ERECTION)
    var erection = 0

    @Expose
    @SerializedName(FIELD_MASTURBATION)
    @LogEntry(FIELD_MASTURBATION)
    var masturbation = 0

    @Expose
    @SerializedName(FIELD_HEAT_SOURCE)
    @LogEntry(FIELD_HEAT_SOURCE)
    var heatSource = 0

    @Expose
    @SerializedName(FIELD_FEVER)
    @LogEntry(FIELD_FEVER)
    var fever = 0

    @Expose
    @SerializedName(FIELD_MEDITATION)
    @LogEntry(FIELD_MEDITATION)
    var meditation: Int = 0

    @Expose
    @SerializedName(FIELD_TIME_MODIFIED)
    @LogEntry(FIELD_TIME_MODIFIED)
    var timeModified: Long = 0


    /**
     * Joins the four emotional words in the order 1, 2, extra 1, extra 2. setEmotionalSymptom
     * splits a value with getWord(0..3) in that same order.
     */
    val emotionalSymptom: BigInteger
        get() = NumberUtil.concatLongValues(longArrayOf(emotionalSymptom1, emotionalSymptom2,
                emotionalSymptomExtra1, emotionalSymptomExtra2))

    /**
     * Same order as emotionalSymptom; setPhysicalSymptom splits the value again with
     * getWord(0..3).
     */
    val physicalSymptom: BigInteger
        get() = NumberUtil.concatLongValues(longArrayOf(physicalSymptom1, physicalSymptom2,
                physicalSymptomExtra1, physicalSymptomExtra2))

    fun hasPeriod(): Boolean = period > 0

    /**
     * Reads any nonzero fromMFPFlag as true and writes the flag back as 1 or 0.
     */
    var isWeightFromMFP: Boolean
        get() = fromMFPFlag != 0
        set(value) {
            fromMFPFlag = if (value) 1 else 0
        }

    /**
     * Builds a fresh Gson on each call that serializes only the fields whose JSON name matches one
     * of the keys. Nulls are left out because serializeNulls is not set.
     */
    fun getPushData(keys: Collection<String>): JsonObject {
        val gson = GsonBuilder()
                .registerTypeAdapter(SimpleDate::class.java, SimpleDateConverter.SimpleDateSerializer())
                .registerTypeAdapter(NoteListConverter.NoteList::class.java, NoteListConverter.NoteListSerializer())
                .setExclusionStrategies(object : ExclusionStrategy {
                    // Keeps a field when the key matches its Java property name (e.g. "userId"),
                    // its SerializedName (e.g. "user_id") or its ChangedEntryName. Example: keys
                    // {"emotional_symptom"} keep all four emotional words and skip everything
                    // else.
                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        if (keys.contains(f.name)) {
                            return false
                        }
                        val annotation = f.getAnnotation(SerializedName::class.java)
                        return if (annotation != null && keys.contains(annotation.value)) {
                            false
                        } else {
                            val annotation1 = f.getAnnotation(DailyLog.ChangedEntryName::class.java)
                            !(annotation1 != null && keys.contains(annotation1.value))
                        }

                    }

                    // No whole class is skipped, so nested SimpleDate and NoteList values go
                    // through the registered serializers.
                    override fun shouldSkipClass(clazz: Class<*>): Boolean {
                        return false
                    }
                })
                .create()
        return gson.toJsonTree(this) as JsonObject
    }

    /**
     * Only the two main words of each group are tested; the extra words and non-positive words do
     * not count.
     */
    fun hadPatternThumbLogs(): Boolean {
        return physicalSymptom1 > 0
                || physicalSymptom2 > 0
                || emotionalSymptom1 > 0
                || emotionalSymptom2 > 0
    }

    fun hasBbtThumbLogs(): Boolean {
        return (temperature > 0
                || intercourse > 0
                || cervicalMucus > 0
                || ovulationTest > 0
                || pregnancyTest > 0)
    }

    /**
     * True when at least one listed entry is above 0 or medication has doses. Weight, cigarettes,
     * exercise, notes and the symptom words are not part of this test.
     */
    fun hasBbtChartLogs() =
            !(temperature <= 0 && intercourse <= 0 && cervicalMucus <= 0
                    && moods <= 0 && physicalDiscomfort <= 0 && alcohol <= 0
                    && ovulationTest <= 0 && pregnancyTest <= 0 && periodFlow <= 0
                    && cervical <= 0 && stress <= 0 && !MedicationTracker.hasDoses(medication) && sleep <= 0)

    /**
     * True when any entry holds a logged value. Moods and physicalDiscomfort need a value above 1,
     * and exercise above 2, so their lowest values alone never mark a day as logged. Mucus counts
     * above 2 except 1280, the code of an empty choice (the rule of CMInput.isMucusSet). The
     * symptom words are not tested here.
     */
    fun isLogged(): Boolean {
        // notes?.notes?.isNotEmpty() == true turns a null note list into false instead of failing.
        return temperature > 0
               || intercourse > 0
               || dailyInsemination > 0
               || (cervicalMucus > 2 && cervicalMucus != 1024 + 256)
               || moods > 1
               || physicalDiscomfort > 1
               || weight > 0
               || cigarettes > 0
               || alcohol > 0
               || ovulationTest > 0
               || pregnancyTest > 0
               || periodFlow > 0
               || cervical > 0
               || exercise > 2
               || stress > 0
               || MedicationTracker.hasDoses(medication)
               || sleep > 0
               || erection > 0
               || masturbation > 0
               || heatSource > 0
               || fever > 0
               || meditation > 0
               || notes?.notes?.isNotEmpty() == true
    }

    /**
     * Checks one entry by name. The combined symptom names are tested first because they map only
     * to setter methods, so getEntryValue would return null for them.
     */
    fun isLogged(fieldName: String): Boolean {
        if (Objects.equal(fieldName, FIELD_PHYSICAL_SYMPTOM)) {
            return LogConstants.Log.SYMPTOM.isLogged(this)
        } else if (Objects.equal(fieldName, FIELD_EMOTIONAL_SYMPTOM)) {
            return LogConstants.Log.MOOD.isLogged(this)
        }
        // Unknown names, and a date that has not been set, give null here and therefore false.
        val entry = getEntryValue(fieldName) ?: return false
        // Medication, mucus and exercise have their own rules and must come before the generic
        // number test. Otherwise a mucus value of 1280 or an exercise value of 1 would count as
        // logged.
        if (Objects.equal(fieldName, FIELD_MEDICATION) && entry is String) {
            return MedicationTracker.hasDoses(entry)
        } else if (Objects.equal(fieldName, FIELD_CM) && entry is Int) {
            // Above 2 and not the empty-choice code 1280, as in isLogged().
            return entry > 2 && entry != 1024 + 256
        } else if (Objects.equal(fieldName, FIELD_EXERCISE) && entry is Int) {
            // Exercise 3 counts, but 1 or 2 does not.
            return entry > 2
        } else if (entry is Int && entry > 0
                || entry is Long && entry > 0
                || entry is Float && entry > 0) {
            return true
        } else if (entry is String) {
            if (!TextUtils.isEmpty(entry)) {
                return true
            }
        } else if (entry is Array<*>) {
            return entry.isNotEmpty()
        } else if (entry is SimpleDate) {
            return true
        } else if (entry is List<*> && entry.size > 0) {
            return true
        } else if (entry is NoteListConverter.NoteList) {
            return entry.notes?.isNotEmpty() == true
        }
        return false
    }

    /**
     * Writes each value of [map] into the log entry field or setter method annotated with
     * the matching [LogEntry] name. Keys that match no log entry are ignored.
     *
     * @param map The map containing log entry field names and values to merge with.
     */
    fun merge(map: Map<String, Any?>?) {
        // A null map changes nothing.
        if (map == null) return
        for (entryName in map.keys) {
            // The field map is checked first, and continue skips the method lookup, so a name
            // found there is never passed to a setter.
            val field = logEntryFieldMap[entryName]
            if (field != null) {
                field.isAccessible = true
                try {
                    // The value must suit the field's type. Reflection rejects a mismatch,
                    // including null for a primitive field, with IllegalArgumentException, which
                    // is not caught here.
                    field.set(this, map[entryName])
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                }

                continue
            }
            // Only names such as physical_symptom that have no field of their own reach this
            // point. Their setters expect a BigInteger.
            val method = logEntryMethodMap[entryName]
            if (method != null) {
                method.isAccessible = true
                try {
                    method.invoke(this, map[entryName])
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(e)
                }

            }
        }
    }

    /**
     * Produces {"date": ..., "symptom": {key: level}} with one key per nonzero 4-bit slot. The key
     * is the slot's bit position plus the word's offset: 0 for physical 1, 64 for physical 2, 1000
     * for emotional 1 and 1064 for emotional 2.
     */
    fun convertSelfToSymptomForecastInput(): JSONObject {
        val result = JSONObject()
        val symptomJson = JSONObject()
        result.put("date", date.toString())
        for (values in listOf(mapOf("field" to physicalSymptom1, "offset" to 0L),
                mapOf("field" to physicalSymptom2, "offset" to 64L),
                mapOf("field" to emotionalSymptom1, "offset" to 1000L),
                mapOf("field" to emotionalSymptom2, "offset" to 1064L))) {
            var field = values["field"]!!
            val offset = values["offset"]!!
            var shift = 0
            // Reads nibbles from the lowest one upward while the word is positive, so a zero or
            // negative word adds no keys. Example: physicalSymptom2 = 0x31 gives "64": 1 and "68":
            // 3.
            while (field > 0L) {
                val value = (field and 0xFL).toInt()
                if (value > 0) {
                    symptomJson.put((shift + offset).toString(), value)
                }
                shift += 4
                field = field shr 4
            }
        }
        // The extra words use the same offsets, so a slot holding 1 writes level 4 under the same
        // key and replaces any value the first loop put there. Example: physicalSymptomExtra1 =
        // 0x10 gives "4": 4.
        for (values in listOf(mapOf("field" to physicalSymptomExtra1, "offset" to 0L),
                mapOf("field" to physicalSymptomExtra2, "offset" to 64L),
                mapOf("field" to emotionalSymptomExtra1, "offset" to 1000L),
                mapOf("field" to emotionalSymptomExtra2, "offset" to 1064L))) {
            var field = values["field"]!!
            val offset = values["offset"]!!
            var shift = 0
            while (field > 0L) {
                val value = (field and 0xFL).toInt()
                // Nibble values other than 1 in the extra words are ignored.
                if (value == 1) {
                    symptomJson.put((shift + offset).toString(), 4)
                }
                shift += 4
                field = field shr 4
            }
        }
        result.put("symptom", symptomJson)
        return result
    }

    override fun toString(): String {
        // A plain Gson without the custom serializers, so every non-transient field is written,
        // including pollId.
        return Gson().toJson(this)
    }

    /**
     * Reached only through merge under the name physical_symptom. It overwrites all four physical
     * words, including the extras.
     */
    @LogEntry(FIELD_PHYSICAL_SYMPTOM)
    fun setPhysicalSymptom(value: BigInteger) {
        val symptomTracker = SymptomTracker(value)
        physicalSymptom1 = symptomTracker.getWord(0)
        physicalSymptom2 = symptomTracker.getWord(1)
        physicalSymptomExtra1 = symptomTracker.getWord(2)
        physicalSymptomExtra2 = symptomTracker.getWord(3)
    }

    /**
     * Same as setPhysicalSymptom, but for emotional_symptom, with EmotionTracker doing the split.
     */
    @LogEntry(FIELD_EMOTIONAL_SYMPTOM)
    fun setEmotionalSymptom(value: BigInteger) {
        val symptomTracker = EmotionTracker(value)
        emotionalSymptom1 = symptomTracker.getWord(0)
        emotionalSymptom2 = symptomTracker.getWord(1)
        emotionalSymptomExtra1 = symptomTracker.getWord(2)
        emotionalSymptomExtra2 = symptomTracker.getWord(3)
    }

    /**
     * Reads only annotated fields, never the setter methods, so combined symptom names and unknown
     * names return null.
     */
    fun getEntryValue(name: String): Any? {
        val field = logEntryFieldMap[name]
        if (field != null) {
            field.isAccessible = true
            try {
                return field.get(this)
            } catch (e: IllegalAccessException) {
                throw IllegalStateException(e)
            }

        }
        return null
    }

    /**
     * Counts each of the 16 listed entries that passes isLogged(name), then adds the symptom and
     * emotion counts from the trackers. Example: temperature 36.5 plus one note, with every other
     * entry empty, gives 2 plus whatever the trackers report.
     */
    fun getHealthLogCount(): Int {
        val logCount = listOf(FIELD_TEMPERATURE, FIELD_INTERCOURSE, FIELD_INSEMINATION,
                FIELD_ALCOHOL, FIELD_CERVICAL_FEEL, FIELD_SMOKE, FIELD_CM,
                FIELD_EXERCISE, FIELD_MEDICATION, FIELD_SLEEP, FIELD_STRESS_LEVEL,
                FIELD_OVULATION_TEST, FIELD_PREGNANCY_TEST, FIELD_WEIGHT,
                FIELD_PERIOD_FLOW, FIELD_NOTES).count { isLogged(it) } +
                SymptomTracker(physicalSymptom).computeCount() +
                EmotionTracker(emotionalSymptom).computeActiveCount()
        return logCount
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a value means changing
     * both methods together. A null date falls back to SimpleDate.now().
     */
    constructor(parcel: Parcel) : this() {
        date = parcel.readParcelable(SimpleDate::class.java.classLoader) ?: SimpleDate.now()
        userId = parcel.readLong()
        temperature = parcel.readFloat()
        fromMFPFlag = parcel.readInt()
        intercourse = parcel.readInt()
        dailyInsemination = parcel.readInt()
        cervicalMucus = parcel.readInt()
        moods = parcel.readInt()
        physicalSymptom1 = parcel.readLong()
        physicalSymptom2 = parcel.readLong()
        physicalDiscomfort = parcel.readInt()
        emotionalSymptom1 = parcel.readLong()
        emotionalSymptom2 = parcel.readLong()
        weight = parcel.readFloat()
        cigarettes = parcel.readInt()
        cigarettesDoNotUseThis = parcel.readInt()
        alcohol = parcel.readInt()
        ovulationTest = parcel.readInt()
        pregnancyTest = parcel.readInt()
        period = parcel.readInt()
        periodFlow = parcel.readInt()
        cervical = parcel.readInt()
        exercise = parcel.readInt()
        // Fills a new NoteList in place. An empty list was written when notes was null, so the
        // result is never null after reading.
        notes = NoteListConverter.NoteList().also { parcel.readList(it.notes, object : TypeToken<List<String>>() {}.type.javaClass.classLoader) }
        stress = parcel.readInt()
        pollId = parcel.readLong()
        medication = parcel.readString()
        sleep = parcel.readInt()
        erection = parcel.readInt()
        masturbation = parcel.readInt()
        heatSource = parcel.readInt()
        fever = parcel.readInt()
        meditation = parcel.readInt()
        timeModified = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel format that the constructor reads back.
        parcel.writeParcelable(date, flags)
        parcel.writeLong(userId)
        parcel.writeFloat(temperature)
        parcel.writeInt(fromMFPFlag)
        parcel.writeInt(intercourse)
        parcel.writeInt(dailyInsemination)
        parcel.writeInt(cervicalMucus)
        parcel.writeInt(moods)
        parcel.writeLong(physicalSymptom1)
        parcel.writeLong(physicalSymptom2)
        parcel.writeInt(physicalDiscomfort)
        parcel.writeLong(emotionalSymptom1)
        parcel.writeLong(emotionalSymptom2)
        parcel.writeFloat(weight)
        parcel.writeInt(cigarettes)
        parcel.writeInt(cigarettesDoNotUseThis)
        parcel.writeInt(alcohol)
        parcel.writeInt(ovulationTest)
        parcel.writeInt(pregnancyTest)
        parcel.writeInt(period)
        parcel.writeInt(periodFlow)
        parcel.writeInt(cervical)
        parcel.writeInt(exercise)
        parcel.writeList(notes?.notes ?: emptyList<String>())
        parcel.writeInt(stress)
        parcel.writeLong(pollId)
        parcel.writeString(medication)
        parcel.writeInt(sleep)
        parcel.writeInt(erection)
        parcel.writeInt(masturbation)
        parcel.writeInt(heatSource)
        parcel.writeInt(fever)
        parcel.writeInt(meditation)
        parcel.writeLong(timeModified)
    }


    /**
     * Named CREATOR so Android can find the Parcelable creator. It also holds the reflection maps,
     * the field lists and the entry-name constants.
     */
    companion object CREATOR : Parcelable.Creator<DailyLog> {

        @JvmStatic
        fun createEmptyLog(simpleDate: SimpleDate, userId: Long): DailyLog {
            val emptyLog = DailyLog()
            emptyLog.date = simpleDate
            emptyLog.userId = userId
            return emptyLog
        }

        @JvmStatic
        fun filterByUserType(fullLog: DailyLog?, userPrefs: UserPrefs): DailyLog? {
            if (fullLog == null) return null
            val result = DailyLog()
            val fieldsToBeCopied = DailyLog.getFieldsListByUserPrefs(userPrefs.isPrimaryFemale, userPrefs.isMale)
            val fields = hashMapOf<String, Any?>()
            for (field in fieldsToBeCopied) {
                fields[field] = fullLog.getEntryValue(field)
            }
            result.merge(fields)
            return result
        }

        // Log entry name to the annotated field, collected once by reflection
        @JvmStatic
        val logEntryFieldMap: HashMap<String, Field> by lazy {
            val map = HashMap<String, Field>()
            for (field in DailyLog::class.java.declaredFields) {
                val annotation = field.getAnnotation(LogEntry::class.java) ?: continue
                map[annotation.value] = field
            }
            map
        }


        // Log entry name to the annotated public method, collected once by reflection
        @JvmStatic
        val logEntryMethodMap: HashMap<String, Method> by lazy {
            val map = HashMap<String, Method>()
            for (method in DailyLog::class.java.methods) {
                val annotation = method.getAnnotation(LogEntry::class.java) ?: continue
                map[annotation.value] = method
            }
            map
        }


        @JvmStatic
        fun getFieldsListByUserPrefs(isMom: Boolean, isMale: Boolean): Array<String> {
            return if (isMom) {
                MOM_FIELDS
            } else if (isMale) {
                MALE_PARTNER_FIELDS
            } else {
                FEMALE_PARTNER_FIELDS
            }
        }

        const val TABLE_NAME = "daily_log_v2"

        const val FIELD_DATE = "date"
        const val FIELD_USER_ID = "user_id"
        const val FIELD_TEMPERATURE = "temperature"
        const val FIELD_INTERCOURSE = "intercourse"

        const val FIELD_INSEMINATION = "daily_insemination"

        const val FIELD_CM = "cervical_mucus"

        const val FIELD_MOODS = "moods"

        const val FIELD_PHYSICAL_SYMPTOM = "physical_symptom"

        const val FIELD_PHYSICAL_SYMPTOM_1 = "physical_symptom_1"


        const val FIELD_PHYSICAL_SYMPTOM_2 = "physical_symptom_2"

        const val FIELD_PHYSICAL_SYMPTOM_EXTRA_1 = "physical_symptom_extra_1"

        const val FIELD_PHYSICAL_SYMPTOM_EXTRA_2 = "physical_symptom_extra_2"

        const val FIELD_PHYSICAL_DISCOMFORT = "physical_discomfort"

        const val FIELD_EMOTIONAL_SYMPTOM = "emotional_symptom"

        const val FIELD_EMOTIONAL_SYMPTOM_1 = "emotional_symptom_1"

        const val FIELD_EMOTIONAL_SYMPTOM_2 = "emotional_symptom_2"

        const val FIELD_EMOTIONAL_SYMPTOM_EXTRA_1 = "emotional_symptom_extra_1"

        const val FIELD_EMOTIONAL_SYMPTOM_EXTRA_2 = "emotional_symptom_extra_2"

        const val FIELD_FROM_MFP_FLAG = "from_mfp_flag"

        const val FIELD_WEIGHT = "weight"

        const val FIELD_ALCOHOL = "alcohol"

        const val FIELD_SMOKE = "smoke"

        const val FIELD_CIGARETTES = "cigarettes"

        const val FIELD_OVULATION_TEST = "ovulation_test"

        const val FIELD_PREGNANCY_TEST = "pregnancy_test"

        const val FIELD_PERIOD = "period"

        const val FIELD_PERIOD_FLOW = "period_flow"

        const val FIELD_CERVICAL_FEEL = "cervical"

        const val FIELD_EXERCISE = "exercise"

        const val FIELD_NOTES = "notes"

        /**
         * Limits on note length and note count; nothing in this class applies them.
         */
        const val NOTE_MAX_CHARS = 200

        const val NOTE_MAX_COUNT = 10

        const val FIELD_STRESS_LEVEL = "stress_level"

        /**
         * Selector states 0, 1 and 2.
         */
        const val SELECTOR_NONE = 0

        const val SELECTOR_CROSS = 1

        const val SELECTOR_TICK = 2

        const val FIELD_POLL_ID = "poll_id"
        const val FIELD_MEDICATION = "meds"
        const val FIELD_SLEEP = "sleep"
        const val FIELD_ERECTION = "erection"
        const val FIELD_MASTURBATION = "masturbation"
        const val FIELD_HEAT_SOURCE = "heat_source"
        const val FIELD_FEVER = "fever"
        const val FIELD_MEDITATION = "meditation"
        const val FIELD_TIME_MODIFIED = "time_modified"

        /**
         * The names filterByUserType copies for a primary female user, including temperature,
         * intercourse, mucus, tests and period flow, but not the male-only entries.
         */
        private val MOM_FIELDS = arrayOf(
                DailyLog.FIELD_USER_ID, DailyLog.FIELD_DATE, DailyLog.FIELD_TEMPERATURE,
                DailyLog.FIELD_INTERCOURSE, DailyLog.FIELD_INSEMINATION, DailyLog.FIELD_CERVICAL_FEEL,
                DailyLog.FIELD_MOODS, DailyLog.FIELD_EMOTIONAL_SYMPTOM_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_2, DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_2, DailyLog.FIELD_PHYSICAL_DISCOMFORT,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_2,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_2,
                DailyLog.FIELD_WEIGHT, DailyLog.FIELD_SMOKE, DailyLog.FIELD_ALCOHOL,
                DailyLog.FIELD_OVULATION_TEST, DailyLog.FIELD_PREGNANCY_TEST, DailyLog.FIELD_PERIOD_FLOW,
                DailyLog.FIELD_CM, DailyLog.FIELD_EXERCISE, DailyLog.FIELD_STRESS_LEVEL,
                DailyLog.FIELD_MEDICATION, DailyLog.FIELD_SLEEP, DailyLog.FIELD_NOTES,
                FIELD_POLL_ID, FIELD_MEDITATION)

        /**
         * Adds erection, masturbation, heat source and fever, and leaves out temperature, mucus,
         * the tests and period flow.
         */
        private val MALE_PARTNER_FIELDS = arrayOf(
                DailyLog.FIELD_USER_ID, DailyLog.FIELD_DATE, DailyLog.FIELD_INTERCOURSE,
                DailyLog.FIELD_MOODS, DailyLog.FIELD_EMOTIONAL_SYMPTOM_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_2, DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_2, DailyLog.FIELD_PHYSICAL_DISCOMFORT,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_2,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_2,
                DailyLog.FIELD_WEIGHT, DailyLog.FIELD_SMOKE,
                DailyLog.FIELD_ALCOHOL, DailyLog.FIELD_EXERCISE,
                DailyLog.FIELD_STRESS_LEVEL, DailyLog.FIELD_MEDICATION,
                DailyLog.FIELD_SLEEP, FIELD_ERECTION,
                FIELD_MASTURBATION, FIELD_HEAT_SOURCE, FIELD_FEVER,
                DailyLog.FIELD_NOTES, FIELD_POLL_ID, FIELD_MEDITATION
        )

        /**
         * Keeps insemination but leaves out temperature, intercourse, mucus, the tests, period
         * flow and the male-only entries.
         */
        private val FEMALE_PARTNER_FIELDS = arrayOf(
                DailyLog.FIELD_USER_ID, DailyLog.FIELD_DATE,
                DailyLog.FIELD_MOODS, DailyLog.FIELD_EMOTIONAL_SYMPTOM_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_2, DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_1,
                DailyLog.FIELD_EMOTIONAL_SYMPTOM_EXTRA_2, DailyLog.FIELD_PHYSICAL_DISCOMFORT,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_2,
                DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_1, DailyLog.FIELD_PHYSICAL_SYMPTOM_EXTRA_2,
                DailyLog.FIELD_INSEMINATION, DailyLog.FIELD_WEIGHT, DailyLog.FIELD_SMOKE,
                DailyLog.FIELD_ALCOHOL, DailyLog.FIELD_EXERCISE,
                DailyLog.FIELD_STRESS_LEVEL, DailyLog.FIELD_MEDICATION,
                DailyLog.FIELD_SLEEP, DailyLog.FIELD_NOTES, FIELD_POLL_ID,
                FIELD_MEDITATION
        )

        @JvmStatic
        fun getMeditationDurationString(timeSeconds: Int, resource: Resources): String {
            val minutes = timeSeconds / 60
            val seconds = timeSeconds % 60
            var durationString = ""

            if (minutes == 0 && seconds == 0) {
                return durationString
            }

            if (minutes == 0) {
                durationString = resource.getString(
                        R.string.meditation_log_duration_seconds, seconds)
            } else if (seconds == 0) {
                durationString = resource.getString(
                        R.string.meditation_log_duration_minutes, minutes)
            } else {
                durationString =
                        "${resource.getString(R.string.meditation_log_duration_minutes, minutes)} " +
                                "${resource.getString(R.string.meditation_log_duration_seconds, seconds)}"
            }
            return durationString
        }

        override fun createFromParcel(parcel: Parcel): DailyLog {
            return DailyLog(parcel)
        }

        override fun newArray(size: Int): Array<DailyLog?> {
            return arrayOfNulls(size)
        }
    }
}
