/*
 * Drives the ads debug screen under Robolectric. Turning each switch on must reveal its radio
 * group, and the radio choices are then read back through a new AdsPrefs built on the same
 * activity. No save step is taken, so the choices must already be stored once the buttons are
 * checked.
 */
package com.weldetra.android.ads.debug;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import com.weldetra.android.ads.R;
import net.sydalor.sdk.ntvcore.NtvAdData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ads debug switches show their pickers and keep the picked test unit and ad type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsDebugScreenTest {

    @Test
    public void keepsThePickedTestUnitAndAdType() {
        // setup() moves the activity through create, start and resume, so the switches' initial
        // state is already applied when the groups are checked.
        AdsDebugActivity activity = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        View unitGroup = activity.findViewById(R.id.dfpAdsUnitGroup);
        View typeGroup = activity.findViewById(R.id.nativoAdsTypeGroup);
        // With its switch off the unit group starts GONE, which gives the VISIBLE check after the
        // switch its meaning.
        assertEquals(View.GONE, unitGroup.getVisibility());

        ((CompoundButton) activity.findViewById(R.id.dfpTestUnitIdSwitch)).setChecked(true);
        assertEquals(View.VISIBLE, unitGroup.getVisibility());
        ((RadioButton) activity.findViewById(R.id.dfpAdsUnitVideo)).setChecked(true);

        ((CompoundButton) activity.findViewById(R.id.navitoSwitch)).setChecked(true);
        assertEquals(View.VISIBLE, typeGroup.getVisibility());
        ((RadioButton) activity.findViewById(R.id.ntvAdTypStory)).setChecked(true);

        // This AdsPrefs is built apart from the activity, so the asserted unit and ad type must
        // come from what the choices stored, not from the activity's own fields.
        AdsPrefs saved = new AdsPrefs(activity);
        assertEquals(AdsPrefs.Companion.getDfpVideoOnlyUnit(), saved.getDfpTestUnitId());
        assertEquals(NtvAdData.NtvAdType.STORY, saved.getNativoAdType());
    }
}
