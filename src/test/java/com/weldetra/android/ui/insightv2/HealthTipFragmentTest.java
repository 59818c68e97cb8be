/*
 * Shows the health tip sheet over a home activity and checks three things. The tip list gets an
 * adapter, a health-tip impression is logged with its page source, and dismissing the sheet resets
 * the stored unread count. Events are captured by a Blaster receiver that is added before and
 * removed after each test.
 */
package com.weldetra.android.ui.insightv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.log.Blaster;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health tip sheet opens over the home screen with its tip list, and closing it clears the unread count. */
@RunWith(RobolectricTestRunner.class)
public class HealthTipFragmentTest {

    /**
     * Each entry is the event name plus the attributes map's string form, for example
     * "page_impression_health_tip {page_source=home}".
     */
    private final List<String> events = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.add(eventName + " " + attributes);
        }

        @Override public void logException(Throwable e) {
        }
    };

    /**
     * The receiver is registered before the sheet shows, so its impression is captured.
     */
    @Before
    public void addReceiver() {
        Blaster.receivers.add(receiver);
    }

    @After
    public void removeReceiver() {
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void healthTipSheetShowsItsListAndClearsTheUnreadCount() {
        Context app = RuntimeEnvironment.getApplication();
        LocalUserPrefs prefs = new LocalUserPrefs(app);
        // Seeding the unread count with 2 means that a reset to 0 is an observable change.
        prefs.putInt("health_tips_unread", 2);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        // The "home" argument comes back as the page_source attribute of the logged impression.
        HealthTipFragment sheet = HealthTipFragment.Companion.newInstance(0, "home");
        sheet.show(home.getSupportFragmentManager(), "health tip");
        // show() commits a fragment transaction; idling the main looper lets it run so the dialog
        // and its view exist.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.getDialog().isShowing());
        RecyclerView list = sheet.requireView().findViewById(R.id.insightList);
        assertNotNull(list.getAdapter());
        // The captured events are used as the failure message, so a mismatch shows what was
        // actually logged.
        assertTrue(events.toString(), events.contains("page_impression_health_tip {page_source=home}"));

        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The default of -1 separates a missing key from a count reset to 0.
        assertEquals(0, prefs.getInt("health_tips_unread", -1));
    }
}
