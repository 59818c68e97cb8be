/*
 * Shows a confirmation dialog for disconnecting the paired partner. onAttach injects dependencies,
 * and onCreate then dismisses the fragment straight away when no partner id is stored. Otherwise
 * onCreateDialog builds a yes/cancel prompt. Neither button gets a click listener here; a
 * DialogShowListener holding this fragment and the dialog is attached for when the dialog is
 * shown.
 */
package com.weldetra.android.ui.partner;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.android.support.AndroidSupportInjection;

import app.dailylog.DialogShowListener;

public class DisconnectPartnerDialogFragment extends BaseDialogFragment {

    public static final int defaultFlag = 0;

    public Train train;
    public UserService userService;

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are filled before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = getActivity();
        // TextUtils.isEmpty is true for both a null id and an empty id, so either case counts as
        // having no partner.
        String serverId = new PartnerPrefs(context).getPartnerId();
        // nothing to disconnect without a paired partner
        if (TextUtils.isEmpty(serverId)) {
            dismiss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A theme resource of 0 makes the builder use the dialog theme resolved from the
        // activity's theme.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), 0);
        builder.setMessage(R.string.partner_disconnect_prompt);
        builder.setPositiveButton(R.string.normal_positive_yes,
                null);
        builder.setNegativeButton(R.string.normal_cancel, null);
        AlertDialog dialog = builder.create();
        // The listener is set before the dialog is returned, so it is in place when the fragment
        // shows the dialog.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 3));
        return dialog;

    }
}
