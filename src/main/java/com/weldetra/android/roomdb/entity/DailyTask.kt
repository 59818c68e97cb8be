/*
 * Holds one daily task, whose checked state is stored as 1 or 0 and also offered as a Boolean. The
 * Gson annotations decide which fields travel in each direction.
 */
package com.weldetra.android.roomdb.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DailyTask {

    @Expose
    @SerializedName(FIELD_DATE)
    lateinit var date: String

    /**
     * The task id is sent and read under the JSON key id; FIELD_TASK_ID is a separate column-name
     * constant.
     */
    @Expose
    @SerializedName(FIELD_ID)
    var todoId: Long = 0

    @Expose
    @SerializedName(FIELD_CHECKED)
    var checked: Int = 0

    /**
     * With serialize set to false, a Gson built to honour Expose reads this field but never writes
     * it; timeModified has no Expose and is skipped both ways under that setting.
     */
    @Expose(serialize = false)
    @SerializedName(FIELD_TITLE)
    var title: String? = null

    @Expose(serialize = false)
    @SerializedName(FIELD_TOPIC_ID)
    var topicId: Long? = null

    @Expose(serialize = false)
    @SerializedName(FIELD_LIKES)
    var likes: Int = 0

    @Expose(serialize = false)
    @SerializedName(FIELD_COMMENTS)
    var comments: Int = 0

    @SerializedName(FIELD_TIME_MODIFIED)
    var timeModified: Long = 0

    /**
     * Java callers see this Boolean view as getChecked(); it is true only when checked equals 1.
     */
    @get:JvmName("getChecked")
    val isChecked: Boolean
        get() = checked == DAILY_TASK_CHECKED

    /**
     * Maps true to 1 and false to 0, the only two values isChecked is built around.
     */
    fun setChecked(isChecked: Boolean) {
        checked = if (isChecked) DAILY_TASK_CHECKED else DAILY_TASK_UNCHECKED
    }

    /**
     * Wraps the list Gson finds under the result key. The setter is private, so only Gson's
     * reflection fills it.
     */
    class DailyTaskResponse {
        @SerializedName("result")
        var dailyTask: List<DailyTask>? = null
            private set
    }

    companion object {
        const val DAILY_TASK_CHECKED = 1
        const val DAILY_TASK_UNCHECKED = 0

        const val TABLE_NAME = "daily_task"

        const val FIELD_ID = "id"
        const val FIELD_DATE = "date"
        const val FIELD_TASK_ID = "todo_id"
        const val FIELD_CHECKED = "checked"
        const val FIELD_TITLE = "title"
        const val FIELD_TOPIC_ID = "topic_id"
        const val FIELD_LIKES = "likes"
        const val FIELD_COMMENTS = "comments"
        const val FIELD_TIME_MODIFIED = "time_modified"
    }
}
