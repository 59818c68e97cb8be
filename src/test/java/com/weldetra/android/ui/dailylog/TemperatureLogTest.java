/*
 * Shows the temperature dialog in a plain themed host with a given stored value, then reads from
 * or types into its bbt_input field and uses its unit buttons. Each test builds its own host and
 * fragment, passes its arguments through buildArguments, and idles the main looper so the dialog's
 * views exist before root is used.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The BBT dialog as the home log card opens it: a US user who chose no unit sees the saved 37 °C in Fahrenheit. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureLogTest {

    @Test
    public void usUserSeesFahrenheit() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        TemperatureInput.TemperatureDialogFragment fragment = new TemperatureInput.TemperatureDialogFragment();
        // 37 °C converts to 37 × 9 / 5 + 32 = 98.6 °F, shown with two decimals as 98.60. The test
        // sets no unit, so the text is in the unit the dialog picks by default here.
        fragment.setArguments(TemperatureInput.TemperatureDialogFragment.Companion.buildArguments(37f, SimpleDate.now(), true, "home"));
        fragment.show(host.getSupportFragmentManager(), "TemperatureDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = fragment.root.findViewById(R.id.bbt_input);
        assertEquals("98.60", input.getText().toString());
    }

    @Test
    public void switchingToCelsiusConvertsTheTypedTemperature() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        TemperatureInput.TemperatureDialogFragment fragment = new TemperatureInput.TemperatureDialogFragment();
        // A stored value of 0 leaves the field for the test to fill.
        fragment.setArguments(TemperatureInput.TemperatureDialogFragment.Companion.buildArguments(0f, SimpleDate.now(), true, "home"));
        fragment.show(host.getSupportFragmentManager(), "TemperatureDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = fragment.root.findViewById(R.id.bbt_input);
        // Typed as Fahrenheit, 98.6 converts to (98.6 − 32) × 5 / 9 = 37, shown as 37.00. A second
        // conversion would give (37 − 32) × 5 / 9 ≈ 2.78, so the repeated tap checks that only a
        // change of unit converts.
        input.setText("98.6");
        ViewGroup units = fragment.root.findViewById(R.id.units);
        // 1 is the Celsius button; a second tap on it changes nothing
        for (int tap = 0; tap < 2; tap++) {
            units.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("37.00", input.getText().toString());
            assertEquals(37f, fragment.root.getTemperature(), 0.01f);
        }
    }
}
