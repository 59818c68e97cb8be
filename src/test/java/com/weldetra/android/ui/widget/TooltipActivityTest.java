/*
 * Opens TooltipActivity through its createIntent factory with a glossary term, then finds the
 * TipsDialogFragment by tag and checks the dialog's title view and the last URL its WebView
 * loaded. Dismissing the dialog is expected to finish the activity.
 */
package com.weldetra.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A glossary term opens as a dialog titled with the term, loading the term's page; closing it closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TooltipActivityTest {

    @Test
    public void showsTheTermsPage() {
        TooltipActivity activity = Robolectric.buildActivity(TooltipActivity.class,
                TooltipActivity.createIntent(RuntimeEnvironment.getApplication(), "ovulation")).setup().get();
        // Showing the dialog fragment is posted, so the looper is idled before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        TooltipActivity.TipsDialogFragment dialog = (TooltipActivity.TipsDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("TipsDialogFragment");

        assertEquals("ovulation", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        WebView web = dialog.getDialog().findViewById(R.id.web_view);
        // Only the end of the URL is checked, so the test holds whatever base URL is configured;
        // the full URL is the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("term?keyword=ovulation"));

        dialog.dismiss();
        // Idling lets the dismissal's callbacks run before the activity's finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
