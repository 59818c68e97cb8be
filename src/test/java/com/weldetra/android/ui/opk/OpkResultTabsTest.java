/*
 * Checks the ovulation test results screen by building it with a tab index and the source
 * "home_chart", once for tab 1 and once for tab 0. `open` drains the main looper after setup so
 * the pager's fragments are attached before any lookup. `shown` finds the page that is actually
 * resumed. The single test then drives the strips page: its switch button flips the two headers
 * back and forth, and the activity's scan button starts another activity.
 */
package com.weldetra.android.ui.opk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.ui.homeredesign.shortcuts.BottomSheetShortcutsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ovulation test results as the home chart opens them: the tab asked for (digital or strips) is the one
 * shown; the strips page switches between its stripe and image styles; the scan button opens the log sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class OpkResultTabsTest {

    /**
     * `setup()` runs create, start and resume. The idle that follows runs the work they posted to
     * the main looper, which is what lets the pager's fragments reach the resumed state before the
     * caller inspects them.
     */
    private static OpkResultActivity open(int tab) {
        OpkResultActivity activity = Robolectric.buildActivity(OpkResultActivity.class,
                OpkResultActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), tab, "home_chart"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first fragment of the given type that is resumed, or null if there is none.
     * Filtering on `isResumed` means a page that is merely present in the fragment manager does
     * not count as shown.
     */
    private static <T extends Fragment> T shown(OpkResultActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return cls.cast(f);
        }
        return null;
    }

    @Test
    public void askedTabIsShownStripsSwitchStyleScanOpensTheLogSheet() {
        OpkResultActivity activity = open(1);
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertEquals(activity.getString(R.string.digital_result_title),
                activity.getTabLayout().getTabAt(1).getText().toString());
        assertNotNull("no digital results page", shown(activity, DigitalResultFragment.class));

        // This is a second, separate activity instance; the one opened on tab 1 is not used again.
        OpkResultActivity stripsPage = open(0);
        assertEquals(0, stripsPage.getViewPager().getCurrentItem());
        ScanResultFragment strips = shown(stripsPage, ScanResultFragment.class);
        assertNotNull("no strips page", strips);
        View stripesHeader = strips.getBinding().stripesHeader;
        View imagesHeader = strips.getBinding().imagesHeader;
        // Clicking twice checks that the switch is a toggle, not a one-way change. The first click
        // hides the stripes header and shows the images header, and the second click restores
        // both.
        strips.getBinding().switchButton.performClick();
        assertEquals(View.GONE, stripesHeader.getVisibility());
        assertEquals(View.VISIBLE, imagesHeader.getVisibility());
        strips.getBinding().switchButton.performClick();
        assertEquals(View.VISIBLE, stripesHeader.getVisibility());
        assertEquals(View.GONE, imagesHeader.getVisibility());

        // The scan button is looked up on the activity rather than the strips fragment.
        // `getNextStartedActivity` returns the intent that Robolectric recorded instead of
        // launching it.
        stripsPage.findViewById(R.id.scan_button).performClick();
        assertEquals(BottomSheetShortcutsActivity.class.getName(),
                shadowOf(stripsPage).getNextStartedActivity().getComponent().getClassName());
    }
}
