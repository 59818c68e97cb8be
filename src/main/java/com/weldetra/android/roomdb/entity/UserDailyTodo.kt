package com.weldetra.android.roomdb.entity

import com.weldetra.android.prime.utils.TimeUtil
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDailyTodo {
    /**
     * The lateinit fields throw if read before create or a deserializer sets them.
     */
    @SerializedName(FIELD_DATE) @Expose
    lateinit var date: String
    @SerializedName(FIELD_TIME_MODIFIED)
    var timeModified: Long = 0
    @SerializedName(FIELD_TIME_REMOVED)
    var timeRemoved: Long = 0
    @SerializedName(FIELD_TIME_CREATED)
    var timeCreated: Long = 0
    @SerializedName("serialized_todos") @Expose
    lateinit var serializedTodos: String
    @SerializedName("serialized_dones") @Expose
    lateinit var serializedDones: String

    companion object {
        const val TABLE_NAME = "user_daily_todo"
        const val FIELD_DATE = "date"
        const val FIELD_TIME_MODIFIED = "time_modified"
        const val FIELD_TIME_REMOVED = "time_removed"
        const val FIELD_TIME_CREATED = "time_created"

        @JvmStatic
        fun create(date: String, todos: IntArray): UserDailyTodo {
            val todo = UserDailyTodo()
            val objToJson = Gson()
            todo.date = date
            todo.serializedTodos = objToJson.toJson(todos)
            todo.serializedDones = objToJson.toJson(IntArray(0))
            todo.timeCreated = TimeUtil.currentTimeSeconds()
            return todo
        }
    }
}
