/*
 * Lets the user enter a height in centimetres or in feet and inches, and stores it in centimetres
 * through UserPrefs.setHeight. HeightPicker registers itself with the application's Train and runs
 * its callback each time a HeightUpdateEvent reaches onEvent. HeightDialogFragment builds the
 * dialog. Its title holds a unit spinner that switches between the metric and imperial inputs,
 * both prefilled from the stored height. Its positive button converts and saves the value, and
 * dismisses the dialog only when the save succeeds.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.weldetra.android.R;
import com.weldetra.android.event.HeightUpdateEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.utils.ArrayUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.collect.Range;

import dagger.android.AndroidInjection;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class HeightPicker {
  /**
   * Closed range of selectable feet, 3 to 8. Its lower endpoint is the offset between a foot value
   * and its spinner position, in both directions.
   */
  public final static Range<Integer> feetRange = Range.closed(3, 8);
  public final Activity activity;
  public Runnable callback;

  public HeightPicker(Activity activity, Runnable callback) {
    // Requires the application object to be a BaseApplication; the cast fails otherwise.
    Train train = ((BaseApplication) activity.getApplicationContext()).train;
    train.register(this);
    this.activity = activity;
    this.callback = callback;
  }

  public void onEvent(HeightUpdateEvent event) {
    // The callback is a public, mutable field; when it is null the event is ignored.
    if (callback != null) callback.run();
  }

  public static class HeightDialogFragment extends DialogFragment {
    public LocalUserPrefs localUserPrefs;
    public UserPrefs userPrefs;
    public View metricInputView;
    public EditText cmEditor;
    public NoDefaultSpinner ftSpinner;
    public NoDefaultSpinner inSpinner;
    public View imperialInputView;
    public Spinner unitSpinner;

    @Inject
    public Train train;

    @Override
    public void onAttach(Context context) {
      // Injection runs before super.onAttach so train is set before any later lifecycle code can
      // use it.
      AndroidInjection.inject(this);
      super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      Activity activity = getActivity();
      localUserPrefs = new LocalUserPrefs(activity);
      userPrefs = UserPrefs.Companion.getInstance(activity);

      MaterialAlertDialogBuilder alertDialogBuilder =
          new MaterialAlertDialogBuilder(activity);

      View titleView = View.inflate(activity, R.layout.height_input_title, null);
      alertDialogBuilder.setCustomTitle(titleView);

      View customView = View.inflate(activity, R.layout.height_input, null);

      metricInputView = customView.findViewById(R.id.metric_input);
      cmEditor = ((EditText) metricInputView.findViewById(R.id.cm_editor));

      imperialInputView = customView.findViewById(R.id.imperial_input);

      Context context = getActivity();

      // Fails fast with a NullPointerException if the fragment is no longer attached to an
      // activity.
      Objects.requireNonNull(context);
      // feet stuff
      ftSpinner = (NoDefaultSpinner) imperialInputView.findViewById(R.id.ft_spinner);
      ftSpinner.setGravity(Gravity.LEFT);
      // Spinner position 0 maps to the lowest foot value in feetRange, so the selection and save
      // code subtract or add feetRange.lowerEndpoint() to convert.
      int[] feet = ArrayUtil.range(feetRange.lowerEndpoint(), feetRange.upperEndpoint());
      // Each entry is the number, a space and the unit string, so position i shows feet[i].
      ArrayAdapter<String> ftSpinnerAdapter = new ArrayAdapter<>(context,
          R.layout.glow_spinner_item, formatNumbersWithUnit(context, R.string.unit_ft, feet));

      ftSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      ftSpinner.setAdapter(ftSpinnerAdapter);

      // inch stuff
      inSpinner = (NoDefaultSpinner) imperialInputView.findViewById(R.id.in_spinner);
      inSpinner.setGravity(Gravity.LEFT);
      // Inch positions equal the inch values, so no offset is applied when reading or writing
      // them.
      int[] inch = ArrayUtil.range(0, 11);
      ArrayAdapter<String> inSpinnerAdapter = new ArrayAdapter<>(context,
          R.layout.glow_spinner_item, formatNumbersWithUnit(context, R.string.unit_in, inch));
      inSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      inSpinner.setAdapter(inSpinnerAdapter);

      final UserPrefs userPrefs = this.userPrefs;
      float existingHeight = userPrefs.getHeight();
      // Zero means no stored height. The editor then stays empty and the spinners are left
      // untouched.
      if (existingHeight != 0) {
        cmEditor.setText(String.valueOf(existingHeight));
        // Example: 170 cm is 66.93 in, rounded to 67. 67 / 12 = 5 ft selects position 5 - 3 = 2,
        // and 67 % 12 = 7 selects inch position 7.
        int totalIn = Math.round(existingHeight / 2.54F);
        ftSpinner.setSelection(totalIn / 12 - feetRange.lowerEndpoint());
        inSpinner.setSelection(totalIn % 12);
      }

      unitSpinner = (Spinner) titleView.findViewById(R.id.unit_spinner);

      ArrayAdapter<CharSequence> unitAdapter =
          ArrayAdapter.createFromResource(activity, R.array.cm_or_in_input_unit,
              android.R.layout.simple_spinner_item);
      unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

      // Position 1 shows the feet/inch spinners and hides the centimetre editor; any other
      // position does the reverse. The listener is set before the adapter and the initial
      // selection, so that selection also decides which input is visible.
      unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          if (unitSpinner.getSelectedItemPosition() == 1) {
            imperialInputView.setVisibility(View.VISIBLE);
            metricInputView.setVisibility(View.GONE);
          } else {
            imperialInputView.setVisibility(View.GONE);
            metricInputView.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
      });

      unitSpinner.setAdapter(unitAdapter);
      unitSpinner.setSelection(!localUserPrefs.isImperialUnit() ? 1 : 0);

      alertDialogBuilder.setView(customView);
      // The null listener is replaced once the dialog shows. A listener passed to the builder
      // would dismiss the dialog on every click, even when saving fails.
      alertDialogBuilder.setPositiveButton(R.string.set_value, null);

      final AlertDialog dialog = alertDialogBuilder.create();
      // getButton returns the positive button only after the dialog is shown, which is why the
      // click listener is attached here.
      dialog.setOnShowListener(dialogInterface -> {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick(View v) {
            boolean success;

            int selectedItemPosition = unitSpinner.getSelectedItemPosition();

            if (selectedItemPosition == 1) {
              // Converts the spinner position back to feet by adding the range's lower endpoint.
              int selectedFoot = feetRange.lowerEndpoint() + ftSpinner.getSelectedItemPosition();
              // A negative position, meaning no inch was chosen, counts as 0 inches.
              int selectedInch = Math.max(0, inSpinner.getSelectedItemPosition());
              // 1 ft = 12 in
              float totalCm = (12 * selectedFoot + selectedInch) * 2.54F;

              // Example: 5 ft 7 in gives (60 + 7) * 2.54 = 170.18 cm. Whether the save counts as a
              // success depends on what setHeight returns.
              success = userPrefs.setHeight(totalCm);
            } else {
              // Trimmed so surrounding spaces do not break parsing. Empty or non-numeric text
              // throws NumberFormatException and counts as a failed save.
              String text = cmEditor.getText().toString().trim();
              try {
                float cmHeight = Float.parseFloat(text);
                success = userPrefs.setHeight(cmHeight);
              } catch (NumberFormatException e) {
                success = false;
              }
            }

            if (success) {

              dismiss();
            } else {
              // On failure the dialog stays open with the current input so it can be corrected.
              Toast.makeText(getContext(), R.string.error_height, Toast.LENGTH_SHORT).show();
            }
          }
        });
      });
      return dialog;
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, while the unit string still
     * comes from resources. The result has the same length as numbers, and is empty for an empty
     * array.
     */
    private static String[] formatNumbersWithUnit(Context context, int unitResId, int[] numbers) {
      String unit = context.getString(unitResId);
      String[] texts = new String[numbers.length];
      for (int i = 0; i < numbers.length; i++) {
        texts[i] = String.format(Locale.US, "%d %s", numbers[i], unit);
      }
      return texts;
    }

    @Override public void onPause() {
      super.onPause();
      // Dismisses the dialog whenever the fragment pauses, so it does not remain open after the
      // host leaves the foreground.
      dismiss();
    }

    @Override
    public void onStart() {
      super.onStart();
      // localUserPrefs was set in onCreateDialog, which runs before onStart. The centimetre editor
      // takes focus only when the stored unit preference is not imperial.
      View focusView = localUserPrefs.isImperialUnit() ? null : cmEditor;
      if (focusView != null) {
        focusView.requestFocus();
      }
    }
  }
}
