/*
 * Shows the screen for entering one day's medical log. onCreate reads the date from the intent,
 * chooses an IUI, IVF or default layout from that date's fertility treatment, and inflates it into
 * a stub before ButterKnife binds the views, so only that layout's inputs are non-null. Each
 * onResume reloads stored values through the load task. Edits arrive as MedicalLogUpdateEvent and
 * build up in changedLogs, which survives recreation through the instance state. Back and up ask
 * about saving when edits exist, and saveLogs writes them through the save task, which finishes
 * the activity.
 */
package com.weldetra.android.ui.medicallog;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.MedicalLogUpdateEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.common.GLScrollView;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class MedicalLogActivity extends BaseActivity {
  DbModel dbModel;
  Train train;
  ReminderHelper reminderHelper;
  PeriodManager periodManager;
  BloodInput bloodInput;
  UltrasoundInput ultrasoundInput;
  HcgInput hcgInput;
  InseminationInput inseminationInput;
  EggInput eggInput;
  FreezeInput freezeInput;
  TransferInput transferInput;
  View loadingView;
  GLScrollView scrollView;
  SimpleDate date;
  /**
   * Maps each key edited on this screen to its new value. Being a HashMap, it can be stored in the
   * Bundle as a Serializable. It must exist before the load task or any event reads it.
   */
  HashMap<String, String> changedLogs;
  /** those values which have been saved before */
  Map<String, String> savedLogs;
  UserPrefs userPrefs;
  private LocalUserPrefs localUserPrefs;
  private long userId;
  /**
   * Kept so that onPause can pass a running save to ThreadUtil.cancel; it is null until saveLogs
   * starts one.
   */
  private AsyncTask<Void, Void, Void> saveTask;


  /**
   * onCreate reads the date back from the "date" extra as a Parcelable and requires it to be
   * non-null.
   */
  public static Intent createIntent(Context context, SimpleDate date) {
    Intent intent = new Intent(context, MedicalLogActivity.class);
    intent.putExtra("date", date);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // periodManager is read a few lines below, so it has to be assigned by this point.
    GlowApplication.inject(this, this);
    setContentView(R.layout.activity_medical_log);
    date = Preconditions.checkNotNull(
        getIntent().<SimpleDate>getParcelableExtra("date")
    );
    userPrefs = UserPrefs.getInstance(this);
    localUserPrefs = LocalUserPrefs.getInstance(this);
    // inflate stub
    int stubId;
    // Any treatment other than IUI or IVF, including null, falls through to the default layout.
    FertilityTreatment fertilityTreatment = periodManager.getFertilityTreatment(date, userPrefs);
    if (fertilityTreatment == FertilityTreatment.IUI) {
      stubId = R.layout.iui_medical_log_layout;
    } else if (fertilityTreatment == FertilityTreatment.IVF) {
      stubId = R.layout.ivf_medical_log_layout;
    } else {
      stubId = R.layout.vanilla_medical_log_layout;
    }
    ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
    viewStub.setLayoutResource(stubId);
    // The stub must be inflated before ButterKnife.inject, or the inputs inside the chosen layout
    // would not be found and would stay null.
    viewStub.inflate();

    ButterKnife.inject(this);
    ActionBar actionBar = Preconditions.checkNotNull(getSupportActionBar());
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setTitle(date.formatForUi(this));

    // After recreation the earlier edits come back, and the load task later lays them over the
    // reloaded values.
    if (savedInstanceState != null) {
      changedLogs = (HashMap) savedInstanceState.getSerializable("changedLogs");
    } else {
      changedLogs = new HashMap<>();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume refreshes the inputs, for example after the user returns from the
    // medication screen.
    new MedicalLogActivity$LoadOrCreateTask(this).execute();
    HashMap<String, String> map = new HashMap<>();
    map.put("daily_time", date.toString());
    Blaster.logEvent("android page impression - medical log", map);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only changedLogs is kept, because savedLogs is read again from the database on resume.
    outState.putSerializable("changedLogs", changedLogs);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    // The saved medical logs are not loaded yet, so there is nothing to save.
    if (savedLogs == null) {
      finish();
      return;
    }

    // With pending edits the dialog asks the user what to do, and the screen stays open. Otherwise
    // a back event with save "0" is logged and the screen closes.
    if (!changedLogs.isEmpty()) {
      new MedicalLogActivity$RemindSaveDialogFragment().show(getSupportFragmentManager(), "RemindSaveDialogFragment");
    } else {
      HashMap<String, String> map = new HashMap<>();
      map.put("save", "0");
      Blaster.logEvent("android button clicked - medical log back", map);
      finish();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    ThreadUtil.cancel(saveTask);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up button behaves like back, so it also prompts about pending edits.
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  final void saveLogs() {
    String userIdStr = UserPrefs.getInstance(this).getUserId();
    // The screen just closes when there are no edits, when logs are not loaded yet, or when the
    // user id is empty. The empty check keeps Long.parseLong from receiving an empty id.
    if (changedLogs.isEmpty() || savedLogs == null || userIdStr.length() == 0) {
      finish();
      return;
    }
    userId = Long.parseLong(userIdStr);
    localUserPrefs.putLong("insight_popup_window_open", TimeUtil.currentTimeSeconds());

    // The task writes changedLogs in the background and finishes the activity in onPostExecute.
    saveTask = new MedicalLogActivitySaveTask(this);
    saveTask.execute();
  }

  public void onEvent(MedicalLogUpdateEvent event) {
    if (event != null) {
      // An event whose additionalInfo is "cancel" is logged but leaves changedLogs alone.
      // Objects.equal also handles a null additionalInfo.
      if (!Objects.equal(event.additionalInfo, "cancel")) {
        // A later event for the same key replaces the earlier value.
        changedLogs.put(event.key, event.value);
        new StringBuilder("MedicalLog changed values: ").append(changedLogs.toString());
      }

      HashMap<String, String> map = new HashMap<>();
      map.put("click_type", event.clickType);
      map.put("medical_log_name", event.key);
      map.put("select_value", event.value);
      map.put("daily_time", String.valueOf(date.startOfDayMillis()));
      map.put("additional_info", event.additionalInfo);
      Blaster.logEvent("android button clicked - medical log item", map);
    }
  }
}
