package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Customize log lists the favorite logs first; a new order is stored when the user saves. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeLogTest {

    @Test
    public void savingANewOrderStoresTheFavorites() {
        Activity host = Robolectric.setupActivity(Activity.class);
        CustomizeLogActivity activity = Robolectric.buildActivity(CustomizeLogActivity.class,
                CustomizeLogActivity.createIntent(host, SimpleDate.now(), false, false)).setup().get();
        // the list is built once the app publishes the period data (here its defaults, as after a cache reset)
        activity.periodManager.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.activity_customize_log), activity.getSupportActionBar().getTitle().toString());
        CustomizeLogActivity.LogAdapter adapter = activity.getLogAdapter();
        assertNotNull("no logs were listed", adapter);
        assertEquals(CustomizeLogActivity.SECTION_FAVORITE, adapter.getItems().get(0).getSection());
        assertEquals(adapter, activity.recyclerView.getAdapter());

        Object first = adapter.getItems().get(1).getLog();
        Object second = adapter.getItems().get(2).getLog();
        Collections.swap(adapter.getItems(), 1, 2);
        activity.findViewById(R.id.saveButton).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(second, activity.logPrefs.getFavoriteLogItems().get(0));
        assertEquals(first, activity.logPrefs.getFavoriteLogItems().get(1));
    }
}
