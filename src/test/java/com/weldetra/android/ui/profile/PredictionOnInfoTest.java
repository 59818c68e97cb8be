/*
 * Turns the prediction switch on in Settings while prediction is stored as off, and checks that
 * the switch flips back off and a dialog asks for the last period. From that dialog, the last
 * period row starts PeriodSelectorActivity. The test builds that activity from the recorded intent
 * and lays it out to inspect its months. The order matters: the dialog exists only after the
 * looper idles, and the selector exists only once it is built from that intent.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settings: turning prediction on keeps the switch off and asks for the last period first (OK stays
 * disabled until it is given); its row opens the period selector, which shows the last year up to this
 * month with nothing picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionOnInfoTest {

    @Test
    public void turningPredictionOnAsksForTheLastPeriod() {
        // Starting with prediction off is what makes setChecked(true) count as turning it on.
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setPredictionSwitch(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.predictionSwitch.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.predictionSwitch.isChecked());
        PredictionOnInfoDialogFragment info = (PredictionOnInfoDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("PredictionOnInfoDialogFragment");
        assertTrue(info.dialog.isShowing());
        assertFalse(info.dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        info.lastPeriodCreator.valueView.performClick();
        ShadowActivity.IntentForResult selector = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(PeriodSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());

        // Robolectric does not launch started activities, so the selector is built here from the
        // captured intent.
        PeriodSelectorActivity periods = Robolectric.buildActivity(PeriodSelectorActivity.class, selector.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView months = periods.binding.recyclerView;
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 1080, 1920);
        // a year back up to this month, opened on this month, with nothing picked yet
        assertEquals(13, months.getAdapter().getItemCount());
        // The last laid-out child is the current month, so its label must equal today's date
        // formatted as the full month name and year.
        TextView lastMonth = months.getChildAt(months.getChildCount() - 1).findViewById(R.id.labelTextView);
        assertEquals(SimpleDate.now().format("MMMM, yyyy"), lastMonth.getText().toString());
        assertFalse(periods.binding.nextActionView.isEnabled());
    }
}
