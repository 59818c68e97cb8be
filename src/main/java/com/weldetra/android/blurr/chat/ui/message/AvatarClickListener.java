/*
 * Click handler for a message avatar that turns the sender id into a numeric glow id and opens
 * that user's profile. The id loses its first character and is parsed as a long. Only when parsing
 * succeeds does the handler log a click event, notify the adapter's click bus and open the profile
 * from the cell view's context.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weldetra.android.chat.data.Message;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import timber.log.Timber;

public final class AvatarClickListener implements View.OnClickListener {
  public final BlurrMessagesAdapter adapter;
  public final Message message;
  public final BlurrMessagesAdapter.CellViewHolder holder;

  public AvatarClickListener(BlurrMessagesAdapter adapter, Message message,
      BlurrMessagesAdapter.CellViewHolder holder) {
    this.adapter = adapter;
    this.message = message;
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    String userId = message.getUserId();
    Timber.d("#msg click avatar %s", userId);

    if (!TextUtils.isEmpty(userId)) {

      // Remove the leading prefix character
      String int4Glow = userId.substring(1);
      // Worked example: "u12345" becomes "12345", then 12345. A one-character id gives "", and
      // "u12x" gives "12x"; both throw `NumberFormatException`, and the click is dropped without
      // logging or navigating.
      long glowId;
      try {
        glowId = Long.parseLong(int4Glow);
      } catch (NumberFormatException e) {
        return;
      }

      Blaster.logEvent("button_click_forum_click_conversation_avatar",
          ImmutableMap.of("tgt_user_id", "" + int4Glow));
      adapter.clickEventBus.notifyClicked();

      // The context comes from the bound cell view, so the profile opens from the screen that
      // shows the list.
      Context context = holder.cellView.getContext();
      NativeNavigatorUtil.openUserProfile(context, glowId);
    }
  }
}
