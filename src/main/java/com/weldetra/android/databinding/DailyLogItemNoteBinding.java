/*
 * Holds the note daily-log item's LinearLayout root and its NotesView. The rootView argument
 * becomes rootLayout for getRoot, and both views come from the caller.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.dailylog.NotesView;

public final class DailyLogItemNoteBinding implements ViewBinding {

  public final NotesView notesView;

  public final LinearLayout rootLayout;

  public DailyLogItemNoteBinding(LinearLayout rootView, NotesView notesView) {
    this.rootLayout = rootView;
    this.notesView = notesView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
