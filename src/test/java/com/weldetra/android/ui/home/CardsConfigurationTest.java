/*
 * A Robolectric test that opens CardsConfigurationActivity, reads the second card's row from the
 * default list's adapter and turns its switch off, expecting the hide mask stored in GlobalPrefs
 * to change to match.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.weldetra.android.R;
import com.weldetra.android.prefs.GlobalPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home cards settings list each card with a switch; turning one off hides that card. */
@RunWith(RobolectricTestRunner.class)
public class CardsConfigurationTest {

    @Test
    public void listsTheCardsAndASwitchHidesOne() {
        CardsConfigurationActivity screen = Robolectric.buildActivity(CardsConfigurationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardsConfigurationActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.planer_cards_list_default);
        assertEquals(4, list.getAdapter().getCount());
        // getView with no recycled view builds row 1 straight from the adapter, without the
        // ListView having to be laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(screen.getString(R.string.home_card_title_health_tip),
                ((TextView) row.findViewById(R.id.title)).getText().toString());

        ((SwitchCompat) row.findViewById(R.id.enableSwitch)).setChecked(false);
        // A hidden card sets the bit at its position, so turning off row 1 gives 1 << 1 = 2; 0 is
        // the default for a missing key, and no other bit is expected to be set.
        assertEquals(1 << 1, GlobalPrefs.from(screen).getInt("hide_cards_mask", 0));
    }
}
