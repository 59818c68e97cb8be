package com.weldetra.android.ui.gg;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the row views of an insight item and routes the share and like clicks to the holder.
 */
public class InsightFragment$InsightViewHolder$$ViewInjector {
	public static void inject(final ButterKnife.Finder finder, final InsightFragment.InsightViewHolder target, Object source) {
		target.titleView = (TextView) finder.findRequiredView(source, 2131820708, "field 'title'");
		target.bodyView = (TextView) finder.findRequiredView(source, 2131821736, "field 'body'");
		target.sourceView = (TextView) finder.findRequiredView(source, 2131821737, "field 'source'");
		target.likeIcon = finder.findRequiredView(source, 2131821731, "field 'likeIcon'");
		target.dataDetectedView = (TextView) finder.findRequiredView(source, 2131821739, "field 'dataDetected'");
		target.likeNumberView = (TextView) finder.findRequiredView(source, 2131821732, "field 'likeNumber'");
		target.premiumBadge = finder.findRequiredView(source, 2131820782, "field 'premiumBadge'");
		target.insightWebView = (WebView) finder.findRequiredView(source, 2131820663, "field 'insightWebView'");
		// The share control opens the insight link through openInsightLink. The debouncing
		// listener drops rapid repeated clicks.
		finder.findRequiredView(source, 2131821733, "method 'shareInsight'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void a(View view) {
				target.openInsightLink();
			}
		});
		// Repeated taps within the debounce window do not toggle the like twice.
		finder.findRequiredView(source, 2131821730, "method 'likeInsight'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void a(View view) {
				target.likeInsight();
			}
		});
	}

	public static void reset(InsightFragment.InsightViewHolder target) {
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
