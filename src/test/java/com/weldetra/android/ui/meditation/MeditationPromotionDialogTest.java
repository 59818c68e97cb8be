/*
 * Checks the meditation promotion dialog through a bare AppCompatActivity host, a callback that
 * collects the user's answers into a list, and an analytics receiver that records each logged
 * event with its page source. The single test shows the dialog twice on the same fragment manager
 * and reads the show count from WholeLifePrefs after each step. The count and the receiver list
 * carry over between the two showings, so the second half depends on the first.
 */
package com.weldetra.android.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.log.Blaster;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The meditation promotion popup: shows the one-time or the negative-moods text, counts its showings, and tells
 * its caller whether the user confirmed (confirming pins the count at three).
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationPromotionDialogTest {

    /**
     * Each entry is the event name and its "page_source" attribute joined by one space, so one
     * string can be compared per event.
     */
    private final List<String> events = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.add(eventName + " " + attributes.get("page_source"));
        }

        @Override public void logException(Throwable e) {
        }
    };

    @After
    public void removeReceiver() {
        // Blaster.receivers is reached through the class, so it is static and outlives this test;
        // removing the receiver keeps later tests from filling this list.
        Blaster.receivers.remove(receiver);
    }

    /**
     * requireView throws until the dialog's view exists, so callers must idle the main looper
     * after showing the dialog first.
     */
    private static String text(MeditationPromotionDialog dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void confirmingAndCancellingReachTheCaller() {
        Blaster.receivers.add(receiver);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        // The third argument picks the text: true gives the one-time title checked below, false
        // gives the plain title.
        MeditationPromotionDialog.Companion.show(host.getSupportFragmentManager(), results::add, true);
        // The show is queued on the main looper, so without idling the fragment is not yet in the
        // manager and the lookup by tag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        MeditationPromotionDialog dialog = (MeditationPromotionDialog)
                host.getSupportFragmentManager().findFragmentByTag("MeditationPromotionDialog");
        assertEquals(host.getString(R.string.mt_promotion_dialog_title_one_time), text(dialog, R.id.title));
        // Exactly one impression is logged per showing, with page source "ongoing promote".
        assertEquals(List.of("page_impression_meditation_promotion_popup ongoing promote"), events);
        // The count starts from zero in a fresh app, so the first showing leaves it at 1.
        assertEquals(1, new WholeLifePrefs(host).getMeditationPromotionShowCount());
        dialog.requireView().findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), results);
        // Confirming sets the count to 3 rather than adding one to it: here it jumps from 1 to 3.
        assertEquals(3, new WholeLifePrefs(host).getMeditationPromotionShowCount());

        MeditationPromotionDialog.Companion.show(host.getSupportFragmentManager(), results::add, false);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (MeditationPromotionDialog)
                host.getSupportFragmentManager().findFragmentByTag("MeditationPromotionDialog");
        assertEquals(host.getString(R.string.mt_promotion_dialog_title), text(dialog, R.id.title));
        // A showing after confirming still adds one: 3 + 1 = 4.
        assertEquals(4, new WholeLifePrefs(host).getMeditationPromotionShowCount());
        dialog.requireView().findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answers arrive in order through the same callback: true from the confirm button, then
        // false from the cancel button.
        assertEquals(List.of(true, false), results);
    }
}
