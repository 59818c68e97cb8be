/*
 * Dialog with five number spinners for past pregnancy outcomes: live births, miscarriages, tubal,
 * abortions and stillbirths. All five spinners share one adapter of number labels and start at the
 * counts stored in UserPrefs. The positive button hands the fragment to DialogClickListener.
 * savePregnancyCounts reads each spinner's selected position back as its count, writes all five
 * keys and then sends one notification under the dialog's tag. Positions therefore stand directly
 * for counts, so label i must show the number i.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.utils.ArrayUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialog.listener2.DialogClickListener;

import java.util.Locale;

public class PreviousPregnancyPicker extends BasePickerFragment {
  /**
   * These spinner fields are null until onCreateDialog runs, and savePregnancyCounts reads them
   * afterwards.
   */
  public NoDefaultSpinner liveBirthSpinner;

  public NoDefaultSpinner miscarriageSpinner;

  public NoDefaultSpinner tubalSpinner;

  public NoDefaultSpinner abortionSpinner;

  public NoDefaultSpinner stillbirthSpinner;

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    super.onCreateDialog(savedInstanceState);
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity())
        .setTitle(R.string.profile_health_previous_pregnancy);
    View rootView =
        View.inflate(getActivity(), R.layout.previous_pregnancies_input, null);
    builder.setView(rootView);
    // These numbers become the labels. A position is used as a count, so the list must start at 0
    // and go up by 1.
    int[] intArray = ArrayUtil.range(0, 10);
    String[] stringArray = new String[intArray.length];
    for (int i = 0; i < intArray.length; i++) {
      // Locale.US keeps the digits ASCII whatever the device locale.
      stringArray[i] = String.format(Locale.US, "%d", intArray[i]);
    }

    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(getActivity(), R.layout.glow_spinner_item, stringArray);
    // One adapter backs all five spinners, so they always offer the same choices.
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    liveBirthSpinner = rootView.findViewById(R.id.live_birth_spinner);
    miscarriageSpinner = rootView.findViewById(R.id.miscarriage_spinner);
    tubalSpinner = rootView.findViewById(R.id.tubal_spinner);
    abortionSpinner = rootView.findViewById(R.id.abortion_spinner);
    stillbirthSpinner = rootView.findViewById(R.id.stillbirth_spinner);

    liveBirthSpinner.setAdapter(adapter);
    miscarriageSpinner.setAdapter(adapter);
    tubalSpinner.setAdapter(adapter);
    abortionSpinner.setAdapter(adapter);
    stillbirthSpinner.setAdapter(adapter);

    // A stored count becomes the starting position directly; for example, a count of 2 selects the
    // third row, which is labelled 2.
    liveBirthSpinner.setSelection(getUserPrefs().getLiveBirthCount());
    miscarriageSpinner.setSelection(getUserPrefs().getMiscarriageCount());
    tubalSpinner.setSelection(getUserPrefs().getTubeCount());
    abortionSpinner.setSelection(getUserPrefs().getAbortionCount());
    stillbirthSpinner.setSelection(getUserPrefs().getStillbirthCount());

    return builder.setPositiveButton(R.string.set_value, new DialogClickListener(this, 11))
        .create();
  }

  /**
   * Must be called after onCreateDialog has filled the spinner fields, or the first read throws
   * NullPointerException.
   */
  public static void savePregnancyCounts(PreviousPregnancyPicker dialog) {
    int liveBirth = dialog.liveBirthSpinner.getSelectedItemPosition();
    int miscarriage = dialog.miscarriageSpinner.getSelectedItemPosition();
    int tubal = dialog.tubalSpinner.getSelectedItemPosition();
    int abortionCount = dialog.abortionSpinner.getSelectedItemPosition();
    int stillbirth = dialog.stillbirthSpinner.getSelectedItemPosition();

    // getUserPrefs returns the cached instance, so every reassignment below gets the same object.
    // Each key is flagged as modified before it is written.
    UserPrefs userPrefs = dialog.getUserPrefs();
    userPrefs.markSettingsModified("liveBirthCount");
    userPrefs.putInt("liveBirthCount", liveBirth);

    userPrefs = dialog.getUserPrefs();
    userPrefs.markSettingsModified("miscarriageCount");
    userPrefs.putInt("miscarriageCount", miscarriage);

    userPrefs = dialog.getUserPrefs();
    userPrefs.markSettingsModified("tubeCount");
    userPrefs.putInt("tubeCount", tubal);

    userPrefs = dialog.getUserPrefs();
    userPrefs.markSettingsModified("abortionCount");
    userPrefs.putInt("abortionCount", abortionCount);

    userPrefs = dialog.getUserPrefs();
    userPrefs.markSettingsModified("stillbirthCount");
    userPrefs.putInt("stillbirthCount", stillbirth);

    // One notification follows all five writes, so listeners are told once, after every count has
    // been stored.
    Train train = Train.getInstance();
    StringUtils.notifyChanged(dialog.getTag(), train);
  }
}
