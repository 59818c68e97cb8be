/*
 * Builds RNShellActivity from its own createIntent with a link, then checks that the intent
 * carries an "initialProps" bundle with the link under "url" and that the first view in the
 * content frame is a ReactRootView running the JS module named "main".
 */
package com.weldetra.android.freeway.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import com.facebook.react.ReactRootView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The React Native shell opened for a link: it hosts the "main" JS app with the link in its initial props. */
@RunWith(RobolectricTestRunner.class)
public class RNShellScreenTest {

    @Test
    public void hostsTheMainAppWithTheLink() {
        RNShellActivity activity = Robolectric.buildActivity(RNShellActivity.class,
                RNShellActivity.createIntent(RuntimeEnvironment.getApplication(), "glow://premium/rewards", null))
                .setup().get();
        // The props are read back from the activity's intent, where createIntent put them as a
        // bundle extra.
        Bundle props = activity.getIntent().getBundleExtra("initialProps");
        assertEquals("glow://premium/rewards", props.getString("url"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The shell sets the React root view as the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof ReactRootView);
        assertEquals("main", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
    }
}
