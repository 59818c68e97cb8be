/*
 * Binds InsightFragment's list, premium prompt button and background image fields to views found
 * by id under the given source, and sets them back to null on reset.
 */
package com.weldetra.android.ui.gg;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class InsightFragment$$ViewInjector<T extends InsightFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is missing from the source, and the quoted
		// description names the field in that failure. The premium prompt needs no cast because
		// its field is a plain View.
		target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.premiumPromptButton = finder.findRequiredView(source, R.id.premiumPromptButton, "field 'premiumPromptButton'");
		target.backgroundImage = (ImageView) finder.findRequiredView(source, R.id.backgroundImage, "field 'backgroundImage'");
	}

	@Override
	public void reset(T target) {
		target.listView = null;
		target.premiumPromptButton = null;
		target.backgroundImage = null;
	}
}
