/*
 * A chat participant built by Gson from JSON fields, from a community Author, or from a Parcel.
 * getId returns the chat client token, while glowId is a separate numeric id. The badge text comes
 * from the server's "badge" string when present and otherwise from the badge resolved from the
 * type code. The parcel holds seven fields; type and badgeDescription are not among them, so a
 * copy read from a parcel has type 0 and shows the NORMAL badge.
 */
package com.weldetra.android.blurr.chat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.data.UnStripable;
import com.layer.atlas.provider.Participant;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.ConcurrentHashMap;

public class BlurrParticipant extends UnStripable implements Participant, Parcelable {

  private static ConcurrentHashMap<String, Bitmap> placeholderCache = new ConcurrentHashMap<String, Bitmap>();

  /**
   * Rebuilds instances through the Parcel constructor, so its read order must match writeToParcel.
   */
  public static final Creator<BlurrParticipant> CREATOR = new Creator<BlurrParticipant>() {
    @Override
    public BlurrParticipant createFromParcel(Parcel in) {
      return new BlurrParticipant(in);
    }

    @Override
    public BlurrParticipant[] newArray(int size) {
      return new BlurrParticipant[size];
    }
  };
  @SerializedName("id") private long glowId;
  // blurr ID
  @SerializedName("user_client_token") private String chatAuthenticatedUid;
  @SerializedName("name") private String name;
  @SerializedName("profile_image") private String avatarUrl;
  @SerializedName("bio") private String bio;
  @SerializedName("type") private int type;
  @SerializedName("lock_chat") private boolean lockChat;
  @SerializedName("badge") private String badgeDescription;
  @SerializedName("is_premium") private boolean isPremium;

  public BlurrParticipant() {
  }

  public static BlurrParticipant newParticipantFromAuthor(Author author) {
    // Only the first name is used, and the chat token is not set, so getId returns null until
    // setId is called.
    return new BlurrParticipant()
        .setName(author.getFirstName())
        .setGlowId(author.getId())
        .setAvatarUrl(author.getProfileImage())
        .setIsPremium(author.isPremiumUser())
        .setLockChat(author.isLockChat());
  }

  public Uri getAvatarUrl() {
    // A null or empty URL returns null instead of a Uri parsed from an empty string.
    if (TextUtils.isEmpty(avatarUrl)) {
      return null;
    } else {
      return Uri.parse(avatarUrl);
    }
  }

  public String getBadgeDescription(Context context) {
    if (!TextUtils.isEmpty(badgeDescription)) {
      return badgeDescription;
    } else {
      Author.TypeBadge typeBadge = getBadgeInfo();
      // Resource ids of 0 or less mean the badge has no text, so an empty string is returned
      // instead of a resource lookup.
      if (typeBadge.textResId > 0) {
        CharSequence des = context.getResources().getText(typeBadge.textResId);
        return des.toString();
      } else {
        return "";
      }
    }
  }

  public Author.TypeBadge getBadgeInfo() {
    Author.TypeBadge result;
    // Type 3 or 11 gives ADMIN_AUTHOR, 16 gives EXPERT_AUTHOR, 17 gives STAFF_AUTHOR and 18 gives
    // VERIFIED_AUTHOR; any other code, including the default 0, gives NORMAL.
    switch (type) {
      case 3:
      case 11:
        result = Author.TypeBadge.ADMIN_AUTHOR;
        break;
      case 16:
        result = Author.TypeBadge.EXPERT_AUTHOR;
        break;
      case 17:
        result = Author.TypeBadge.STAFF_AUTHOR;
        break;
      case 18:
        result = Author.TypeBadge.VERIFIED_AUTHOR;
        break;
      default:
        result = Author.TypeBadge.NORMAL;
        break;
    }
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This write order is read back field by field in the Parcel constructor, so both places must
    // change together.
    dest.writeString(name);
    dest.writeString(chatAuthenticatedUid);
    dest.writeLong(glowId);
    dest.writeString(avatarUrl);
    dest.writeString(bio);
    // Booleans are written as 1 or 0; on reading, any non-zero int counts as true.
    dest.writeInt(isPremium() ? 1 : 0);
    dest.writeInt(isLockChat() ? 1 : 0);
  }

  /**
   * Sets only the name and chat token; glowId stays 0 and the flags stay false.
   */
  public BlurrParticipant(String name, String chatAuthenticatedUid) {
    this.name = name;
    this.chatAuthenticatedUid = chatAuthenticatedUid;
  }

  public BlurrParticipant(Parcel in) {
    name = in.readString();
    chatAuthenticatedUid = in.readString();
    glowId = in.readLong();
    avatarUrl = in.readString();
    bio = in.readString();
    isPremium = in.readInt() != 0;
    lockChat = in.readInt() != 0;
  }

  public String getBio() {
    return bio;
  }

  public long getGlowId() {
    return glowId;
  }

  public String getId() {
    return chatAuthenticatedUid;
  }

  public String getName() {
    return name;
  }

  public boolean isLockChat() {
    return lockChat;
  }

  public boolean isPremium() {
    return isPremium;
  }

  public BlurrParticipant setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    return this;
  }

  public BlurrParticipant setBio(String bio) {
    this.bio = bio;
    return this;
  }

  public BlurrParticipant setGlowId(long glowId) {
    this.glowId = glowId;
    return this;
  }

  public BlurrParticipant setId(String chatAuthenticatedUid) {
    this.chatAuthenticatedUid = chatAuthenticatedUid;
    return this;
  }

  public BlurrParticipant setIsPremium(boolean premium) {
    isPremium = premium;
    return this;
  }

  public BlurrParticipant setLockChat(boolean lockChat) {
    this.lockChat = lockChat;
    return this;
  }

  public BlurrParticipant setName(String name) {
    this.name = name;
    return this;
  }
}
