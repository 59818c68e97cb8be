/*
 * Opens the daily log dialog for the stress entry in a plain themed host and records each loading
 * block its child fragment manager shows, then posts a stress value of 3 and presses Done. The
 * lifecycle callback checks each block's look at the moment its view is created, while it is still
 * on screen. The polling loop then waits for the dialog to go. The final assertions check that
 * exactly one block was shown and removed, that the dialog fragment is gone, and that the value
 * reached the repository.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.LoadingBlockFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Saving the daily log dialog blocks the screen behind the loading block (transparent, not
 * cancellable) while the log is stored; then both close and the log holds the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyLogSaveTest {

    @Test
    public void savingBlocksUntilTheLogIsStored() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        SimpleDate today = SimpleDate.now();
        // Shows the dialog through the host's fragment manager; once the main looper has run that
        // transaction, the dialog is looked up by the tag DailyLogDialogFragment.
        DailyLogDialogFragment.newInstance2(host.getSupportFragmentManager(),
                LogConstants.Log.STRESS.getLogType(), today, DailyLog.createEmptyLog(today, 0), false);
        shadowOf(Looper.getMainLooper()).idle();
        DailyLogDialogFragment dialog = (DailyLogDialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("DailyLogDialogFragment");

        List<LoadingBlockFragment> blocks = new ArrayList<>();
        // The false flag limits the callback to the dialog's direct children, so only a block the
        // dialog adds itself is collected.
        dialog.getChildFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                            @NonNull android.view.View v, android.os.Bundle savedInstanceState) {
                        if (f instanceof LoadingBlockFragment) {
                            LoadingBlockFragment block = (LoadingBlockFragment) f;
                            assertFalse(block.isCancelable());
                            assertEquals(android.graphics.Color.TRANSPARENT, ((android.graphics.drawable.ColorDrawable)
                                    block.getDialog().getWindow().getDecorView().getBackground()).getColor());
                            blocks.add(block);
                        }
                    }
                }, false);

        // Sets the stress_level entry to 3 through train7 before saving, so the save has a value
        // to store.
        dialog.train7.post(new DailyLogUpdateEvent("stress_level", 3));
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs up to 30 rounds of 100 ms real sleep plus 100 ms of main-looper time, about 3 s,
        // and stops as soon as the dialog is no longer showing.
        for (int i = 0; i < 30 && dialog.getDialog() != null && dialog.getDialog().isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, blocks.size());
        assertFalse(blocks.get(0).isAdded());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("DailyLogDialogFragment"));
        // The fragment's repository is still reachable after the fragment is removed, and
        // getOrCreateLog reads today's log back.
        assertEquals(3, dialog.dailyLogRepository.getOrCreateLog(today).getEntryValue("stress_level"));
    }
}
