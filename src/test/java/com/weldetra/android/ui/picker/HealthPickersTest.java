/*
 * Tests the health pickers by showing each in a fresh `AppCompatActivity` host. Each picker is
 * driven through its own click callbacks rather than touch events, and the result is read back
 * from the `UserPrefs` instance for the latest host. `tapRow` opens pickers through
 * `DataRow.onClick`, the way the profile does, while `show` creates them directly. The gender test
 * runs a JDK `HttpServer` on loopback to capture the request the picker sends.
 */
package com.weldetra.android.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.sun.net.httpserver.HttpServer;
import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.SexualOrientation;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The health profile's pickers, opened as the profile opens them: the row tapped (or the boxes checked, or the
 * counts picked) is what gets stored in the user's prefs, and a gender switch is asked of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPickersTest {

    /**
     * Reassigned by every `host()` call. Reads that follow use the most recently created host as
     * their context.
     */
    private AppCompatActivity host;

    /**
     * Creates a new resumed activity on each call. The theme is set afterwards, so it applies to
     * dialogs created later.
     */
    private AppCompatActivity host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        return host;
    }

    /**
     * The idle commits the show transaction, so `getDialog()` is non-null when the picker is
     * returned.
     */
    private <T extends DialogFragment> T show(T picker, String tag) {
        picker.show(host().getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Opens a profile row's picker as the health profile does, checks it is the row's own, and taps one of its rows. */
    private UserPrefs tapRow(DataRow row, Class<? extends ListPickerFragment> pickerClass, int index) {
        // `row.onClick(host())` creates a new host. The lookups below use the `host` field, which
        // now points at it, and find the picker under the row's key as its tag.
        row.onClick(host());
        shadowOf(Looper.getMainLooper()).idle();
        ListPickerFragment picker = (ListPickerFragment) host.getSupportFragmentManager().findFragmentByTag(row.key);
        assertNotNull(row + " opened no picker", picker);
        assertEquals(pickerClass, picker.getClass());
        // every row the picker offers has a stored code
        ListView list = ((AlertDialog) picker.getDialog()).getListView();
        // Checks that the dialog lists exactly the picker's items, no more and no fewer.
        assertEquals(picker.getItems().length, list.getAdapter().getCount());
        // Invokes the picker's list callback with the index directly, as a tap on that row would.
        picker.onClick(picker.getDialog(), index);
        return UserPrefs.getInstance(host);
    }

    @Test
    public void profileRowsStoreTheTappedRow() {
        // The tapped index and the stored code differ, for example row 2 stores ethnicity 3, so
        // the stored value is a code, not the position.
        assertEquals(3, tapRow(DataRow.ETHNICITY, EthnicityPicker.class, 2).getEthnicity());
        assertEquals("Self-employed", tapRow(DataRow.OCCUPATION, OccupationPicker.class, 1).getOccupation());
        assertEquals(SexualOrientation.LESBIAN.code,
                tapRow(DataRow.SEXUAL_ORIENTATION, SexualOrientationPicker.class, 2).getSexOrientation());
        // The index is looked up in `BirthControl.values`, so the case does not depend on where
        // PILL sits in the list.
        assertEquals(BirthControl.PILL, tapRow(DataRow.BIRTH_CONTROL, BirthControlPicker.class,
                java.util.Arrays.asList(BirthControl.values).indexOf(BirthControl.PILL)).getBirthControl());

        // the start date row opens a month picker
        DataRow.BIRTH_CONTROL_START_DATE.onClick(host());
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ((BirthControlStartDatePicker) host
                .getSupportFragmentManager().findFragmentByTag(DataRow.BIRTH_CONTROL_START_DATE.key)).getDialog();
        // `DatePickerDialog` months are zero-based, so month 2 is the third month. The stored
        // string shows it as 03.
        date.updateDate(2024, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024/03/01", UserPrefs.getInstance(host).getBirthControlStartDate());
    }

    @Test
    public void otherListPickersStoreTheTappedRow() {
        // Each case is the picker, the row tapped, the tag that doubles as the pref key, and the
        // expected stored int. Every case expects the index plus one; for example, insurance row 1
        // stores 2.
        Object[][] cases = {
                {new InsurancePicker(), 1, "insurance", 2},
                {new DonationPicker(), 2, "donation", 3},
                {new CycleRegularityPicker(), 0, "cycleRegularity", 1},
                {new RelationshipStatusPicker(), 3, "relationshipStatus", 4},
                {new ErectionPicker(), 2, "erectionDifficulty", 3},
                {new TryingForPicker(), 1, "childNumber", 2},
        };
        for (Object[] c : cases) {
            ListPickerFragment picker = show((ListPickerFragment) c[0], (String) c[2]);
            ListView list = ((AlertDialog) picker.getDialog()).getListView();
            // Guards against a picker with too few rows, so the tapped index is a real row.
            assertTrue(picker.getClass().getSimpleName(), list.getAdapter().getCount() > (int) c[1]);
            picker.onClick(picker.getDialog(), (int) c[1]);
            // A default of -1 tells an unset key apart from any stored code.
            assertEquals(picker.getClass().getSimpleName(), c[3],
                    UserPrefs.getInstance(host).getInt2((String) c[2], -1));
        }

        // the chart's share picker stores nothing: the row goes to the chart's listener
        int[] shared = {-1};
        BbtChartShareListFragment share = new BbtChartShareListFragment();
        share.clickListener = (dialog, which) -> shared[0] = which;
        show(share, "share");
        assertEquals(share.getItems().length, ((AlertDialog) share.getDialog()).getListView().getAdapter().getCount());
        share.onClick(share.getDialog(), 1);
        assertEquals(1, shared[0]);
    }

    @Test
    public void checkedCausesAndConditionsAreStoredOnSet() {
        DiagnosedCausesPicker causes = show(new DiagnosedCausesPicker(), "diagnosedCauses");
        AlertDialog dialog = (AlertDialog) causes.getDialog();
        // The three-argument `onClick` is the multi-choice callback. It checks rows 0 and 2 in the
        // dialog only.
        causes.onClick(dialog, 0, true);
        causes.onClick(dialog, 2, true);
        // nothing is stored before Set
        assertEquals(0L, UserPrefs.getInstance(host).getDiagnosedCauses());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long stored = UserPrefs.getInstance(host).getDiagnosedCauses();
        // A fresh picker reads its initial checks from the stored value. The pattern of rows 0 and
        // 2 checked with row 1 unchecked shows the bits round-trip.
        assertTrue(stored != 0);
        boolean[] reopened = show(new DiagnosedCausesPicker(), "diagnosedCauses").getInitialCheckedItems();
        assertTrue(reopened[0] && !reopened[1] && reopened[2]);

        DiagnosedConditionsPicker conditions = show(new DiagnosedConditionsPicker(), "diagnosedConditions");
        conditions.onClick(conditions.getDialog(), 1, true);
        ((AlertDialog) conditions.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only row 1 was checked, so a fresh picker must show row 1 checked and row 0 unchecked.
        boolean[] conditionsNow = show(new DiagnosedConditionsPicker(), "diagnosedConditions").getInitialCheckedItems();
        assertTrue(!conditionsNow[0] && conditionsNow[1]);
    }

    @Test
    public void previousPregnancyCountsAreStoredOnSet() {
        PreviousPregnancyPicker picker = show(new PreviousPregnancyPicker(), "previousPregnancy");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ((NoDefaultSpinner) dialog.findViewById(R.id.live_birth_spinner)).setSelection(2);
        ((NoDefaultSpinner) dialog.findViewById(R.id.miscarriage_spinner)).setSelection(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserPrefs prefs = UserPrefs.getInstance(host);
        assertEquals(2, prefs.getLiveBirthCount());
        assertEquals(1, prefs.getMiscarriageCount());
        // a count left untouched stays unanswered
        assertEquals(-1, prefs.getStillbirthCount());
    }

    @Test
    public void genderSwitchIsAskedOfTheServerAfterTheWarning() throws Exception {
        // Synchronized because the server's handler adds to the list on its own thread while the
        // test reads it.
        List<String> posted = Collections.synchronizedList(new ArrayList<>());
        // Binds to loopback on a free port. A backlog of 0 leaves the queue length to the system.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The `/a/` context catches every path below it. Each request is recorded as its path plus
        // "?" plus the posted body, and answered with `rc` 0.
        server.createContext("/a/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) { in.transferTo(body); }
            posted.add(exchange.getRequestURI().getPath() + "?" + body.toString(StandardCharsets.UTF_8));
            byte[] reply = "{\"rc\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // Uses the server's chosen port, with `/a/` as the base path, so the app's endpoint paths
        // land in the context above.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/a/");
        try {
            GenderPicker picker = show(new GenderPicker(), "gender");
            // Row 1 must be Male, so that tapping it asks for `is_female=0`.
            assertEquals("Male", picker.getItems()[1].toString());
            picker.onClick(picker.getDialog(), 1);
            shadowOf(Looper.getMainLooper()).idle();
            GenderPicker.WarningDialog warning =
                    (GenderPicker.WarningDialog) host.getSupportFragmentManager().findFragmentByTag("WarningDialog");
            assertNotNull("no warning before the switch", warning);
            ((AlertDialog) warning.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // only the button's own message: the request goes out while the dialog closes
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The request goes out on another thread, so this polls real time for up to 50 × 50 ms
            // before idling the looper for the reply.
            for (int i = 0; i < 50 && posted.isEmpty(); i++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one request, to the gender change endpoint, with the body `is_female=0`.
            assertEquals(Collections.singletonList("/a/users/change_gender?is_female=0"), posted);
        } finally {
            // Runs even when an assertion fails, so neither the property nor the server outlives
            // this test.
            System.clearProperty("api.base.url");
            server.stop(0);
        }
    }
}
