/*
 * A list entry that pairs a chat request and a participant with an optional vendor conversation,
 * and can be sorted newest first. Only request and participant are parcelled, in that order, so a
 * rebuilt item has no conversation.
 */
package com.weldetra.android.blurr.chat.ui.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.layer.sdk.messaging.Conversation;

import java.util.Comparator;
import java.util.Date;

public class BlurrUiConversationItem implements Parcelable {

  public ChatRequest request;

  public BlurrParticipant participant;

  /** The chat vendor's conversation with the participant, or null if none was started; not parcelled. */
  public Conversation conversation;

  /**
   * Newest first: items whose conversation has a sent last message come first, by that message's
   * time; the rest follow by their request's modification time.
   */
  public static class UiConvComparator implements Comparator<BlurrUiConversationItem> {
    @Override public int compare(BlurrUiConversationItem a, BlurrUiConversationItem b) {
      Date aSent = lastSentAt(a);
      Date bSent = lastSentAt(b);
      // For example, if a was last sent at 10 and b at 20, the result is positive and b sorts
      // first.
      if (aSent != null && bSent != null) return bSent.compareTo(aSent);
      if (aSent != null) return -1;
      if (bSent != null) return 1;
      // This fallback needs a non-null request on both items. A larger modification time sorts
      // earlier.
      return Long.compare(b.request.getTimeModified(), a.request.getTimeModified());
    }

    private static Date lastSentAt(BlurrUiConversationItem item) {
      // Yields null, which is treated as not sent, when there is no conversation, no last message,
      // or no sent time.
      return item.conversation != null && item.conversation.getLastMessage() != null
          ? item.conversation.getLastMessage().getSentAt() : null;
    }
  }

  @Override public final int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in the Parcel constructor. Both fields must be
    // non-null here.
    request.writeToParcel(dest, flags);
    participant.writeToParcel(dest, flags);
  }

  public static final Parcelable.Creator<BlurrUiConversationItem> CREATOR =
      new Parcelable.Creator<BlurrUiConversationItem>() {

        @Override public BlurrUiConversationItem createFromParcel(Parcel source) {
          return new BlurrUiConversationItem(source);
        }

        @Override public BlurrUiConversationItem[] newArray(int size) {
          return new BlurrUiConversationItem[size];
        }
      };

  /**
   * Leaves all fields null; set request and participant before parcelling or sorting.
   */
  public BlurrUiConversationItem() {
  }

  public BlurrUiConversationItem(Parcel in) {
    request = ChatRequest.CREATOR.createFromParcel(in);
    participant = BlurrParticipant.CREATOR.createFromParcel(in);
  }
}
