package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After sign-up the prediction screen opens on its "calculating" state while no cycle data has come in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPredictionTest {

    @Test
    public void showsCalculatingUntilThePredictionArrives() {
        OnboardingPredictionActivity activity = Robolectric.buildActivity(OnboardingPredictionActivity.class,
                OnboardingPredictionActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.status_desc_calculating),
                ((TextView) activity.findViewById(R.id.predictionStatusText)).getText().toString());
    }
}
