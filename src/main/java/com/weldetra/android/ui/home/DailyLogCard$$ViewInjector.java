/*
 * Binds the views of the DailyLogCard layout to the card's package-private fields and routes their
 * taps to the card's handler methods, looking each view up by resource id through ButterKnife's
 * Finder. inject must run after the card's layout is inflated, because every lookup is required.
 * reset later clears the same twelve field references. Each click goes through ButterKnife's
 * DebouncingOnClickListener, and five of the views get only a click handler, with no field kept.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.CircularProgressBar;
import com.weldetra.android.ui.widget.HeartProgressContainer;

public class DailyLogCard$$ViewInjector implements butterknife.ButterKnife.Injector<DailyLogCard> {
  /**
   * source is the object searched for the ids; the card passes itself through
   * ButterKnife.inject(this). The quoted description strings only label which field or method
   * needed the view when a lookup fails.
   */
  public void inject(Finder finder, final DailyLogCard target, Object source) {
    View view;
    // The single local view is reused so that the same View instance both fills the field and
    // receives the listener; target is final so the anonymous listeners can call back into the
    // card.
    view = finder.findRequiredView(source, R.id.logButton, "field 'logButton' and method 'clickLog'");
    target.logButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLog();
      }
    });
    // Each cast assumes the layout declares that widget type under this id; a different type fails
    // at inject time with a ClassCastException.
    target.logTextView = (TextView) finder.findRequiredView(source, R.id.logTextView, "field 'logTextView'");
    target.logIcon = (ImageView) finder.findRequiredView(source, R.id.logIcon, "field 'logIc'");
    // The heart and ring indicators are stored with their concrete widget types because the card
    // writes their currentProgress field directly.
    view = finder.findRequiredView(source, R.id.dailyIndicatorView, "field 'dailyIndicatorView' and method 'onHealthIndicatorClick'");
    target.dailyIndicatorView = (HeartProgressContainer) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHealthIndicatorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.weeklyIndicatorView, "field 'weeklyIndicatorView' and method 'onWeeklyIndicatorClick'");
    target.weeklyIndicatorView = (CircularProgressBar) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeeklyIndicatorClick();
      }
    });
    target.dailyLogSummaryTextView = (TextView) finder.findRequiredView(source, R.id.dailyLogSummaryTextView, "field 'dailyLogSummaryTextView'");
    view = finder.findRequiredView(source, R.id.collapseButton, "field 'collapseButton' and method 'collapseLog'");
    target.collapseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collapseLog();
      }
    });
    view = finder.findRequiredView(source, R.id.expandButton, "field 'expandButton' and method 'expendLog'");
    target.expandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expendLog();
      }
    });
    target.insightCounts = (TextView) finder.findRequiredView(source, R.id.insightCounts, "field 'insightCounts'");
    target.cycleDayTextView = (TextView) finder.findRequiredView(source, R.id.cycleDayTextView, "field 'cycleDayTextView'");
    target.summaryCoverView = (View) finder.findRequiredView(source, R.id.summaryCoverView, "field 'summaryCoverView'");
    target.goPremium = (TextView) finder.findRequiredView(source, R.id.goPremium, "field 'goPremium'");
    // From here on, views are looked up only to attach a handler, so the card keeps no field for
    // them and reset has nothing to clear.
    view = finder.findRequiredView(source, R.id.showInsightGlossary, "method 'showInsightGlossary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsightGlossary();
      }
    });
    view = finder.findRequiredView(source, R.id.clickInsights, "method 'clickInsights'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInsights();
      }
    });
    view = finder.findRequiredView(source, R.id.onClickGenius, "method 'onClickGenius'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenius();
      }
    });
    view = finder.findRequiredView(source, R.id.showHealthIndicatorGlossary, "method 'showHealthIndicatorGlossary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHealthIndicatorGlossary();
      }
    });
    view = finder.findRequiredView(source, R.id.showWeeklyGlossary, "method 'showWeeklyGlossary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeeklyGlossary();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  public void reset(DailyLogCard target) {
    target.logButton = null;
    target.logTextView = null;
    target.logIcon = null;
    target.dailyIndicatorView = null;
    target.weeklyIndicatorView = null;
    target.dailyLogSummaryTextView = null;
    target.collapseButton = null;
    target.expandButton = null;
    target.insightCounts = null;
    target.cycleDayTextView = null;
    target.summaryCoverView = null;
    target.goPremium = null;
  }
}
