/*
 * Checks the search screen's history and its clear button. Items are fed through handleItemClick,
 * and the stored history is then read back from the screen's prefs object.
 */
package com.weldetra.android.fertility.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.weldetra.android.fertility.data.KeyWordsItem;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fertility search keeps the five latest picked terms, newest first, without repeats or titles. */
@RunWith(RobolectricTestRunner.class)
public class FertilitySearchTest {

    @Test
    public void keepsFiveLatestTerms() {
        FertilitySearchActivity activity = Robolectric.buildActivity(FertilitySearchActivity.class).setup().get();
        assertEquals(View.GONE, activity.clearTextButton.getVisibility());

        // Seven normal picks with ivf repeated. The expected list shows that the second ivf adds
        // nothing, leaving six distinct terms. The oldest of them, ivf, is then dropped to keep
        // five: doctor, sperm, egg, clinic, iui.
        for (String term : new String[] {"ivf", "iui", "ivf", "clinic", "egg", "sperm", "doctor"}) {
            activity.handleItemClick(new KeyWordsItem(term, "normal"));
        }
        // A title item is not a search term, so it must not enter the history.
        activity.handleItemClick(new KeyWordsItem("Recent", "title"));
        assertEquals(Arrays.asList("doctor", "sperm", "egg", "clinic", "iui"),
                activity.fertilitySearchPrefs.getSearchHistory());

        // The clear button appears once there is text, and clicking it empties the field.
        activity.keywordInput.setText("ivf");
        assertEquals(View.VISIBLE, activity.clearTextButton.getVisibility());
        activity.clearTextButton.performClick();
        assertEquals("", activity.keywordInput.getText().toString());
    }
}
