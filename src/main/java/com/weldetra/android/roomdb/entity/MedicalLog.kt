/*
 * Holds one per-user, per-date key/value log row with Gson field names, plus helpers that map
 * nullable booleans to tick, cross or none selector codes and back, and name a selector change.
 * Rows are built from map entries, and a key beginning with the medication prefix marks a
 * medication row.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.trion.data.SimpleDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MedicalLog {
	@Expose @SerializedName("user_id") var userId: Long = 0
	@Expose @SerializedName(FIELD_DATE) lateinit var date: String
	@Expose @SerializedName(FIELD_KEY) lateinit var key: String
	@Expose @SerializedName(FIELD_VALUE) var value: String? = null
	var timeModified: Long = 0

	class Index(
		val date: SimpleDate,
		val key: String,
		val userId: Long
	)

	/**
	 * Reads the lateinit key, so it throws if key was never assigned.
	 */
	val isMedication: Boolean
		get() = key.startsWith(MEDICATION_PREFIX)

	companion object {
		const val TABLE_NAME = "medical_log_v2"
		const val FIELD_DATE = "date"
		const val FIELD_KEY = "data_key"
		const val FIELD_VALUE = "data_value"
		const val FIELD_TIME_MODIFIED = "time_modified"
		const val FIELD_USER_ID = "user_id"

		const val SELECTOR_NONE = 0
		const val SELECTOR_TICK = 1
		const val SELECTOR_CROSS = 2

		@JvmStatic
		fun booleanToSelectStatus(status: Boolean?): Int? = when {
			status == true -> SELECTOR_TICK
			status == false -> SELECTOR_CROSS
			else -> SELECTOR_NONE
		}

		@JvmStatic
		fun selectStatusToBoolean(status: Int?) = when {
			status == SELECTOR_TICK -> true
			status == SELECTOR_CROSS -> false
			else -> null
		}

		fun fromMapEntry(
			pair: Map.Entry<String, String>,
			simpleDate: SimpleDate,
			userId: Long
		) = MedicalLog().apply {
			this.date = simpleDate.toString()
			this.userId = userId
			this.key = pair.key
			this.value = pair.value
		}

		//medication key prefix
		const val MEDICATION_PREFIX = "Medication:"

		const val PICKER_ADDITIONAL_CANCEL = "cancel"
		const val PICKER_ADDITIONAL_DONE = "done"
		const val PICKER_ADDITIONAL_RESET = "reset"

		@JvmStatic
		fun getSelectedType(oldValue: Int?, newValue: Int?): String {
			// Unselect cases are checked first, so old=2,new=0 gives "unselect no"; when newValue
			// is 0 after anything but tick or cross, e.g. old=0,new=0, the result is "none click
			// type".
			return if (oldValue == SELECTOR_CROSS && newValue != null && newValue == SELECTOR_NONE) {
	      "unselect no"
			} else if (oldValue != null && SELECTOR_TICK == oldValue
					&& newValue != null
					&& newValue == SELECTOR_NONE
			) {
				"unselect yes"
			} else if (newValue != null && SELECTOR_TICK == newValue) {
				"select yes"
			} else if (newValue != null && SELECTOR_CROSS == newValue) {
				"select no"
			} else {
				"none click type"
			}		}
	}
}
