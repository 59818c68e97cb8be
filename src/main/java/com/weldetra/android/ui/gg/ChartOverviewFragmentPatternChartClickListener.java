/*
 * Handles a tap on the overview's pattern card: it checks the user's and the partner's prefs to
 * decide whether PatternActivity may open, shows a message otherwise, and logs the tap.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.ui.pattern.PatternActivity;
import com.weldetra.log.Blaster;

class ChartOverviewFragmentPatternChartClickListener extends DebouncingOnClickListener {
  public final ChartOverviewFragment fragment;

  public ChartOverviewFragmentPatternChartClickListener(ChartOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    Context context = fragment.getContext();
    PartnerPrefs prefs = new PartnerPrefs(context);
    // True only when a partner name is stored and the partner is female; for example, a male user
    // whose named partner is male, or who has no stored partner name, takes the message branch
    // below.
    boolean isPartnerFemale = prefs.hasPartnerName() && prefs.isFemale();
    if (fragment.userPrefs.isMale() && !isPartnerFemale) {
        // Male users with no named female partner see a message instead of PatternActivity. The
        // click event is logged in both cases.
        fragment.showMessageRes(R.string.pattern_chart_only_for_female, Toast.LENGTH_LONG);
    } else {
        Intent intent = PatternActivity.createIntent(fragment.getActivity(), "genius page");
        fragment.activity.startActivity(intent);
    }
    Blaster.logEvent("button_click_genius_log_patterns", null);
  }
}
