/*
 * Group record filled from JSON by the SerializedName keys. After parsing, only the subscribed
 * flag can change. Equality and hash code use the id alone, so two copies of one group compare
 * equal even if their other fields differ. getUri builds the group's web link from the id through
 * createUri.
 */
package com.weldetra.android.prime.community;

import android.net.Uri;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

public class Group  extends UnStripable implements Identifiable {
  @SerializedName("id") private long id;
  @SerializedName("name") private String name;
  @SerializedName("description") private String description;
  @SerializedName("members_display") private String membersDisplay;
  @SerializedName("image") private String image;
  @SerializedName("category_color") private String categoryColor;
  @SerializedName("creator_name") private String creatorName;
  @SerializedName("subscribed") private boolean subscribed;

  @Override public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public String getMembersDisplay() {
    return membersDisplay;
  }

  public String getCreatorName() {
    return creatorName;
  }

  public String getImage() {
    return image;
  }

  public String getCategoryColor() {
    return categoryColor;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  /**
   * Changes only this in-memory copy of the flag.
   */
  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public Uri getUri() {
    return createUri(id);
  }



  @Override public boolean equals(Object obj) {
    return this == obj || obj instanceof Group && id == ((Group)obj).id;
  }

  /**
   * Hashes the id alone, so hashCode agrees with equals.
   */
  @Override public int hashCode() {
    return Objects.hashCode(id);
  }

  public static Uri createUri(long groupId) {
    return new Uri.Builder().scheme("http")
        .authority("community.example")
        .appendPath("forum")
        .appendPath("group")
        .appendPath(String.valueOf(groupId))
        .build();
  }
}
