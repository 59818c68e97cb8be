/*
 * Edits one medication entry, stored in a JSON object in UserPrefs keyed by medicine name,
 * together with an optional linked reminder. onCreate fills the views from draftDetail, which is
 * either a copy of the intent's original detail or the draft from saved state. readInputsIntoDraft
 * copies the views back before saving state, exiting or saving. trySave validates the inputs and
 * starts SaveDataTask, which writes through saveMedicationDetail only when the draft differs from
 * originalDetail. DeleteTask nulls the draft so that the same method removes the entry. Reminder
 * events and LoadReminderTask all go through showReminder, which keeps the reminder field and
 * draftDetail.reminderId in step.
 */
package com.weldetra.android.ui.medication;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.ReminderChangeEvent;
import com.weldetra.android.event.ReminderDeleteEvent;
import com.weldetra.android.job.PushJob;
import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.SafeAsyncTask;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderTypeV27;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.entity.ReminderV27;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.android.utils.ArrayUtil;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.android.AndroidInjection;

import app.dispatch.CallbackDispatcher;
import app.ui.listeners2.FocusHandler;
import app.medication.listeners.MedicineFormSpinnerListener;
import app.profile.connection.HelperToggleListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * A page for edit medication Detail.
 * Updates to the existing {@link MedicationDetail} are stored in {@link #draftDetail}
 * , which will be saved or discarded when the activity finishes.
 */
public class MedicationDetailActivity extends BaseActivity {

  /**
   * Its reminderV27Dao does the deletes in DeleteTask and DiscardClickListener, while reminderDao
   * serves the lookup in LoadReminderTask.
   */
  @Inject public ReminderHelper reminderHelper;
  /**
   * Not injected: onCreate sets it from UserPrefs.Companion.getInstance before anything reads it.
   */
  public UserPrefs userPrefs;
  @Inject public ReminderV27Dao reminderDao;

  public AutoCompleteTextView medicineTextView;
  public NoDefaultSpinner formSpinner;
  public EditText quantityTextView;
  public TextView unitTextView;
  public View addReminderEntry;
  public FrameLayout reminderLayout;
  public View deleteButton;
  public View loadingView;

  /**
   * Indexed by the form spinner position. updateUnitText leaves the label empty for any position
   * outside this array, including -1 for no selection.
   */
  public static final int[] unitPluralIds = new int[]{
      R.plurals.medicine_cream_unit,
      R.plurals.medicine_injectable_unit,
      R.plurals.medicine_injectable_unit,
      R.plurals.medicine_patch_unit,
      R.plurals.medicine_solution_unit,
      R.plurals.medicine_spray_unit,
      R.plurals.medicine_suppository_unit,
      R.plurals.medicine_tablet_unit,
      R.plurals.medicine_vaginal_ring_unit
  };
  /**
   * Null for a new medication. It stays as received in the intent and is the baseline for change
   * checks and for finding the stored entry by medicationId.
   */
  public MedicationDetail originalDetail;
  /**
   * Working copy edited by the screen. It is non-null after onCreate, except inside DeleteTask,
   * which clears it to request removal.
   */
  public MedicationDetail draftDetail;
  /**
   * Names already stored, minus the original name, so a rename to another entry's name is refused
   * while keeping the current name is allowed.
   */
  public HashSet<String> existingMedicineNames;

  /**
   * The reminder currently shown, or null; it is assigned only in showReminder.
   */
  public ReminderV27 reminder;

  /**
   * The launching context's class goes under "from" so AddReminderClickListener can tell whether
   * the screen was opened from DailyLogActivity. "date" is added only when an alert date is given.
   */
  public static Intent createIntent(
      Context context, MedicationDetail medicationDetail, SimpleDate alertDate) {
    Intent intent = new Intent(context, MedicationDetailActivity.class)
        .putExtra("medicationDetail", medicationDetail)
        .putExtra("from", context.getClass());
    if (alertDate != null) {
      intent.putExtra("date", alertDate);
    }
    return intent;
  }

  /**
   * Builds the unit label from the quantity and the selected form. An empty field counts as 0, and
   * the form's plural resource picks the wording for that count, which is also passed as the
   * format argument. For example, 3 with the tablet position uses medicine_tablet_unit with 3.
   */
  public final void updateUnitText() {
    String quantityString = quantityTextView.getText().toString();
    int quantity;
    if (TextUtils.isEmpty(quantityString)) {
      quantity = 0;
    } else {
      quantity = Integer.parseInt(quantityString);
    }
    int position = formSpinner.getSelectedItemPosition();
    String text = "";
    if (0 <= position && position < unitPluralIds.length) {
      int pluralId = unitPluralIds[position];
      text = getResources().getQuantityString(pluralId, quantity, quantity);
    }
    unitTextView.setText(text);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.medication_detail_activity);
    // Views are bound only after setContentView, since the injector looks them up in the inflated
    // layout.
    ButterKnife.inject(this);

    userPrefs = UserPrefs.Companion.getInstance(this);

    Intent intent = getIntent();
    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar);
    int stringRes = R.string.medication_title;
    // A missing medicationDetail extra means a new medication, which gets the new-medication
    // title.
    if (intent.getParcelableExtra("medicationDetail") == null) {
      stringRes = R.string.medication_title_new;
    }
    actionBar.setTitle(stringRes);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);

    originalDetail = intent.getParcelableExtra("medicationDetail");
    // A restored draft takes priority over the original, so edits survive recreation;
    // onSaveInstanceState writes it under the same key.
    if (savedInstanceState != null) {
      // draftDetail from last time
      draftDetail = savedInstanceState.getParcelable("medicationDetail");
    } else {
      draftDetail = null;
      if (originalDetail != null) {
        // draftDetail starts as a copy of the original detail
        draftDetail = new MedicationDetail(
            originalDetail.medicationId,
            originalDetail.name,
            originalDetail.form,
            originalDetail.perDosage,
            originalDetail.total,
            originalDetail.reminderId);
      }
    }
    if (draftDetail == null) {
      // Fallback for a new medication, or for a restored bundle without a draft: no id, empty name
      // and form, zero amounts and no reminder.
      draftDetail = new MedicationDetail(null, "", "", 0, 0, null);
    }

    existingMedicineNames = new HashSet<>();
    // Stored names are the keys of the JSON object. A malformed string is only logged, which
    // leaves the set empty so that no name is rejected as taken.
    try {
      String string = userPrefs.getMedDescription();
      JSONObject jsonObject = new JSONObject(string);
      for (Iterator keys = jsonObject.keys(); keys.hasNext(); ) {
        String name = (String) keys.next();
        if (originalDetail == null
            || !com.google.common.base.Objects.equal(name, originalDetail.name)) {
          existingMedicineNames.add(name);
        }
      }
    } catch (JSONException e) {
      Timber.Forest
          .e("bad json string at userPrefs.getMedDescription()", new Object[0]);
    }

    String[] medicines = getResources().getStringArray(R.array.drug_names);
    String[] medicineForms = getResources().getStringArray(R.array.drug_forms);
    String[] medicineUnits = getResources().getStringArray(R.array.medicine_forms);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_list_item_1, medicines);
    // The name, form and quantity views are filled from the draft when editing a saved entry or
    // when a restored draft holds input. A blank new draft leaves them empty with no form
    // selected.
    boolean isLoadedFromSavedDetail = originalDetail != null;
    boolean isLoadedFromDraftDetail = draftDetail != null && !draftDetail.isEmpty();
    boolean isLoaded = isLoadedFromSavedDetail || isLoadedFromDraftDetail;

    // The name is editable only for a new medication; an existing one keeps its stored name.
    medicineTextView.setEnabled(originalDetail == null);
    medicineTextView.setAdapter(adapter);
    medicineTextView.setOnItemClickListener(
        new MedicineFormSpinnerListener(this, medicines, medicineForms, medicineUnits));
    medicineTextView.setOnFocusChangeListener(new FocusHandler(this, 2));
    if (isLoaded) {
      medicineTextView.setText(draftDetail.name);
    }

    formSpinner.setAdapter(new SimpleArrayAdapter<String>(this,
        getResources().getStringArray(R.array.medicine_forms)));
    formSpinner.setOnItemSelectedListener(new CallbackDispatcher(this, 24));
    if (isLoaded) {
      // The stored form string is mapped back to its index in MedicationDetail.forms, the same
      // array that readInputsIntoDraft indexes by spinner position.
      formSpinner.setSelection(ArrayUtil.indexOf(
          MedicationDetail.forms, draftDetail.form));
    } else {
      formSpinner.setSelection(-1);
    }

    if (isLoaded) {
      quantityTextView.setText(String.valueOf(draftDetail.total));
    }

    // Only a saved medication can be deleted, so the delete action is hidden for a new one.
    if (originalDetail == null) {
      deleteButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the changed reminder and logs whether it was edited or newly created.
   */
  public void onEvent(ReminderChangeEvent reminderChangeEvent) {
    if (reminderChangeEvent.reminder == null) {
      return;
    }
    // A reminder whose UUID matches the draft's reminderId counts as edited, and any other as
    // newly created. In both cases it becomes the shown reminder.
    if (com.google.common.base.Objects.equal(
        reminderChangeEvent.reminder.getUuid(), draftDetail.reminderId)) {
      logReminderEdited(reminderChangeEvent.reminder);
    } else {
      logReminderCreated(reminderChangeEvent.reminder);
    }
    showReminder(reminderChangeEvent.reminder);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow, drawn as a close icon, goes through the same exit check as the back button.
    if (item.getItemId() == android.R.id.home) {
      handleExit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();
    // The reminder is looked up again on each resume, so the card reflects what is stored. If the
    // lookup yields null, showReminder(null) clears the link.
    if (!TextUtils.isEmpty(draftDetail.reminderId)) {
      new LoadReminderTask(draftDetail.reminderId).execute();
    } else {
      showReminder(null);
    }
    Blaster.logEvent("page_impression_medication_detail", null);
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    // The views are read into the draft first, so the saved draft holds what was typed rather than
    // what was loaded.
    readInputsIntoDraft();
    outState.putParcelable("medicationDetail", draftDetail);
    super.onSaveInstanceState(outState);
  }

  /**
   * @return true if medicine name is valid; otherwise, false and toast error message
   */
  public final boolean validateMedicineName() {
    // Both checks always run, so each failing check shows its own toast. A name counts as taken
    // only on an exact match with a stored key.
    String medicineName = medicineTextView.getText().toString();
    boolean medicineNameEmpty = TextUtils.isEmpty(medicineName);
    if (medicineNameEmpty) {
      showMessageRes(R.string.medication_toast_empty_medicine, Toast.LENGTH_LONG);
    }
    boolean medicineNameTaken = existingMedicineNames.contains(medicineName);
    if (medicineNameTaken) {
      showMessageRes(R.string.medication_toast_medicine_name_taken, Toast.LENGTH_LONG);
    }
    return !medicineNameEmpty && !medicineNameTaken;
  }

  private void logReminderCreated(ReminderV27 reminder) {
    HashMap<String, String> properties = new HashMap<>();
    properties.put("reminder_uuid", String.valueOf(reminder.getUuid()));
    Blaster.logEvent("button_click_medication_reminder_created", properties);
  }

  public final void logReminderEdited(ReminderV27 reminder) {
    HashMap<String, String> properties = new HashMap<>();
    properties.put("reminder_uuid", String.valueOf(reminder.getUuid()));
    Blaster.logEvent("button_click_medication_reminder_edited", properties);
  }

  /**
   * Validates name, form and quantity, then saves the medication in the background.
   */
  public final void trySave() {
    boolean valid = validateMedicineName();
    if (valid) {
      // Form and quantity are checked only after the name passes, and only the first of them to
      // fail shows a toast. A spinner position of -1 means no form was chosen.
      boolean formSelected = formSpinner.getSelectedItemPosition() >= 0
          && formSpinner.getSelectedItemPosition() < formSpinner.getCount();
      if (!formSelected) {
        showMessageRes(R.string.medication_toast_empty_form, Toast.LENGTH_LONG);
        valid = false;
      } else {
        boolean hasQuantity = !TextUtils.isEmpty(quantityTextView.getText().toString());
        if (!hasQuantity) {
          showMessageRes(R.string.medication_toast_empty_quantity, Toast.LENGTH_LONG);
          valid = false;
        }
      }
    }
    if (valid) {
      new SaveDataTask().execute();
    }
  }

  /**
   * Stores the reminder, switches between the add entry and the reminder card, and mirrors the
   * reminder's UUID into draftDetail.reminderId, so a null reminder clears the link.
   */
  public final void showReminder(ReminderV27 reminder) {
    this.reminder = reminder;
    if (reminder == null) {
      addReminderEntry.setVisibility(View.VISIBLE);
      reminderLayout.setVisibility(View.GONE);
      draftDetail.reminderId = null;
    } else {
      addReminderEntry.setVisibility(View.GONE);
      reminderLayout.setVisibility(View.VISIBLE);
      draftDetail.reminderId = reminder.getUuid();
      TextView titleView = reminderLayout.findViewById(R.id.title);
      TextView nextDateView = reminderLayout.findViewById(R.id.next_date);
      SwitchCompat toggle = reminderLayout.findViewById(R.id.enable_switch);
      titleView.setText(reminder.getTitle());
      toggle.setChecked(reminder.isMotherOn());
      SimpleDate today = SimpleDate.now();

      // The next alarm is labelled today, tomorrow when daysSince gives -1, or a date in
      // date_ui_format, followed by the formatted hour and minute. With no next alarm the line
      // stays empty.
      LocalDateTime nextAlarmTime = ReminderTypeV27.computeAlarmTime(reminder, false, this);
      String text = "";
      if (nextAlarmTime != null) {
        String date;
        if (today.matches(nextAlarmTime)) {
          date = getResources().getString(R.string.today);
        } else if (today.daysSince(nextAlarmTime) == -1) {
          date = getResources().getString(R.string.tomorrow);
        } else {
          date = nextAlarmTime.toString(getString(R.string.date_ui_format));
        }
        String time = TimeUtil.formatTime(nextAlarmTime.getHourOfDay(), nextAlarmTime.getMinuteOfHour());
        text = getString(R.string.date_and_time, date, time);
      }
      nextDateView.setText(text);
      // A fresh listener is attached on every call, bound to the reminder now shown.
      toggle.setOnCheckedChangeListener(new HelperToggleListener(this,
          toggle, reminder, 2));
    }
  }

  /**
   * Leaves without asking when the draft is empty or equal to the original. Otherwise the prompt's
   * save button goes to MedicationDialogClickListener with argument 1 and its discard button to
   * DiscardClickListener.
   */
  public final void handleExit() {
    readInputsIntoDraft();
    if (draftDetail == null || draftDetail.isEmpty()) {
      scheduleRecreate();
    } else if (com.google.common.base.Objects.equal(originalDetail, draftDetail)) {
      scheduleRecreate();
    } else {
      MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
      dialogBuilder.setMessage(R.string.daily_log_save_prompt);
      dialogBuilder.setPositiveButton(
          R.string.daily_log_save_prompt_positive_button,
          new MedicationDialogClickListener(this, 1));
      dialogBuilder.setNegativeButton(
          R.string.daily_log_save_prompt_negative_button,
          new DiscardClickListener(this));
      dialogBuilder.create().show();
    }
  }

  /**
   * Copies the views into draftDetail: no form selection gives an empty form, an empty quantity
   * field gives 0, and the reminder link follows the reminder field. medicationId and perDosage
   * are left as they were.
   */
  public final void readInputsIntoDraft() {
    String quantityString = quantityTextView.getText().toString();
    String name = medicineTextView.getText().toString();
    String form = "";
    if (0 <= formSpinner.getSelectedItemPosition()) {
      form = MedicationDetail.forms[formSpinner.getSelectedItemPosition()];
    }
    int quantity = 0;
    if (!TextUtils.isEmpty(quantityString)) {
      quantity = Integer.parseInt(quantityString);
    }
    String reminderId = (reminder == null) ? null : reminder.getUuid();
    draftDetail.name = name;
    draftDetail.form = form;
    draftDetail.total = quantity;
    draftDetail.reminderId = reminderId;
  }

  public void onEvent(ReminderDeleteEvent reminderDeleteEvent) {
    if (reminderDeleteEvent.reminder == null) {
      return;
    }
    // Only the deletion of the linked reminder matters here; showReminder(null) swaps the card
    // back to the add entry before the deletion is logged.
    if (com.google.common.base.Objects.equal(
        reminderDeleteEvent.reminder.getUuid(), draftDetail.reminderId)) {
      showReminder(null);
      draftDetail.reminderId = null;
      logReminderDeleted(reminderDeleteEvent.reminder);
    }
  }

  @Override public void onBackPressed() {
    handleExit();
  }

  private void logReminderDeleted(ReminderV27 reminder) {
    HashMap<String, String> properties = new HashMap<>();
    properties.put("reminder_uuid", String.valueOf(reminder.getUuid()));
    Blaster.logEvent("button_click_medication_reminder_deleted", properties);
  }

  /**
   * Writes the draft into the stored medication list; a null draft removes the original entry.
   */
  public static void saveMedicationDetail(MedicationDetailActivity act) {
    // An empty stored string starts a fresh object; otherwise the string is parsed. A JSON failure
    // is logged, and nothing is stored or pushed.
    try {
      JSONObject json;
      if (TextUtils.isEmpty(act.userPrefs.getMedDescription())) {
        json = new JSONObject();
      } else {
        json = new JSONObject(act.userPrefs.getMedDescription());
      }
      // For a saved medication, the entry with the same medicationId is found and either replaced
      // by the draft under the draft's name or, when the draft is null, removed. The loop stops at
      // the first match and changes nothing if there is none.
      if (act.originalDetail != null) {
        for (Iterator keys = json.keys(); keys.hasNext(); ) {
          String key = (String) keys.next();
          MedicationDetail detail = MedicationDetail.fromJson(json.optJSONObject(key));
          if (com.google.common.base.Objects.equal(
              detail.medicationId, act.originalDetail.medicationId)) {
            if (act.draftDetail == null) {
              json.remove(detail.name);
            } else {
              json.put(act.draftDetail.name, act.draftDetail.toJson());
            }
            break;
          }
        }
      } else {
        // A new medication is added under its name, which replaces any entry that already has that
        // key.
        json.put(act.draftDetail.name, act.draftDetail.toJson());
      }
      act.userPrefs.setMedDescription(json.toString());
      // PushJob is scheduled after every successful write.
      PushJob.schedule();
    } catch (JSONException e) {
      Timber.Forest forest = Timber.Forest;
      forest.tag("MedicationActivity");
      forest.d("bad json string at medDescription");
    }
  }

  /**
   * Loads the reminder by UUID off the main thread while the loading view is shown.
   */
  public class LoadReminderTask extends AsyncTask<Void, Void, ReminderV27> {

    public final String reminderUuid;

    public LoadReminderTask(String reminderUuid) {
      this.reminderUuid = reminderUuid;
    }

    @Override protected void onPreExecute() {
      super.onPreExecute();
      loadingView.setVisibility(View.VISIBLE);
    }

    @Override protected ReminderV27 doInBackground(Void... params) {
      return reminderDao.getByUuid(reminderUuid);
    }

    @Override protected void onPostExecute(ReminderV27 reminder) {
      super.onPostExecute(reminder);
      loadingView.setVisibility(View.GONE);
      // The result is shown only if the activity is still alive, since the task can finish after
      // the screen has closed.
      if (SafeAsyncTask.isActivityAlive(MedicationDetailActivity.this)) {
        showReminder(reminder);
      }
    }
  }

  public class SaveDataTask extends AsyncTask<Void, Void, Void> {
    private boolean changed;

    @Override protected void onPreExecute() {
      super.onPreExecute();
      loadingView.setVisibility(View.VISIBLE);
      readInputsIntoDraft();
      // A null originalDetail never equals the draft, so a new medication always counts as
      // changed. onPostExecute finishes the activity whether or not anything was written.
      changed = !com.google.common.base.Objects.equal(originalDetail, draftDetail);
    }

    @Override protected Void doInBackground(Void... params) {
      // The view fields were read on the UI thread; saves only when the draft differs from the
      // original.
      if (changed) {
        saveMedicationDetail(MedicationDetailActivity.this);
      }
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      if (SafeAsyncTask.isActivityAlive(MedicationDetailActivity.this)) {
        loadingView.setVisibility(View.GONE);
        finish();
      }
    }
  }

  /**
   * Deletes the linked reminder by row id and reschedules the reminder job. Then, for a saved
   * medication, it clears draftDetail so that saveMedicationDetail removes the stored entry.
   */
  public class DeleteTask extends AsyncTask<Void, Void, Void> {

    @Override protected void onPreExecute() {
      super.onPreExecute();
      loadingView.setVisibility(View.VISIBLE);
    }

    @Override protected Void doInBackground(Void... params) {
      if (reminder != null) {
        reminderHelper.reminderV27Dao.deleteById(reminder.getId());
        ReminderJob.scheduleNow(null);
      }
      if (originalDetail != null) {
        draftDetail = null;
        saveMedicationDetail(MedicationDetailActivity.this);
      }
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      loadingView.setVisibility(View.GONE);
      finish();
    }
  }
}
