/*
 * Shows one day's medication doses for editing and saves them. Each resume loads or creates that
 * day's DailyLog in a background task, then builds a MedicationTracker and gives it to the list
 * adapter. Selector changes rewrite all doses as a JSON string kept under "meds" in changedMap,
 * and the saved-instance bundle carries that map across recreation. createTracker prefers this
 * pending string over the stored log value, so unsaved edits survive reloads. Back, home and the
 * save button check dailyLog and changedMap, and they finish straight away when there is nothing
 * to save.
 */
package com.weldetra.android.ui.medication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.MedicationItemClickEvent;
import com.weldetra.android.event.MedicationSelectorChangeEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.LinearItemsView;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Preconditions;

import dagger.android.AndroidInjection;

import app.tasks.SwitchCallable;

import app.rx.util.SharedFunctions;

import app.callbacks.ResponseCallbackDispatcher;

import app.medication.listeners.MedicationNonFtDialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func0;

import timber.log.Timber;

public class MedicationNonFtActivity extends BaseActivity {
  /**
   * Bundle key under which onSaveInstanceState stores changedMap and onCreate reads it back.
   */
  public static final String CHANGED_MAP = "changedMap";
  public static final int DEFAULT_VALUE = 0;
  public LinearItemsView medicationList;
  public View loadingView;
  /**
   * Pending edits not yet saved. Only the "meds" key is written here, holding a JSON object of
   * medication name to dose count; an empty map means there is nothing to save.
   */
  public HashMap<String, Object> changedMap;
  /**
   * Null until LoadOrCreateTask finishes; onBackPressed and saveChanges treat null as nothing
   * loaded and just finish.
   */
  public DailyLog dailyLog;
  public SimpleDate date;

  /**
   * Not assigned in this class, yet LoadOrCreateTask reads it, so it must be set before onResume
   * runs.
   */
  public DailyLogRepository dailyLogRepository;
  public LocalUserPrefs localUserPrefs;
  public UserPrefs userPrefs;
  public Pusher pusher;

  /**
   * A null date adds no extra, and onCreate then throws at requireNonNull, so callers must pass a
   * date.
   */
  public static Intent newIntent(Context context, SimpleDate date, LogConstants.Source source,
      String pageSource) {
    Intent intent = new Intent(context, MedicationNonFtActivity.class);
    if (date != null) {
      intent.putExtra("date", date);
    }
    intent.putExtra("buttonSource", source);
    intent.putExtra("pageSource", pageSource);
    return intent;
  }

  /**
   * With a loaded log and pending edits, this shows RemindSaveDialogFragment instead of leaving;
   * the toolbar close icon also lands here through onOptionsItemSelected.
   */
  @Override public final void onBackPressed() {
    if (dailyLog == null) {
      finish();
    } else if (!changedMap.isEmpty()) {
      RemindSaveDialogFragment fragment = new RemindSaveDialogFragment();
      fragment.show(getSupportFragmentManager(), "RemindSaveDialogFragment");
    } else {
      finish();
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, as dagger-android expects for activities.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.medication_list_non_ft);

    userPrefs = UserPrefs.Companion.getInstance(this);
    localUserPrefs = new LocalUserPrefs(this);
    // Must follow setContentView so that custom_list, loading_view and save_medical_list exist
    // when the generated injector looks them up.
    ButterKnife.inject(this, this);
    date = getIntent().getParcelableExtra("date");
    Objects.requireNonNull(date);

    ActionBar actionBar = getSupportActionBar();
    Objects.requireNonNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
    actionBar.setTitle(date.formatForUi(this));
    changedMap = new HashMap<>();
    // After recreation the restored map replaces the empty one, so an unsaved dose change survives
    // a rotation.
    if (savedInstanceState != null) {
      changedMap = (HashMap) savedInstanceState.getSerializable(CHANGED_MAP);
    }
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    // Item id 1 is matched in onOptionsItemSelected and opens a blank detail screen for adding a
    // medication.
    menu.add(0, 1, 1, R.string.medication_list_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    return true;
  }

  /**
   * A tapped row opens its detail screen for this date; a null medication shows a toast instead.
   */
  public void onEvent(MedicationItemClickEvent event) {
    if (event == null) {
      return;
    }
    MedicationDetail medication = event.medication;
    if (medication == null) {
      showMessageRes(R.string.medication_toast_medication_not_exist, Toast.LENGTH_LONG);
    } else {
      Intent intent = MedicationDetailActivity.createIntent(this, medication, date);
      startActivity(intent);
    }
  }

  /**
   * Returns true for every item, even ids it does not match.
   */
  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 1:
        startActivity(MedicationDetailActivity.createIntent(this, null, date));
        Blaster.logEvent("button_click_medication_add", null);
        break;
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return true;
  }

  /**
   * The log is reloaded on every resume, so changes made on the detail screen appear on return.
   */
  @Override public final void onResume() {
    super.onResume();
    new LoadOrCreateTask().execute();
    HashMap<String, String> valueMap = new HashMap<>();
    valueMap.put("daily_time", date.toString());
    valueMap.put("log_type", LogConstants.Log.MEDICATION.getValue());
    valueMap.put("page_source", getIntent().getStringExtra("pageSource"));
    Blaster.logEvent("page_impression_home_shortcut_daily_log", valueMap);
  }

