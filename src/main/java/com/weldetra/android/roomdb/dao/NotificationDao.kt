/*
 * Stores notifications in notification_v1: save drops blacklisted types, then for each record
 * tries an update and inserts only if no row changed, all in one transaction. Members go through
 * updateWithAction, which writes actionContext as JSON text; others go through updateRecord, which
 * writes the whole entity. The count and list queries read the table per user or in full.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weldetra.android.roomdb.entity.Notification
import com.google.gson.Gson

@Dao
abstract class NotificationDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(notification: Notification)

    @Query("delete from notification_v1")
    abstract fun deleteAll()

    @Query("select count(*) from notification_v1")
    abstract fun count(): Long

    @Query("select count(*) from notification_v1 where user_id = :userId")
    abstract fun countByUser(userId: Long): Long

    @Query("select count(*) from notification_v1 where user_id = :userId and unread = 1")
    abstract fun countUnread(userId: Long): Int

    /**
     * @param userId for which notifications are required
     * @return a list of notifications for a user.
     */
    @Query("select * from notification_v1 where user_id = :userId order by time_created desc")
    abstract fun getByUser(userId: Long): List<Notification>

    /**
     * Only the listed columns are written, so columns such as user_id keep their stored values; a
     * null id matches no row because id = NULL is never true in SQL.
     */
    @Query(
        "update or replace  notification_v1 set id=:id, category_icon=:categoryIcon, " +
                "has_clicked=:hasClicked, type=:type, unread=:unread, title=:title, " +
                "text = :text, time_modified=:timeModified, time_created=:timeCreated, " +
                "link=:link, action_context=:actionContext, thumbnail=:thumbnail where id=:id"
    )
    abstract fun updateWithAction(
        id: Long?,
        categoryIcon: String?,
        hasClicked: Int,
        type: Long,
        unread: Int,
        title: String?,
        text: String?,
        timeModified: Long,
        timeCreated: Long,
        link: String?,
        actionContext: String?,
        thumbnail: String?,
    ): Int

    @Update
    abstract fun updateRecord(notification: Notification): Int

    @Query("select * from notification_v1 order by time_created asc")
    abstract fun getAll(): List<Notification>

    /**
     * Saves records to the db, skipping blacklisted types. Each record is updated if it exists,
     * else inserted.
     * @param notifications record array to save
     */
    @Transaction
    open fun save(notifications: Array<Notification>, isMember: Boolean) {
        // Blacklisted records are removed first, so they are neither updated nor inserted.
        val array: MutableList<Notification> = ArrayList()
        for (notification in notifications) {
            if (notification.type !in Notification.TYPE_BLACKLIST) {
                array.add(notification)
            }
        }
        for (record in array) {
            val status: Int = if (isMember) {
                // actionContext is serialized with Gson because the query binds it as a String; a
                // null context stays null.
                val actionContext = if (record.actionContext != null){
                    Gson().toJson(record.actionContext)
                }else{
                    null
                }
                updateWithAction(
                    record.id,
                    record.categoryIcon,
                    record.hasClicked,
                    record.type,
                    record.unread,
                    record.title,
                    record.text,
                    record.timeModified,
                    record.timeCreated,
                    record.link,
                    actionContext,
                    record.thumbnail
                )
            } else {
                // @Update matches the row by the entity's primary key and returns the number of
                // rows changed.
                updateRecord(record)
            }
            // Zero changed rows means the record is new; insert uses ABORT, so a key clash throws
            // and the transaction rolls back every record in this call.
            if (status < 1) {
                insert(record)
            }
        }
    }
}
