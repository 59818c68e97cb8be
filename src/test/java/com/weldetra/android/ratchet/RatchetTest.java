/*
 * Robolectric test that hosts the Ratchet sheet in a bare AppCompatActivity, clicks its report
 * entry, picks the first listed problem and checks the mail chooser intent that results. The main
 * looper is idled after showing the sheet and after clicking, so that posted work such as the
 * fragment commit runs before views and dialogs are looked up.
 */
package com.weldetra.android.ratchet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The side menu's help sheet: "report a problem" lists the problems, and picking one opens the mail
 * chooser with a feedback mail telling the problem and the user's short code.
 */
@RunWith(RobolectricTestRunner.class)
public class RatchetTest {

    @Test
    public void reportingAProblemMailsIt() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the sheet.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The arguments the side menu (ActionListSection) gives the sheet.
        Ratchet ratchet = new Ratchet();
        Bundle args = new Bundle();
        // The problems key holds a string array resource id; the test reads the same array later
        // to get the entry it expects in the list.
        args.putInt("com.weldetra.problems", R.array.profile_problems);
        args.putString("com.weldetra.app.name", "Sample Android");
        args.putString("com.weldetra.email", "jane@example.com");
        args.putLong("com.weldetra.user.id", 1234567L);
        args.putBoolean("com.weldetra.user.premium", true);
        ratchet.setArguments(args);
        ratchet.show(host.getSupportFragmentManager(), "Ratchet");
        shadowOf(Looper.getMainLooper()).idle();

        // The next idle lets the problem list dialog appear before it is fetched as the latest
        // dialog.
        ratchet.getDialog().findViewById(R.id.text2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog problems = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(problems.isShowing());
        ListView list = problems.getListView();
        String first = host.getResources().getStringArray(R.array.profile_problems)[0];
        assertEquals(first, list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);

        // getNextStartedActivity returns the activity the host started and removes it from
        // Robolectric's queue.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT, so the text is read from that
        // inner intent, not from the chooser.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Each assertion passes the whole text as its message, so a failure shows what the mail
        // actually held.
        assertTrue(text, text.contains(first));
        assertTrue(text, text.contains("P!16 34567"));
        assertTrue(text, text.contains("jane@example.com"));
    }
}
