/*
 * Shows a dialog for entering a waist size, with a unit spinner in a custom title and a text field
 * for the number. The spinner choice changes the unit label beside the field. The field is
 * prefilled from the saved waist value, which is divided by 2.54 when spinner position 1 is
 * selected. readWaist parses the field's current text, and the positive button goes to a shared
 * waist click listener. cmRange and inchRange are closed bounds, 50 to 130 and 20 to 50.
 */
package com.weldetra.android.ui.profile.health;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.collect.Range;

import app.dailylog.DialogShowListener;

import java.util.LinkedHashMap;

public class WaistDialogFragment extends DialogFragment {

  /**
   * Closed range, so both 50 and 130 are inside it.
   */
  public static final Range<Float> cmRange = Range.closed(50f, 130f);
  public static final Range<Float> inchRange = Range.closed(20f, 50f);

  public TextView unitView;
  public Spinner unitSpinner;
  public TextView titleView;
  public EditText inputView;
  public String[] unitLabels;

  /**
   * @return 0 if input is empty or not a number.
   */
  public final float readWaist() {
    // inputView is only set in onCreateDialog, so this must not be called before the dialog is
    // created.
    String str = inputView.getText().toString();
    if (TextUtils.isEmpty(str)) {
      return 0f;
    }
    try {
      return Float.parseFloat(str);
    } catch (NumberFormatException e) {
      return 0f;
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    LocalUserPrefs userPrefs = new LocalUserPrefs(activity);
    // Loaded from the same array as the spinner adapter, so a spinner position can be used
    // directly as an index here.
    unitLabels = getActivity().getResources().getStringArray(R.array.cm_or_in_input_unit);
    View titleView = View.inflate(activity, R.layout.in_or_cm_dialog_title_1, null);
    View inputView = View.inflate(activity, R.layout.waist_input_dialog, null);

    this.titleView = (TextView) titleView.findViewById(R.id.title);
    unitSpinner = (Spinner) titleView.findViewById(R.id.unit_spinner);
    unitView = (TextView) inputView.findViewById(R.id.unit);
    this.inputView = (EditText) inputView.findViewById(R.id.input);
    this.titleView.setText(R.string.profile_health_waist_set);

    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
        activity, R.array.cm_or_in_input_unit, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Registered before the adapter and the initial selection are set, so the unit label also
    // follows the first selection and not only later user changes.
    unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 shows the first label and any other position shows the second, so the array
        // needs at least two entries.
        if (unitSpinner.getSelectedItemPosition() == 0) {
          unitView.setText(unitLabels[0]);
        } else {
          unitView.setText(unitLabels[1]);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
    unitSpinner.setAdapter(adapter);
    // Must run before the stored value is read below, because the conversion depends on this
    // position.
    unitSpinner.setSelection(userPrefs.isImperialUnit() ? 0 : 1);

    float value = UserPrefs.Companion.from(getActivity()).getWaist();
    // A value of 0 or less counts as unset: no conversion is done and the field is left empty.
    // Example: a stored 76.2 with position 1 selected becomes 76.2 / 2.54 = 30.0.
    if (value > 0f) {
      int selection = unitSpinner.getSelectedItemPosition();
      if (selection == 1) {
        value = value / 2.54f;
      }
    }

    this.inputView.setText(value > 0f ? String.valueOf(value) : null);

    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), 0);
    // custom title view of the dialog
    builder.setCustomTitle(titleView);
    builder.setView(inputView);
    builder.setPositiveButton(R.string.set_value, ReviewDialogClickListener.waistRangeClick);
    AlertDialog dialog = builder.create();
    // The show listener gets this fragment, the dialog and the code 7; the zip code dialog passes
    // 8.
    dialog.setOnShowListener(new DialogShowListener(this, dialog, 7));
    return dialog;
  }
}
