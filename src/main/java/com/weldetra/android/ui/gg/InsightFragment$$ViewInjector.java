package com.weldetra.android.ui.gg;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * Binds the fragment's view fields by resource id when the layout is injected.
 */
public class InsightFragment$$ViewInjector {
	public static void inject(final ButterKnife.Finder finder, final InsightFragment target, Object source) {
		target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.premiumPromptButton = finder.findRequiredView(source, R.id.premiumPromptButton, "field 'premiumPromptButton'");
		target.backgroundImage = (ImageView) finder.findRequiredView(source, R.id.backgroundImage, "field 'backgroundImage'");
	}

	/**
	 * Clears the bound views so the fragment no longer holds them after its view is gone.
	 */
	public static void reset(InsightFragment target) {
		target.listView = null;
		target.premiumPromptButton = null;
		target.backgroundImage = null;
	}
}
