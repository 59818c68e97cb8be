/*
 * Holds one notification row with Gson names, and derives display values from it: a capitalised
 * relative time built from the seconds timestamp, and the links and tag carried in the optional
 * action context. A type range and read, hidden and click flag codes sit in the companion.
 */
package com.weldetra.android.roomdb.entity

import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.ActionContextConverter
import com.google.common.collect.Range
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Notification {

    @Expose @SerializedName(FIELD_ID) var id: Long? = null
    @Expose @SerializedName(FIELD_TITLE) var title: String? = null
    @Expose @SerializedName(FIELD_TEXT) var text: String? = null
    @Expose @SerializedName(FIELD_THUMBNAIL) var thumbnail: String? = null
    @Expose @SerializedName(FIELD_TYPE) var type: Long = 0
    @Expose @SerializedName(FIELD_TIME_CREATED) var timeCreated: Long = 0
    var timeModified: Long = 0
    @Expose @SerializedName(FIELD_CATEGORY_ICON) var categoryIcon: String? = null
    @Expose @SerializedName(FIELD_UNREAD) var unread: Int = 0
    @Expose @SerializedName(FIELD_LINK) var link: String? = null
    @Expose @SerializedName(FIELD_HAS_CLICKED) var hasClicked: Int = 0
    @Expose @SerializedName(FIELD_ACTION_CONTEXT) var actionContext: ActionContextConverter.ActionContext? = null
    var hidden: Int = 0

    val relativeCreatedTime: String
        get() {
            // timeCreated is in seconds, so it is multiplied by 1000 to get milliseconds, e.g.
            // 1700 becomes 1700000.
            val renderedStr = TimeUtil.getRelativeTimeSpan(timeCreated * 1000).toString()
            // Upper-cases only the first character under Locale.US and keeps the rest as rendered.
            return renderedStr.substring(0, 1).uppercase(Locale.US) + renderedStr.substring(1)
        }

    val links: Array<ActionContextConverter.ActionLink>?
        get() = if (actionContext == null) null else actionContext!!.links

    val tag: String?
        get() = if (actionContext == null) null else actionContext!!.tag

    val isWelcome: Boolean
        get() = type == 1L

    companion object {

        @JvmField
        val TYPE_BLACKLIST: Range<Long> = Range.closed(0L, 0L); // 0:0

        const val TABLE_NAME = "Notification"

        const val FIELD_ID = "id"
        const val FIELD_TITLE = "title"
        const val FIELD_TEXT = "text"
        const val FIELD_THUMBNAIL = "thumbnail"
        const val FIELD_TYPE = "type"
        const val FIELD_TIME_CREATED = "time_created"
        const val FIELD_TIME_MODIFIED = "time_modified"
        const val FIELD_CATEGORY_ICON = "category_icon"
        const val FIELD_UNREAD = "unread"
        const val FIELD_LINK = "android_link"
        const val FIELD_HAS_CLICKED = "has_clicked"
        const val FIELD_HIDDEN = "hidden"
        const val FIELD_ACTION_CONTEXT = "action_context"

        const val READ = 0
        const val HIDDEN = 1

        const val CLICKED = 1
        const val NEVER_CLICKED = 0
    }
}
