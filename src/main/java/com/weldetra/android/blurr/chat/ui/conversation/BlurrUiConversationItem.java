package com.weldetra.android.blurr.chat.ui.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.model.ChatRequest;

/**
 * Parcelable wrapper pairing a chat request with its participant. Both fields must be non-null
 * before writeToParcel is called.
 */
public class BlurrUiConversationItem implements Parcelable {

  public ChatRequest request;

  public BlurrParticipant participant;

  @Override public final int describeContents() {
    return 0;
  }

  @Override public final void writeToParcel(Parcel dest, int flags) {
    // The write order, request then participant, must match the read order in the Parcel
    // constructor, or reading will misinterpret the bytes.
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

  public BlurrUiConversationItem() {
  }

  public BlurrUiConversationItem(Parcel in) {
    request = ChatRequest.CREATOR.createFromParcel(in);
    participant = BlurrParticipant.CREATOR.createFromParcel(in);
  }
}
