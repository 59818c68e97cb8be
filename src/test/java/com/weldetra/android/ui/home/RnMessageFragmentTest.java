/*
 * Checks that opening the messages tab records the newest stored notification's creation time as
 * the last read time. A first fragment with no view serves only to reach the notification store
 * and insert one notification. A second fragment, placed in the host's content, then opens, and
 * the test polls the local prefs until the time appears.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.roomdb.entity.Notification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages tab marks the newest stored notification as read when it opens. */
@RunWith(RobolectricTestRunner.class)
public class RnMessageFragmentTest {

    @Test
    public void openingTheMessagesStoresTheNewestNotificationAsLastRead() throws Exception {
        RNShellActivity host = Robolectric.buildActivity(RNShellActivity.class,
                RNShellActivity.createIntent(RuntimeEnvironment.getApplication(), "glow://notification", null))
                .setup().get();
        RnMessageFragment first = new RnMessageFragment();
        // Added without a container, so this fragment gets no view; it is used only for its
        // notificationDao.
        host.getSupportFragmentManager().beginTransaction().add(first, "first").commitNow();
        Notification notification = new Notification();
        notification.setId(7L);
        notification.setTitle("Your cycle report is ready");
        notification.setTimeCreated(1765000000L);
        first.notificationDao.insert(notification);

        // Only this second fragment is shown, and showing it is what makes it write the last read
        // time.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RnMessageFragment()).commitNow();
        LocalUserPrefs prefs = new LocalUserPrefs(host);
        // The key reads 0 until the write happens, so the loop waits at most 20 rounds of a 100 ms
        // sleep plus a main looper idle.
        for (int i = 0; i < 20 && prefs.getLong("com.weldetra.android.ntf_last_read_time", 0L) == 0L; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1765000000L, prefs.getLong("com.weldetra.android.ntf_last_read_time", 0L));
    }
}
