/*
 * Fills one insight row's InsightViewHolder with the views found by id under the row, and wires
 * two row controls to holder methods. The share control calls openInsightLink, and the like
 * control calls likeInsight. The binding runs from the holder's constructor, so each recycled row
 * keeps its own fields and listeners.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

public class InsightFragment$InsightViewHolder$$ViewInjector<T extends InsightFragment.InsightViewHolder> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.bodyView = (TextView) finder.findRequiredView(source, R.id.body, "field 'body'");
		target.sourceView = (TextView) finder.findRequiredView(source, R.id.source, "field 'source'");
		target.likeIcon = finder.findRequiredView(source, R.id.likeIcon, "field 'likeIcon'");
		target.dataDetectedView = (TextView) finder.findRequiredView(source, R.id.dataDetected, "field 'dataDetected'");
		target.likeNumberView = (TextView) finder.findRequiredView(source, R.id.likeNumber, "field 'likeNumber'");
		target.premiumBadge = finder.findRequiredView(source, R.id.premiumBadge, "field 'premiumBadge'");
		target.insightWebView = (WebView) finder.findRequiredView(source, R.id.insightWebView, "field 'insightWebView'");
		((View) finder.findRequiredView(source, R.id.shareInsight, "method 'shareInsight'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.openInsightLink();
			}
		});
		((View) finder.findRequiredView(source, R.id.likeInsight, "method 'likeInsight'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.likeInsight();
			}
		});
	}

	/**
	 * Only the eight view fields are cleared. The click listeners set in inject stay attached to
	 * their views.
	 */
	@Override
	public void reset(T target) {
		target.titleView = null;
		target.bodyView = null;
		target.sourceView = null;
		target.likeIcon = null;
		target.dataDetectedView = null;
		target.likeNumberView = null;
		target.premiumBadge = null;
		target.insightWebView = null;
	}
}