  /**
   * HashMap is Serializable, and the values stored here are strings, so the whole map fits in the
   * bundle.
   */
  @Override public final void onSaveInstanceState(Bundle outState) {
    outState.putSerializable(CHANGED_MAP, changedMap);
    super.onSaveInstanceState(outState);
  }

  /**
   * Pending edits are sent through a deferred SwitchCallable in mode 2. The results are moved to
   * the main thread, the subscription is tied to the lifecycle up to STOP, and
   * ResponseCallbackDispatcher in mode 15 receives them.
   */
  public final void saveChanges() {
    if (dailyLog == null) {
      finish();
      return;
    }
    if (changedMap.size() > 0) {
      Observable observable = Observable.defer((Func0) new SwitchCallable(this, 2));
      Observable observable1 = (Observable) SharedFunctions.mainThreadTransformer.call(observable);
      Observable.Transformer transformer = bindUntilEvent(ActivityLifeCycleEvent.STOP);
      Objects.requireNonNull(observable1);
      ((Observable) transformer.call(observable1)).subscribe(new ResponseCallbackDispatcher(this, 15));
    } else {
      finish();
    }
  }

  /**
   * Throws if called before the log loads, even when "meds" is pending. The preferred list from
   * userPrefs fixes which entries appear and in what order; the JSON only supplies their counts.
   */
  public final MedicationTracker createTracker() {
    // Should check changedMap first.
    Objects.requireNonNull(changedMap);
    Objects.requireNonNull(dailyLog);
    return changedMap.containsKey("meds") ?
        new MedicationTracker((String) changedMap.get("meds"), userPrefs.getMedDescription()) :
        new MedicationTracker(dailyLog.getMedication(), userPrefs.getMedDescription());
  }

  /**
   * Rebuilds the tracker from the current state, replaces one entry, then writes every entry back
   * as name-to-count JSON under "meds". Each event rewrites the whole string; for example, [A:0,
   * B:1] with position 0 set to A:2 gives {"A":2,"B":1}.
   */
  public void onEvent(MedicationSelectorChangeEvent event) {
    if (event == null) {
      return;
    }
    MedicationTracker tracker = createTracker();
    // The position must lie within the tracker's list, or ArrayList.set throws.
    tracker.medications.set(event.position, event.medication);
    HashMap<String, Object> changedMap = this.changedMap;
    JSONObject json = new JSONObject();
    for (MedicationTracker.Medication medication
        : (ArrayList<MedicationTracker.Medication>) tracker.medications) {
      // A failed put only logs, so that entry is skipped while the others are still written.
      try {
        json.put(medication.name, medication.count);
      } catch (JSONException e) {
        Timber.Forest forest = Timber.Forest;
        forest.tag("MedicationTracker");
        forest.d("bad json string");
      }
    }
    changedMap.put("meds", json.toString());
  }

  /**
   * onPreExecute shows the spinner, doInBackground fetches or creates the log for date off the
   * main thread, and onPostExecute stores it and binds the adapter.
   */
  public class LoadOrCreateTask extends AsyncTask<Void, Void, DailyLog> {
    @Override public final DailyLog doInBackground(Void[] params) {
      return dailyLogRepository.getOrCreateLog(date);
    }

    /**
     * Assigning dailyLog enables the save paths. The adapter takes the button source from the
     * intent, or LOG_PAGE when there is no intent.
     */
    @Override public final void onPostExecute(DailyLog dailyLog1) {
      Preconditions.checkState(ThreadUtil.isMainThread());
      Objects.requireNonNull(dailyLog1);
      dailyLog = dailyLog1;

      Preconditions.checkState(ThreadUtil.isMainThread());
      Timber.Forest forest = Timber.Forest;
      forest.tag("MedicationNonFtActivity");
      forest.d("DailyLog changed values: %s", changedMap.toString());

      MedicationTracker tracker = createTracker();
      MedicationListAdapter customListAdapter = new MedicationListAdapter(tracker,
          MedicationNonFtActivity.this,
          getIntent() != null ? (LogConstants.Source) getIntent().getSerializableExtra("buttonSource")
              : LogConstants.Source.LOG_PAGE);
      medicationList.setAdapter(customListAdapter);
      loadingView.setVisibility(View.GONE);
    }

    @Override public final void onPreExecute() {
      super.onPreExecute();
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Static, so the fragment manager can recreate it. It casts getActivity, so it works only when
   * shown from MedicationNonFtActivity.
   */
  @SuppressWarnings("unused") public static class RemindSaveDialogFragment
      extends BaseDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity fragmentActivity = getActivity();
      Objects.requireNonNull(fragmentActivity);
      MedicationNonFtActivity activity = (MedicationNonFtActivity) fragmentActivity;

      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);

      builder.setMessage(R.string.daily_log_save_prompt);
      builder.setPositiveButton(R.string.daily_log_save_prompt_positive_button, new MedicationNonFtDialogClickListener(activity, 0));
      builder.setNegativeButton(R.string.daily_log_save_prompt_negative_button, new MedicationNonFtDialogClickListener(activity, 1));
      return builder.create();
    }
  }
}
