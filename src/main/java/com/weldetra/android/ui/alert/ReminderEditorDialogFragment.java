/*
 * Shows a dialog that creates or edits one reminder or appointment, held in a single ReminderV27
 * that is restored from a Gson string in the arguments or the saved state. onCreateDialog binds
 * the views and picks the title and visible controls from getCurrentStatus. It also gives the
 * confirm button its own handler that runs saveAppointment. The date and time picker callbacks
 * write into the slot named by selectedAlarmIndex and redraw the rows through updateAlarmViews.
 * Saving reads the inputs, validates them and posts the appointment as JSON. On success a
 * background task stores the reminder, posts a change event and closes the dialog.
 */
package com.weldetra.android.ui.alert;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderRepeat;
import com.weldetra.android.reminder.ReminderType;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.LocalDateTime;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

import app.dispatch.CallbackDispatcher;
import app.rx.RxTransformers;

/**
 * The fragment itself receives both picker results, so each picker is given this fragment as its
 * callback.
 */
public class ReminderEditorDialogFragment extends BaseDialogFragment
    implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
  public static final int DEFAULT_ALARM_INDEX = 0;
  public RadioGroup chooseSegmentedControl;
  public EditText reminderTitle;
  /**
   * The seven alarm rows in order, so a list position equals an alarm index. It is filled after
   * binding, because alarm0 to alarm6 are null before that.
   */
  public ArrayList<LinearLayout> alarmViews;
  public LinearLayout alarm0;
  public LinearLayout alarm1;
  public LinearLayout alarm2;
  public LinearLayout alarm3;
  public LinearLayout alarm4;
  public LinearLayout alarm5;
  public LinearLayout alarm6;
  public TextView repeatView;
  public TextView deleteReminderButton;
  public TextView dialogTitle;

  public TextView note;
  /**
   * Receives ReminderChangeEvent from the save task and ReminderDeleteEvent from the delete
   * callbacks.
   */
  @Inject public Train train3;
  @Inject public Context context;
  @Inject public ApptRmdService apptRmdService;
  @Inject public ReminderHelper reminderHelper;

  /**
   * Set in onCreateDialog. updateRepeatView reads plural strings from it, so it must not run
   * before that assignment.
   */
  public Resources resources;
  /**
   * The single edited entry. The pickers, validation and save steps all read and write this
   * object, and onSaveInstanceState serializes it into the saved state.
   */
  public ReminderV27 reminder;
  /**
   * Kept so that saveAppointment can reach the positive button and disable it while a request
   * runs.
   */
  public AlertDialog dialog;

  /**
   * The alarm slot that the open picker writes to, with -1 meaning none. onDateSet and onTimeSet
   * ignore any value outside 0 to frequency - 1.
   */
  public int selectedAlarmIndex;
  /**
   * Set by the repeat click listener when it opens its dialog, and used as the pickers' starting
   * values.
   */
  public int savedFrequency;
  public int savedRepeat;

  /**
   * Packs the reminder as JSON in the arguments. A null reminder leaves the key absent, which
   * onCreateDialog treats as a new entry. isOpenedInHomePage is false for fragments built here, so
   * onResume logs the alert page impression for them.
   */
  public static ReminderEditorDialogFragment newInstance(ReminderV27 reminder, boolean
      isAppointment) {
    Bundle bundle = new Bundle();
    if (reminder != null) {
      Gson gson = new Gson();
      bundle.putString("reminder", gson.toJson(reminder));
    }
    bundle.putBoolean("keyIsAppointment", isAppointment);
    bundle.putBoolean("isOpenedInHomePage", false);
    ReminderEditorDialogFragment fragment = new ReminderEditorDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Injection runs before super.onAttach, so context and the services are set before
   * onCreateDialog reads them.
   */
  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // No alarm slot counts as selected until a date or time view is clicked.
    selectedAlarmIndex = -1;
    FragmentActivity activity = getActivity();
    MaterialAlertDialogBuilder
        builder = new MaterialAlertDialogBuilder(activity, 0);

    View dialogView = android.view.View.inflate(activity, R.layout.gg_reminder_eidtor, null);
    resources = this.getResources();
    builder.setView(dialogView);
    builder.setPositiveButton(R.string.reminder_add_confirm, null);
    builder.setNegativeButton(R.string.normal_cancel, null);

    // Views need to always be bound with ButterKnife
    ButterKnife.inject(this, dialogView);

    // Rows must be added in order 0 to 6, because indexOfTaggedView and updateAlarmViews map list
    // positions straight to alarm indexes.
    alarmViews = new ArrayList<>(7);
    alarmViews.add(alarm0);
    alarmViews.add(alarm1);
    alarmViews.add(alarm2);
    alarmViews.add(alarm3);
    alarmViews.add(alarm4);
    alarmViews.add(alarm5);
    alarmViews.add(alarm6);

    // The arguments are read without a null check, so the fragment must be created through
    // newInstance.
    Bundle bundle = this.getArguments();
    String reminderJosn = bundle.getString("reminder");
    Gson gson = new Gson();
    // Saved state takes priority over the arguments, so edits kept by onSaveInstanceState survive
    // recreation. With no saved state and no argument, a new empty entry of type 0 is made.
    if (savedInstanceState == null) {
      if (reminderJosn == null) {
        reminder = ReminderV27.createEmptyReminder(context);
        reminder.setType(0);
      } else {
        reminder = gson.fromJson(reminderJosn, ReminderV27.class);
      }
    } else {
      reminder = gson.fromJson(savedInstanceState.getString("reminder"), ReminderV27.class);
    }

    reminder.setMotherOn(true);
    // The title depends only on the arguments, not on saved state. A new entry shows the create
    // title for an appointment or a reminder. An existing one shows the modify title or, when its
    // title is fixed, the title itself. The segmented control is hidden in both branches.
    if (reminderJosn == null) {
      dialogTitle.setVisibility(View.VISIBLE);
      dialogTitle.setText(isAppointment() ? R.string.reminder_editor_title_create_appointment :
          R.string.reminder_editor_title_create);
      chooseSegmentedControl.setVisibility(View.GONE);
    } else {
      dialogTitle.setVisibility(View.VISIBLE);
      chooseSegmentedControl.setVisibility(View.GONE);
      if (reminder.canChangeTitle()) {
        dialogTitle.setText(R.string.reminder_editor_title_modify);
      } else {
        dialogTitle.setText(reminder.getTitle());
      }
    }

    reminderTitle.setText(reminder.getTitle());
    // An entry whose title cannot change hides the text field, since the dialog title already
    // shows that title.
    if (!reminder.canChangeTitle()) {
      reminderTitle.setVisibility(View.GONE);
    } else {
      reminderTitle.setVisibility(View.VISIBLE);
    }
    // A new appointment is forced to one alarm with repeat 0 before the views below are drawn from
    // these values.
    if (getCurrentStatus() == CurrentStatus.NEW_APPOINTMENT) {
      reminder.setFrequency(1);
      reminder.setRepeat(0);
    }
    // The rows are shown or hidden by frequency before their texts are filled. The repeat label
    // then reads the same values.
    refreshAlarmVisibility();
    updateAlarmViews();
    updateRepeatView();

    // Delete is offered only for stored entries, which are the two update states, and only when
    // the reminder allows deletion.
    if (reminder.canDelete() &&
        (getCurrentStatus() == CurrentStatus.UPDATE_REMINDER || getCurrentStatus() ==
            CurrentStatus.UPDATE_APPOINTMENT)) {
      deleteReminderButton.setVisibility(View.VISIBLE);
      deleteReminderButton.setText(Html.fromHtml(getString(R.string.reminder_delete)));
    } else {
      deleteReminderButton.setVisibility(View.GONE);
    }

    // A null or empty note keeps whatever text the layout gave the note view.
    if (reminder.getNote() != null && reminder.getNote().length() > 0) {
      note.setText(reminder.getNote());
    }
    dialog = builder.create();
    // Handle the confirm button ourselves so the dialog stays open until the save finishes
    dialog.setOnShowListener(dialogInterface -> {
      // The button exists only once the dialog has been shown, so it is fetched here rather than
      // after create().
      Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      if (button != null) {
        button.setOnClickListener(v -> saveAppointment());
      }
    });
    return dialog;
  }

  /**
   * A non-null id of 0 or more marks a stored entry, which is then split by whether it has an
   * appointment id. Otherwise the arguments' appointment flag decides. Example: a null id with
   * keyIsAppointment true gives NEW_APPOINTMENT.
   */
  public CurrentStatus getCurrentStatus() {
    if (reminder.getId() != null && reminder.getId() >= 0) {
      if (reminder.getAppointmentId() != null) {
        return CurrentStatus.UPDATE_APPOINTMENT;
      } else {
        return CurrentStatus.UPDATE_REMINDER;
      }
    } else {
      if (isAppointment()) {
        return CurrentStatus.NEW_APPOINTMENT;
      } else {
        return CurrentStatus.NEW_REMINDER;
      }
    }
  }

  public enum CurrentStatus {
    NEW_REMINDER,
    NEW_APPOINTMENT,
    UPDATE_REMINDER,
    UPDATE_APPOINTMENT
  }

  /**
   * Finds the row that the clicked date view belongs to, remembers it for onDateSet, and opens a
   * date picker at that slot's alarm or at now. Joda months run 1 to 12 while the picker's run 0
   * to 11, so March is passed as 2.
   */
  public void changeAlarmDate(View view) {
    FragmentActivity activity = getActivity();
    int alarmIndex = indexOfTaggedView(view, "date");
    if (alarmIndex < 0) return;
    selectedAlarmIndex = alarmIndex;
    LocalDateTime alarm = reminder.getAlarmWithDefault(alarmIndex, new LocalDateTime());
    DatePickerDialog
        datePickerDialog = new DatePickerDialog(activity, this, alarm.getYear(), alarm.getMonthOfYear() - 1,
        alarm.getDayOfMonth());
    datePickerDialog.show();
  }

  /**
   * Follows the same flow for the time. The picker opens at the alarm's hour and minute in 12-hour
   * mode, because the last argument is false.
   */
  public void changeAlarmTime(View view) {
    FragmentActivity activity = getActivity();
    int index = indexOfTaggedView(view, "time");
    if (index < 0) return;
    selectedAlarmIndex = index;
    LocalDateTime alarm = reminder.getAlarmWithDefault(index, new LocalDateTime());
    TimePickerDialog planePickerDialog =
        new TimePickerDialog(activity, this, alarm.getHourOfDay(), alarm.getMinuteOfHour(), false);
    planePickerDialog.show();
  }

  /**
   * Only the date fields change, and the hour and minute of the existing alarm, or of now for an
   * empty slot, are kept. The picker's month is 0-based, so 2 becomes March.
   */
  @Override public void onDateSet(DatePicker view, int year, int month, int day) {
    // A slot at or beyond the current frequency is ignored, for example index 3 after the
    // frequency has dropped to 2.
    if (selectedAlarmIndex < 0 || selectedAlarmIndex >= reminder.getFrequency()) return;
    LocalDateTime
        alarm =
        reminder.getAlarmWithDefault(selectedAlarmIndex, new LocalDateTime()).withYear(year).withMonthOfYear(month +
            1).withDayOfMonth(day);
    reminder.setAlarm(selectedAlarmIndex, alarm);
    updateAlarmViews();
  }

  /**
   * Keeps the date and replaces only the hour and minute. Seconds and milliseconds stay from the
   * base value, so an empty slot takes them from now.
   */
  @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    if (selectedAlarmIndex < 0 || selectedAlarmIndex >= reminder.getFrequency()) return;
    LocalDateTime alarm = reminder.getAlarmWithDefault(selectedAlarmIndex, new LocalDateTime());
    alarm = alarm.withHourOfDay(hourOfDay);
    alarm = alarm.withMinuteOfHour(minute);
    reminder.setAlarm(selectedAlarmIndex, alarm);
    updateAlarmViews();
  }

  /**
   * Copies the fields into the reminder first, then checks in order. For normal types the title is
   * required and may have at most 50 characters. Then every slot below the frequency must hold an
   * alarm. The first failure shows a toast and returns false.
   */
  public boolean validateReminder() {
    readInputs();

    if (TextUtils.isEmpty(reminder.getTitle()) && ReminderType.isNormalType(reminder)) {
      showToast(R.string.error_reminder_title_required, Toast.LENGTH_LONG);
      return false;
    } else if (ReminderType.isNormalType(reminder) && reminder.getTitle().length() > 50) {
      showToast(R.string.error_reminder_title_too_long, Toast.LENGTH_LONG);
      return false;
    }

    for (int i = 0; i < reminder.getFrequency(); i++) {
      if (reminder.getAlarm(i) == null) {
        showToast(R.string.error_reminder_time_required, Toast.LENGTH_LONG);
        return false;
      }
    }
    return true;
  }

  /**
   * The impression event is chosen by the isOpenedInHomePage argument. Focus goes to the title
   * field on every resume.
   */
  @Override public void onResume() {
    super.onResume();
    Bundle bundle = this.getArguments();
    boolean isOpenedInHomePage = bundle.getBoolean("isOpenedInHomePage", false);
    if (isOpenedInHomePage) {
      Blaster.logEvent("page_impression_home_add_new_appointment", null);
    } else {
      Blaster.logEvent("page_impression_alert_page_appointment", null);
    }
    reminderTitle.requestFocus();
  }

  /**
   * The dialog closes whenever the fragment pauses. The state-loss variant keeps the dismissal
   * from failing if state has already been saved.
   */
  @Override public void onPause() {
    super.onPause();
    dismissAllowingStateLoss();
  }

  /**
   * Reads the fields first, so typed but unsaved text is kept. onCreateDialog prefers this value
   * over the arguments when recreated.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    readInputs();
    Gson gson = new Gson();
    outState.putString("reminder", gson.toJson(reminder));
  }

  /**
   * Row 0 is left as the layout set it, and rows 1 to 6 show only below the frequency. Example:
   * frequency 3 shows rows 0, 1 and 2 and hides rows 3 to 6.
   */
  public void refreshAlarmVisibility() {
    for (int i = 1; i < 7; i++) {
      alarmViews.get(i).setVisibility(i < reminder.getFrequency() ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The label is the repeat type's plural string, with the frequency used both as the quantity and
   * as the format argument. It is enabled only when the repeat may change and the entry is not a
   * new appointment, which matches the repeat listener's early return.
   */
  public void updateRepeatView() {
    repeatView.setVisibility(View.VISIBLE);
    ReminderRepeat repeat = ReminderRepeat.fromFrequency(reminder.getRepeat());
    int pluralResId = repeat.pluralResId;
    repeatView.setText(resources.getQuantityString(pluralResId, reminder.getFrequency(), reminder
        .getFrequency()));
    repeatView.setEnabled(reminder.canChangeRepeat() && getCurrentStatus() != CurrentStatus
        .NEW_APPOINTMENT);
  }

  /**
   * Acts only when the guard passes. It validates, builds an appointment object with title, note,
   * the first alarm formatted as yyyy-MM-dd-HH-mm-ss and on = 1, disables the confirm button, and
   * sends the request.
   */
  public void saveAppointment() {
    long id = reminder.getId() == null ? 0 : reminder.getId();
    // A stored entry without an appointment id cannot be sent as an appointment update
    if (reminder.getAppointmentId() != null || !isAppointment() || id <= 0) {
      if (!validateReminder()) return;
      JSONObject postObject = new JSONObject();
      try {
        JSONObject appointmentObject = new JSONObject();
        // The id key is only attempted for a positive local id, and its value is the appointment
        // id. JSONObject.put with a null value removes the key, so no id is sent in that case.
        if (reminder.getId() != null && reminder.getId() > 0) {
          appointmentObject.put("id", reminder.getAppointmentId());
        }
        appointmentObject.put("title", reminder.getTitle());
        appointmentObject.put("note", reminder.getNote());
        // Slot 0 has passed validation whenever the frequency is at least 1, because every slot
        // below the frequency was checked.
        appointmentObject.put("when", reminder.getAlarm(0).toString("yyyy-MM-dd-HH-mm-ss"));
        appointmentObject.put("on", 1);
        postObject.put("appointment", appointmentObject);
      } catch (JSONException e) {
        Timber.d("updateAppointment error");
        Timber.d(e.toString());
        return;
      }
      // The button is disabled and relabelled so that a second tap cannot send the request again.
      // The failure handler restores it.
      Button button = null;
      if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
        button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      }
      if (button != null) {
        button.setEnabled(false);
        button.setText(R.string.reminder_btn_creating);
      }
      // Each response goes to a CallbackDispatcher built with reminderHelper and 14 before
      // subscribers see it.
      Observable observable = reminderHelper.apptRmdService
          .updateAppointment(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
              postObject.toString()))
          .doOnNext(response -> new CallbackDispatcher(reminderHelper, 14).call(response));
      // The stream passes through RxTransformers.defaultTransformer and is bound to the STOP
      // lifecycle event before subscribing. Success leads to the local save, and an error
      // re-enables the button.
      Observable scheduled = RxTransformers.defaultTransformer.call(observable);
      Func1 bindUntilStop = bindUntilEvent(FragmentLifeCycleEvent.STOP);
      ((Observable) bindUntilStop.call(scheduled))
          .subscribe(this::onBookAppointmentSuccess, onBookAppointmentFail(button));
    }
  }

  /** Saves the validated reminder off the main thread, then posts the change and closes. */
  public void asyncCreateOrUpdateReminder() {
    new ReminderEditorDialogFragmentSaveReminderTask(this).execute();
  }

  /**
   * The server result is not read. Success only starts the local save, which then posts the change
   * event and dismisses.
   */
  private void onBookAppointmentSuccess(Object result) {
    new ReminderEditorDialogFragmentSaveReminderTask(this).execute();
  }

  /**
   * The returned handler closes over the button so the error path can undo the disabled state. The
   * error is neither shown nor logged, and the dialog stays open for another try.
   */
  private Action1<Throwable> onBookAppointmentFail(Button button) {
    return error -> {
      if (button != null) {
        button.setEnabled(true);
        button.setText(R.string.reminder_add_confirm);
      }
    };
  }

  /**
   * The title is copied, trimmed, only for normal types. The note is copied only when it is not
   * blank, so clearing the note field leaves the previous note on the reminder.
   */
  public void readInputs() {
    if (ReminderType.isNormalType(reminder)) {
      reminder.setTitle(reminderTitle.getText().toString().trim());
    }
    if (note.getText().toString().trim().length() > 0) {
      reminder.setNote(note.getText().toString().trim());
    }
  }

  /**
   * Fills rows 0 to frequency - 1, finding each row's date and time views by tag. For DAILY or
   * PERIOD repeats the date is hidden and the time gets weight 100. Otherwise the date shows and
   * the time gets weight 40. Empty slots show blank text. The repeat picker caps the frequency at
   * 7, the size of alarmViews.
   */
  public void updateAlarmViews() {
    for (int i = 0; i < reminder.getFrequency(); i++) {
      LocalDateTime alarm = reminder.getAlarm(i);
      LinearLayout alarmView = alarmViews.get(i);
      TextView dateView = (TextView) alarmView.findViewWithTag("date");
      dateView.setText(
          alarm != null ? alarm.toString(this.context.getString(R.string.date_ui_format)) : "");
      TextView timeView = (TextView) alarmView.findViewWithTag("time");
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeView
          .getLayoutParams();
      ReminderRepeat repeat = ReminderRepeat.fromFrequency(reminder.getRepeat());
      if (ReminderRepeat.DAILY == repeat || ReminderRepeat.PERIOD == repeat) {
        dateView.setVisibility(View.GONE);
        layoutParams.weight = 100;
      } else {
        dateView.setVisibility(View.VISIBLE);
        layoutParams.weight = 40f;
      }
      timeView.setLayoutParams(layoutParams);
      timeView.setText(alarm != null ? alarm.toString("HH:mm") : "");
    }
  }

  /**
   * Compares by identity against the view with the given tag in each of the seven rows. A result
   * of -1 means the view is in no row, and both click handlers then return without doing anything.
   */
  public int indexOfTaggedView(View view, String tag) {
    for (int i = 0; i < 7; i++) {
      if (view == alarmViews.get(i).findViewWithTag(tag)) return i;
    }
    return -1;
  }

  /**
   * Missing arguments count as not being an appointment.
   */
  public boolean isAppointment() {
    Bundle bundle = this.getArguments();
    return bundle != null && bundle.getBoolean("keyIsAppointment");
  }
}
