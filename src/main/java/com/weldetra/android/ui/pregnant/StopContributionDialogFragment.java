/*
 * Shows a non-cancelable alert about stopping a contribution. The negative button closes the alert
 * and may open the success story page; the positive button opens the app store. onCreateDialog
 * stores the activity and user prefs in fields that onResume and openSuccessStory read later, so
 * neither works before the dialog is created. Each resume logs an impression. For users whose app
 * purpose and ovation status pass its checks, it also flags a data pull and posts a
 * ServerDataChangeEvent.
 */
package com.weldetra.android.ui.pregnant;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldetra.android.R;
import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.utils.IntentUtils;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public class StopContributionDialogFragment extends BaseDialogFragment {

  public static final int NO_VALUE = 0;
  public FragmentActivity activity;
  public UserPrefs prefs;

  public static void showDialog(FragmentManager fm) {
    // Same dialog without opening the success story page.
    show(fm, false);
  }

  /** As showDialog; gotoSuccessStory true opens the success story page on the negative button. */
  public static void show(FragmentManager fm, boolean gotoSuccessStory) {
    StopContributionDialogFragment dialog = new StopContributionDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("gotoSuccessStory", gotoSuccessStory);
    dialog.setArguments(bundle);
    // Back press and outside touches are ignored, so the user leaves only through a button.
    dialog.setCancelable(false);
    dialog.show(fm, "StopContributionDialogFragment");
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = this.getActivity();
    this.activity = Objects.requireNonNull(activity);
    // Kept in a field because onResume reads prefs on every resume.
    prefs = UserPrefs.companion.from(this.activity);
    MaterialAlertDialogBuilder builder =
        new MaterialAlertDialogBuilder(StopContributionDialogFragment.this.activity);
    builder.setMessage(R.string.glow_first_stop_contribution_dialog_content);
    builder.setNegativeButton(R.string.glow_first_stop_contribution_dialog_negative_button,
        (dialog, which) -> {
          dismiss();
          // openSuccessStory uses the stored activity field, so it still works after dismiss.
          openSuccessStory();
        });
    // Passing a null listener only creates the button; its real handler is attached once the
    // dialog shows.
    builder.setPositiveButton(R.string.glow_first_stop_contribution_dialog_positive_button, null);
    final AlertDialog dialog = builder.create();
    // Buttons exist only after the dialog is shown, so the positive button is wired here.
    // Replacing its OnClickListener bypasses AlertDialog's own button handling, which would
    // dismiss the dialog, so the dialog stays open after the store opens.
    dialog.setOnShowListener(dialogInterface -> {
      Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      b.setOnClickListener(view -> IntentUtils.openAppStore(activity));
    });
    return dialog;
  }

  @Override public final void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_status_pregnant_pause_funding", null);
    // Only app purpose 2 goes on; ovation statuses 4 and 5 stop below as well.
    if (prefs.getAppPurpose() != 2) {
      return;
    }
    int ovationStatus = prefs.getOvationStatus();
    if (ovationStatus == 4
        || ovationStatus == 5) {
      return;
    }
    FragmentActivity activity = this.getActivity();
    LocalUserPrefs localUserPrefs = new LocalUserPrefs(activity);
    // This runs on each resume that passes the checks, including returning from the app store, so
    // the pull flag and event can be set more than once.
    localUserPrefs.setPullRequired(true);
    // Tells the open screens that the server data changed (the fund's home closes on it).
    train.post(new ServerDataChangeEvent());
  }

  private void openSuccessStory() {
    // Throws a NullPointerException if the dialog was not created through show.
    Bundle arguments = Objects.requireNonNull(this.getArguments());
    if (arguments.getBoolean("gotoSuccessStory", false)) {
      String websiteUrl = ServerApi.SUCCESS_STORY_URL;
      CustomTabActivityHelper.openCustomTab(this.activity, websiteUrl,
          getString(R.string.success_story_web_page_title));
    }
  }
}
