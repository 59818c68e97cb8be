/*
 * Opens HelpCenterActivity and clicks its FAQ and terms of service rows. Each click must start
 * WebViewActivity with the page title and URL carried in the extra.title and extra.url extras, and
 * the action bar must read Help.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.weldetra.android.R;
import com.weldetra.android.request.ServerApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help center opens each help page in the in-app web view under its title. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Test
    public void linksOpenTheirPages() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("Help", help.getSupportActionBar().getTitle().toString());

        help.findViewById(R.id.help_faq).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the terms
        // intent.
        Intent faq = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("FAQ", faq.getStringExtra("extra.title"));
        // The FAQ URL must be the one ServerApi defines and end with the inapp=1 query.
        assertEquals(ServerApi.FAQ_URL.toString(), faq.getStringExtra("extra.url"));
        assertTrue(faq.getStringExtra("extra.url").endsWith("faq?inapp=1"));

        help.findViewById(R.id.help_terms_of_service).performClick();
        Intent tos = shadowOf(help).getNextStartedActivity();
        assertEquals("Terms of service", tos.getStringExtra("extra.title"));
        assertTrue(tos.getStringExtra("extra.url").endsWith("tos?inapp=1"));
    }
}
