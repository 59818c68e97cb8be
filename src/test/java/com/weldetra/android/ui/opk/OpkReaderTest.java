/*
 * Builds OpkReaderActivity through an ActivityController, presses retry, and idles the main
 * looper. It then checks that the first instance is not finishing and that the controller now
 * holds a different, live instance.
 */
package com.weldetra.android.ui.opk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The OPK reader without the camera: its retry button rebuilds the reader rather than closing it. */
@RunWith(RobolectricTestRunner.class)
public class OpkReaderTest {

    @Test
    public void retryRebuildsTheReader() {
        ActivityController<OpkReaderActivity> controller = Robolectric.buildActivity(OpkReaderActivity.class).setup();
        OpkReaderActivity reader = controller.get();

        reader.binding.retryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(reader.isFinishing());
        // After the retry, the controller returns a new activity object rather than the one first
        // built.
        assertNotSame(reader, controller.get());
        assertFalse(controller.get().isFinishing());
    }
}
