/*
 * Opens the doctor picker with a list of doctors passed as a parcelable extra, filters it with
 * typed text, taps the single match and reads that doctor back from the result. A picker opened
 * without the list finishes straight away.
 */
package com.weldetra.android.fertility.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import com.weldetra.android.fertility.data.Doctor;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The doctor picker filters by name, ignoring case, and returns the tapped doctor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectDoctorTest {

    /**
     * Builds a doctor with only a first name set, which is enough for filtering by name and for
     * checking the pick.
     */
    private static Doctor doctor(String first) {
        Doctor d = new Doctor();
        d.setFirstName(first);
        return d;
    }

    @Test
    public void filtersByNameAndReturnsThePick() {
        ArrayList<Doctor> doctors = new ArrayList<>();
        doctors.add(doctor("Ann"));
        doctors.add(doctor("Bo"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDoctorActivity.class)
                .putParcelableArrayListExtra("com.weldetra.android.fertility.doctors", doctors);
        SelectDoctorActivity activity = Robolectric.buildActivity(SelectDoctorActivity.class, intent).setup().get();

        // An upper-case search must still match the first name, leaving one row out of the two.
        activity.search.setText("ANN");
        ListView list = activity.list;
        assertEquals(1, activity.adapter.getCount());
        // populateItems makes Robolectric create the list's child views so that the row can be
        // clicked.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Doctor picked = shadowOf(activity).getResultIntent().getParcelableExtra("com.weldetra.android.extra.doctor");
        assertEquals("Ann", picked.getName().trim());

        // Without the doctors extra, the picker is already finishing by the end of setup.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), SelectDoctorActivity.class);
        assertTrue(Robolectric.buildActivity(SelectDoctorActivity.class, empty).setup().get().isFinishing());
    }
}
