/*
 * Receives the result of a partner invitation for InvitePartnerDialogFragment, with mode telling
 * whether the argument is a response or a failure. On a response it closes the progress dialog,
 * then either shows the server's message and closes the fragment, or marks local data for a pull,
 * posts a ServerDataChangeEvent and closes the fragment. In that second case it first shows a
 * warning when both partners look female. On a failure it shows an I/O error and restores the
 * invite button text.
 */
package app.invite;

import android.app.ProgressDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.base.Preconditions;

import java.util.Locale;

import org.json.JSONObject;

import rx.functions.Action1;

/** Handles the invite-partner response (mode 0) or its failure (any other mode). */
public final class InvitePartnerResultHandler implements Action1 {
  public final int mode;
  public final InvitePartnerDialogFragment fragment;
  public final ProgressDialog dialog;

  public InvitePartnerResultHandler(InvitePartnerDialogFragment fragment, ProgressDialog dialog, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void call(Object o) {
    switch (mode) {
      case 0: {
        final JSONObject resp = (JSONObject) o;
        if (dialog.isShowing()) {
          dialog.dismiss();
        }

        // Without a partner object, both msg and gender stay null, which leads to the success path
        // below.
        final JSONObject partner = resp.optJSONObject("partner");
        final String msg = partner != null ? partner.optString("msg") : null;
        final String gender = partner != null
            ? partner.optString("gender") : null;
        // A non-empty msg is shown as the outcome, and the fragment closes without requesting a
        // pull or posting an event.
        if (!TextUtils.isEmpty(msg)) {
          Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
          fragment.dismiss();
        } else {
          UserPrefs userPrefs = UserPrefs.Companion.getInstance(fragment.getActivity());
          // Lowercasing with a fixed locale keeps the check stable: "Female" becomes "female",
          // which contains f, while "male" does not.
          if (!TextUtils.isEmpty(gender) && gender.toLowerCase(Locale.US).contains("f")
              && userPrefs.isFemale()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(),
                R.style.Theme_Glow_Dialog);
            builder.setTitle(fragment.getResources().getString(R.string.invite_female_female_warning_dialog_title));
            builder.setMessage(Html.fromHtml(fragment.getResources().getString(R.string.invite_female_female_warning_dialog_message)));
            builder.setPositiveButton(R.string.invite_female_female_warning_button, ReviewDialogClickListener.partnerInviteClick);
            // This local AlertDialog hides the progress-dialog field for the rest of the block.
            AlertDialog dialog = builder.create();
            // The message view is looked up after show because the dialog's views exist only once
            // it is shown; the link movement method makes links in the HTML message clickable.
            dialog.show();
            ((TextView) dialog.findViewById(android.R.id.message))
                .setMovementMethod(LinkMovementMethod.getInstance());
            Blaster.logEvent("page_impression_me_invite_partner_warning_female_invite_female", null);
          }
          // This check runs after any warning dialog is shown and throws IllegalStateException off
          // the main thread, before the pull flag is set.
          Preconditions.checkState(ThreadUtil.isMainThread());

          FragmentActivity activity = fragment.getActivity();
          LocalUserPrefs prefs = new LocalUserPrefs(activity);
          // The flag is set and the event posted even when the warning was shown, so the warning
          // does not stop the invite.
          prefs.setPullRequired(true);
          fragment.train.post(new ServerDataChangeEvent());
          fragment.dismiss();
        }
        return;
      }
      // The argument is not read here; only the progress dialog, a toast and the button text
      // change.
      default: {
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
        fragment.showToast(R.string.io_error, Toast.LENGTH_SHORT);
        fragment.inviteButton.setText(R.string.invite_partner_text);
        return;
      }
    }
  }
}
