/*
 * Asks the user whether to save unsaved medical log changes before leaving. The positive button
 * saves through the activity, and the negative button is handled by
 * RemindSaveDialogFragmentDiscardClickListener. The host must be a MedicalLogActivity: the cast
 * fails otherwise, and the null check fails if the fragment is detached.
 */
package com.weldetra.android.ui.medicallog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog.Builder;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.google.common.base.Preconditions;

public class MedicalLogActivity$RemindSaveDialogFragment extends BaseDialogFragment
{
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MedicalLogActivity activity = (MedicalLogActivity)Preconditions.checkNotNull(this.getActivity());
        final Builder builder = new Builder(activity);
        builder.setMessage(R.string.daily_log_save_prompt);
        builder.setPositiveButton(R.string.daily_log_save_prompt_positive_button, new RemindSaveDialogFragmentSaveClickListener(this, activity));
        builder.setNegativeButton(R.string.daily_log_save_prompt_negative_button, new RemindSaveDialogFragmentDiscardClickListener(this, activity));
        return builder.create();
    }
}
