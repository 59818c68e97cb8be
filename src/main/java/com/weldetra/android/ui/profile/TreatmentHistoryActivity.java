/*
 * Shows the user's stored treatment-history entries in a list and, when preferences allow editing,
 * lets the user add a new entry through an inline form. The add button builds a fresh
 * StatusHistory and wires the spinner and the two date selectors to write into it, and each change
 * re-checks whether Save may be enabled. Save rejects entries that overlap existing ones, places
 * the new entry in the list by date, then writes the whole list back to the database and starts a
 * push. setMode switches the screen between the list view and the form.
 */
package com.weldetra.android.ui.profile;

import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.StatusHistory;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.signup.DateSelector;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.log.Blaster;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TreatmentHistoryActivity extends BaseActivity {

  List<StatusHistory> statusHistories;

  ListView listView;

  FloatingActionButton addButton;

  View inputView, emptyView;

  NoDefaultSpinner treatmentSpinner;

  TextView startDateText, endDateText;

  TextView saveButton, cancelButton;

  ActionBar actionBar;

  /**
   * Negative mode values, which are also passed to adapter.setEditingPosition in place of a row
   * position.
   */
  public static int MODE_LOCKED = -3;

  public static int MODE_DEFAULT = -2;

  public static int MODE_EDIT = -1;

  @Inject
  DbModel dbModel;

  TreatmentHistoryAdapter adapter;

  @Inject
  PeriodManager periodManager;

  DateSelector startDateSelector, endDateSelector;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because dbModel is read a few lines below.
    GlowApplication.inject(this, this);
    setContentView(R.layout.activity_treatment_history);
    listView = ButterKnife.findById(this, R.id.list_view_treatment_hisotry);
    addButton = ButterKnife.findById(this, R.id.button_treatment_history_add);
    inputView = ButterKnife.findById(this, R.id.view_treatment_input_history);
    emptyView = ButterKnife.findById(this, R.id.view_empty_treatment_history);
    treatmentSpinner = ButterKnife.findById(this, R.id.spinner_treatment_history);
    startDateText = ButterKnife.findById(this, R.id.text_start_date);
    endDateText = ButterKnife.findById(this, R.id.text_end_date);
    saveButton = ButterKnife.findById(this, R.id.text_save);
    cancelButton = ButterKnife.findById(this, R.id.text_cancel);
    saveButton.setEnabled(false);

    statusHistories = dbModel.getStatusHistoryByStatus24();

    View footer =
        LayoutInflater.from(this).inflate(R.layout.footer_treatment_history, listView, false);
    // Passing false makes the footer non-selectable, so taps on it do nothing.
    listView.addFooterView(footer, null, false);
    listView.setEmptyView(emptyView);
    adapter = new TreatmentHistoryAdapter(this, statusHistories);
    listView.setAdapter(adapter);

    UserPrefs prefs = UserPrefs.getInstance(this);
    actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.treatment);

    if (!prefs.canEditTreatmentHistory()) {
      // Locked mode hides the add button, so no form can be opened.
      adapter.setEditingPosition(MODE_LOCKED);
      addButton.setVisibility(View.GONE);
    } else {
      addButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          setMode(MODE_EDIT);
          // Each click starts a new entry with status 4 and no dates, and rebinds every listener
          // below to that entry.
          final StatusHistory newHistory = new StatusHistory();
          newHistory.setStatus(4);
          newHistory.setTreatmentType(0);
          newHistory.setStartDate(null);
          newHistory.setEndDate(null);

          // setup treatment spinner
          final String[] names = new String[FertilityTreatment.values().length];
          final String[] shortNames = new String[FertilityTreatment.values().length];
          for (int i = 0; i < names.length; i++) {
            names[i] = getResources().getString(FertilityTreatment.values()[i].descriptionRes);
            shortNames[i] = getResources().getString(FertilityTreatment.values()[i].shortNameRes);
          }

          treatmentSpinner.setAdapter(new SimpleArrayAdapter<String>(TreatmentHistoryActivity.this, names));
          treatmentSpinner.setSelectionShortAlias(shortNames);
          treatmentSpinner.setOnItemSelectedListener(new NoDefaultSpinner.OnItemSelectedListener() {
            @Override public void onItemSelected(int position, boolean user) {
              newHistory.setTreatmentType(FertilityTreatment.values()[position].code);
              updateSaveEnabled();
            }
          });

          FertilityTreatment treatment = FertilityTreatment.fromCode(newHistory.getTreatmentType());
          // Arrays.binarySearch on values() works because enum arrays are ordered by ordinal, so
          // it returns the treatment's ordinal. A null treatment gives -1, which leaves the
          // spinner with no selection.
          treatmentSpinner.setSelection(
              treatment == null ? -1 : Arrays.binarySearch(FertilityTreatment.values(), treatment));

          // date picker
          startDateSelector = new DateSelector(TreatmentHistoryActivity.this, startDateText,
              new InputViewController.OnValueChangeListener() {
                @Override public final void onValueChanged(boolean set) {
                  // Picking a start date makes it the end selector's minimum and clears that
                  // selector's maximum, so an end date cannot fall before the start.
                  if (startDateSelector.selectedDate != null) {
                    newHistory.setStartDate(startDateSelector.selectedDate.toString());
                    if (endDateSelector != null) {
                      endDateSelector.minDate = startDateSelector.selectedDate;
                      endDateSelector.maxDate = null;
                    }
                  }
                  // This runs even when the start date is cleared, so Save can become disabled
                  // again.
                  updateSaveEnabled();
                }
              }, null, SimpleDate.today(), null);
          startDateSelector.setDate(SimpleDate.parse(newHistory.getStartDate()));

          endDateSelector = new DateSelector(TreatmentHistoryActivity.this, endDateText,
              new InputViewController.OnValueChangeListener() {
                @Override public final void onValueChanged(boolean set) {
                  // The end listener mirrors the start listener: the end date becomes the start
                  // selector's maximum. It only re-checks Save when a date is set.
                  if (endDateSelector.selectedDate != null) {
                    newHistory.setEndDate(endDateSelector.selectedDate.toString());
                    if (startDateSelector != null) {
                      startDateSelector.minDate = null;
                      startDateSelector.maxDate = endDateSelector.selectedDate;
                    }
                    updateSaveEnabled();
                  }
                }
              }, null, SimpleDate.today(), null);

          endDateSelector.setDate(SimpleDate.parse(newHistory.getEndDate()));

          saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // Save does nothing unless the form is showing.
              if (inputView.getVisibility() == View.VISIBLE) {
                SimpleDate startDate = startDateSelector.selectedDate;
                SimpleDate endDate = endDateSelector.selectedDate;


                // An overlap with an existing entry leaves the form open and shows a toast instead
                // of saving.
                if (!adapter.hasOverlappingTreatment(startDate, endDate, -1)) {
                  insertNewTreatment(newHistory);
                  HashMap<String, String> paramMap = new HashMap<>();
                  paramMap.put("status", String.valueOf(newHistory.getStatus()));
                  paramMap.put("treatment_type", String.valueOf(newHistory.getTreatmentType()));
                  paramMap.put("start_date", newHistory.getStartDate());
                  paramMap.put("end_date", newHistory.getEndDate());
                  Blaster.logEvent("button_click_fthistory_add", paramMap);
                  // Returning to the default mode clears both dates and hides the form.
                  setMode(MODE_DEFAULT);
                } else {
                  Toast.makeText(TreatmentHistoryActivity.this, R.string.toast_invalid_treatment_input, Toast.LENGTH_LONG).show();
                }
              }
            }
          });

          cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              setMode(MODE_DEFAULT);
            }
          });
        }
      });
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    // The home case still falls through to the superclass handler after finish().
    return super.onOptionsItemSelected(item);
  }

  public final void saveHistories() {
    // The adapter's items become the activity's list, so later inserts work on what was saved.
    statusHistories = adapter.getHistoryItems();

    // The period data is marked for recalculation before the database write and before the
    // push-service start.
    periodManager.setRefreshNeeded(true);
    dbModel.replaceStatusHistory(adapter.getHistoryItems());
    LocalUserPrefs.getInstance(this).putBoolean("status_history_changed", true);
    PushService.start(this);
    // Rebuilds the adapter's section headers from the saved items.
    adapter.insertHeaders(adapter.getHistoryItems());
  }

  public final boolean updateSaveEnabled() {
    // Save is enabled only with a spinner choice, both date texts filled, and an end date that is
    // not before the start. A same-day start and end is allowed.
    boolean selected = treatmentSpinner.getSelectedItemPosition() >= 0 && !TextUtils.isEmpty(startDateText.getText())
        && !TextUtils.isEmpty(endDateText.getText()) && !endDateSelector.selectedDate.isBefore(startDateSelector.selectedDate);

    saveButton.setEnabled(selected);
    return selected;
  }

  /**
   * Switches between the treatment list and the treatment input view.
   *
   * @param mode either {@link #MODE_DEFAULT} for clearing user input and showing the default mode,
   * or {@link #MODE_EDIT} for showing the treatment input view.
   */
  public final void setMode(int mode) {
    // Any mode other than MODE_DEFAULT hides the add button, including MODE_LOCKED.
    if (mode == MODE_DEFAULT) {
      // Clear the selected dates
      if (startDateSelector != null) {
        startDateSelector.setDate(null);
      }

      if (endDateSelector != null) {
        endDateSelector.setDate(null);
      }

      addButton.setVisibility(View.VISIBLE);
    } else {
      addButton.setVisibility(View.GONE);
    }

    inputView.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
    // Refresh the list for the new mode
    adapter.setEditingPosition(mode);
    // Setting the adapter again makes the list redraw its rows for the new editing position.
    listView.setAdapter(adapter);
  }

  private void insertNewTreatment(StatusHistory newHistory) {
    boolean isTreatmentInserted = false;
    // The new entry goes before the first entry whose end date is earlier than its start. For
    // example, with entries ending on day 30 and day 10 and a new start on day 15, index 0 is
    // passed over and the entry is inserted at index 1.
    for (int i = 0; i < statusHistories.size(); i++) {
      // The variable is named startDate but holds the end date. An open-ended entry has none and
      // is passed over.
      String startDate = statusHistories.get(i).getEndDate();
      SimpleDate simpleDate = SimpleDate.parse(startDate);
      SimpleDate newSimpleDate = SimpleDate.parse(newHistory.getStartDate());
      if (simpleDate != null && simpleDate.isBefore(newSimpleDate)) {
        statusHistories.add(i, newHistory);
        isTreatmentInserted = true;
        adapter.insertHeaders(statusHistories);
        saveHistories();
        break;
      }
    }

    // If no entry ends before the new start, the new entry is appended at the end.
    if (!isTreatmentInserted) {
      statusHistories.add(newHistory);
      adapter.insertHeaders(statusHistories);
      saveHistories();
    }
  }

}
