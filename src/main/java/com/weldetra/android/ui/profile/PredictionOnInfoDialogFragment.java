/*
 * Shows a dialog with a title, a description and one last-period row, used to turn on cycle
 * prediction. The row writes to an OnboardingUserPrefs store and starts the period selector from
 * this fragment, so the 911 result returns to onActivityResult here, which saves it and refreshes
 * the row. The OK button is enabled only while the row is complete. This is rechecked on every
 * change the store reports between onResume and onPause.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.common.AlertDialogBuilder;
import com.google.common.base.Preconditions;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * The dialog that allows user to enable cycle prediction in Settings
 */
public class PredictionOnInfoDialogFragment extends BaseDialogFragment implements Observer {

  public AlertDialog dialog;
  public LastPeriodInformationCreator lastPeriodCreator;
  public OnboardingUserPrefs onboardingPrefs;
  public Train train;
  @Inject
  public PeriodV2Dao periodDao;

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getActivity();
    Objects.requireNonNull(context);

    onboardingPrefs = new OnboardingUserPrefs(context);

    train = ((BaseApplication) context.getApplicationContext()).train;

    // The store is cleared only on first creation, so an answer already picked survives recreation
    // such as rotation.
    if (savedInstanceState == null) {
      onboardingPrefs.clear();
    }

    // Passing this fragment makes the row start the selector through the fragment, not the
    // activity.
    lastPeriodCreator = new LastPeriodInformationCreator(this, onboardingPrefs);

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 911 && resultCode == Activity.RESULT_OK) {
      // Stores the result the same way as the activity host: the length minus one, which the row
      // adds back when reopening the selector.
      onboardingPrefs.setPb0(PeriodSelectorActivity.getStartDate(data).toString());
      onboardingPrefs.setPl0(PeriodSelectorActivity.getPeriodLength(data) - 1);
      lastPeriodCreator.updateText();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    Objects.requireNonNull(activity);
    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
    builder.titleView.setText(com.weldetra.android.R.string.setting_prediction_turn_on_dialog_title);
    builder.descriptionView.setText(com.weldetra.android.R.string.setting_prediction_turn_on_dialog_info);
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);
    ResourceUtil resUtil = new ResourceUtil(activity);
    layout.setPadding(0, resUtil.dpToPx(15), 0, resUtil.dpToPx(15));
    layout.addView(lastPeriodCreator.createView(layout));
    // Throws IllegalStateException if the builder already has a custom view, since this layout
    // takes that slot.
    Preconditions.checkState(builder.customView == null);
    builder.customView = layout;
    builder.contentContainer.addView(layout);
    // The OK listener does nothing extra; the dialog still dismisses itself on the click.
    builder.dialogBuilder
      .setNegativeButton(com.weldetra.android.R.string.normal_cancel, null)
      .setPositiveButton(com.weldetra.android.R.string.normal_ok, ((dialog1, which) -> {
      }));
    dialog = builder.dialogBuilder.create();
    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    onboardingPrefs.addObserver(this);
    updateOkButton();
  }

  @Override
  public void onPause() {
    super.onPause();
    onboardingPrefs.deleteObserver(this);
  }

  public void updateOkButton() {
    // getButton can return null before the dialog has created its views; in that case the enabled
    // state is left as it is.
    View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (ok != null) ok.setEnabled(lastPeriodCreator.isComplete());
  }

  @Override
  public void update(Observable o, Object arg) {
    updateOkButton();
  }
}
