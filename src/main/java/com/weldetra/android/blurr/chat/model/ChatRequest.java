/*
 * A chat request model filled by Gson from JSON or read back from a Parcel. It holds the sender
 * and target, each as a numeric id and a client token, plus a status code that getStatus maps to
 * an enum. isPlaceholder and isFromMe are set through fluent setters, are parceled, and have no
 * JSON names of their own. getDeletionMark joins id, status and timeModified into one string.
 */
package com.weldetra.android.blurr.chat.model;

import util.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

public class ChatRequest extends UnStripable implements Parcelable {

  public static final Creator<ChatRequest> CREATOR = new Creator<ChatRequest>() {
    @Override
    public ChatRequest createFromParcel(Parcel in) {
      return new ChatRequest(in);
    }

    @Override
    public ChatRequest[] newArray(int size) {
      return new ChatRequest[size];
    }
  };
  @SerializedName("id") private long id;
  @SerializedName("src") private int src;
  // src ID
  @SerializedName("user_id") private long senderUserId;
  @SerializedName("user_client_token") private String senderUserClientToken;
  // target ID
  @SerializedName("tgt_user_id") private long targetUserId;
  @SerializedName("tgt_user_client_token") private String targetUserClientToken;
  @SerializedName("status") private int status;
  /**
   * Stays -1 when the JSON has no "time_modified"; it is not parceled either, so a copy read from
   * a parcel also has -1.
   */
  @SerializedName("time_modified") private long timeModified = -1;

  private boolean isPlaceholder = false;
  private boolean isFromMe;

  public ChatRequest() {
  }

  public String getDeletionMark() {
    // Any change to status or timeModified for the same id gives a different mark, because all
    // three values are appended with dashes between them.
    return StringUtils.newBuilder("").append(id).append("-").append(status).append("-").append(timeModified).toString();
  }

  public Status getStatus() {
    // Code 1 gives STATUS_PENDING, 2 gives STATUS_ACCEPTED and 3 gives STATUS_REJECTED; 0 or any
    // other code gives STATUS_NONE.
    switch (status) {
      case 1:
        return Status.STATUS_PENDING;
      case 2:
        return Status.STATUS_ACCEPTED;
      case 3:
        return Status.STATUS_REJECTED;
      default:
        return Status.STATUS_NONE;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The Parcel constructor reads in this same order: the three longs, the two tokens, the
    // status, both flags as bytes, and then src.
    dest.writeLong(id);
    dest.writeLong(targetUserId);
    dest.writeLong(senderUserId);
    dest.writeString(targetUserClientToken);
    dest.writeString(senderUserClientToken);
    dest.writeInt(status);
    dest.writeByte((byte) (isPlaceholder ? 1 : 0));
    dest.writeByte((byte) (isFromMe ? 1 : 0));
    dest.writeInt(src);
  }

  public ChatRequest(Parcel in) {
    id = in.readLong();
    targetUserId = in.readLong();
    senderUserId = in.readLong();
    targetUserClientToken = in.readString();
    senderUserClientToken = in.readString();
    status = in.readInt();
    // Any non-zero byte reads back as true, which matches the 1 or 0 written for each flag.
    isPlaceholder = in.readByte() != 0;
    isFromMe = in.readByte() != 0;
    src = in.readInt();
  }

  public long getId() {
    return id;
  }

  public String getSenderUserClientToken() {
    return senderUserClientToken;
  }

  public long getSenderUserId() {
    return senderUserId;
  }

  public int getSrc() {
    return src;
  }

  public String getTargetUserClientToken() {
    return targetUserClientToken;
  }

  public long getTargetUserId() {
    return targetUserId;
  }

  public long getTimeModified() {
    return timeModified;
  }

  public boolean isFromMe() {
    return isFromMe;
  }

  public boolean isPlaceholder() {
    return isPlaceholder;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Returns this so that calls can be chained with setIsPlaceholder.
   */
  public ChatRequest setIsFromMe(boolean fromMe) {
    isFromMe = fromMe;
    return this;
  }

  public ChatRequest setIsPlaceholder(boolean b) {
    this.isPlaceholder = b;
    return this;
  }

  public enum Status {
    STATUS_NONE,
    STATUS_PENDING,
    STATUS_ACCEPTED,
    STATUS_REJECTED
  }
}
