package com.weldetra.android.ui.gg;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

/**
 * Binds the fragment's view fields by resource id when the layout is injected.
 */
public class InsightFragment$$ViewInjector {
	public static void inject(final ButterKnife.Finder finder, final InsightFragment target, Object source) {
		target.listView = (ListView) finder.findRequiredView(source, 2131821364, "field 'listView'");
		target.premiumPromptButton = finder.findRequiredView(source, 2131821489, "field 'premiumPromptButton'");
		target.backgroundImage = (ImageView) finder.findRequiredView(source, 2131821167, "field 'backgroundImage'");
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
