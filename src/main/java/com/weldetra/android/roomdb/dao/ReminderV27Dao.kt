/*
 * Stores reminders in reminder_v2, identified by uuid. save normalizes the record, runs the
 * uuid-matched update and inserts when no row changed; saveAll runs save for each reminder inside
 * one transaction. Other queries fetch by type, uuid or earliest alarm0, and delete by id, uuid,
 * type or everything.
 */
package com.weldetra.android.roomdb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.weldetra.android.roomdb.entity.ReminderV27

@Dao
abstract class ReminderV27Dao {
    @Insert
    abstract fun insert(r: ReminderV27)

    /**
     * alarm0 is text, so rows are ordered as text and a null alarm0 sorts first; the result is
     * null when the table is empty.
     */
    @Query("select * from reminder_v2 order by alarm0 asc limit 1")
    abstract fun getFirst(): ReminderV27?

    @Query("select * from reminder_v2 where type = :type order by UUID desc")
    abstract fun getByType(type: Int): List<ReminderV27>

    /**
     * Null when no row has this uuid; a null uuid matches nothing, as uuid = NULL is never true.
     */
    @Query("select * from reminder_v2 where uuid = :uuid")
    abstract fun getByUuid(uuid: String?): ReminderV27?

    @Query(
        "Update or Replace reminder_v2 SET type = :type, title = :title," +
                " note = :note, flags = :flags, hide = :hide," +
                "modifiable = :modifiable," +
                " alarm0 = :alarm0," +
                " alarm1 = :alarm1," +
                " alarm2 = :alarm2," +
                " alarm3 = :alarm3," +
                " alarm4 = :alarm4," +
                " alarm5 = :alarm5," +
                " alarm6 = :alarm6," +
                " repeat = :repeat," +
                " frequency = :frequency," +
                " mother_on = :motherOn," +
                " father_on = :fatherOn," +
                "med_per_take_unit = :medPerTakeUnit," +
                "med_per_take = :medPerTake," +
                "time_modified = :timeModified," +
                "time_removed = :timeRemoved" +
                " WHERE uuid = :uuid"
    )
    /**
     * Writes every listed column of the row with the given uuid and returns the count changed; a
     * null uuid changes nothing, which save then treats as a new reminder. The id column is not
     * set here.
     */
    abstract fun update(
        uuid: String?,
        type: Int?,
        title: String?,
        note: String?,
        flags: Int?,
        hide: Int?,
        modifiable: Int,
        alarm0: String?,
        alarm1: String?,
        alarm2: String?,
        alarm3: String?,
        alarm4: String?,
        alarm5: String?,
        alarm6: String?,
        repeat: Int,
        frequency: Int,
        motherOn: Int?,
        fatherOn: Int?,
        medPerTakeUnit: String?,
        medPerTake: Int?,
        timeModified: Long,
        timeRemoved: Long
    ): Int

    @Query("delete from reminder_v2 where id = :id")
    abstract fun deleteById(id: Long)

    @Query("delete from reminder_v2 where uuid = :uuid")
    abstract fun deleteByUuid(uuid: String?)

    @Query("delete from reminder_v2 where type = :type")
    abstract fun deleteByType(type: Int)

    /**
     * Saves a record to the db. If the entry already exists, perform an update, else
     * insert.
     * @param r record to save
     */
    @Transaction
    open fun save(r: ReminderV27) {
        /* types 2 and 3 get a fixed repeat value */
        when {
            // Types 2 and 3 both force repeat to 5 before saving, so a type 3 reminder with repeat
            // 0 is stored with repeat 5; this changes the caller's object.
            r.type == 2 -> {
                r.repeat = 5
            }
            r.type == 3 -> {
                r.repeat = 5
            }
        }
        // Clearing id means the insert below does not reuse the id the caller held; matching for
        // the update goes by uuid.
        r.id = null

        val updatedRecords = update(
            r.uuid,
            r.type,
            r.title,
            r.note,
            r.flags,
            r.hide,
            r.modifiable,
            r.alarm0,
            r.alarm1,
            r.alarm2,
            r.alarm3,
            r.alarm4,
            r.alarm5,
            r.alarm6,
            r.repeat,
            r.frequency,
            r.motherOn,
            r.fatherOn,
            r.medPerTakeUnit,
            r.medPerTake,
            r.timeModified,
            r.timeRemoved
        )
        // No row with this uuid was changed, so the reminder is added.
        if (updatedRecords < 1) {
            insert(r)
        }
    }

    @Query("delete from reminder_v2")
    abstract fun deleteAll()

    /**
     * Rows whose type is null or other than 7, highest type first, with null types last since
     * SQLite sorts null lowest.
     */
    @Query("select * from reminder_v2 where type is null or type <> 7 order by type desc")
    abstract fun getByTime(time: Long): MutableList<ReminderV27>


    /**
     * Reminders are saved one at a time inside one transaction, so a failure partway saves none.
     */
    @Transaction
    open fun saveAll(rs: Array<ReminderV27>) {
        for (r in rs) {
            save(r)
        }
    }

}
