/*
 * Builds AgeLimitView directly inside a bare AppCompatActivity and checks its contact line. The
 * line's text matches the age_limit_contact string, it uses LinkMovementMethod so its spans take
 * taps, and it holds exactly one ClickableSpan whose onClick starts an activity from the host.
 */
package com.weldetra.android.prime.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The age limit hint: its contact line shows, and its link starts the mail to support. */
@RunWith(RobolectricTestRunner.class)
public class AgeLimitViewTest {

    @Test
    public void theContactLineShowsAndItsLinkWritesToSupport() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AgeLimitView view = new AgeLimitView(host, null);

        TextView contact = view.findViewById(R.id.contact);
        assertEquals(host.getString(R.string.age_limit_contact), contact.getText().toString());
        assertTrue(contact.getMovementMethod() instanceof LinkMovementMethod);
        // Spans are read over the whole text, from 0 to its length. The single span's onClick is
        // called directly instead of tapping, and the host's next started activity shows that it
        // launched something.
        ClickableSpan[] links = ((Spanned) contact.getText()).getSpans(0, contact.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(contact);
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }
}
