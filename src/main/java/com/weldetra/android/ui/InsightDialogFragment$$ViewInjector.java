/*
 * Binds the insight dialog's list and premium button onto an InsightDialogFragment once its view
 * is inflated, and wires two debounced clicks: the premium button starts the premium intent and
 * logs a click event, and the root view calls quickQuit. reset sets both bound fields back to
 * null.
 */
package com.weldetra.android.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.log.Blaster;

public class InsightDialogFragment$$ViewInjector implements ButterKnife.Injector<InsightDialogFragment> {

  public void reset(InsightDialogFragment target) {
    target.listView = null;
    target.premiumPromptButton = null;
  }

  public void inject(ButterKnife.Finder finder, final InsightDialogFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.insightList, "field 'listView'");
    View view = finder.findRequiredView(source, R.id.premiumPromptButton, "field 'premiumPromptButton' and method 'onClickPremium'");
    target.premiumPromptButton = view;
    // The premium intent carries the ARTICLES feature tag and the source string "insights popup";
    // the click event is logged after startActivity returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.startActivity(Swerve.getPremiumIntent(target.getActivity(), Constants.FeatureTag.ARTICLES, "insights popup"));
        Blaster.logEvent("button_click_insight_promote_premium");
      }
    });
    finder.<View>findRequiredView(source, R.id.main, "method 'onClickMain'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.quickQuit();
      }
    });
  }
}
