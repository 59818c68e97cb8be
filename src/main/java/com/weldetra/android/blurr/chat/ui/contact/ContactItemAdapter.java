/*
 * Reuses the conversation list adapter to show contacts, replacing the preview line with the
 * participant's bio and never marking an entry as needing action.
 */
package com.weldetra.android.blurr.chat.ui.contact;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;
import com.weldetra.android.blurr.chat.ui.conversation.ConversationItemAdapter;

public class ContactItemAdapter extends ConversationItemAdapter {

  public ContactItemAdapter(Context context) {
    super(context);
  }

  @Override public final String getPreviewText(BlurrUiConversationItem uiConvItem) {
    String bio = uiConvItem.participant.getBio();
    // A null or empty bio becomes an empty string, so the preview never shows the text "null".
    return TextUtils.isEmpty(bio) ? "" : bio;
  }

  @Override public final boolean isActionRequired(BlurrUiConversationItem uiConvItem) {
    // Contacts never ask for a response, so every contact row has action-required turned off.
    return false;
  }
}
