package com.weldetra.android.ui.medicallog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog.Builder;

import com.weldetra.android.trion.base.BaseDialogFragment;
import com.google.common.base.Preconditions;

/**
 * Asks whether to save pending edits before leaving. The host must be a MedicalLogActivity or the
 * cast fails.
 */
public class MedicalLogActivity$RemindSaveDialogFragment extends BaseDialogFragment
{
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MedicalLogActivity activity = (MedicalLogActivity)Preconditions.checkNotNull(this.getActivity());
        final Builder builder = new Builder(activity);
        builder.setMessage(2131296548);
        // Positive button saves; the button below discards.
        builder.setPositiveButton(2131296550, new MedicalLogActivity$RemindSaveDialogFragment$1(this, activity));
        builder.setNegativeButton(2131296549, new MedicalLogActivity$RemindSaveDialogFragment$2(this, activity));
        return builder.create();
    }
}
