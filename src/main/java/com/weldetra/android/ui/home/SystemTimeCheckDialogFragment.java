package com.weldetra.android.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseDialogFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * Blocking dialog shown while the device clock reports a year before 2014, sending the user to the
 * date settings.
 */
public class SystemTimeCheckDialogFragment extends BaseDialogFragment {
    /**
     * Shows the dialog only when no dialog with this tag exists and the year is below 2014. If one
     * already exists and the year has been set right (2014 or later), it is dismissed.
     */
    static public void showIfSystemTimeWrong(FragmentManager fm) {
        int year = GregorianCalendar.getInstance().get(Calendar.YEAR);

        Fragment fragment = fm.findFragmentByTag("SystemTimeCheckDialogFragment");
        if (fragment != null) {
            if (year >= 2014) {
                ((DialogFragment) fragment).dismiss();
            }
        } else {
            if (year < 2014) {
                new SystemTimeCheckDialogFragment().show(fm, "SystemTimeCheckDialogFragment");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // fails fast when the fragment is not attached
        Objects.requireNonNull(activity);
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so back or an outside tap cannot close it; the positive button is the
        // only way out.
        builder.setMessage(R.string.system_time_error).setCancelable(false)
                // Opens the system date settings; the dialog itself stays until a later call
                // dismisses it.
                .setPositiveButton(R.string.goto_set_system_time, new DialogClickListener(this, 2));
        // Create the AlertDialog object and return it
        return builder.create();
    }
}
