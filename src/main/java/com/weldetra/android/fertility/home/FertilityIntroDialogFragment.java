/*
 * Shows a one-button intro dialog whose description text depends on the user's app purpose
 * setting, logs a page impression each time it resumes, and records in local preferences that it
 * has been shown once it is dismissed. Both preference objects are created in onCreate, which the
 * fragment lifecycle runs before onCreateDialog reads userPrefs.
 */
package com.weldetra.android.fertility.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listeners.FertilityConfirmClickListener;

public class FertilityIntroDialogFragment extends BaseDialogFragment {
  public static final int DEFAULT_CODE = 0;

  public UserPrefs userPrefs;
  public LocalUserPrefs localPrefs;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    localPrefs = new LocalUserPrefs(getContext());
    userPrefs = UserPrefs.Companion.getInstance(getContext());
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    View root = View.inflate(getContext(), R.layout.fertility_intro_dialog_fragment, null);
    TextView desc = (TextView) root.findViewById(R.id.desc);
    // Purposes 0 and 3 each get their own text; every other value falls through to the third
    // string.
    if (userPrefs.getAppPurpose() == 0) {
      desc.setText(R.string.fertility_home_introduction_desc_ttc);
    } else if (userPrefs.getAppPurpose() == 3) {
      desc.setText(R.string.fertility_home_introduction_desc_non_ttc);
    } else {
      desc.setText(R.string.fertility_home_introduction_desc_ft);
    }
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), 0);
    builder.setView(root);
    builder.setPositiveButton(R.string.fertility_home_introduction_button, new FertilityConfirmClickListener(this));
    return builder.create();
  }

  @Override public void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_pages_home_introduction", null);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Runs for every dismissal, whether by the button, the back key or a touch outside, so the
    // introduction flag is set however the dialog closes.
    localPrefs.putBoolean("com.weldetra.android.fertility.home.introduction", true);
  }
}
