/*
 * Acts as the clickable dismiss label on a notification row. A click disables input, records the
 * current row tops, removes the item from the adapter and registers a pre-draw listener that
 * animates the rows into their new places. A toast confirms the dismissal, and a background thread
 * stores the hidden state in the database.
 */
package com.weldetra.android.ui.gg;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.db.Notification;
import com.weldetra.android.prime.community.ui.ArrayListAdapter;
import com.google.common.base.Preconditions;

class NotificationFragmentViewHolderDismissSpan extends ClickableSpan {
    final NotificationFragment$ViewHolder holder;
    final int position;
    final Notification notification;

    NotificationFragmentViewHolderDismissSpan(NotificationFragment$ViewHolder holder, int position, Notification notification) {
        this.holder = holder;
        this.position = position;
        this.notification = notification;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The label is drawn underlined, and the default link colour is not applied.
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View widget) {
        // Both infoView and the list are disabled to block repeated clicks until the move
        // animation enables the list again.
        this.holder.infoView.setEnabled(false);
        final NotificationFragment fragment = this.holder.fragment;
        fragment.listView.setEnabled(false);
        // Record the current row tops so the remaining rows can be animated into place
        int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
        for (int i = 0; i < fragment.listView.getChildCount(); i++) {
            View child = fragment.listView.getChildAt(i);
            // The child at position + 1 gets no entry in itemTops, so the animation treats it as a
            // row without a recorded top.
            if (i != this.position + 1) {
                int index = firstVisiblePosition + i;
                // index - 1 equal to the item count marks the footer, which has no item id.
                if (index - 1 != fragment.adapter.getCount()) {
                    long itemId = 0;
                    if (index > 0) {
                        itemId = fragment.adapter.getItemId(index - 1);
                        fragment.itemTops.put(itemId, child.getTop());
                    } else {
                        fragment.itemTops.put(0L, child.getTop());
                    }
                }
            }
        }
        ArrayListAdapter adapter = fragment.adapter;
        // The items are removed under the adapter's lock, so they are not read while the removal
        // is happening.
        synchronized (adapter.lock) {
            adapter.items.remove(this.position);
        }
        // The data change triggers a new layout. The pre-draw listener added next reads the new
        // tops before that layout is drawn.
        adapter.notifyDataSetChanged();
        ViewTreeObserver observer = Preconditions.checkNotNull(fragment.listView.getViewTreeObserver());
        observer.addOnPreDrawListener(new NotificationFragmentRowAnimationPreDrawListener(fragment, observer));
        this.holder.fragment.showToast(R.string.gg_dismiss_done, Toast.LENGTH_SHORT);
        // The database write runs on its own thread and stays off the UI thread.
        new Thread(new NotificationFragmentViewHolderHideNotificationRunnable(this)).start();
    }
}
