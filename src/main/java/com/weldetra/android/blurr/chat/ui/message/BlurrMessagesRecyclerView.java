/*
 * A vertical message list that can only receive its adapter through `attachAdapter`. That method
 * installs a linear layout manager that stacks items from the bottom and links adapter and view in
 * both directions. It also registers a callback that scrolls to the newest item whenever the
 * adapter appends one.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the message list.
 */
public class BlurrMessagesRecyclerView extends RecyclerView {

  public BlurrMessagesAdapter messagesAdapter;
  public LinearLayoutManager layoutManager;

  /**
   * Blocks outside callers; `attachAdapter` reaches the real implementation through
   * `super.setAdapter`.
   */
  @Override public void setAdapter(@Nullable Adapter adapter) {
    throw new RuntimeException("BlurrMessagesRecyclerView sets its own Adapter");
  }

  public BlurrMessagesRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  /**
   * Only valid after `attachAdapter`; before that `messagesAdapter` is null.
   */
  public View getFooterView() {
    return messagesAdapter.getFooterView();
  }

  public final BlurrMessagesRecyclerView attachAdapter(final BlurrMessagesAdapter adapter) {
    layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    // With stackFromEnd set, a conversation shorter than the screen sits at the bottom of the list
    // rather than the top.
    layoutManager.setStackFromEnd(true);
    setLayoutManager(layoutManager);

    messagesAdapter = adapter;
    // Back reference so the adapter can reach the view it is shown in.
    adapter.recyclerView = this;
    adapter.onMessageAppendListener = new BlurrMessagesAdapter.OnMessageAppendListener() {
      @Override public void onItemAppended() {
        // The target is the last index. With 10 items it scrolls to position 9.
        scrollToPosition(messagesAdapter.getItemCount() - 1);
      }
    };
    // Calls the superclass directly because the overridden `setAdapter` always throws.
    super.setAdapter(messagesAdapter);
    return this;
  }

  @Override
  public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
  }
}
