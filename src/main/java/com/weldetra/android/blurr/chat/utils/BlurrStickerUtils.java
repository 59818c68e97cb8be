package com.weldetra.android.blurr.chat.utils;

import com.layer.sdk.messaging.Message;
import com.layer.sdk.messaging.MessagePart;

/**
 * A sticker message has two parts: the first holds its text, the second the sticker icon.
 */
public final class BlurrStickerUtils {

  private BlurrStickerUtils() {
  }

  public static MessagePart getFirstPart(Message message) {
    return message.getMessageParts().get(0);
  }

  public static MessagePart getSecondPart(Message message) {
    return message.getMessageParts().get(1);
  }
}
