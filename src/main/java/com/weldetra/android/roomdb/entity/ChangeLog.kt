/*
 * Plain holder for one change-log row of type, key and value text, with its column names kept in
 * the companion.
 */
package com.weldetra.android.roomdb.entity

class ChangeLog {

    var id: Long = 0

    var type: String = ""

    var key: String = ""

    var value: String = ""

    companion object {
        const val TABLE_NAME = "change_log"

        const val FIELD_ID = "id"
        const val FIELD_TYPE = "type"
        const val FIELD_KEY = "key"
        const val FIELD_VALUE = "value"

        /**
         * Fills only the three text fields, leaving id at 0; JvmStatic lets Java call
         * ChangeLog.create directly.
         */
        @JvmStatic
        fun create(type: String, key: String, value: String): ChangeLog {
            val log = ChangeLog()
            log.type = type
            log.key = key
            log.value = value

            return log
        }
    }
}
