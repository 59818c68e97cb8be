/*
 * Covers three screens the profile opens. Treatment history is checked for its add form and for
 * saving an edit beside an entry that has no end date. The Google Fit switch is checked for asking
 * before it connects, turning back off on cancel, storing the connection on confirm, and clearing
 * it when switched off. The ListView tests call layout after every click, because a ListView
 * rebuilds its rows only on layout, so a row's new state is not visible until then.
 */
package com.weldetra.android.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.widget.SwitchCompat;
import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.StatusHistory;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Screens the profile opens: treatment history's add button opens its form; third-party connection's Google Fit switch asks first, and cancelling turns it back off. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void treatmentHistoryAddOpensTheForm() {
        TreatmentHistoryActivity activity = Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TreatmentHistoryActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.treatment), activity.getSupportActionBar().getTitle().toString());
        View form = activity.findViewById(R.id.view_treatment_input_history);
        View add = activity.findViewById(R.id.button_treatment_history_add);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        // The add button hides itself once the form is shown, and save starts disabled with
        // nothing entered.
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        assertFalse(activity.findViewById(R.id.text_save).isEnabled());
    }

    @Test
    public void treatmentEditSavesBesideAnOpenEndedEntry() {
        DbModel db = new DbModel(RuntimeEnvironment.getApplication());
        // Two entries: a closed IUI treatment and an entry with a null end date, which is the
        // open-ended case the saved edit must sit beside.
        db.replaceStatusHistory(new ArrayList<>(Arrays.asList(
                StatusHistory.create(4, FertilityTreatment.IUI.code, SimpleDate.parse("2025/01/01"), SimpleDate.parse("2025/02/01")),
                StatusHistory.create(2, 0, SimpleDate.parse("2025/06/01"), null))));
        TreatmentHistoryActivity activity = Robolectric.buildActivity(TreatmentHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TreatmentHistoryActivity.class)).setup().get();
        // rows: the 2025 header, the ongoing pregnancy with no end date, the IUI treatment
        ListView list = activity.listView;
        layout(list);
        // Clicking edit puts child 2, the IUI row, into its edit layout, which the next layout
        // pass builds.
        list.getChildAt(2).findViewById(R.id.btn_edit).performClick();
        layout(list);
        list.getChildAt(2).findViewById(R.id.btn_view_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        // No toast means the save raised no error message.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.edit_layout).getVisibility());
        // Both entries remain after the save, so the edit neither dropped the open-ended entry nor
        // added a copy.
        assertEquals(2, db.getStatusHistoryByStatus24().size());
    }

    private static void layout(ListView list) {
        // measure(0, 0) is an unspecified spec of size 0, so the list sizes itself, and the fixed
        // 1000 × 2000 layout then creates its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void googleFitSwitchAsksToConnect() {
        ThirdPartyConnectionActivity activity = Robolectric.buildActivity(ThirdPartyConnectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThirdPartyConnectionActivity.class)).setup().get();
        assertEquals(activity.getString(R.string.profile_third_party_connection), activity.getSupportActionBar().getTitle().toString());
        SwitchCompat fit = activity.findViewById(R.id.google_fit_switch);
        fit.setChecked(true);
        // Checking the switch opens a dialog at once, without idling the looper.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the dialog turns the switch back off, since no connection was made.
        assertFalse(fit.isChecked());
    }

    @Test
    public void googleFitConfirmConnectsAndSwitchingOffDisconnects() {
        ActivityController<ThirdPartyConnectionActivity> controller = Robolectric.buildActivity(ThirdPartyConnectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThirdPartyConnectionActivity.class)).setup();
        SwitchCompat fit = controller.get().findViewById(R.id.google_fit_switch);
        fit.setChecked(true);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's connect button both dismisses the dialog and stores the connection in
        // UserPrefs.
        dialog.findViewById(R.id.connect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getGoogleFitConnection());
        // coming back to the screen keeps it connected
        controller.pause().resume();
        assertTrue(fit.isChecked());
        // switching it off disconnects, and it stays off
        fit.setChecked(false);
        // Unchecking the switch writes false straight away, with no dialog.
        assertFalse(UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getGoogleFitConnection());
        controller.pause().resume();
        assertFalse(fit.isChecked());
    }
}
