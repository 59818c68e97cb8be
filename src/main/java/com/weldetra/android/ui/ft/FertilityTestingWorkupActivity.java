/*
 * Lets the user enter fertility test and workup answers, and requests existing results through
 * userService on create. onCreate builds three sections: the first three info items, then test and
 * partner-test items with nested sub-question rows. Every row's FertilityTestItemViewHolder is
 * stored in viewHoldersByKey under its key. Spinner rows pick from option adapters, while other
 * rows carry their holder as a view tag so the shared WorkupClickListener instances and
 * showValueInputDialog can reach it. In the leave pregnancy flow, pendingResultsJson survives
 * recreation through saved state and is uploaded only when that step returns RESULT_OK.
 */
package com.weldetra.android.ui.ft;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity;
import com.weldetra.android.ui.widget.ClickableTextView;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;

import dagger.android.AndroidInjection;

import app.click.ResultDispatcher;

import app.dialog.listener2.DialogClickListener;

import app.ui.listeners.WorkupClickListener;
import app.ui.listeners.WorkupResultAction;

import app.ui.listeners2.ErrorLogger;
import app.ui.listeners2.FocusHandler;

import app.rx.RxTransformers;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

/**
 * Enter the results of the fertility testing and workup (ftw).
 * This activity can be started in the leave pregnancy flow. In this flow, the save button continues
 * to the leave pregnancy step and the results are uploaded once that step returns.
 */
public class FertilityTestingWorkupActivity extends BaseActivity {

  public static final int DEFAULT_MODE = 0;
  /**
   * Set by AndroidInjection.inject at the start of onCreate; both the results request and the
   * upload go through it.
   */
  @Inject
  public UserService userService;
  public View infoView;
  public View testsView;
  public View partnerTestsView;
  public Button save;
  /**
   * Each listener is shared by every row of its kind; the clicked view's tag identifies the
   * holder.
   */
  public WorkupClickListener topLevelClickListener;
  public WorkupClickListener subItemClickListener;

  /**
   * Together with resultsSaved, decides whether leaving through the home button asks for
   * confirmation first.
   */
  public boolean hasUnsavedChanges = false;
  /**
   * Results text waiting to be uploaded after the leave pregnancy step; kept across recreation
   * through the saved instance state.
   */
  public String pendingResultsJson;
  /**
   * Maps item keys to the view holders that show their answers
   */
  public HashMap<String, FertilityTestItemViewHolder> viewHoldersByKey = new HashMap<>();
  // Last value shown in the input dialog
  public String currentInputText = "";
  public boolean resultsSaved = false;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so userService is set before anything else in onCreate
    // uses it.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fertility_testing_and_workup);
    // Must follow setContentView, because the injector looks the four views up in the inflated
    // layout.
    ButterKnife.inject(this);

    ActionBar actionBar = getSupportActionBar();
    // Throws at once if the theme provides no action bar, instead of failing at the setTitle call.
    Objects.requireNonNull(actionBar);
    actionBar.setTitle(getString(R.string.fertility_testing_and_workup_title));
    actionBar.setDisplayHomeAsUpEnabled(true);

    // Same key that onSaveInstanceState writes, so a recreated activity keeps results that were
    // still waiting for upload.
    if (savedInstanceState != null) {
      pendingResultsJson = savedInstanceState.getString("TreatmentChangeActivity.datePendingToSave");
    }

    final boolean isLeavePregnancy = getIntent().getBooleanExtra("TreatmentChangeActivity" +
        ".isLeavePregnancy", false);

    save.setText(isLeavePregnancy ?
        R.string.fertility_treatment_next :
        R.string.fertility_treatment_change_save);

    if (isLeavePregnancy) {
      save.setOnClickListener(new OnSingleClickListener() {
        @Override public void onSingleClick(View v) {

          Intent proceedIntent =
              LeavePregnancyActivity.createIntent(FertilityTestingWorkupActivity.this, 4);

          // Request code 101 is the only one onActivityResult acts on.
          startActivityForResult(proceedIntent, 101);
        }
      });
    } else {
      save.setOnClickListener(new WorkupClickListener(this, 0));
    }
    // Created before any rows are built, because the loop below and addTestItemViews attach these
    // fields; if they were created later, those rows would get null listeners.
    topLevelClickListener = new WorkupClickListener(this, 1);
    subItemClickListener = new WorkupClickListener(this, 2);

