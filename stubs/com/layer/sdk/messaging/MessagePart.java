// Stand-in for com.layer.sdk.messaging.MessagePart (the Layer messaging SDK, not served by any registry): one typed piece of a message's content.
package com.layer.sdk.messaging;

public class MessagePart {
  private final String mimeType;
  private final byte[] data;
  private android.net.Uri id;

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

  /** The part's address, from which its content is loaded. */
  public android.net.Uri getId() {
    return id;
  }
}
