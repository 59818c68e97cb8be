/*
 * Shows a dialog for inviting a partner by email and name. The static showInviteDialog decides how
 * to respond: a verified user gets this fragment, and an unverified user gets a plain alert
 * offering verification instead. onCreateDialog inflates the form and keeps its email and name
 * inputs in public fields for other code to read. It also builds a feature description whose
 * trailing explanation text is a tappable link that opens a second explanatory alert. The invite
 * and cancel buttons get no click listeners here; a DialogShowListener holding this fragment and
 * the dialog is attached for when it is shown.
 */
package com.weldetra.android.ui.partner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.android.support.AndroidSupportInjection;

import app.dailylog.DialogShowListener;

import app.article.tab.DialogClickHandler;

import util.StringUtils;

public class InvitePartnerDialogFragment extends BaseDialogFragment {

    public static final int requestCode = 0;

    public Button inviteButton;
    public EditText emailInput;
    public EditText nameInput;
    public Train train;
    public UserService userService;

    public static void showInviteDialog(FragmentManager manager, Activity activity, boolean
            userVerified) {
        if (userVerified) {
            // The tag lets the fragment manager find this instance again by that name.
            new InvitePartnerDialogFragment().show(manager, "InvitePartnerDialogFragment");
        } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
            builder.setMessage(R.string.message_verify_email_before_invite);
            builder.setPositiveButton(R.string.button_verify_now, new DialogClickHandler(
                    activity, 2));
            // This alert is shown straight from the builder rather than through a DialogFragment,
            // so the fragment manager does not track it.
            builder.show();
        }
    }

    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity context = getActivity();
        // The view is inflated with a null parent because the dialog, not a view group, will host
        // it.
        View contentView = View.inflate(context, R.layout.invite_partner_dialog, null);
        emailInput = (EditText) contentView.findViewById(R.id.partner_email);
        nameInput = (EditText) contentView.findViewById(R.id.partner_name);

        // The stored user profile decides which of the two feature description strings is shown.
        UserPrefs userPrefs = UserPrefs.Companion.getInstance(getActivity());

        TextView featureDesc = (TextView) contentView.findViewById(R
                .id.partner_feature_desc);
        // Tapping the link logs an analytics event, then opens a separate explanation alert on top
        // of this dialog.
        ClickableSpan inviteMoreExpSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Blaster.logEvent("button_click_invite_partner_explanation", null);
                View dialogView = View.inflate(getContext(), R.layout.simple_alert_dialog, null);
                TextView alertTitle = (TextView) dialogView.findViewById(R.id.title);
                // Despite its name, title is the content TextView, and it receives the explanation
                // message.
                TextView title = (TextView) dialogView.findViewById(R.id.content);
                alertTitle.setText(R.string.invite_more_explanation_dialog_title);
                title.setText(R.string.invite_more_explanation_dialog_message);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style
                        .Theme_Glow_Dialog);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.invite_more_explanation_dialog_button,
                        null);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        };

        String explanation = getResources().getString(R.string.invite_more_explanation);
        String featureDescText = getString(
                userPrefs.isFemale() ? R.string.partner_feature_desc_female : R.string
                        .partner_feature_desc_male);
        // The combined text is the description, one space, then the explanation, so the
        // explanation begins at featureDescText.length() + 1.
        SpannableString ss = new SpannableString(StringUtils.concat(featureDescText,
                " ", explanation));
        // The span runs from the first explanation character up to but not including the last
        // character of the combined text. For example, a 10-character description and a
        // 6-character explanation give length 17 and a span over [11, 16). EXCLUSIVE_INCLUSIVE
        // also extends the span to any text inserted at its end.
        ss.setSpan(inviteMoreExpSpan, featureDescText.length() + 1, ss.length() -
                1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The colour span uses the same range as the click span, so exactly the clickable text is
        // drawn in the link colour.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link)),
                featureDescText.length() + 1, ss
                        .length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        featureDesc.setText(ss);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it,
        // onClick would never fire.
        featureDesc.setMovementMethod(LinkMovementMethod.getInstance());


        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style
                .Theme_Glow_Dialog);
        builder.setView(contentView);
        builder.setNegativeButton(R.string.normal_cancel, null);
        builder.setPositiveButton(R.string.invite_partner_text,
                null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 4));
        return dialog;
    }
}
