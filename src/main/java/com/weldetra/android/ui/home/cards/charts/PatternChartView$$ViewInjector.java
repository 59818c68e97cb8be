/*
 * Binds three views of the card layout to PatternChartView fields by id, and reset clears them
 * again. findRequiredView fails when an id is absent. Note that redDot is bound to the labelNew
 * id.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class PatternChartView$$ViewInjector<T extends com.weldetra.android.ui.home.cards.charts.PatternChartView>
		implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.patternChart = (PatternChart) finder.findRequiredView(source, R.id.pattern_chart, "field 'patternChart'");
		target.sampleMask = (View) finder.findRequiredView(source, R.id.sample_mask, "field 'sampleMask'");
		target.redDot = (View) finder.findRequiredView(source, R.id.labelNew, "field 'redDot'");
	}

	@Override public void reset(T target) {
		target.patternChart = null;
		target.sampleMask = null;
		target.redDot = null;
	}
}
