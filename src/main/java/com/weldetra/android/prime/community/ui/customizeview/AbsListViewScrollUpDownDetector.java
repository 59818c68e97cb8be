package com.weldetra.android.prime.community.ui.customizeview;

import android.widget.AbsListView;
import android.widget.ListView;

import com.weldetra.android.prime.community.ui.OnListScrollListener;

import java.util.Objects;

/**
 * Watches the scroll of a {@link ListView} and works out whether it moved up or down,
 * judged by the top position of its first visible child.
 */
public class AbsListViewScrollUpDownDetector implements AbsListView.OnScrollListener {
  public int previousTop;
  public int firstVisibleItem;
  public OnListScrollListener scrollListener;
  public ListView listView;

  public AbsListViewScrollUpDownDetector(ListView listView) {
    this.listView = listView;
    scrollListener = null;
  }

  public AbsListViewScrollUpDownDetector(ListView listView, OnListScrollListener scrollListener) {
    this.listView = listView;
    this.scrollListener = scrollListener;
  }

  /**
   *
   * @return the top position of the first item in the childList
   */
  public final int getFirstChildTop() {
    // Returns 0 when there is no list or it has no children yet, so an empty list reads as top 0.
    return (listView == null || listView.getChildAt(0) == null) ? 0 : listView
        .getChildAt(0).getTop();
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // empty
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

    // An empty list or a missing listener leaves nothing to report, and the stored state is left
    // unchanged.
    if (totalItemCount == 0 || scrollListener == null) {
      return;
    }

    // Tops are compared only while the same item stays first; once another item becomes first, the
    // old top means nothing, so the baseline is reset instead.
    if (firstVisibleItem == this.firstVisibleItem) {
      final int current = getFirstChildTop();
      // Moves of 10 pixels or less are ignored.
      if (Math.abs(current - previousTop) > 10) {
        if (current < previousTop) {
          // first child moved up
          Objects.requireNonNull(scrollListener);
        } else {
          // first child moved down
          Objects.requireNonNull(scrollListener);
        }
      }
      previousTop = getFirstChildTop();
    } else {
      this.firstVisibleItem = firstVisibleItem;
      previousTop = getFirstChildTop();
    }
  }
}
