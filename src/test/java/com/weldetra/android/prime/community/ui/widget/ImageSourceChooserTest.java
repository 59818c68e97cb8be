/*
 * Builds the chooser with setup(), which must start a chooser intent for result under request code
 * 301. An OK answer with an image uri must come back as photo_uri, with 301 as photo_src; a second
 * chooser answered with cancel and no intent must end cancelled with no result intent.
 */
package com.weldetra.android.prime.community.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The chooser asks for an image and hands back its uri and source, or nothing on cancel. */
@RunWith(RobolectricTestRunner.class)
public class ImageSourceChooserTest {

    @Test
    public void picksAnImageOrCancels() {
        ImageSourceChooser chooser = Robolectric.buildActivity(ImageSourceChooser.class).setup().get();
        ShadowActivity shadow = shadowOf(chooser);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(301, asked.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, asked.intent.getAction());

        Uri image = Uri.parse("content://media/external/images/media/7");
        // The answer is matched to the intent first asked; the content uri is the kind a gallery
        // returns.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(image, shadow.getResultIntent().getParcelableExtra("photo_uri"));
        // -1 is only the default here, so a missing photo_src would fail against 301.
        assertEquals(301, shadow.getResultIntent().getIntExtra("photo_src", -1));

        ImageSourceChooser cancelled = Robolectric.buildActivity(ImageSourceChooser.class).setup().get();
        ShadowActivity cancelledShadow = shadowOf(cancelled);
        // A null data intent is what a cancelled chooser hands back.
        cancelledShadow.receiveResult(cancelledShadow.getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, cancelledShadow.getResultCode());
        assertNull(cancelledShadow.getResultIntent());
    }
}
