/*
 * Moves the group selection in ShareActivity's list when a row is tapped. It updates the adapter's
 * id and position and redraws the old and new rows.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class ShareActivityAdapterGroupClickListener extends OnSingleClickListener {
  public final ShareActivity.Adapter adapter;
  public final Group item;
  public final int position;

  public ShareActivityAdapterGroupClickListener(ShareActivity.Adapter adapter, Group group, int i) {
    this.adapter = adapter;
    this.item = group;
    this.position = i;
  }

  @Override public void onSingleClick(View v) {
    if (this.adapter.selectedGroupId == this.item.getId()) {
      return;
    }
    this.adapter.selectedGroupId = this.item.getId();
    // The old row is redrawn before the position changes, so its check mark is hidden; then the
    // new position is stored and that row is redrawn with the mark.
    this.adapter.notifyItemChanged(this.adapter.selectedPosition);
    this.adapter.notifyItemChanged(this.adapter.selectedPosition = this.position);
  }
}
