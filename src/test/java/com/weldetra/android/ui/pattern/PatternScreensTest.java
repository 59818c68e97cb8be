package com.weldetra.android.ui.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pattern screens: a symptom's trend opens under the symptom's name; the legend's upgrade link opens premium. */
@RunWith(RobolectricTestRunner.class)
public class PatternScreensTest {

    @Test
    public void detailOpensForTheSymptom() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Symptom symptom = Symptom.values()[1];
        PatternDetailActivity detail = Robolectric.buildActivity(PatternDetailActivity.class,
                PatternDetailActivity.newIntent(host, symptom)).setup().get();
        assertEquals(symptom.getString(detail), detail.getSupportActionBar().getTitle().toString());
        assertEquals(symptom, detail.symptom);
    }

    @Test
    public void legendUpgradeLinkOpensPremium() {
        PatternLegendActivity legend = Robolectric.setupActivity(PatternLegendActivity.class);
        assertEquals(legend.getString(R.string.pattern_legend_title), legend.getSupportActionBar().getTitle().toString());
        TextView bottom = legend.findViewById(R.id.patternLegendBottom);
        ClickableSpan[] links = ((Spanned) bottom.getText()).getSpans(0, bottom.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(bottom);
        Intent next = shadowOf(legend).getNextStartedActivity();
        assertEquals(RNPremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
