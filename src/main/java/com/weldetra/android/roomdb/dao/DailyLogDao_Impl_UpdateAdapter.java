/*
 * Writes a changed DailyLog back over its row in daily_log_v2. The update sets all 37 columns from
 * the entity, then picks the row by date and user id through two more placeholders, 38 and 39.
 * bind fills both parts from the same object, converting the date to a string and the notes to
 * JSON, so the WHERE keys are the entity's current date and user id. Since the SET list writes
 * those same values back, a matched row keeps its keys.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.DailyLog;

class DailyLogDao_Impl_UpdateAdapter extends EntityDeletionOrUpdateAdapter<DailyLog> {
  public DailyLogDao_Impl_UpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // UPDATE OR IGNORE skips a change that would break a uniqueness constraint instead of failing.
    // If no row has the given date and user id, nothing changes and no error is raised.
    return "UPDATE OR IGNORE `daily_log_v2` SET `date` = ?,`user_id` = ?,`temperature` = ?,`from_mfp_flag` = ?,`intercourse` = ?,`daily_insemination` = ?,`cervical_mucus` = ?,`moods` = ?,`physical_symptom_1` = ?,`physical_symptom_2` = ?,`physical_symptom_extra_1` = ?,`physical_symptom_extra_2` = ?,`physical_discomfort` = ?,`emotional_symptom_1` = ?,`emotional_symptom_2` = ?,`emotional_symptom_extra_1` = ?,`emotional_symptom_extra_2` = ?,`weight` = ?,`smoke` = ?,`cigarettes` = ?,`alcohol` = ?,`ovulation_test` = ?,`pregnancy_test` = ?,`period_flow` = ?,`cervical` = ?,`exercise` = ?,`notes` = ?,`stress_level` = ?,`poll_id` = ?,`meds` = ?,`sleep` = ?,`erection` = ?,`masturbation` = ?,`heat_source` = ?,`fever` = ?,`meditation` = ?,`time_modified` = ? WHERE `date` = ? AND `user_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DailyLog value) {
    final String _tmp;
    _tmp = SimpleDateConverter.toDateString(value.date);
    if (_tmp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, _tmp);
    }
    stmt.bindLong(2, value.getUserId());
    stmt.bindDouble(3, value.getTemperature());
    stmt.bindLong(4, value.getFromMFPFlag());
    stmt.bindLong(5, value.getIntercourse());
    stmt.bindLong(6, value.getDailyInsemination());
    stmt.bindLong(7, value.getCervicalMucus());
    stmt.bindLong(8, value.getMoods());
    stmt.bindLong(9, value.getPhysicalSymptom1());
    stmt.bindLong(10, value.getPhysicalSymptom2());
    stmt.bindLong(11, value.getPhysicalSymptomExtra1());
    stmt.bindLong(12, value.getPhysicalSymptomExtra2());
    stmt.bindLong(13, value.getPhysicalDiscomfort());
    stmt.bindLong(14, value.getEmotionalSymptom1());
    stmt.bindLong(15, value.getEmotionalSymptom2());
    stmt.bindLong(16, value.getEmotionalSymptomExtra1());
    stmt.bindLong(17, value.getEmotionalSymptomExtra2());
    stmt.bindDouble(18, value.getWeight());
    stmt.bindLong(19, value.getCigarettes());
    stmt.bindLong(20, value.getCigarettesDoNotUseThis());
    stmt.bindLong(21, value.getAlcohol());
    stmt.bindLong(22, value.getOvulationTest());
    stmt.bindLong(23, value.getPregnancyTest());
    stmt.bindLong(24, value.getPeriodFlow());
    stmt.bindLong(25, value.getCervical());
    stmt.bindLong(26, value.getExercise());
    final String _tmp_1;
    // Uses the same converter as the insert adapter, so rows written either way hold their notes
    // in one JSON format.
    _tmp_1 = NoteListConverter.toJson(value.getNotes());
    if (_tmp_1 == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, _tmp_1);
    }
    stmt.bindLong(28, value.getStress());
    stmt.bindLong(29, value.getPollId());
    // Medication is bound directly as text, with NULL when the entity holds none.
    if (value.getMedication() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.getMedication());
    }
    stmt.bindLong(31, value.getSleep());
    stmt.bindLong(32, value.getErection());
    stmt.bindLong(33, value.getMasturbation());
    stmt.bindLong(34, value.getHeatSource());
    stmt.bindLong(35, value.getFever());
    stmt.bindLong(36, value.getMeditation());
    stmt.bindLong(37, value.getTimeModified());
    // WHERE clause keys
    final String _tmp_2;
    _tmp_2 = SimpleDateConverter.toDateString(value.date);
    // If the date converts to null this binds NULL, and since `date` = NULL is never true in SQL,
    // the update then touches no row.
    if (_tmp_2 == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, _tmp_2);
    }
    stmt.bindLong(39, value.getUserId());
  }
}