    final FertilityTestItem[] infoItems = FertilityTestItem.PROVIDERS;
    final ViewGroup infoView = (ViewGroup) this.infoView;
    // The loop assumes PROVIDERS holds at least 3 entries; only the first 3 get views.
    FertilityTestItemViewHolder[] infoItemViewHolders = new FertilityTestItemViewHolder[3];
    for (int i = 0; i < 3; i++) {
      // Inflated with the parent for layout params but not attached; it is added at the end of the
      // iteration.
      final View containerView = LayoutInflater.from(this)
          .inflate(R.layout.ftw_item_info, infoView, false);
      TextView itemName = containerView.findViewById(R.id.item_name);
      itemName.setText(infoItems[i].titleResId);
      TextView itemResult = containerView.findViewById(R.id.item_result);
      NoDefaultSpinner itemValue = containerView.findViewById(R.id.item_value);
      itemValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

      // Level 0 means the answer is picked from options in a spinner. Any other type shows a
      // tappable result text that opens the input dialog through the tag holder.
      if (infoItems[i].getLevel() == 0) {
        itemResult.setVisibility(View.GONE);
        itemValue.setVisibility(View.VISIBLE);
        Object[] options = infoItems[i].getOptions();
        // createOptionsAdapter returns null if any option is neither a TestResult nor a Clinic,
        // leaving the spinner without an adapter.
        SimpleArrayAdapter adapter = createOptionsAdapter(options);
        itemValue.setAdapter(adapter);

        // Clinic short labels come from labelResId in Clinic.values() order, whereas the adapter
        // text uses each option's resId.
        if (infoItems[i] == FertilityTestItem.FERTILITY_CLINIC) {
          Resources res = getResources();
          final String[] clinicNames = new String[FertilityTestItem.Clinic.values().length];
          for (int j = 0; j < FertilityTestItem.Clinic.values().length; j++) {
            clinicNames[j] = res.getString(FertilityTestItem.Clinic.values()[j].labelResId);
          }
          itemValue.setSelectionShortAlias(clinicNames);

        }
        infoItemViewHolders[i] = new FertilityTestItemViewHolder(this, infoItems[i], null,
                itemName, itemValue);
        infoItemViewHolders[i].options = options;
      } else {
        itemValue.setVisibility(View.GONE);
        itemResult.setVisibility(View.VISIBLE);
        itemResult.setOnClickListener(subItemClickListener);
        infoItemViewHolders[i] =
            new FertilityTestItemViewHolder(this, infoItems[i], null, itemName, itemResult);
        // The tag lets the shared subItemClickListener find which holder was tapped.
        itemResult.setTag(infoItemViewHolders[i]);
      }
      viewHoldersByKey.put(infoItems[i].key, infoItemViewHolders[i]);

      infoView.addView(containerView);
    } // for over infoItems

    // Test and partner-test sections use the same row building and register into the same map, so
    // a shared key would replace one holder with the other.
    addTestItemViews(FertilityTestItem.TESTS, (ViewGroup) testsView);
    addTestItemViews(FertilityTestItem.PARTNER_TESTS, (ViewGroup) partnerTestsView);

