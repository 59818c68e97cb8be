/*
 * Turns one DailyLog into a row of daily_log_v2. createQuery gives the insert with 37
 * placeholders, and bind fills them from the entity, converting the date to a string and the note
 * list to JSON first. Placeholders are numbered from 1 and follow the column list in order, so
 * bind index n must match the n-th column; adding or moving a column means changing both methods
 * together. The insertion base class keeps the compiled statement and reuses it across calls.
 */
package com.weldetra.android.roomdb.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.DailyLog;

class DailyLogDao_Impl_InsertAdapter extends EntityInsertionAdapter<DailyLog> {
  public DailyLogDao_Impl_InsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // INSERT OR IGNORE makes SQLite skip, without an error, a row that would break a uniqueness or
    // primary-key constraint, so the existing row is kept rather than replaced.
    return "INSERT OR IGNORE INTO `daily_log_v2` (`date`,`user_id`,`temperature`,`from_mfp_flag`,`intercourse`,`daily_insemination`,`cervical_mucus`,`moods`,`physical_symptom_1`,`physical_symptom_2`,`physical_symptom_extra_1`,`physical_symptom_extra_2`,`physical_discomfort`,`emotional_symptom_1`,`emotional_symptom_2`,`emotional_symptom_extra_1`,`emotional_symptom_extra_2`,`weight`,`smoke`,`cigarettes`,`alcohol`,`ovulation_test`,`pregnancy_test`,`period_flow`,`cervical`,`exercise`,`notes`,`stress_level`,`poll_id`,`meds`,`sleep`,`erection`,`masturbation`,`heat_source`,`fever`,`meditation`,`time_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, DailyLog value) {
    final String _tmp;
    _tmp = SimpleDateConverter.toDateString(value.date);
    // A null date string from the converter is stored as SQL NULL rather than passed to
    // bindString.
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
    // The notes list is stored as one JSON text column; a null result from the converter becomes
    // NULL in column 27.
    _tmp_1 = NoteListConverter.toJson(value.getNotes());
    if (_tmp_1 == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, _tmp_1);
    }
    stmt.bindLong(28, value.getStress());
    stmt.bindLong(29, value.getPollId());
    // Medication is the only field bound straight from its getter as text, so it needs its own
    // null check before binding.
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
  }
}
