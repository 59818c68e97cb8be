/*
 * Runs one of two deferred view tasks chosen by kind. Kind 0 calls fullScroll with 130 on the
 * wrapped ScrollView. Any other kind refreshes a NotesView's UI. The view is cast at run time, so
 * it must match the kind.
 */
package app.dailylog;

import android.view.ViewGroup;
import android.widget.ScrollView;

import com.weldetra.android.ui.dailylog.NotesView;

public final class ScrollOrNotesRunnable implements Runnable {
  public final int kind;
  public final ViewGroup view;

  public ScrollOrNotesRunnable(ViewGroup viewGroup, int i) {
    this.kind = i;
    this.view = viewGroup;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ScrollView scrollView = (ScrollView) this.view;
        scrollView.fullScroll(130);
        return;
      default:
        ((NotesView) this.view).updateUI();
        return;
    }
  }
}
