/*
 * Stores a first name and a period length, builds the health profile screen, and checks the title.
 * It then finds the period length row in the adapter, lays the list out so the row has a view,
 * reads the row's subtitle and taps it to open the picker. findViewHolderForAdapterPosition
 * returns a holder only for a bound row, which is why scrolling, measuring and laying out must
 * come first.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.picker.PeriodLengthPicker;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.profile.health.HealthProfileAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health profile shows the stored answers, the period length as the user picked it, and opens its picker. */
@RunWith(RobolectricTestRunner.class)
public class HealthProfileTest {

    @Test
    public void showsPeriodLengthAndOpensItsPicker() {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setFirstName("Jane");
        prefs.setPl0(4); // a five-day period
        HealthProfileActivity activity = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar().getTitle().toString().contains("Jane"));

        RecyclerView list = activity.binding.list;
        HealthProfileAdapter adapter = (HealthProfileAdapter) list.getAdapter();
        int position = -1;
        // The loop checks every item without breaking, so if the row appeared twice the last one
        // would be used; position stays -1 when the row is missing.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getData() == DataRow.PERIOD_LENGTH) {
                position = i;
            }
        }
        assertTrue("no period length row", position >= 0);
        list.scrollToPosition(position);
        // A RecyclerView makes no child views until it is measured and laid out; the fixed 480 ×
        // 4000 size gives it room to bind the scrolled-to row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The stored 4 shows as 5 days, so the row displays the stored value plus one.
        assertEquals(activity.getString(R.string.health_profile_days_value, 5),
                ((TextView) row.findViewById(R.id.subtitle)).getText().toString());

        row.findViewById(R.id.rootLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("pl0"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("pl0") instanceof PeriodLengthPicker);
    }
}
