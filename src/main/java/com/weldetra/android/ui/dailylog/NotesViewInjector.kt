/*
 * Looks up NotesView's notes_list and notes_add_new views through ButterKnife's finder, failing
 * with the given field names when either is missing.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.widget.LinearLayout
import butterknife.ButterKnife
import com.weldetra.android.R

class `NotesView$$ViewInjector`<T : NotesView> : ButterKnife.Injector<T> {
	override fun inject(finder: ButterKnife.Finder, view: T, source: Any) {
		view.notesListView = finder.findRequiredView<View>(source, R.id.notes_list, "field 'notesListView'") as LinearLayout?
		view.notesAddNewButton = finder.findRequiredView<View>(source, R.id.notes_add_new, "field 'notesAddNewButton'")
	}

	/**
	 * Clears both references so the view stops holding the old views.
	 */
	override fun reset(view: T) {
		view.notesListView = null
		view.notesAddNewButton = null
	}
}
