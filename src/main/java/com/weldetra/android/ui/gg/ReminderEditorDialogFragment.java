/*
 * Lets the user create or edit one reminder or appointment in an AlertDialog. onCreateDialog takes
 * a ReminderV27 from the saved state, from the "reminder" argument or from a new empty one, then
 * fills the injected views from it. The picker, repeat and radio handlers write straight into that
 * object and redraw through updateAlarmVisibility, updateAlarmViews and updateRepeatText. On Save,
 * validateInput copies the text fields into the reminder, and getCurrentStatus's rules choose the
 * path. Plain reminders are saved through reminderHelper on an AsyncTask. Appointments are posted
 * as JSON to ApptRmdService, and the returned rows are written to SQLite. Successful saves and
 * every delete post an event on eventBus and dismiss the dialog.
 */
package com.weldetra.android.ui.gg;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.db.Appointment;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.event.ReminderChangeEvent;
import com.weldetra.android.event.ReminderDeleteEvent;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionDialogFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.prime.db.annotations.Processor;
import com.weldetra.android.prime.mime.TypedJSONObject;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderRepeat;
import com.weldetra.android.reminder.ReminderService;
import com.weldetra.android.reminder.ReminderType;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.rest.ApptRmdResponse;
import com.weldetra.android.rest.ApptRmdService;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ReminderEditorDialogFragment extends BaseInjectionDialogFragment implements
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

  /**
   * The injected fields must be set before onCreateDialog runs, because a new reminder is built
   * from appContext there.
   */
  @Inject
  ReminderHelper reminderHelper;

  @Inject
  Train eventBus;

  @Inject
  Context appContext;

  @Inject
  DbModel dbModel;

  @Inject
  ApptRmdService apptRmdService;

  /**
   * The view fields are package-private so the ViewInjector can assign them. They stay null until
   * ButterKnife.inject runs in onCreateDialog.
   */
  RadioGroup chooseSegmentedControl;

  RadioButton chooseAppt;

  EditText reminderTitle;

  LinearLayout alarm0;

  LinearLayout alarm1;

  LinearLayout alarm2;

  LinearLayout alarm3;

  LinearLayout alarm4;

  LinearLayout alarm5;

  LinearLayout alarm6;

  TextView repeatView;

  TextView deleteReminderButton;

  TextView dialogTitle;

  TextView note;

  /**
   * Holds the seven alarm rows in index order, so row i displays reminder.getAlarm(i). Only rows
   * below the reminder's frequency are shown.
   */
  private ArrayList<LinearLayout> alarmLayouts;

  /**
   * This one object is what every handler edits, what the Save paths send, and what
   * onSaveInstanceState serializes under "reminder".
   */
  ReminderV27 reminder; // empty or filled-in

  /**
   * -1 means no picker has been opened. onTimeSet and onDateSet ignore callbacks while the value
   * is negative or not below the frequency.
   */
  private int selectedAlarmIndex;  // to record which alarm time to change

  private UserPrefs prefs;

  /**
   * frequency and repeat are copied from the reminder when the repeat dialog opens. They are
   * written back only on Update, so cancelling leaves the reminder unchanged.
   */
  int frequency; // temp as you choose change repeat

  int repeat; // temp as you choose change repeat

  AlertDialog alertDialog; // need to disabled save button on alertdialog when saving on server

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // The index is reset on each build so a picker callback that arrives before any alarm button
    // is tapped is ignored.
    selectedAlarmIndex = -1;

    FragmentActivity context = getActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    View dialogLayout = LayoutInflater.from(
        context).inflate(R.layout.dialog_reminder_editor, null);


    builder.setView(dialogLayout);
    // The listener is null here; the real handler is attached in onShow instead. AlertDialog's own
    // button handling would dismiss the dialog even when validation fails.
    builder.setPositiveButton(R.string.btn_save, null);
    builder.setNegativeButton(R.string.cancel, null);

    // This must run before alarmLayouts is filled, because alarm0 to alarm6 are null until the
    // views are injected.
    ButterKnife.inject(this, dialogLayout);

    prefs = UserPrefs.from(getActivity());

    alarmLayouts = new ArrayList<>(7);

    alarmLayouts.add(alarm0);
    alarmLayouts.add(alarm1);
    alarmLayouts.add(alarm2);
    alarmLayouts.add(alarm3);
    alarmLayouts.add(alarm4);
    alarmLayouts.add(alarm5);
    alarmLayouts.add(alarm6);

    Bundle args = getArguments();
    // newInstance always sets a Bundle, which may have no "reminder" key. A fragment created
    // without any arguments would throw a NullPointerException here.
    String reminderString = args.getString("reminder");

    Gson gson = new Gson();

    // load the reminder from the arguments or the saved state
    if (savedInstanceState == null) {

      if (reminderString == null) { // nothing was passed along
        // scratch a new reminder
        this.reminder = ReminderV27.createEmptyReminder(this.appContext);
        reminder.setType(ReminderTypeV27.NORMAL.value);
      } else {
        reminder = gson.fromJson(reminderString, ReminderV27.class);
      }
    } else {
      // rebuild from savedInstanceState
      reminder = gson.fromJson(savedInstanceState.getString("reminder"), ReminderV27.class);
    }

    // The flag is forced to true on every path, including state restored after recreation.
    reminder.setMotherOn(true);

    ReminderTypeV27.applyDefaults(reminder);

    // reminderString comes from the arguments, not from the saved state. A new reminder restored
    // after recreation is therefore still treated as new here.
    if (reminderString == null) { // new reminder/appt

      if (prefs.isAppointmentEnabled()) {
        dialogTitle.setVisibility(View.GONE);
        chooseSegmentedControl.setVisibility(View.VISIBLE);
      } else {
        dialogTitle.setVisibility(View.VISIBLE);
        dialogTitle.setText(R.string.rem_add_title);
        chooseSegmentedControl.setVisibility(View.GONE);
      }
    } else {

      dialogTitle.setVisibility(View.VISIBLE);
      chooseSegmentedControl.setVisibility(View.GONE);

      // changing existing reminder
      if (reminder.canChangeTitle()) {
        dialogTitle.setText(R.string.rem_edit_title);

      } else {
        dialogTitle.setText(reminder.getTitle());
      }
    }
    reminderTitle.setText(reminder.getTitle());

    // When the title cannot change, the text field is hidden and the header shows the title
    // instead, as set above.
    if (!reminder.canChangeTitle()) {
      reminderTitle.setVisibility(View.GONE);
    } else {
      reminderTitle.setVisibility(View.VISIBLE);
    }

    // This must run before the first getCurrentStatus call, which reads chooseAppt to tell a new
    // appointment from a new reminder.
    if (reminderString == null && prefs.isAppointmentEnabled()) {
      chooseAppt.setChecked(true);
    }

    // A new appointment has a single alarm with no repeat. For example, frequency 3 becomes 1, and
    // updateAlarmVisibility then hides rows 1 to 6.
    if (getCurrentStatus() == CurrentStatus.NEW_APPOINTMENT) {
      reminder.setFrequency(1);
      reminder.setRepeat(0);
    }

    updateAlarmVisibility();

    updateAlarmViews();

    updateRepeatText();

    // Delete is offered only for items already saved (id at least 0) whose reminder allows
    // deletion; new items never show it.
    if (reminder.canDelete() && (getCurrentStatus() == CurrentStatus.UPDATE_REMINDER || getCurrentStatus() == CurrentStatus.UPDATE_APPOINTMENT)) {
      deleteReminderButton.setVisibility(View.VISIBLE);
      deleteReminderButton.setText(Html.fromHtml(getString(R.string.delete)));
    } else {
      deleteReminderButton.setVisibility(View.GONE);
    }

    // set note text
    if (reminder.getNote() != null && reminder.getNote().length() > 0) {
      note.setText(reminder.getNote());
    }

    // The dialog is stored in alertDialog before the show listener reads that field, so the
    // listener sees the created dialog.
    alertDialog = builder.create();
    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {

        // The positive button exists only once the dialog is shown. Replacing its listener here
        // lets an invalid input return without closing the dialog.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {

                // A negative id marks an item not yet saved, which is the same test
                // getCurrentStatus uses.
                if (reminder.getId() < 0) { // new reminder

                  if (chooseAppt.isChecked()) { // Appointment

                    // validateInput also copies the typed title and note into the reminder, so the
                    // JSON built below contains them.
                    if (!validateInput()) {
                      return;
                    }

                    JSONObject json = new JSONObject();

                    try {

                      JSONObject apptJson = new JSONObject();

                      // only an existing appointment carries its id
                      if (reminder.getId() > 0)
                        apptJson.put("id", reminder.getAppointmentId());
                      apptJson.put("title", reminder.getTitle());
                      apptJson.put("note", reminder.getNote());
                      // The appointment time is alarm 0. validateInput has checked it is set,
                      // because a new appointment always has frequency 1.
                      apptJson.put("when", reminder.getAlarm(0).toString("yyyy-MM-dd-HH-mm-ss"));
                      apptJson.put("on", 1);
                      json.put("appointment", apptJson);

                    } catch (JSONException e) {
                      e.toString();
                      return;
                    }

                    // The button is disabled while the request runs so Save cannot be sent twice.
                    // The RetrofitError overload turns it back on.
                    final Button btn = alertDialog != null && alertDialog
                        .getButton(AlertDialog.BUTTON_POSITIVE) != null
                        ? alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) : null;

                    if (btn != null) {
                      btn.setEnabled(false);
                      btn.setText(R.string.saving);
                    }

                    // The overload that takes ApptRmdResponse stores the returned appointment and
                    // reminder locally. The overload that takes RetrofitError only restores the
                    // button.
                    apptRmdService.updateAppointment(new TypedJSONObject(json),
                        new Callback<ApptRmdResponse>() {
                          @Override
                          public void a(ApptRmdResponse apptRmdResponse) {
                            // save to the local database asynchronously

                            final Appointment appointment = apptRmdResponse.getAppointment();
                            // This local variable hides the fragment's reminder. The event in
                            // onPostExecute uses ReminderEditorDialogFragment.this.reminder, which
                            // is the edited object, not the one the server returned.
                            final ReminderV27 reminder = apptRmdResponse.getReminder();
                            new AsyncTask<Void, Void, Void>() {

                              @Override
                              protected Void doInBackground(Void... params) {
                                if (appointment != null) {
                                  // This runs on the AsyncTask's background thread, so the
                                  // database writes stay off the main thread.
                                  DbModel db = reminderHelper.dbModel;
                                  appointment.getId();
                                  SQLiteDatabase database = db.getDatabase();
                                  ContentValues values;
                                  try {
                                    values = Processor.toContentValues(appointment);
                                  } catch (IllegalAccessException e) {
                                    // A reflection failure in Processor is rethrown unchecked from
                                    // the background thread, and nothing is written.
                                    throw new IllegalStateException(e);
                                  }
                                  // "when" is an SQL keyword, so the column name is quoted
                                  values.put("\"when\"", values.getAsString("when"));
                                  values.remove("when");
                                  // The id column is dropped because the update uses the id only
                                  // in the WHERE clause; an insert puts it back.
                                  values.remove("id");
                                  // This is an update-then-insert. For example, if the server
                                  // returns appointment 42 and no local row has id 42, update
                                  // returns 0, the id is put back, and a new row 42 is inserted.
                                  if (database.update("appointment", values, "id=" + appointment.getId(), null) <= 0) {
                                    values.put("id", appointment.getId());
                                    database.insert("appointment", null, values);
                                  }
                                }
                                if (reminder != null) {
                                  reminderHelper.dbModel.saveReminders(new ReminderV27[]{reminder});
                                  // Alarms are rescheduled only after the server's reminder has
                                  // been saved locally.
                                  ReminderService.reschedule(reminderHelper.context);
                                }
                                return null;
                              }

                              @Override
                              protected void onPostExecute(Void params) {
                                super.onPostExecute(params);
                                // notify change
                                eventBus.post(ReminderChangeEvent.create(ReminderEditorDialogFragment.this.reminder));

                                // The dialog closes only after the local write finishes and the
                                // event has been posted.
                                dismissInternal(false);
                              }
                            }.execute();

                          }

                          @Override
                          public void a(RetrofitError retrofitError) {
                            // error and PASS for now

                            if (btn != null) {
                              // The dialog stays open with Save enabled again, so the user can
                              // retry.
                              btn.setEnabled(true);
                              btn.setText(R.string.btn_save);
                            }
                          }
                        }
                    );

                  } else { // reminder

                    // A new plain reminder never goes to the service here; reminderHelper saves
                    // it.
                    if (!validateInput()) {
                      return;
                    }
                    new AsyncTask<Void, Void, Void>() {

                      @Override
                      protected Void doInBackground(Void... params) {
                        if (reminder != null) {
                          reminderHelper.saveReminder(reminder);
                        }
                        return null;
                      }

                      @Override
                      protected void onPostExecute(Void params) {
                        super.onPostExecute(params);
                        // notify change
                        eventBus.post(ReminderChangeEvent.create(ReminderEditorDialogFragment.this.reminder));

                        dismissInternal(false);
                      }
                    }.execute();
                  }
                } else { // reminder exists to be updated

                  // An existing item with an appointment id goes to the service; any other
                  // existing item is saved through reminderHelper.
                  if (reminder.getAppointmentId() != null) { // update existing appointment

                    if (!validateInput()) {
                      return;
                    }

                    // The request has the same shape as the one for a new appointment; the id is
                    // added when the item already has a positive id.
                    JSONObject json = new JSONObject();

                    try {

                      JSONObject apptJson = new JSONObject();

                      // only an existing appointment carries its id
                      if (reminder.getId() > 0)
                        apptJson.put("id", reminder.getAppointmentId());
                      apptJson.put("title", reminder.getTitle());
                      apptJson.put("note", reminder.getNote());
                      apptJson.put("when", reminder.getAlarm(0).toString("yyyy-MM-dd-HH-mm-ss"));
                      apptJson.put("on", 1);
                      json.put("appointment", apptJson);

                    } catch (JSONException e) {
                      e.toString();
                      return;
                    }

                    final Button btn = alertDialog != null && alertDialog
                        .getButton(AlertDialog.BUTTON_POSITIVE) != null
                        ? alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) : null;


                    if (btn != null) {
                      btn.setEnabled(false);
                      btn.setText(R.string.saving);
                    }

                    apptRmdService.updateAppointment(new TypedJSONObject(json),
                        new Callback<ApptRmdResponse>() {
                          @Override
                          public void a(ApptRmdResponse apptRmdResponse) {
                            // save to the local database asynchronously


                            final Appointment appointment = apptRmdResponse.getAppointment();
                            final ReminderV27 reminder = apptRmdResponse.getReminder();
                            new AsyncTask<Void, Void, Void>() {

                              @Override
                              protected Void doInBackground(Void... params) {
                                // The response is handled as for a new appointment: update by id
                                // first, and insert only when no row matched.
                                if (appointment != null) {
                                  DbModel db = reminderHelper.dbModel;
                                  appointment.getId();
                                  SQLiteDatabase database = db.getDatabase();
                                  ContentValues values;
                                  try {
                                    values = Processor.toContentValues(appointment);
                                  } catch (IllegalAccessException e) {
                                    throw new IllegalStateException(e);
                                  }
                                  // "when" is an SQL keyword, so the column name is quoted
                                  values.put("\"when\"", values.getAsString("when"));
                                  values.remove("when");
                                  values.remove("id");
                                  if (database.update("appointment", values, "id=" + appointment.getId(), null) <= 0) {
                                    database.insert("appointment", null, values);
                                  }
                                }
                                if (reminder != null) {
                                  reminderHelper.dbModel.saveReminders(new ReminderV27[]{reminder});
                                  ReminderService.reschedule(reminderHelper.context);
                                }
                                return null;
                              }

                              @Override
                              protected void onPostExecute(Void params) {
                                super.onPostExecute(params);
                                // notify change
                                eventBus.post(ReminderChangeEvent.create(ReminderEditorDialogFragment.this.reminder));

                                dismissInternal(false);
                              }
                            }.execute();

                          }

                          @Override
                          public void a(RetrofitError retrofitError) {
                            // error and PASS for now

                            if (btn != null) {
                              btn.setEnabled(true);
                              btn.setText(R.string.btn_save);
                            }
                          }
                        }
                    );
                  } else {  // update existing reminder (including gg)

                    if (!validateInput()) {
                      return;
                    }
                    new AsyncTask<Void, Void, Void>() {

                      @Override
                      protected Void doInBackground(Void... params) {
                        if (reminder != null) {
                          reminderHelper.saveReminder(reminder);
                        }
                        return null;
                      }

                      @Override
                      protected void onPostExecute(Void params) {
                        super.onPostExecute(params);
                        // notify change
                        eventBus.post(ReminderChangeEvent.create(ReminderEditorDialogFragment.this.reminder));

                        dismissInternal(false);
                      }
                    }.execute();
                  }
                }
              }
            });
      }
    });

    return alertDialog;

  }

  @Override
  public void onPause() {
    super.onPause();
    // The dialog closes whenever the fragment pauses. onSaveInstanceState still stores the
    // reminder so it can be restored.
    dismissInternal(true);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Typed text is copied into the reminder first so the serialized JSON includes title and note
    // edits.
    saveInputs();

    // persist reminder
    Gson gson = new Gson();
    outState.putString("reminder", gson.toJson(reminder));
  }

  /**
   * The title is copied only for custom-title types. The note is copied only when it is not blank,
   * so an emptied note field leaves the reminder's earlier note in place. For example, "  " trims
   * to empty and the old note stays.
   */
  private void saveInputs() {
    if (ReminderType.hasCustomTitle(reminder)) {
      reminder.setTitle(reminderTitle.getText().toString().trim());
    }

    if (note.getText().toString().trim().length() > 0) {
      reminder.setNote(note.getText().toString().trim());
    }
  }

  /**
   * Compares by identity against each row's child with the given tag and returns the first
   * matching row, or -1 when none of the seven rows match.
   */
  private int findAlarmIndex(View picker, String tag) {
    int index = -1;
    for (int i = 0; i < 7; i++) {
      View buttonView = alarmLayouts.get(i).findViewWithTag(tag);
      if (picker == buttonView) {
        index = i;
        break;
      }
    }
    return index;
  }

  public void changeAlarmTime(View button) {
    FragmentActivity context = getActivity();
    int index = findAlarmIndex(button, "time");
    if (index >= 0) {
      selectedAlarmIndex = index;
      LocalDateTime defaultDateTime = new LocalDateTime();
      // The picker opens at the alarm's current time, or at the current clock time when that alarm
      // is unset. The false argument selects the 12-hour picker.
      LocalDateTime current = reminder.getAlarmWithDefault(index, defaultDateTime);
      TimePickerDialog dialog = new TimePickerDialog(context, this,
          current.getHourOfDay(), current.getMinuteOfHour(), false);
      dialog.show();
    }
  }

  public void changeAlarmDate(View button) {
    FragmentActivity context = getActivity();
    int index = findAlarmIndex(button, "date");
    if (index >= 0) {
      selectedAlarmIndex = index;
      LocalDateTime defaultDateTime = new LocalDateTime();
      LocalDateTime current = reminder.getAlarmWithDefault(index, defaultDateTime);
      // The month is converted from Joda's 1-based value to the picker's 0-based one; for example,
      // month 3 becomes 2.
      DatePickerDialog dialog = new DatePickerDialog(context, this,
          current.getYear(),
          current.getMonthOfYear() - 1,
          current.getDayOfMonth());
      dialog.show();
    }
  }

  /**
   * Row 0 is never hidden because the loop starts at 1. Row i is shown when i is less than the
   * frequency; for example, frequency 3 shows rows 0 to 2 and hides rows 3 to 6.
   */
  public void updateAlarmVisibility() {
    for (int i = 1; i < 7; ++i) {
      View alarmRow = alarmLayouts.get(i);
      boolean isVisible = i < reminder.getFrequency();
      alarmRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
    // This ignores a callback when no row was picked, or when the frequency has since dropped
    // below the selected row.
    if (selectedAlarmIndex < 0 || selectedAlarmIndex >= reminder.getFrequency()) {
      return;
    }

    LocalDateTime defaultDate = new LocalDateTime();
    LocalDateTime current = reminder.getAlarmWithDefault(selectedAlarmIndex, defaultDate);
    // The date is kept and only the hour and minute change. For example, 08:15 with 14 and 30
    // picked becomes 14:30 on the same day.
    LocalDateTime newDateTime = current.withHourOfDay(hourOfDay).withMinuteOfHour(minutes);
    reminder.setAlarm(selectedAlarmIndex, newDateTime);
    updateAlarmViews();
  }

  // the picker's month is zero-based
  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth) {
    if (selectedAlarmIndex < 0 || selectedAlarmIndex >= reminder.getFrequency()) {
      return;
    }

    LocalDateTime defaultDate = new LocalDateTime();
    LocalDateTime current = reminder.getAlarmWithDefault(selectedAlarmIndex, defaultDate);
    // The time of day is kept; year, month and day are replaced, and the month is shifted back to
    // Joda's 1-based form.
    LocalDateTime newDateTime = current.withYear(year).withMonthOfYear(monthOfYear + 1)
        .withDayOfMonth(dayOfMonth);
    reminder.setAlarm(selectedAlarmIndex, newDateTime);
    updateAlarmViews();
  }

  /**
   * Choosing Appointment resets the reminder to one alarm with no repeat. Switching back to
   * Reminder does not restore the earlier values.
   */
  public void onChooseApptClicked() {
    reminder.setFrequency(1);
    reminder.setRepeat(0);

    updateAlarmVisibility();

    updateAlarmViews();

    updateRepeatText();
  }

  public void onChooseRmdClicked() {

    updateAlarmVisibility();

    updateAlarmViews();

    updateRepeatText();
  }

  public void changeRepeat() {
    // A new appointment is kept at one alarm with no repeat, so the repeat dialog never opens for
    // it.
    if (getCurrentStatus() == CurrentStatus.NEW_APPOINTMENT) {
      return;
    }

    if (!reminder.canChangeRepeat()) {
      return;
    }

    FragmentActivity context = getActivity();

    frequency = reminder.getFrequency();
    repeat = reminder.getRepeat();

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.reminder_repeat);
    View repeatView = View.inflate(context, R.layout.dialog_repeat, null);
    final NumberPicker frequencyPicker = Preconditions
        .checkNotNull((NumberPicker) repeatView.findViewById(R.id.freq));
    frequencyPicker.setMinValue(1);
    // The range 1 to 7 matches the seven alarm rows, so any frequency picked here has a row for
    // each alarm.
    frequencyPicker.setMaxValue(7);
    frequencyPicker.setValue(frequency);
    final NumberPicker repeatPicker = Preconditions.checkNotNull(
        (NumberPicker) repeatView.findViewById(R.id.repeat));
    repeatPicker.setMinValue(0);
    String[] repeatValues = context.getResources().getStringArray(
        R.array.repeat_values);
    repeatPicker.setMaxValue(repeatValues.length - 1);
    repeatPicker.setDisplayedValues(repeatValues);
    // The picker's index is used directly as the repeat value, so the order of repeat_values must
    // follow the values that ReminderRepeat.fromValue accepts.
    repeatPicker.setValue(repeat);

    builder.setView(repeatView);

    builder.setPositiveButton(R.string.btn_update,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            frequency = frequencyPicker.getValue();
            repeat = repeatPicker.getValue();

            reminder.setFrequency(frequency);
            reminder.setRepeat(repeat);

            updateAlarmVisibility();
            updateAlarmViews();
            updateRepeatText();
          }
        });
    Dialog dialog = builder.create();
    // The text is redrawn on every dismiss, whether the user chose Update or cancelled.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        updateRepeatText();
      }
    });
    dialog.show();
  }

  final void updateRepeatText() {
    repeatView.setVisibility(View.VISIBLE);
    ReminderRepeat enumRepeat = ReminderRepeat.fromValue(reminder.getRepeat());
    int textResId = enumRepeat.textResId;
    // The plural form is chosen by frequency, and frequency is also the format argument. For
    // example, frequency 2 picks the plural form for two and fills in 2.
    String text = getResources().getQuantityString(
        textResId, reminder.getFrequency(), reminder.getFrequency());
    repeatView.setText(text);
    // The text stays visible but is disabled when the reminder forbids repeat changes, matching
    // the early return in changeRepeat.
    repeatView.setEnabled(reminder.canChangeRepeat());
  }

  final void updateAlarmViews() {

    // Only rows below the frequency are refreshed. Hidden rows keep their old text until the
    // frequency grows again.
    for (int idx = 0; idx < reminder.getFrequency(); ++idx) {

      LocalDateTime ldt = reminder.getAlarm(idx);
      LinearLayout row = alarmLayouts.get(idx);

      TextView dateView = (TextView) row.findViewWithTag("date");
      // An unset alarm shows empty date and time text instead of a default value.
      String text = ldt != null ? ldt.toString(appContext.getString(R.string.date_format)) : "";
      dateView.setText(text);

      TextView timeView = (TextView) row.findViewWithTag("time");
      LinearLayout.LayoutParams llpParams = (LinearLayout.LayoutParams) timeView.getLayoutParams();

      // daily and periodic alarms only show the time
      ReminderRepeat repeat = ReminderRepeat.fromValue(reminder.getRepeat());
      // With only the time shown, the time view takes weight 100. Otherwise it takes 40 and the
      // date view sits beside it.
      if (ReminderRepeat.DAILY == repeat || ReminderRepeat.PERIOD == repeat) {
        dateView.setVisibility(View.GONE);
        llpParams.weight = 100;
      } else {
        dateView.setVisibility(View.VISIBLE);
        llpParams.weight = 40;
      }

      timeView.setLayoutParams(llpParams);
      String timeText = ldt != null ? ldt.toString("HH:mm") : "";
      timeView.setText(timeText);
    }
  }

  final boolean validateInput() {

    // The text fields are copied into the reminder first, so the checks below see what the user
    // typed.
    saveInputs();

    boolean result = true;
    // title is required for custom reminders
    if (TextUtils.isEmpty(reminder.getTitle()) && ReminderType.hasCustomTitle(reminder)) {
      showToast(R.string.rem_errmsg_notitle, Toast.LENGTH_LONG);
      result = false;
    } else if (ReminderType.hasCustomTitle(reminder) && (reminder.getTitle().length() > 25)) {
      showToast(R.string.rem_errmsg_longtitle, Toast.LENGTH_LONG);
      result = false;
    } else {
      // Every alarm below the frequency must be set. For example, with frequency 3 and alarm 1
      // unset, the loop stops at i = 1.
      for (int i = 0; i < reminder.getFrequency(); ++i) {
        if (reminder.getAlarm(i) == null) {
          showToast(R.string.rem_errmsg_nodatetime, Toast.LENGTH_LONG);
          result = false;
          break;
        }
      }
    }

    return result;
  }

  /**
   * The status is never stored; getCurrentStatus works it out from the reminder and the radio
   * button each time it is called.
   */
  enum CurrentStatus {
    NEW_REMINDER,
    NEW_APPOINTMENT,
    UPDATE_REMINDER,
    UPDATE_APPOINTMENT
  }

  final CurrentStatus getCurrentStatus() {
    // For a new item, the Appointment radio decides the status. For an existing item, only the
    // appointment id decides, and the radio is ignored.
    return reminder.getId() < 0
        ? chooseAppt.isChecked()
          ? CurrentStatus.NEW_APPOINTMENT
          : CurrentStatus.NEW_REMINDER
        : reminder.getAppointmentId() != null
          ? CurrentStatus.UPDATE_APPOINTMENT
          : CurrentStatus.UPDATE_REMINDER;
  }

  public void deleteButtonClicked() {
    Logging.logEvent(appContext, "android button clicked - genius reminder removed");

    // Each branch deletes locally and posts the event before the service call. Both callback
    // overloads dismiss the dialog, so the local delete stands even when the remote call fails.
    if (reminder.getAppointmentId() != null) {
      if (reminder.getAppointmentId() != null) {
        ReminderHelper helper = reminderHelper;
        // This unboxing is reached only after the null check above, so it cannot throw.
        long appointmentId = reminder.getAppointmentId();
        String uuid = reminder.getUuid();
        // The appointment row is matched by its id, and its reminder row in reminder_v27 by its
        // uuid; alarms are then rescheduled.
        helper.dbModel.getDatabase().delete("appointment", "id=" + appointmentId, null);
        helper.dbModel.getDatabase().delete("reminder_v27", "uuid=?", new String[]{uuid});
        ReminderService.reschedule(helper.context);

        eventBus.post(ReminderDeleteEvent.create(reminder));

        apptRmdService.removeAppointment(reminder.getAppointmentId(),
            new Callback() {
              @Override
              public void a(Object response) {
                dismissInternal(false);
              }

              @Override
              public void a(RetrofitError retrofitError) {
                dismissInternal(false);
              }
            });
      }
    } else {
      // A plain reminder is deleted through reminderHelper, then removed on the service by its
      // uuid.
      reminderHelper.deleteReminder(reminder);
      eventBus.post(ReminderDeleteEvent.create(reminder));

      apptRmdService.removeReminder(reminder.getUuid(),
          new Callback() {
            @Override
            public void a(Object response) {
              dismissInternal(false);
            }

            @Override
            public void a(RetrofitError retrofitError) {
              dismissInternal(false);
            }
          });

    }
  }

  /**
   * A null r leaves out the "reminder" key, so onCreateDialog builds a new empty reminder.
   * Otherwise r goes through JSON, so the fragment edits a separate copy and the caller's object
   * is never changed.
   */
  public static ReminderEditorDialogFragment newInstance(ReminderV27 r) {

    // save args
    Bundle args = new Bundle();
    if (r != null) {
      Gson gson = new Gson();
      args.putString("reminder", gson.toJson(r));
    }

    ReminderEditorDialogFragment fragment = new ReminderEditorDialogFragment();
    fragment.setArguments(args);

    return fragment;
  }
}
