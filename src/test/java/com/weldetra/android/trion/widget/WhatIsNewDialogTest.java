/*
 * Shows WhatIsNewDialog in a bare activity with its texts passed as fragment arguments. The test
 * checks that the title, content and confirm label appear in the dialog's views, and that pressing
 * confirm removes the fragment.
 */
package com.weldetra.android.trion.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "what is new" dialog shows the feature it is given, and its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class WhatIsNewDialogTest {

    @Test
    public void showsTheFeatureAndClosesOnConfirm() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WhatIsNewDialog whatIsNew = new WhatIsNewDialog();
        Bundle args = new Bundle();
        // These keys must match the ones the dialog reads; only featureTitle, featureContent and
        // confirmText are checked below.
        args.putString("description", "New in this version");
        args.putString("featureTitle", "Cycle insights");
        args.putString("featureContent", "See how your cycles compare.");
        args.putString("confirmText", "Got it");
        whatIsNew.setArguments(args);
        whatIsNew.show(host.getSupportFragmentManager(), "whatIsNew");
        // show only queues a fragment transaction; idling the main looper commits it and creates
        // the dialog and its views.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = whatIsNew.getDialog();
        assertEquals("Cycle insights", ((TextView) dialog.findViewById(R.id.featureTitle)).getText().toString());
        assertEquals("See how your cycles compare.", ((TextView) dialog.findViewById(R.id.featureContent)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("Got it", confirm.getText().toString());
        confirm.performClick();
        // Dismissal is also committed through the looper, so isAdded is checked only after it
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(whatIsNew.isAdded());
    }
}
