/*
 * Holds one period record: begin and end strings, predicted counterparts, a source value and a
 * flag, with Gson serializing only the fields marked @Expose. The companion object supplies column
 * names and type, source and bit constants, and builds a record from a Guava date range.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.google.common.collect.Range
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Period {
    @Expose var type: Int = TYPE_UNKNOWN
    /**
     * pb and pe are lateinit, so reading either before it is assigned throws; any code creating a
     * Period must set both.
     */
    @Expose lateinit var pb: String
    @Expose lateinit var pe: String
    @SerializedName("pb_prediction") @Expose var pbPrediction: String? = null
    @SerializedName("pe_prediction") @Expose var pePrediction: String? = null
    @SerializedName("ov_prediction") @Expose var ovPrediction: String? = null
    @SerializedName("fb_prediction") @Expose var fbPrediction: String? = null
    @SerializedName("src_prediction") @Expose var srcPrediction: Int? = FLAG_SOURCE_DEFAULT
    /**
     * flag copies srcPrediction only once, at construction, so it starts at FLAG_SOURCE_DEFAULT
     * (0); later changes to srcPrediction do not update it.
     */
    @Expose var flag: Int? = srcPrediction

    /**
     * Equality uses only pb, pe and flag, so two records that differ only in type or prediction
     * fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Period) {
            return pb == other.pb &&  pe == other.pe && flag == other.flag
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, which keeps hashing consistent with
        // equality.
        return arrayOf(pb, pe, flag).contentHashCode()
    }

    companion object {
        const val TABLE_NAME = "period"

        const val FIELD_TYPE = "type"
        const val FIELD_PB = "pb"
        const val FIELD_PE = "pe"
        const val FIELD_SRC_PREDICTION = "src_prediction"
        const val FIELD_FLAG = "flag"
        const val FIELD_PB_PREDICTION = "pb_prediction"
        const val FIELD_PE_PREDICTION = "pe_prediction"
        const val FIELD_OV_PREDICTION = "ov_prediction"
        const val FIELD_FB_PREDICTION = "fb_prediction"
        const val FIELD_TIME_MODIFIED = "time_modified"

        const val TYPE_UNKNOWN = 0
        const val TYPE_CONFIRMED = 1
        const val TYPE_PREDICTION = 2

        const val FLAG_SOURCE_DEFAULT = 0
        const val FLAG_SOURCE_PREDICTION = 1
        const val FLAG_SOURCE_USER_INPUT = 2
        const val FLAG_SOURCE_OLD_DAILYLOG = 3

        const val FLAG_MODIFIED_BIT = 3
        const val FLAG_ADDED_BIT = 2
        const val FLAG_LATE_BIT = 4
        const val FLAG_TODAY_BIT = 5
        const val FLAG_ADDED_BY_DELETION_BIT = 6

        // The period end is stored exclusive: the day after the range's upper endpoint.
        @JvmStatic
        fun from(range: Range<SimpleDate>): Period {
            val result = Period()
            result.pb = range.lowerEndpoint().toString()
            result.pe = range.upperEndpoint().addDay(1).toString()
            return result
        }
    }
}
