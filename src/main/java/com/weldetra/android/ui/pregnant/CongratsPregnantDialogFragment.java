/*
 * Shows a dialog that asks the user to share a pregnancy story and then moves the app on to a new
 * status. The buttons get their listeners only once the dialog is shown. A successful share or a
 * tap on the negative button both end in proceedAfterShare. That method records the status change,
 * posts an event, starts the push service, dismisses the dialog and picks a follow-up screen.
 */
package com.weldetra.android.ui.pregnant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.event.AppPurposeChangeEvent;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.utils.LocaleUtil;
import com.weldetra.android.utils.RXUtil;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

import rx.functions.Action1;

public class CongratsPregnantDialogFragment extends BaseDialogFragment {

  @Inject
  UserService userService;
  @InjectView(R.id.story)
  EditText storyContent;
  /**
   * userPrefs and train are set in onCreateDialog, not injected, so proceedAfterShare relies on
   * the dialog having been created first.
   */
  private UserPrefs userPrefs;
  @Inject
  DbModel dbModel;
  @Inject
  StatusChangeManager statusChangeManager;
  /**
   * Both buttons are looked up in onShow, because AlertDialog provides them only once it is shown.
   * They stay null until then.
   */
  Button negativeButton;
  Button positiveButton;
  private Train train;

  public static void show(FragmentManager fm) {
    CongratsPregnantDialogFragment fragment = new CongratsPregnantDialogFragment();
    fragment.show(fm, "CongratsPregnantDialogFragment");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Fills the @Inject fields through the application. userService, dbModel and
    // statusChangeManager are null until this call has run.
    GlowApplication.inject(getActivity(), this);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Activity activity = Preconditions.checkNotNull(getActivity());
    userPrefs = UserPrefs.from(activity);
    train = Train.get(activity);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

    @SuppressLint("InflateParams")
    final View layout = Preconditions.checkNotNull(LayoutInflater.from(activity)
        .inflate(R.layout.fragment_dialog_congrats_pregnant, null, false));
    ButterKnife.inject(this, layout);

    builder
        .setView(layout)
        .setPositiveButton(R.string.btn_share, null)
        .setNegativeButton(R.string.not_now, null);

    final AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        positiveButton = Preconditions.checkNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        negativeButton = Preconditions.checkNotNull(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));

        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Editable text = storyContent.getText();
            if (text != null) {
              final String content = text.toString();
              // Stories shorter than five characters are refused. For example, "hello" (5
              // characters) is sent, while "hi" (2) only gets the too-short toast. A null Editable
              // does nothing at all.
              if (content != null && content.length() >= 5) {
                final ProgressDialog mProgressDialog = ProgressDialog.show(getActivity(), null,
                    getString(R.string.sharing), false);

                // The request runs on the schedulers that RXUtil.applySchedulers sets. It is tied
                // through bindUntilEvent to the fragment's STOP event.
                userService.sharePregnant(content)
                    .compose(RXUtil.applySchedulers())
                    .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
                    .subscribe(new Action1() {
                      @Override
                      public void call(Object o) {

                        if (mProgressDialog.isShowing()) {
                          mProgressDialog.dismiss();
                        }
                        showToast(R.string.share_success, Toast.LENGTH_LONG);
                        proceedAfterShare(true);
                      }
                    }, new Action1() {
                      // On error the dialog stays open with both buttons enabled, so the user can
                      // try again.
                      @Override
                      public void call(Object o) {
                        if (mProgressDialog.isShowing()) {
                          mProgressDialog.dismiss();
                        }
                        showToast(R.string.error_default, Toast.LENGTH_SHORT);
                        if (positiveButton != null) {
                          positiveButton.setEnabled(true);
                        }
                        if (negativeButton != null) {
                          negativeButton.setEnabled(true);
                        }
                      }
                    });
              } else {
                showToast(R.string.message_too_short, Toast.LENGTH_LONG);
              }
            }
          }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            proceedAfterShare(false);
          }
        });
      }
    });

    return dialog;
  }

  private void proceedAfterShare(boolean shared) {
    // The activity is read before dismiss so the follow-up screens below can still use it. If it
    // is null, only the status change, event, push start and dismiss run.
    FragmentActivity activity = getActivity();
    // These steps happen whether the story was shared or declined.
    statusChangeManager.changeStatus(StatusHistory.create(2, 0, SimpleDate.now(), null));
    train.post(new AppPurposeChangeEvent());
    PushService.start(activity);
    dismiss();


    if (activity != null) {
      // A stored ovationStatus of 4 or 5 leads to StopContributionDialogFragment. Any other value,
      // including the default 0, goes on to the locale and API-level check.
      int stat = userPrefs.getInt("ovationStatus", 0);
      if (stat == 4 || stat == 5) {
        StopContributionDialogFragment.show(activity.getSupportFragmentManager(), shared);
      } else {
        // In a restricted locale or below Jelly Bean, no dialog is shown, and the website opens in
        // a custom tab only after a share. For example, status 0, an unrestricted locale, API 21
        // and shared false shows NurtureDialogFragment with false.
        if (LocaleUtil.isRestrictedLocale() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          if (shared) {
            CustomTabActivityHelper
                .openCustomTab(activity, ServerApi.WEBSITE_URL, activity.getString(R.string.conglong_pregnant_tag));
          }
        } else {
          NurtureDialogFragment.show(activity.getSupportFragmentManager(), shared);
        }
      }
    }
  }
}
