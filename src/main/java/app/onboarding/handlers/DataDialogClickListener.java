/*
 * Click handler for two profile-health dialogs, and the kind decides which one: kind 0 checks and
 * saves a waist measurement, and any other kind saves a home zipcode. A successful save writes to
 * UserPrefs and marks the key modified. It then posts a DataChangeEvent naming that key on the
 * application's train and dismisses the dialog. The fragment must be of the type that matches the
 * kind.
 */
package app.onboarding.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.ui.profile.health.DataChangeEvent;
import com.weldetra.android.ui.profile.health.WaistDialogFragment;
import com.weldetra.android.ui.profile.health.ZipcodeDialogFragment;

// com/weldetra/android/ui/profile/health
public final class DataDialogClickListener implements View.OnClickListener {

  public final int kind;
  public final DialogFragment fragment;

  public DataDialogClickListener(DialogFragment dialogFragment, int kind) {
    this.kind = kind;
    this.fragment = dialogFragment;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        WaistDialogFragment waistFragment = (WaistDialogFragment) this.fragment;
        // The range checked depends on the selected unit. Position 1 is checked against inchRange
        // and any other position against cmRange. An out-of-range value shows a toast and leaves
        // the dialog open.
        float waist = waistFragment.readWaist();
        if (waistFragment.unitSpinner.getSelectedItemPosition() == 1
            ? WaistDialogFragment.inchRange.contains(waist)
            : WaistDialogFragment.cmRange.contains(waist)) {
          Context context = waistFragment.getActivity();
          UserPrefs userPrefs = UserPrefs.companion.getInstance(context);
          LocalUserPrefs prefs = new LocalUserPrefs(context);
          float value = waistFragment.readWaist();
          if (waistFragment.unitSpinner.getSelectedItemPosition() == 1) {
            // The stored waist is always in centimetres, so an inch entry is multiplied by 2.54;
            // for example, 30 in becomes 76.2.
            value *= 2.54f;
          }
          userPrefs.putFloat("waist", value);
          userPrefs.markSettingsModified("waist");
          // Only position 0 is recorded as metric, so position 1 is saved as non-metric.
          boolean isMetric = waistFragment.unitSpinner.getSelectedItemPosition() == 0;
          prefs.setUnitSystem(isMetric);
          ((BaseApplication) context.getApplicationContext()).train.post(new DataChangeEvent("waist"));
          waistFragment.dismiss();
        } else {
          Toast.makeText(waistFragment.getActivity(),
              R.string.toast_enter_valid_value,
              Toast.LENGTH_LONG).show();
        }
        return;
      default:
        ZipcodeDialogFragment zipcodeFragment = (ZipcodeDialogFragment) this.fragment;
        Context context = zipcodeFragment.getActivity();
        UserPrefs userPrefs = UserPrefs.companion.getInstance(context);

        // The zipcode text is stored as typed, with no range or format check in this branch.
        userPrefs.putString("home_zipcode", zipcodeFragment.zipcodeInput.getText().toString());
        userPrefs.markSettingsModified("home_zipcode");
        ((BaseApplication) context.getApplicationContext()).train.post(new DataChangeEvent("home_zipcode"));
        zipcodeFragment.dismiss();
    }
  }
}
