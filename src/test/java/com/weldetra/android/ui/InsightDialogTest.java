/*
 * Builds the server's insight list from JSON with Gson, shows it through
 * InsightDialogFragment.show in a bare activity, and inspects the fragment's list view and one
 * card built by its adapter. The card must show the title, body and like count of the parsed
 * insight. A click on the view with id main must remove the fragment.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.weldetra.android.R;
import com.weldetra.android.db.Insight;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home insight popup: each insight's card shows its title, body and like count; a tap beside the cards closes it. */
@RunWith(RobolectricTestRunner.class)
public class InsightDialogTest {

    @Test
    public void showsTheInsightCardsAndClosesOnATapBesideThem() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The server's insight JSON; Gson here skips java.util.Observable's own field, which the JVM's modules hide.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override public boolean shouldSkipField(FieldAttributes f) {
                // Only fields declared by Observable are skipped; fields declared by Insight are
                // still filled from the JSON.
                return f.getDeclaringClass() == java.util.Observable.class;
            }

            @Override public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        }).create();
        // One insight with a like count of 3, which the card is expected to show as "3 likes".
        ArrayList<Insight> insights = gson.fromJson("[{\"type\":7,\"title\":\"Fertile window\",\"body\":\"Your window opens today.\","
                + "\"html_body\":\"<p>More</p>\",\"like_count\":3,\"page_url\":\"https://example.com/i/7\","
                + "\"source\":\"Clinic\",\"link\":\"https://example.com/s\"}]", new TypeToken<ArrayList<Insight>>() {}.getType());
        InsightDialogFragment.show(host.getSupportFragmentManager(), insights);
        shadowOf(Looper.getMainLooper()).idle();
        InsightDialogFragment dialog = (InsightDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("com.weldetra.android.ui.InsightDialogFragment.TAG");

        ListView list = dialog.listView;
        // One insight yields three list rows, and its card sits at position 1; getView builds that
        // row anew because no view is passed in to reuse.
        assertEquals(3, list.getCount());
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("Fertile window", ((TextView) card.findViewById(R.id.insightTitle)).getText().toString());
        assertEquals("Your window opens today.", ((TextView) card.findViewById(R.id.insightBody)).getText().toString());
        assertEquals("3 likes", ((TextView) card.findViewById(R.id.insightLikeNumber)).getText().toString());

        // main is clicked on the fragment's root view rather than on a card; idling then commits
        // the dismissal before isAdded is checked.
        dialog.requireView().findViewById(R.id.main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isAdded());
    }
}
