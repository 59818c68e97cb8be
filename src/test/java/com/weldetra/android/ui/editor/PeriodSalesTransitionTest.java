package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sales transition page the period tracker opens: it shows its two states (four seconds, then three) and
 * closes itself. Its timer runs on the coroutines' own clock, so this takes seven real seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodSalesTransitionTest {

    @Test
    public void closesItselfAfterItsSequence() throws Exception {
        long start = System.nanoTime();
        PeriodSalesTransitionActivity page = Robolectric.buildActivity(PeriodSalesTransitionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PeriodSalesTransitionActivity.class)).setup().get();
        while (!page.isFinishing() && System.nanoTime() - start < 12_000_000_000L) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (System.nanoTime() - start < 6_500_000_000L) {
                assertFalse("closed before its sequence ended", page.isFinishing());
            }
        }
        assertTrue(page.isFinishing());
    }
}