    // Requests the stored results; the first WorkupResultAction receives each emitted value and
    // the second receives an error, while ResultDispatcher ties delivery to the STOP lifecycle
    // event.
    userService.getFertilityTestResults()
        .compose(RxTransformers.defaultTransformer)
        .compose(new ResultDispatcher(
            this, ActivityLifeCycleEvent.STOP, 5))
        .subscribe(
            new WorkupResultAction(this, 0),
            new WorkupResultAction(this, 1));
  }

  // Called when the leave pregnancy step returns
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result or request code leaves the activity open, and nothing is uploaded.
    if (resultCode == RESULT_OK) {
      if (requestCode == 101) {
        // Empty or null pending text skips the upload, but the activity still finishes with
        // RESULT_OK.
        if (!TextUtils.isEmpty(pendingResultsJson)) {
          JSONObject diff;
          try {
            diff = new JSONObject(pendingResultsJson);
          } catch (Exception e) {
            // Text that is not valid JSON ends in an IllegalStateException rather than being
            // skipped.
            throw new IllegalStateException(e);
          }

          ((Observable) userService.uploadFertilityTestResults(
              RXUtil.toJsonObject(diff))
              .compose(RxTransformers.defaultTransformer))
              .subscribe(ErrorLogger.fertilityWorkupSuccess, ErrorLogger.fertilityWorkupError);
        }
        // The upload is subscribed but not awaited; the incoming data is passed back and the
        // activity closes right away.
        setResult(RESULT_OK, data);

        finish();
      }
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    switch (itemId) {
      case android.R.id.home:
        // Confirmation is asked only when hasUnsavedChanges is true and resultsSaved is false;
        // otherwise the activity finishes at once.
        if (!resultsSaved && hasUnsavedChanges) {
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
          builder.setMessage(R.string.ftw_results_unsaved_warning);
          builder.setPositiveButton(R.string.ftw_results_unsaved_warning_dialog_yes, new DialogClickListener(this, 5));
          builder.setNegativeButton(R.string.ftw_results_unsaved_warning_dialog_no, ReviewDialogClickListener.workupClick);
          builder.create().show();
        } else {
          finish();
        }
        // The event is sent in both branches, including while the dialog is still open.
        HashMap<String, String> event = new HashMap<>();
        event.put("count_answered_questions", String.valueOf(countAnsweredQuestions()));
        Blaster.e("button_click_ftworkup_question_back_to_me", event);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void onResume() {
    super.onResume();

    Blaster.e("page_impression_ftworkup_fertility_testing", null);
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Nothing is written when no upload is pending, so onCreate finds no value to restore after
    // recreation.
    if (!TextUtils.isEmpty(pendingResultsJson)) {
      outState.putString("TreatmentChangeActivity.datePendingToSave", pendingResultsJson);
    }
  }

  /**
   * Counts holders in viewHoldersByKey with a non-null selectedValue; a non-leaf item and its
   * Outcome row are two entries, so each counts on its own.
   */
  public final int countAnsweredQuestions() {
    int count = 0;
    for (FertilityTestItemViewHolder vh : viewHoldersByKey.values()) {
      if (vh.selectedValue != null) count++;
    }
    return count;
  }

  /**
   * Opens a text dialog for one holder, showing the item's unit and limiting input to maxLength
   * characters; the OK listener receives the EditText, item and holder, and the cancel listener
   * receives the holder.
   */
  public final void showValueInputDialog(FertilityTestItemViewHolder holder,
                                    int inputType, int maxLength) {
    FertilityTestItem item = holder.testItem;
    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, DEFAULT_MODE);
    final View dialogView = View.inflate(this, R.layout.ftw_dialog_input, null);
    final TextView unit = dialogView.findViewById(R.id.unit);
    unit.setText(item.getUnit(this));
    final EditText value = dialogView.findViewById(R.id.value);
    value.setInputType(inputType);
    final InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
    value.setFilters(new InputFilter[]{lengthFilter});

    // Only a String answer prefills the field; otherwise the field starts empty and
    // currentInputText keeps its previous value.
    if (holder.selectedValue instanceof String) {
      currentInputText = (String) holder.selectedValue;
      // A longer value gets cut by the length filter; don't leave a decimal separator at its end
      if (currentInputText.length() > maxLength
          && (com.google.common.base.Objects.equal('.', currentInputText.charAt(maxLength - 1))
          || com.google.common.base.Objects.equal(',', currentInputText.charAt(maxLength - 1)))) {
        // With maxLength 5, "1234.56" has '.' at index 4 and becomes "1234", while "12.345" stays
        // whole and the length filter shows "12.34".
        currentInputText = currentInputText.substring(0, maxLength - 1);
      }
      value.setText(currentInputText);
      // The cursor goes to the end of the shown text, which the filter keeps at most maxLength
      // long.
      value.setSelection(Math.min(maxLength, currentInputText.length()));
    }

    builder.setTitle(item.titleResId);
    builder.setView(dialogView);
    builder.setPositiveButton(R.string.normal_ok, new app.ui.listeners.DialogClickListener(this, value, item, holder, 0));
    builder.setNegativeButton(R.string.cancel, new DialogClickListener(holder, 6));

    final Dialog dialog = builder.create();
    dialog.show();
    value.setOnFocusChangeListener(new FocusHandler(dialog, 1));
  }

  /**
   * Maps options to display strings through their resource ids; returns null as soon as one option
   * is neither TestResult nor Clinic, and an empty array gives an empty adapter.
   */
  public final SimpleArrayAdapter createOptionsAdapter(Object[] options) {
    String[] optionStrings = new String[options.length];
    for (int i = 0; i < options.length; i++) {
      if (options[i] instanceof FertilityTestItem.TestResult) {
        optionStrings[i] =
            getResources().getString(((FertilityTestItem.TestResult) options[i]).resId);
      } else if (options[i] instanceof FertilityTestItem.Clinic) {
        optionStrings[i] = getResources().getString(((FertilityTestItem.Clinic) options[i]).resId);
      } else {
        return null;
      }
    }
    return new SimpleArrayAdapter(this, optionStrings);
  }

  /**
   * Adds one row per item to the given section, with sub-question rows nested in its child layout,
   * and registers each top-level holder under the item's key.
   */
  public final FertilityTestItemViewHolder[] addTestItemViews(final FertilityTestItem[] testItems,
                                                         ViewGroup testsView) {
    final FertilityTestItemViewHolder[] testHolders = new FertilityTestItemViewHolder[testItems
        .length];
    for (int i = 0; i < testItems.length; i++) {
      final View containerView = LayoutInflater.from(this)
          .inflate(R.layout.ftw_item, testsView, false);

      ClickableTextView itemName = containerView.findViewById(R.id.item_name);
      itemName.setText(testItems[i].titleResId);
      itemName.linkifyText();
      itemName.setTypeface(Typeface.DEFAULT);

      TextView itemResult = containerView.findViewById(R.id.item_result);

      // Every top-level result text shares topLevelClickListener, which reaches the holder through
      // the tag set below.
      itemResult.setOnClickListener(topLevelClickListener);

      LinearLayout child = containerView.findViewById(R.id.child);
      // An item without children gets one "Outcome" row for itself. Its key then gets "_result"
      // added unless it is a leaf, so it doesn't replace the top-level holder.
      boolean containsSubquestion =
          testItems[i].children != null && testItems[i].children.length != 0;
      if (containsSubquestion) {
        addSubquestionViews(testItems[i].children, child, "");
      } else {
        // Example: an item keyed k with no children gets one Outcome row; if it is not a leaf,
        // that row is stored as "k_result", but if it is a leaf both use k, and the put below,
        // running later, keeps the top-level holder.
        addSubquestionViews(new FertilityTestItem[]{testItems[i]}, child, "Outcome");
      }
      testHolders[i] = new FertilityTestItemViewHolder(this, testItems[i], child, itemName,
          itemResult);
      itemResult.setTag(testHolders[i]);
      viewHoldersByKey.put(testItems[i].key, testHolders[i]);

      testsView.addView(containerView);
    } // for over testItems

    return testHolders;
  }

  /**
   * Builds one row per sub-question into parent, using each title when subquestionName is empty
   * and the fixed name otherwise.
   */
  public final FertilityTestItemViewHolder[] addSubquestionViews(
      FertilityTestItem[] subquestions, ViewGroup parent, String subquestionName) {

    final FertilityTestItemViewHolder[] subquestionViewHolders
        = new FertilityTestItemViewHolder[subquestions.length];
    for (int i = 0; i < subquestions.length; i++) { // iterate over sub-questions

      final View containerView = LayoutInflater.from(this)
          .inflate(R.layout.ftw_item_subquestions, parent, false);

      ClickableTextView subquestionNameView = containerView.findViewById(R.id.item_name);
      if (TextUtils.isEmpty(subquestionName)) {
        subquestionNameView.setText(subquestions[i].titleResId);
        subquestionNameView.linkifyText();
        subquestionNameView.setTypeface(Typeface.DEFAULT);
      } else {
        subquestionNameView.setText(subquestionName);
      }

      TextView subquestionResult = containerView.findViewById(R.id.item_result);
      NoDefaultSpinner subquestionValueSpinner = containerView.findViewById(R.id.item_value);
      subquestionValueSpinner.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

      // Same choice as for info items: level 0 shows a spinner, and any other level shows a
      // tappable result text tagged with its holder.
      if (subquestions[i].getLevel() == 0) {
        subquestionResult.setVisibility(View.GONE);
        subquestionValueSpinner.setVisibility(View.VISIBLE);
        Object[] options = subquestions[i].getOptions();
        SimpleArrayAdapter adapter = createOptionsAdapter(options);
        subquestionValueSpinner.setAdapter(adapter);
        subquestionViewHolders[i] = new FertilityTestItemViewHolder(this, subquestions[i], null,
            subquestionNameView, subquestionValueSpinner);
        subquestionViewHolders[i].options = options;
      } else {
        subquestionValueSpinner.setVisibility(View.GONE);
        subquestionResult.setVisibility(View.VISIBLE);
        subquestionResult.setOnClickListener(subItemClickListener);
        subquestionViewHolders[i] =
            new FertilityTestItemViewHolder(this, subquestions[i], null, subquestionNameView,
                subquestionResult);
        subquestionResult.setTag(subquestionViewHolders[i]);
      }

      // Non-leaf items get "_result" added, so their key differs from the plain item key.
      final String key = subquestions[i].leaf ? subquestions[i].key : subquestions[i].key + "_result";
      viewHoldersByKey.put(key, subquestionViewHolders[i]);

      parent.addView(containerView);
    } // for over subquestions
    return subquestionViewHolders;
  }

}
