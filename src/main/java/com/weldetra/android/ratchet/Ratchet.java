/*
 * Shows a bottom sheet dialog with four rows that each start a help or support action and then
 * close the sheet. The first row opens the help page through CustomTabActivityHelper. The second
 * opens Reporter's problem list and passes along the problem array id and user details from this
 * fragment's arguments. The third and fourth start a feedback email through
 * Reporter.sendFeedbackEmail, each with a different subject and empty content. Every row uses an
 * OnSingleClickListener, so repeated taps within half a second run the action once.
 */
package com.weldetra.android.ratchet;

import util.StringUtils;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with four actions. The arguments must carry the "com.weldetra.*" keys read below;
 * getArguments() is dereferenced directly.
 */
public class Ratchet extends BottomSheetDialogFragment {

  /**
   * Parsed once when the class loads and handed to the custom tab helper by the first row.
   */
  public static final Uri helpUrl = Uri.parse("https://company.example/help");

  // Ignores a click that follows the previous handled one within 500 ms.
  public abstract class OnSingleClickListener implements View.OnClickListener {
    /**
     * Time of the last accepted click in epoch milliseconds; starting at zero lets the first click
     * through. Each row creates its own listener, so the throttle applies per row, not across
     * rows.
     */
    public long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
      long now = System.currentTimeMillis();
      // The test is strictly greater: with lastClickTime 1000, a click at 1500 is ignored and one
      // at 1501 runs. A rejected click does not move lastClickTime, so the window always counts
      // from the last accepted click.
      if (now > lastClickTime + 500L) {
        lastClickTime = now;
        onSingleClick();
      }
    }

    public abstract void onSingleClick();
  }

  /**
   * Builds the device label used in feedback mail. If the model already starts with the
   * manufacturer, the model alone is returned so the name is not doubled. For example,
   * manufacturer "Acme" with model "Acme X1" gives "Acme X1", and with model "X1" gives "Acme X1".
   * The prefix check is case-sensitive.
   */
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return model;
    } else {
      return StringUtils.concat(manufacturer, " ", model);
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast relies on the superclass building a BottomSheetDialog. The layout is set on the
    // dialog itself, so the rows are looked up through dialog.findViewById.
    final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setContentView(R.layout.ratchet_options);

    dialog.findViewById(R.id.text1)
        .setOnClickListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick() {
            CustomTabActivityHelper.openCustomTab(
                getActivity(), helpUrl, getString(R.string.ratchet_help_center));
            // dismissAllowingStateLoss closes the sheet even after the host's state has been
            // saved, where plain dismiss would throw.
            dismissAllowingStateLoss();
          }
        });

    dialog.findViewById(R.id.text2)
        .setOnClickListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick() {
            final Bundle arguments = getArguments();
            // Reads the same keys that showProblemReporter writes into the Reporter's own
            // arguments, so both sets of key strings must stay identical. Absent keys come back
            // from the Bundle getters as 0, null or false.
            Reporter.showProblemReporter(
                getFragmentManager(), arguments.getInt("com.weldetra.problems"),
                arguments.getString("com.weldetra.app.name"), arguments.getString(
                    "com.weldetra.email"), arguments.getLong("com.weldetra.user.id"),
                arguments.getBoolean("com.weldetra.user.premium")
            );
            dismissAllowingStateLoss();
          }
        });

    dialog.findViewById(R.id.text3)
        .setOnClickListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick() {
            final Bundle arguments = getArguments();
            // Rows three and four differ only in the subject string. Content is empty here,
            // whereas Reporter's list passes the chosen problem text.
            Reporter.sendFeedbackEmail(
                getActivity(), arguments.getString("com.weldetra.email"),
                getString(R.string.ratchet_report_content), "", arguments.getString(
                    "com.weldetra.app.name"), arguments.getLong("com.weldetra.user.id"),
                arguments.getBoolean("com.weldetra.user.premium")
            );
            dismissAllowingStateLoss();
          }
        });

    dialog.findViewById(R.id.text4)
        .setOnClickListener(new OnSingleClickListener() {
          @Override
          public void onSingleClick() {
            final Bundle arguments = getArguments();
            Reporter.sendFeedbackEmail(
                getActivity(), arguments.getString("com.weldetra.email"),
                getString(R.string.ratchet_send_feedback), "", arguments.getString(
                    "com.weldetra.app.name"), arguments.getLong("com.weldetra.user.id"),
                arguments.getBoolean("com.weldetra.user.premium")
            );
            dismissAllowingStateLoss();
          }
        });
    return dialog;
  }
}
