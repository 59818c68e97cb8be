package com.weldetra.android.blurr.chat.model;

import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Helper methods that extract useful info for client, from vendor specific models.
 */
public class ChatVendorHelper {

  /**
   * Maps each participant other than me to her newest conversation.
   *
   * @return Map from participant client token to {@link Conversation}.
   */
  private static Map<String, Conversation> mapConversationsByParticipant(
      List<Conversation> conversations, String myClientToken) {

    // Each conversation is filed under its first participant other than me, and a later
    // conversation replaces it only if its last message is newer.
    Map<String, Conversation> cnvByParticipant = new HashMap<>();
    for (Conversation cnv: conversations) {
      for (String participant: cnv.getParticipants()) {
        if (!participant.equals(myClientToken)) {
          // if we are adding to map for the first time, simply add it
          if (!cnvByParticipant.containsKey(participant)) {
            cnvByParticipant.put(participant, cnv);
          } else { /* test for newer conversation, and update mapping if it's newer */
            Conversation cachedCnv = cnvByParticipant.get(participant);
            if (isNewerConversation(cnv, cachedCnv)) {
              cnvByParticipant.put(participant, cnv);
            }
          }
          // Only the first non-me participant is used, so in a group conversation the other
          // members get no entry.
          break;
        }
      }
    }

    return cnvByParticipant;
  }


  /**
   * Gets the newest conversation among a list of conversations.
   * The list must have more than 1 element.
   *
   * @return The latest {@link Conversation}.
   */
  public static Conversation getLatestConversation(List<Conversation> conversations) {
    // An empty or one-element list throws instead of returning its only element.
    if (conversations.size() <= 1) {
      throw new IllegalArgumentException("Only support pick from list with over 2 elements.");
    }

    Conversation latest = conversations.get(0);

    for (int i = 1; i < conversations.size(); i++) {
      if (isNewerConversation(conversations.get(i), latest)) {
        latest = conversations.get(i);
      }
    }

    return latest;
  }

  /**
   * Compares 2 conversations, returns true if cnva is later than cnvb.
   */
  private static boolean isNewerConversation(Conversation cnva, Conversation cnvb) {
    Date aLastMsgDate = getLastMessageSentAt(cnvb);
    Date bLastMsgDate = getLastMessageSentAt(cnva);
    // A conversation with no sent message is never newer, while any dated one beats an undated
    // one; equal dates keep the existing choice.
    return bLastMsgDate != null && (aLastMsgDate == null || bLastMsgDate.compareTo(aLastMsgDate) > 0);
  }


  /**
   * Get lastMessageSentAt date
   */
  private static Date getLastMessageSentAt(Conversation cnv) {
    return cnv != null && cnv.getLastMessage() != null ? cnv.getLastMessage().getSentAt() : null;
  }

  /**
   * Extracts good-looking message text
   */
  public static String getMessageText(Message msg) {
    if (msg == null) {
      return "";
    }
    List<MessagePart> parts = msg.getMessageParts();
    // Only the first part decides the text, e.g. an image followed by a caption shows as
    // "[Image]".
    if (parts.size() == 0) {
      return "";
    } else if ("text/plain".equals(parts.get(0).getMimeType())) {
      // Decodes with the platform default charset.
      return new String(parts.get(0).getData());
    } else if (parts.get(0).getMimeType().startsWith("image/")) {
      return "[Image]";
    } else {
      return "[UNKNOWN MSG TYPE]";
    }
  }

  /**
   * Get the messageId of the the last message sent in this conversation
   */
  public static String getLastMessageId(Conversation cnv) {
    // Returns "" when there is no last message or it has no sent time, so callers can compare ids
    // without null checks.
    return cnv.getLastMessage() != null && cnv.getLastMessage().getSentAt() != null ?
            cnv.getLastMessage().getId().toString() : "";
  }


  /**
   * Construct a list ui conversation items out of all Requests in {@link ConversationsResponse}, and
   * all Active Conversations in a list of {@link Conversation}s object.
   *
   * Note: {@link ConversationsResponse} contains all Requests. A subset of the requests has
   * an active conversation.
   *
   * @param conversationsResponse  From our backend API
   * @param chatConversations  Info from chat vendor
   */
  public static List<BlurrUiConversationItem> buildConversationItems(
          ConversationsResponse conversationsResponse,
          List<Conversation> chatConversations) {

    // return UI conversation items
    final List<BlurrUiConversationItem> result = new ArrayList<>();

    String me = conversationsResponse.getMyClientToken();
    Map<String, BlurrParticipant> participantMap = conversationsResponse.getTokenParticipantMap();
    Map<String, Conversation> cnvsByParticipantMap = new HashMap<>();
    // With null vendor conversations every request still produces an item, just with a null
    // conversation.
    if (chatConversations != null) {
      cnvsByParticipantMap = ChatVendorHelper.mapConversationsByParticipant(
              chatConversations, me);
    }

    // Build the final list, starting from the requests returned from our
    // backend API. Some requests in the list have associated Conversation
    // objects, some do not.
    for(ChatRequest request : conversationsResponse.getRequests()) {
      String targetParticipantClientToken = null;
      boolean fromMe;

      /* Work the 'fromMe' */
      if (me.equals(request.getSenderUserClientToken())) {
        targetParticipantClientToken = request.getTargetUserClientToken();
        fromMe = true;
      } else if (me.equals(request.getTargetUserClientToken())) {
        targetParticipantClientToken = request.getSenderUserClientToken();
        fromMe = false;
      } else {
        // this request is not belong to me
        continue;
      }

      // Sets the flag on the response's own request object, so callers see it too.
      request.setIsFromMe(fromMe);
      BlurrParticipant counterpart = participantMap.get(targetParticipantClientToken);
      if (counterpart == null) {
        // counterpart missing from the participant map
        Timber.d("#chatreq %s Counterpart miss. Conversation invalid.", request.getId());
        continue;
      }

      Conversation chatConv = cnvsByParticipantMap.get(targetParticipantClientToken);
      BlurrUiConversationItem item = new BlurrUiConversationItem();
      item.participant = counterpart;
      item.conversation = chatConv;
      item.request = request;
      result.add(item);
    }

    // Sort final list
    Collections.sort(result, new BlurrUiConversationItem.UiConvComparator());
    return result;
  }

  /**
   * Rules to test whether the conversation has unreadMessages.
   */
  public static boolean hasUnreadMessages(Conversation conversation) {
    return conversation.getTotalUnreadMessageCount() > 0;
  }
}
