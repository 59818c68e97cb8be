/*
 * A dialog click listener that acts on target according to type. Type 0 reports error code 9008 to
 * a BoardingGate. Any other type treats target as a SexualOrientationFragment and records the
 * tapped choice there.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.content.DialogInterface;

import com.weldetra.android.data.SexualOrientation;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ((BoardingGate) target).onErrorCode(9008);
                return;
            // which is the tapped row, so it indexes the same selectable array that the dialog
            // labels were built from. The choice is shown, saved to prefs, and the menu is rebuilt
            // so its next item can change from skip to next.
            default:
                ((SexualOrientationFragment) target).selectedOrientation =
                        SexualOrientation.selectable[which];
                ((SexualOrientationFragment) target).sexualOrientationAnswer.setText(((SexualOrientationFragment) target).selectedOrientation.labelRes);
                ((SexualOrientationFragment) target).userPrefs.setSexOrientation(((SexualOrientationFragment) target).selectedOrientation.code);
                dialog.dismiss();
                // getActivity returns null once the fragment is detached, and the menu refresh is
                // then skipped.
                Activity activity = ((SexualOrientationFragment) target).getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return;
        }
    }

    public DialogClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
