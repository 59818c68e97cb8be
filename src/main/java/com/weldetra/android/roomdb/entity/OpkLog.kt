/*
 * Stores one ovulation test reading, keyed by UUID, with Gson names. Non-finite values are stored
 * and read back as 0, deletion stamps the removal time instead of dropping the row, and the
 * factories either generate a UUID or apply a given one.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.prime.utils.TimeUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

class OpkLog : Serializable {

	@Expose @SerializedName(FIELD_USER_ID) var userId: Long = 0
	@Expose @SerializedName(FIELD_UUID) lateinit var uuid: String
	@Expose @SerializedName(FIELD_LEVEL) var level: Int = 0
	/**
	 * Both getter and setter turn NaN or infinity into 0f, so a non-finite value never comes out.
	 */
	@Expose @SerializedName(FIELD_VALUE) var value = 0f
		get() = if (field.isInfinite() || field.isNaN()) 0f else field
		set(value) {
			field = if (value.isInfinite() || value.isNaN()) 0f else value
		}
	@Expose @SerializedName(FIELD_TIME) var time: Long = 0
	@Expose @SerializedName(FIELD_IMAGE) lateinit var image: String
	@Expose @SerializedName(FIELD_TIME_MODIFIED) var timeModified: Long = 0
	@Expose @SerializedName(FIELD_TIME_REMOVED) var timeRemoved: Long = 0
	@Expose @SerializedName(FIELD_MANUAL) var manual: Int = 0

	val isManual: Boolean
		get() = manual == IS_MANUAL

	/**
	 * Sets both timestamps to the same current second, so the removal also counts as the latest
	 * change.
	 */
	fun delete() = TimeUtil.currentTimeSeconds().let { now ->
		timeModified = now
		timeRemoved = now
	}

	companion object {

		const val TABLE_NAME = "opk_log"
		const val FIELD_USER_ID = "user_id"
		const val FIELD_UUID = "uuid"
		const val FIELD_LEVEL = "level"
		const val FIELD_VALUE = "value"
		const val FIELD_TIME = "time"
		const val FIELD_IMAGE = "image"
		const val FIELD_TIME_MODIFIED = "time_modified"
		const val FIELD_TIME_REMOVED = "time_removed"
		const val FIELD_MANUAL = "manual"

		const val IS_MANUAL = 1

		@JvmStatic
		fun create(
			level: Int,
			value: Float,
			time: Long,
			image: String,
			timeModified: Long,
			manual: Boolean
		) = OpkLog().apply {
			// userId and timeRemoved are left at 0; callers set userId themselves.
			uuid = UUID.randomUUID().toString()
			this.level = level
			this.value = value
			this.time = time
			this.image = image
			this.timeModified = timeModified
			// Stored as 1 or 0 so that isManual compares against IS_MANUAL.
			this.manual = if (manual) IS_MANUAL else 0
		}

		@JvmStatic
		fun create(
			uuid: String,
			level: Int,
			value: Float,
			time: Long,
			image: String,
			timeModified: Long,
			manual: Boolean
		) = create(
			level = level,
			value = value,
			time = time,
			image = image,
			timeModified = timeModified,
			manual = manual
		).apply {
			// The random UUID made by the other overload is replaced here by the one passed in.
			this.uuid = uuid
		}
	}
}
