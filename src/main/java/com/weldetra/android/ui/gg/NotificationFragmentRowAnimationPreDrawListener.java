/*
 * Runs once before the first draw that follows a dismissal. It compares each row's new top with
 * the top recorded in itemTops and animates the row from the old place to the new one. A listener
 * is attached only to the first animation it starts, and that listener enables the list again when
 * the animation ends.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

// Animates the remaining rows from their recorded tops to their new ones after a dismissal.
class NotificationFragmentRowAnimationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ViewTreeObserver observer;
    final NotificationFragment fragment;

    NotificationFragmentRowAnimationPreDrawListener(NotificationFragment fragment, ViewTreeObserver observer) {
        this.fragment = fragment;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself so that it runs for this single layout pass only.
        this.observer.removeOnPreDrawListener(this);
        int firstVisiblePosition = this.fragment.listView.getFirstVisiblePosition();
        boolean isFirstAnimation = true;
        for (int i = 0; i < this.fragment.listView.getChildCount(); i++) {
            View child = this.fragment.listView.getChildAt(i);
            int index = firstVisiblePosition + i;
            // Child index 0 is the header, stored under key 0, and the footer fails this test.
            // With first visible position 0 and 3 items, children 0 to 3 pass and child 4, the
            // footer, is skipped.
            if (index - 1 < this.fragment.adapter.getCount()) {
                long itemId = 0;
                if (index > 0) {
                    itemId = this.fragment.adapter.getItemId(index - 1);
                }
                Integer position = this.fragment.itemTops.get(itemId);
                int top = child.getTop();
                if (position != null) {
                    if (position.intValue() != top) {
                        // The row starts at its old place and eases to zero offset. An old top of
                        // 300 and a new top of 200 give a start offset of +100 px.
                        child.setTranslationY((float) (position.intValue() - top));
                        ViewPropertyAnimator animator = child.animate().setDuration(200).translationY(0.0f);
                        if (isFirstAnimation) {
                            animator.setListener(new NotificationFragmentRowMoveAnimatorListener(this));
                            isFirstAnimation = false;
                        }
                    }
                } else {
                    // A row with no recorded top slides in by its own height plus the divider. It
                    // comes from below, or from above when it is the first child.
                    int offset = child.getHeight() + this.fragment.listView.getDividerHeight();
                    if (i <= 0) {
                        offset = -offset;
                    }
                    child.setTranslationY((float) (Integer.valueOf(top + offset).intValue() - top));
                    ViewPropertyAnimator animator = child.animate().setDuration(200).translationY(0.0f);
                    if (isFirstAnimation) {
                        animator.setListener(new NotificationFragmentRowSlideInAnimatorListener(this));
                        isFirstAnimation = false;
                    }
                }
            }
        }
        // The recorded tops are cleared so the next dismissal records a fresh set.
        this.fragment.itemTops.clear();
        // Returning true lets the current frame draw, with the new translations already in place.
        return true;
    }
}
