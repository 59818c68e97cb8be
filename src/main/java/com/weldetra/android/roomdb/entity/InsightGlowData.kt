/*
 * Plain holder for one row of insight-matching data: cycle stage, month, data point, purpose,
 * buddies, value, cd and an age range. Every field except the column names is nullable. The
 * companion keeps snake_case column names and a table name written as the class name.
 */
package com.weldetra.android.roomdb.entity

class InsightGlowData {

    var id: Int? = 0

    var cycleStage: String? = null

    var month: Int? = 0

    var dataPoint: String? = null

    var purpose: String? = null

    var cycleBuddies: String? = null

    var dataValue: String? = null

    var cd: Int? = 0

    var ageMin: Int? = 0

    var ageMax: Int? = 0

    companion object {
        const val TABLE_NAME = "InsightGlowData"
        const val FIELD_ID = "id"
        const val FIELD_CYCLE_STAGE = "cycle_stage"
        const val FIELD_MONTH = "month"
        const val FIELD_DATA_POINT = "data_point"
        const val FIELD_PURPOSE = "purpose"
        const val FIELD_CYCLE_BUDDIES = "cycle_buddies"
        const val FIELD_DATA_VALUE = "data_value"
        const val FIELD_CD = "cd"
        const val FIELD_AGE_MIN = "age_min"
        const val FIELD_AGE_MAX = "age_max"
    }
}
