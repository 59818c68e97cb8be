/*
 * Lets the user pick cycles to overlay on the temperature chart and choose how they are pinned,
 * then returns that choice to the caller. onCreate reads chart data and flags from the launching
 * intent. It fills the cycle list either from the intent or from a background load, then restores
 * the selection and pin modes from saved state, the intent or user preferences. CycleAdapter keeps
 * the live selection in a map keyed by cycle start day, and CycleCheckClickListener edits that
 * map. The save action returns the map's values and stores the pin modes.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.ChartOverlay;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.android.AndroidInjection;

import app.chart.overlay.DismissDialogClickListener;
import app.chart.overlay.PinModeChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChartOverlayOptionsActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;

    //key for new intent
    public static final String INTENT_KEY_selected_cycle_list = "com.weldetra.android.ui.bbt.overlay.selected_cycle_list";

    //preference keys
    private static final String Key_Pref_pin_cycle_mode = "glow.chart.overlay.pin_cycle_mode";
    /**
     * Together with the key above, holds the enum name written by the save action. onCreate reads
     * both only when a fertile window exists, and valueOf needs the stored text to match a
     * constant.
     */
    private static final String Key_Pref_pin_temperature_change_mode = "glow.chart.overlay].pin_temperature_change_mode";
    //key for savedInstanceState bundle
    private static final String Key_Bundle_selected_cycle_list = "selected_cycle_list";
    private static final String Key_Bundle_pin_change_mode = "pin_change_mode";
    private static final String Key_Bundle_pin_temp_change_mode = "pin_temp_change_mode";

    /**
     * Both come from intent extras. hasPurchased decides whether cycles come from a background
     * load or from the intent, and hasFertileWindow decides the pin modes and which rows are
     * enabled.
     */
    public boolean hasPurchased;
    public boolean hasFertileWindow;

    public LocalUserPrefs userPrefs;

    public Context activityContext;
    public ChartDataManager chartDataManager;
    public CycleAdapter cycleAdapter;

    public RecyclerView cyclesRecyclerView;
    public RadioGroup pinCyclesModeRadioGroup;
    public RadioGroup pinTemperatureChangesModeRadioGroup;
    public NestedScrollView nestedScrollView;
    public TextView selectedNumTextView;
    public TextView noteTextView;

    public TreeMap<Integer, Float> bbtData;
    /**
     * allCycleBriefs is the list shown in the adapter. selectedCycles is only the initial
     * selection; after that the adapter's own map holds the live one.
     */
    public ArrayList<CycleBrief> allCycleBriefs;
    public ArrayList<CycleBrief> selectedCycles;

    /**
     * Read by the adapter on every bind to enable rows, and by the save action to persist them.
     */
    public ChartOverlay.PinCycleMode pinCycleMode;
    public ChartOverlay.PinTemperatureChangeMode pinTemperatureChangeMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, and ButterKnife.inject has to follow
        // setContentView so the ids exist in the inflated layout.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_overlay_options_activity);
        ButterKnife.inject(this);
        userPrefs = new LocalUserPrefs(this);

        hasPurchased = getIntent().getBooleanExtra("has_purchased", false);
        // The bbt_data extra must be present, because copying a null map into a TreeMap throws
        // NullPointerException.
        bbtData = new TreeMap<>((Map<Integer, Float>) getIntent().getSerializableExtra("bbt_data"));
        hasFertileWindow = (getIntent().getBooleanExtra("has_fertile_window", false));

        getSupportActionBar().setTitle(getString(R.string.chart_overlay_title));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cycleAdapter = new CycleAdapter();

        cyclesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cyclesRecyclerView.setAdapter(cycleAdapter);
        // Purchased users get cycles from ChartDataManager off the main thread, so the list starts
        // empty and fills in onPostExecute. Others get the list straight from the intent and see
        // the note text.
        if (hasPurchased) {
            noteTextView.setVisibility(View.GONE);
            new loadChartDataTask().execute();
        } else {
            noteTextView.setVisibility(View.VISIBLE);
            //Non-subscriber can see all cycles.
            allCycleBriefs = getIntent().getParcelableArrayListExtra("all_cycle_brief_list");
            cycleAdapter.setCycles(allCycleBriefs);
        }

        if (savedInstanceState != null) {
            selectedCycles = savedInstanceState.getParcelableArrayList(Key_Bundle_selected_cycle_list);
            pinCycleMode = (ChartOverlay.PinCycleMode) savedInstanceState.getSerializable(Key_Bundle_pin_change_mode);
            pinTemperatureChangeMode = (ChartOverlay.PinTemperatureChangeMode) savedInstanceState.getSerializable(Key_Bundle_pin_temp_change_mode);
        } else {
            selectedCycles = getIntent().getParcelableArrayListExtra(INTENT_KEY_selected_cycle_list);
            // Without a fertile window the modes are forced to cycle day 1 and no temperature pin,
            // and stored preferences are ignored. With one, the stored names are used, and missing
            // ones default to OVULATION and NO.
            if (!hasFertileWindow) {
                pinCycleMode = ChartOverlay.PinCycleMode.CYCLE;
                pinTemperatureChangeMode = ChartOverlay.PinTemperatureChangeMode.NO;
            } else {
                String pinCycleModeString = userPrefs.getString(Key_Pref_pin_cycle_mode, null);
                pinCycleMode = TextUtils.isEmpty(pinCycleModeString) ? null : ChartOverlay.PinCycleMode.valueOf(pinCycleModeString);
                String pinTemperatureChangeModeString = userPrefs.getString(Key_Pref_pin_temperature_change_mode, null);
                pinTemperatureChangeMode = TextUtils.isEmpty(pinTemperatureChangeModeString) ? null : ChartOverlay.PinTemperatureChangeMode.valueOf(pinTemperatureChangeModeString);
                if (pinCycleMode == null) {
                    pinCycleMode = ChartOverlay.PinCycleMode.OVULATION;
                }
                if (pinTemperatureChangeMode == null) {
                    pinTemperatureChangeMode = ChartOverlay.PinTemperatureChangeMode.NO;
                }
            }
        }

        //show which PinCycleMode is selected.
        if (pinCycleMode == ChartOverlay.PinCycleMode.CYCLE) {
            pinCyclesModeRadioGroup.check(R.id.cycle_day_1_radio);
        } else if (pinCycleMode == ChartOverlay.PinCycleMode.OVULATION) {
            pinCyclesModeRadioGroup.check(R.id.ovulation_radio);
        }

        //show which PinTemperatureChangeMode is selected.
        if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.NO) {
            pinTemperatureChangesModeRadioGroup.check(R.id.changes_mode_dont_pin_radio);
        } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
            pinTemperatureChangesModeRadioGroup.check(R.id.changes_mode_ovulation_radio);
        } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
            pinTemperatureChangesModeRadioGroup.check(R.id.changes_mode_coverline_radio);
        }

        // Listeners are attached after the initial check calls so that restoring the buttons
        // doesn't fire them. The 0 and 1 tell the listener which group it serves.
        pinCyclesModeRadioGroup.setOnCheckedChangeListener(new PinModeChangeListener(this, 0));
        pinTemperatureChangesModeRadioGroup.setOnCheckedChangeListener(new PinModeChangeListener(this, 1));

        // This shows the starting count. Later binds and clicks refresh it as the selection
        // changes.
        selectedNumTextView.setText(getString(R.string.cycle_item_selected_des, selectedCycles.size()));
        cycleAdapter.setSelectedCycles(selectedCycles);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.chart_overlay_option_actions, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Home cancels without a result and save returns the selection. Every item still reaches
        // the superclass handler.
        switch (id) {
            case android.R.id.home:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            case R.id.action_save:
                int selectedCycleCount = cycleAdapter.getSelectedCycles().size();
                // Saving needs at least one selected cycle; otherwise a short prompt is shown and
                // the screen stays open.
                if (selectedCycleCount > ZERO_VALUE) {
                    ArrayMap<String, String> eventDetailMap = new ArrayMap<>();
                    eventDetailMap.put("cycle_number", Integer.toString(selectedCycleCount));
                    Blaster.logEvent("button_click_cycle_chart_overlay_update", eventDetailMap);
                    // Stored so the next launch with a fertile window starts from these modes.
                    userPrefs.putString(Key_Pref_pin_cycle_mode, pinCycleMode.name());
                    userPrefs.putString(Key_Pref_pin_temperature_change_mode, pinTemperatureChangeMode.name());
                    // The values come from a TreeMap, so the list is in ascending start-day order.
                    // For start days 40, 12 and 75, the result is 12, 40, 75.
                    ArrayList<CycleBrief> selectedCycles = new ArrayList<>(cycleAdapter.getSelectedCycles().values());
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(INTENT_KEY_selected_cycle_list, selectedCycles);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showMessageRes(R.string.chart_overlay_none_selected_prompt, Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // This saves the adapter's live map rather than the selectedCycles field, so checks made
        // since onCreate survive recreation.
        outState.putSerializable(Key_Bundle_pin_change_mode, pinCycleMode);
        outState.putSerializable(Key_Bundle_pin_temp_change_mode, pinTemperatureChangeMode);
        outState.putParcelableArrayList(Key_Bundle_selected_cycle_list, new ArrayList<>(cycleAdapter.getSelectedCycles().values()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs loadChartData on a background thread, then on the main thread reverses the manager's
     * cycle list in place and hands it to the adapter.
     */
    public class loadChartDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {
            chartDataManager.loadChartData();
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            allCycleBriefs = chartDataManager.getCycleBriefList();
            Collections.reverse(allCycleBriefs);
            cycleAdapter.setCycles(allCycleBriefs);
        }
    }

    /**
     * Shows one row per cycle brief. Because the selection is keyed by start day, two briefs with
     * the same start day count as one selection.
     */
    public class CycleAdapter extends RecyclerView.Adapter {
        public ArrayList<CycleBrief> cycles = new ArrayList<>();
        public TreeMap<Integer, CycleBrief> selectedCycleMap = new TreeMap<>();
        // Outer activity, used by the check box click listener.
        final ChartOverlayOptionsActivity activity = ChartOverlayOptionsActivity.this;

        public void setCycles(List<CycleBrief> cycles) {
            this.cycles.clear();
            this.cycles.addAll(cycles);
            cycleAdapter.notifyDataSetChanged();
        }

        public void setSelectedCycles(List<CycleBrief> selectedCycles) {
            selectedCycleMap.clear();
            for (CycleBrief cycleBrief : selectedCycles) {
                selectedCycleMap.put(cycleBrief.startDay, cycleBrief);
            }
            cycleAdapter.notifyDataSetChanged();
        }

        /**
         * Returns the live map itself. CycleCheckClickListener changes it directly, and the save
         * and state-saving paths copy its values.
         */
        public TreeMap<Integer, CycleBrief> getSelectedCycles() {
            return selectedCycleMap;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View cycleItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chart_overlay_options_cycle_item, viewGroup, false);
            CheckBox cycleCheckBox = cycleItemView.findViewById(R.id.checkbox);
            // The listener is attached once per holder and finds its row through the check box tag
            // set on each bind, so it still works when holders are recycled.
            cycleCheckBox.setOnClickListener(new CycleCheckClickListener(this));
            return new CycleVH(cycleItemView);
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            CycleVH c = (CycleVH) viewHolder;
            CycleBrief cycleBrief = cycles.get(position);
            boolean isItemEnable = true;
            // Without a fertile window, a row is enabled only in the CYCLE plus NO combination.
            // With one, OVULATION needs a positive temperature on the cycle's ovulation day and
            // COVERLINE needs an actual or predicted coverline in range. NO leaves the row
            // enabled.
            if (!hasFertileWindow) {
                isItemEnable = pinCycleMode == ChartOverlay.PinCycleMode.CYCLE && pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.NO;
            } else {
                if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
                    // For example, ovulationDay 214 with 36.7 stored at 214 enables the row, while
                    // a missing key or 0.0 disables it. The containsKey test runs first, so get is
                    // unboxed only for a present key.
                    isItemEnable = bbtData.containsKey(cycleBrief.ovulationDay) && !(bbtData.get(cycleBrief.ovulationDay) <= 0.0f);
                } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
                    isItemEnable = (isValidTemperature(cycleBrief.coverline))
                            || isValidTemperature(cycleBrief.predictedCoverline);
                }
            }

            c.itemView.setEnabled(isItemEnable);
            c.cycleBeginTimeTextView.setEnabled(isItemEnable);
            c.cycleLengthTextView.setEnabled(isItemEnable);
            c.checkBox.setEnabled(isItemEnable);
            // Binding a disabled row drops its cycle from the selection, so switching to a
            // stricter pin mode deselects cycles as their rows are rebound.
            if (!isItemEnable) {
                selectedCycleMap.remove(cycles.get(position).startDay);
            }
            // startDay is a day index on the same scale as daysSinceReferenceToday. With startDay
            // 100 and today at 130, the shown date is 30 days before today.
            SimpleDate beginDate = SimpleDate.now()
                    .plusDays(cycles.get(position).startDay - SimpleDate.daysSinceReferenceToday());
            c.cycleBeginTimeTextView.setText(beginDate.formatForUi(getApplicationContext()));
            c.cycleLengthTextView.setText(String.valueOf(cycles.get(position).length));

            if (selectedCycleMap.containsKey(cycles.get(position).startDay)) {
                c.checkBox.setChecked(true);
            } else {
                c.checkBox.setChecked(false);
            }
            //for click to use.
            c.checkBox.setTag(position);
            // Refreshed on every bind because the removal above can shrink the selection.
            selectedNumTextView.setText(getString(R.string.cycle_item_selected_des, selectedCycleMap.size()));
        }

        @Override
        public final int getItemCount() {
            return cycles.size();
        }

        /**
         * Accepts 35.0 to 40.0 inclusive, so 34.9, 40.1 and 0.0 all fail.
         */
        private boolean isValidTemperature(float temperatureValue) {
            float lowerBound = 35.0f;
            float upperBound = 40.0f;
            return temperatureValue >= lowerBound && temperatureValue <= upperBound;
        }


        public class CycleVH extends RecyclerView.ViewHolder {
            public TextView cycleBeginTimeTextView;
            public TextView cycleLengthTextView;
            public CheckBox checkBox;

            public CycleVH(View itemView) {
                super(itemView);
                ButterKnife.inject(this, itemView);
            }
        }
    }

    public final void showNoFertileWindowDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setMessage(R.string.chart_overlay_options_prompt_no_fertile_window);
        builder.setPositiveButton(R.string.normal_ok, DismissDialogClickListener.instance);
        builder.create().show();
    }

}
