/*
 * Robolectric tests of NotificationActivity and its NotificationFragment. Each test opens the
 * screen once only to reach the fragment's NotificationDao and insert rows, then destroys it and
 * opens a fresh screen that loads the stored rows in the background. The first test checks the
 * order, the labels, the updated last-read time and the settings menu. The second checks that a
 * notification whose action context has no links still gets an item row.
 */
package com.weldetra.android.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.notification.NTFCustomizeActivity;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.roomdb.ActionContextConverter;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.entity.Notification;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The notification screen lists stored notifications newest first, under "new" and "earlier" labels split
 * at the last visit, marks them read, and opens the notification settings from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {

    /**
     * Builds a notification with a fixed type of 5 and the title reused as its text; only id, time
     * and title vary.
     */
    private static Notification ntf(long id, long timeCreated, String title) {
        Notification n = new Notification();
        n.setId(id);
        n.setType(5);
        n.setTitle(title);
        n.setText(title);
        n.setTimeCreated(timeCreated);
        return n;
    }

    /**
     * The fragment is found by the container id the activity places it in.
     */
    private static NotificationFragment fragment(NotificationActivity activity) {
        return (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void listsNewAndEarlierAndOpensSettings() throws Exception {
        // This first screen exists only to reach the fragment's NotificationDao.
        ActivityController<NotificationActivity> first = Robolectric.buildActivity(NotificationActivity.class).setup();
        NotificationDao dao = fragment(first.get()).notificationDao;
        dao.insert(ntf(1, 1000, "Old one"));
        dao.insert(ntf(2, 3000, "New one"));
        first.pause().stop().destroy();
        // A last-read time of 2000 falls between the two creation times. So 3000 counts as new and
        // 1000 as earlier. It is written after the first screen is gone, just before the second
        // one opens.
        new LocalUserPrefs(first.get()).putLong("com.weldetra.android.ntf_last_read_time", 2000L);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationAdapter adapter = fragment(activity).notificationAdapter;
        // The list loads in the background, so this polls up to 20 rounds of 100 ms until items
        // appear.
        for (int i = 0; i < 20 && adapter.getItems().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        List<NotificationAdapter.BaseItem> items = adapter.getItems();
        // Four items in order: the new label, the notification at 3000, the earlier label, then
        // the one at 1000.
        assertEquals(4, items.size());
        assertEquals(activity.getString(R.string.ntf_label_new), ((NotificationAdapter.LabelItem) items.get(0)).getLabel());
        assertEquals("New one", ((NotificationAdapter.NotificationItem) items.get(1)).getNotification().getTitle());
        assertEquals(activity.getString(R.string.ntf_label_earlier), ((NotificationAdapter.LabelItem) items.get(2)).getLabel());
        assertEquals("Old one", ((NotificationAdapter.NotificationItem) items.get(3)).getNotification().getTitle());
        // Opening the list marks it read, moving the last-read time to the newest notification's
        // time, 3000.
        assertEquals(3000L, new LocalUserPrefs(activity).getNtfLastReadTime());

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.ntf_setting);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(NTFCustomizeActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(activity.getSupportActionBar().getTitle().length() > 0);
    }

    @Test
    public void showsANotificationWithNoLinks() throws Exception {
        ActivityController<NotificationActivity> first = Robolectric.buildActivity(NotificationActivity.class).setup();
        Notification noLinks = ntf(1, 1000, "Nothing to open");
        // An action context with an empty android_links array.
        noLinks.setActionContext(ActionContextConverter.fromJson("{\"android_links\":[]}"));
        fragment(first.get()).notificationDao.insert(noLinks);
        first.pause().stop().destroy();

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationAdapter adapter = fragment(activity).notificationAdapter;
        for (int i = 0; i < 20 && adapter.getItems().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more idle so the RecyclerView lays out its rows before a view holder is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment(activity).getView().findViewById(R.id.recyclerView);
        // Position 0 is the new label, so position 1 is the notification's row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertTrue(row instanceof NotificationAdapter.ItemViewHolder);
    }
}
