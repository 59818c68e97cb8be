/*
 * Handles two voice actions: logging today's basal temperature and starting a period today.
 * onCreate injects dependencies and builds a UserPeriodLoader. onResume sends logged-out users to
 * RootActivity and otherwise resumes the loader, whose callback onLoadPeriodFinish dispatches on
 * the intent action. The database writes run in two AsyncTasks, whose onPostExecute starts a push
 * where data changed and returns to MainActivity. Every step uses the same today date.
 */
package com.weldetra.android.service;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DailyLog;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.PeriodEntry;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.UserPeriodLoader;
import com.weldetra.android.ui.UserPeriodLoader$OnLoadPeriodFinishListener;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.utils.TemperatureUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleVoiceActionActivity extends BaseActivity implements UserPeriodLoader$OnLoadPeriodFinishListener {

    DbModel dbModel;
    Pusher pusher;
    PeriodManager periodManager;
    GlowAccounts glowAccounts;

    LocalUserPrefs localUserPrefs;
    private UserPeriodLoader periodLoader;
    /**
     * Fixed when the activity is constructed, so a session that crosses midnight still works on
     * the starting date.
     */
    final SimpleDate today = SimpleDate.today();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        // Must come before the loader is built, because the loader is handed periodManager.
        GlowApplication.inject(this, this);
        localUserPrefs = LocalUserPrefs.from(this);
        periodLoader = new UserPeriodLoader(this, periodManager, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!glowAccounts.isLoggedIn()) {
            Toast.makeText(this, R.string.voice_action_login_required, Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, RootActivity.class));
            finish();
        } else {
            // The loader's finish callback drives the rest of the flow.
            periodLoader.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        periodLoader.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        periodLoader = null;
    }

    @Override
    public void onLoadPeriodFinish() {
        UserPrefs prefs = UserPrefs.get(this);
        // A user without a finished setup gets a toast and MainActivity, and nothing is logged.
        if (!prefs.isConfigured()) {
            Toast.makeText(this, R.string.voice_action_config_required, Toast.LENGTH_SHORT).show();
            returnToMain();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // A missing action just closes the activity.
                if (action == null) {
                    finish();
                } else if (action.equals("com.weldetra.android.actions.LOG_BBT")) {
                    new LoadOrCreateTask().execute();
                } else if (action.equals("com.weldetra.android.actions.LOG_PERIOD_START")) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("date", today.toString());
                    Blaster.logEvent("log_period_start_today", params);
                    // Refuses when today already falls inside a period.
                    if (!periodManager.getPeriodData().getValue().isPeriodDay(today)) {
                        // check if should create a new period entry
                        boolean shouldStartPeriod = false;
                        for (Range<SimpleDate> pr : periodManager.getPeriodData().getValue().getPeriodRange().asRanges()) {
                            SimpleDate startDate = pr.lowerEndpoint();
                            int delta = startDate.daysSince(today);
                            // Only a delta from 1 to 10 qualifies: a delta of 3 passes, while 0 or
                            // 11 does not, and the first match ends the search.
                            if (delta > 0 && delta <= 10) {
                                shouldStartPeriod = true;
                                break;
                            }
                        }
                        if (shouldStartPeriod)
                            new StartPeriodTodayTask().execute();
                        else {
                            // No qualifying range found: a toast, then MainActivity.
                            Toast.makeText(this, R.string.add_period_fail_too_much_separateness, Toast.LENGTH_LONG).show();
                            returnToMain();
                        }
                    } else {
                        Toast.makeText(this, R.string.voice_action_start_period_failed,
                                Toast.LENGTH_LONG).show();
                        returnToMain();
                    }
                }
            }
        }
    }

    /**
     * Shared exit for most paths: opens MainActivity and closes this activity.
     */
    final void returnToMain() {
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    /**
     * Moves the first qualifying upcoming period to start today, keeping its length, and rewrites
     * the stored period list off the main thread.
     */
    class StartPeriodTodayTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // find the period range starting within 10 days after today
            for (Range<SimpleDate> pr : periodManager.getPeriodData().getValue().getPeriodRange().asRanges()) {
                SimpleDate startDate = pr.lowerEndpoint();
                int delta = startDate.daysSince(today);
                if (delta > 0 && delta <= 10) {
                    // If daysSince gives 4 here, newEndDate is today plus 4 and the entry's end is
                    // set one day later, at today plus 5.
                    int originPeriodDaysLen = pr.upperEndpoint().daysSince(pr.lowerEndpoint());
                    // new period starting today with the same length
                    SimpleDate newEndDate = today.addDays(originPeriodDaysLen);
                    PeriodEntry newPr = new PeriodEntry();
                    newPr.setPb(today);
                    newPr.setPe(newEndDate.addDays(1));
                    newPr.setFlag(34);

                    List<PeriodEntry> periodEntries = new ArrayList<>();
                    List<PeriodEntry> existPrs = dbModel.getPeriodEntriesFrom("period");
                    // keep only entries that ended before today
                    for (PeriodEntry pe : existPrs) {
                        // Entries with no end, or ending today or later, are not passed on, so the
                        // list saved holds only past periods plus the new entry.
                        if (pe.hasPe() && SimpleDate.parse(pe.getPe()).compareTo(today) < 0) {
                            periodEntries.add(pe);
                        }
                    }
                    periodEntries.add(newPr);
                    dbModel.savePeriodEntries(periodEntries, true);
                    // Only the first qualifying range is used.
                    break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Flags the period data for refresh after the write, then pushes and leaves.
            periodManager.setRefreshNeeded(true);
            PushService.start(GoogleVoiceActionActivity.this);
            returnToMain();
        }
    }

    class LoadOrCreateTask extends AsyncTask<Void, Void, DailyLog> {

        @Override
        protected DailyLog doInBackground(Void... params) {
            // Reads or creates today's log off the main thread.
            return dbModel.getOrCreateDailyLog(today);
        }

        @Override
        protected void onPostExecute(DailyLog log) {
            // Throws NullPointerException if the database returned no log.
            log = Preconditions.checkNotNull(log);
            String number = getIntent().getStringExtra("num");
            String tempSymbol = getIntent().getStringExtra("temp");
            // num must be a numeric string; anything else returns to main without logging.
            float temp;
            try {
                temp = Float.parseFloat(number);
            } catch (NumberFormatException | NullPointerException e) {
                returnToMain();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("date", today.toString());
            params.put("value", String.valueOf(temp));
            // The event records the number as spoken, before any unit conversion.
            Blaster.logEvent("log_bbt_today", params);

            // With no spoken unit, the number is taken in the stored unit: 98.6 with a non-metric
            // preference becomes 37.0 Celsius.
            if (tempSymbol == null) {
                if (!localUserPrefs.isMetricTemperature())
                    temp = TemperatureUtil.fahrenheitToCelsius(temp);
            } else if (tempSymbol.contains("fahrenheit")) {
                temp = TemperatureUtil.fahrenheitToCelsius(temp);
                localUserPrefs.setUnitSystem(false);
            } else {
                localUserPrefs.setUnitSystem(true);
            }
            // The range is checked in Celsius after conversion: 97.0 Fahrenheit becomes about 36.1
            // and passes, while 34.5 Celsius fails and nothing is saved.
            if (temp < 35.0f || temp > 39.0f) {
                // Throw a toast
                Resources res = getResources();
                String msg = String.format(res.getString(R.string.temperature_out_of_range), res.getString(R.string.min_celsius_str), res.getString(R.string.max_celsius_str));
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                log.setTemperature(temp);
                dbModel.saveDailyLog(log);
                List<String> keys = new ArrayList<>();
                keys.add("temperature");
                // Queues the temperature key for today, so the push started next can send the
                // change.
                pusher.storeModifiedData((List) keys, today.toString());
                PushService.start(GoogleVoiceActionActivity.this);
            }
            // Reached on both the saved and the out-of-range paths.
            returnToMain();
        }
    }
}
