// Stand-in for com.layer.sdk.messaging.MessagePart (the Layer messaging SDK, not served by any registry): one typed piece of a message's content.
package com.layer.sdk.messaging;

public class MessagePart {
  private final String mimeType;
  private final byte[] data;

  public MessagePart(String mimeType, byte[] data) {
    this.mimeType = mimeType;
    this.data = data;
  }

  public String getMimeType() {
    return mimeType;
  }

  public byte[] getData() {
    return data;
  }
}
