/*
 * Builds the BMI dialog: a unit spinner in the custom title, and two alternative input layouts
 * prefilled from the picker's stored height and weight. Unit position 0 uses the fields in
 * imperialLayout, which take height in centimetres and weight as stored. Position 1 uses
 * metricLayout, which has feet and inch spinners and a pound weight field. The unit selection
 * listener swaps the visible layout, and the positive button's listener reads these fields back,
 * saves them through the picker's prefs and refreshes its BMI text. All view fields are assigned
 * in onCreateDialog, so onStart and the listeners depend on it having run first.
 */
package com.weldetra.android.ui.signup;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.utils.ArrayUtil;
import com.weldetra.android.utils.UnitUtil;

import java.util.Locale;

public class BMIPicker$WeightAndHeightDialogFragment extends DialogFragment
{
  /**
   * The picker supplies the activity used for inflating, and the UserPrefs and AppPrefs that are
   * read here and written on confirm.
   */
  final BMIPicker picker;
  Spinner unitSpinner;
  View imperialLayout;
  View metricLayout;
  EditText imperialWeightField;
  EditText imperialHeightField;
  NoDefaultSpinner feetSpinner;
  NoDefaultSpinner inchesSpinner;
  EditText metricWeightField;

  BMIPicker$WeightAndHeightDialogFragment(BMIPicker picker)
  {
    this.picker = picker;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.picker.activity);
    View titleView = View.inflate(this.picker.activity, R.layout.bmi_dialog_title, null);
    builder.setCustomTitle(titleView);
    View messageView = View.inflate(this.picker.activity, R.layout.bmi_dialog_message, null);
    this.imperialLayout = messageView.findViewById(R.id.imperialLayout);
    this.imperialHeightField = ((EditText) this.imperialLayout.findViewById(R.id.imperialHeightField));
    this.imperialWeightField = ((EditText) this.imperialLayout.findViewById(R.id.imperialWeightField));
    this.metricLayout = messageView.findViewById(R.id.metricLayout);
    // This must run before the prefill below, because it assigns feetSpinner, inchesSpinner and
    // metricWeightField, which are otherwise still null.
    populateSpinners();
    float height = this.picker.userPrefs.getFloat2("height");
    // A stored 0 means unset, so the fields and spinners stay empty. Otherwise the height also
    // feeds the spinners: if cmToInches rounds to 67, feet is 5 and is selected at index 5 - 3 =
    // 2, and the inches spinner gets index 7.
    if (height != 0.0F)
    {
      this.imperialHeightField.setText(String.valueOf(height));
      int inches = Math.round(UnitUtil.cmToInches(height));
      int feet = inches / 12;
      this.feetSpinner.setSelection(feet - BMIPicker.feetRange.lowerEndpoint().intValue());
      this.inchesSpinner.setSelection(inches % 12);
    }
    float weight = this.picker.userPrefs.getFloat2("weight");
    if (weight != 0.0F)
    {
      // kgToPounds here matches the poundsToKg conversion applied when this field is read on
      // confirm.
      this.metricWeightField.setText(String.valueOf(UnitUtil.kgToPounds(weight)));
      this.imperialWeightField.setText(String.valueOf(weight));
    }
    this.unitSpinner = ((Spinner) titleView.findViewById(R.id.unitSpinner));
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.picker.activity, R.array.bmi_units,
        android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.unitSpinner.setOnItemSelectedListener(new WeightAndHeightDialogFragmentUnitSelectedListener(this));
    this.unitSpinner.setAdapter(adapter);
    // Position 0 is chosen when AppPrefs reports metric and 1 otherwise; the set listener later
    // writes position 0 back as metric.
    this.unitSpinner.setSelection(!this.picker.appPrefs.isMetric() ? 1 : 0);
    builder.setView(messageView);
    builder.setPositiveButton(R.string.set_value, new WeightAndHeightDialogFragmentSetClickListener(this));
    AlertDialog dialog = builder.create();
    // The focus listeners need the created dialog to reach its window, so they are attached after
    // create().
    this.imperialWeightField.setOnFocusChangeListener(new WeightAndHeightDialogFragmentImperialWeightFocusChangeListener(this, dialog));
    this.metricWeightField.setOnFocusChangeListener(new WeightAndHeightDialogFragmentMetricWeightFocusChangeListener(this, dialog));
    return dialog;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // The dialog is dismissed whenever the fragment pauses, so it does not come back on resume;
    // another click on the BMI text creates a fresh instance.
    dismiss();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Focus goes to the weight field of the layout the saved unit shows: imperialWeightField when
    // metric (position 0), metricWeightField otherwise.
    if (this.picker.appPrefs.isMetric())
    {
      this.imperialWeightField.requestFocus();
    }
    else
    {
      this.metricWeightField.requestFocus();
    }
  }

  private void populateSpinners()
  {
    // checkNotNull throws unless the fragment is attached to an activity.
    Context context = checkNotNull(getActivity());
    this.feetSpinner = ((NoDefaultSpinner) this.metricLayout.findViewById(R.id.feetSpinner));
    this.feetSpinner.setGravity(Gravity.LEFT);
    // There is one label per value in feetRange, in order, so spinner index i maps back to i plus
    // the lower endpoint 3.
    int[] feetNumbers = ArrayUtil.range(BMIPicker.feetRange.lowerEndpoint().intValue(),
        BMIPicker.feetRange.upperEndpoint().intValue());
    String feetStr = context.getString(R.string.bmi_feet_unit);
    String[] feet = new String[feetNumbers.length];
    for (int i = 0; i < feetNumbers.length; i++)
      feet[i] = String.format(Locale.US, "%d %s", Integer.valueOf(feetNumbers[i]), feetStr);
    ArrayAdapter<String> feetAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, feet);
    feetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.feetSpinner.setAdapter(feetAdapter);
    this.inchesSpinner = ((NoDefaultSpinner) this.metricLayout.findViewById(R.id.inchesSpinner));
    this.inchesSpinner.setGravity(Gravity.LEFT);
    // Because the list starts at 0, each index equals its inch count, as inches % 12 above and the
    // confirm code assume.
    int[] inchesNumbers = ArrayUtil.range(0, 11);
    String inchesStr = context.getString(R.string.bmi_inches_unit);
    String[] inches = new String[inchesNumbers.length];
    for (int i = 0; i < inchesNumbers.length; i++)
      inches[i] = String.format(Locale.US, "%d %s", Integer.valueOf(inchesNumbers[i]), inchesStr);
    ArrayAdapter<String> inchesAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, inches);
    inchesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.inchesSpinner.setAdapter(inchesAdapter);
    this.metricWeightField = ((EditText) this.metricLayout.findViewById(R.id.metricWeightField));
  }
}
