/*
 * Binds the EditText with id R.id.story in an inflated layout to the storyContent field of a
 * CongratsPregnantDialogFragment. reset clears that field again.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class CongratsPregnantDialogFragment$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment> {
	public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and its error message uses the field
		// description.
		view = finder.findRequiredView(source, R.id.story, "field 'storyContent'");
		target.storyContent = (EditText) view;
	}

	public void reset(com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment target) {
		target.storyContent = null;
	}
}
