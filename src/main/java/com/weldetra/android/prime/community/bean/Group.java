/*
 * Holds a forum group read from JSON, with its optional Disclaimer, and compares and hashes it by
 * id only. createUri turns an id into an http Uri whose last path segment is that id, and getUri
 * uses it for this group. The two static placeholder builders draw a TextDrawable of two initials
 * from getShortName on a half-transparent tint of the category colour. One uses square corners and
 * the other rounded corners sized in dp.
 */
package com.weldetra.android.prime.community.bean;

import util.StringUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;

import com.weldetra.android.prime.community.ui.customizeview.TextDrawable;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.prime.utils.PixelConverter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Group extends UnStripable implements Identifiable {

  public static final long INVALID_ID = -1L;

  @SerializedName("id")
  private long id;

  @SerializedName("name")
  private String name;

  @SerializedName("admin_only")
  private boolean adminOnly;

  @SerializedName("image")
  private String image;

  @SerializedName("category_color")
  private String categoryColor;

  @SerializedName("description")
  private String description;

  @SerializedName("creator_name")
  private String creatorName;

  @SerializedName("members_display")
  private String membersDisplay;

  @SerializedName("subscribed")
  private boolean subscribed;

  @SerializedName("disclaimer")
  private Disclaimer disclaimer;

  public boolean getAdminOnly() {
    return adminOnly;
  }

  public String getCategoryColor() {
    return categoryColor;
  }

  @Override
  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public String getImage() {
    return image;
  }

  public String getCreatorName() {
    return creatorName;
  }

  public String getMembersDisplay() {
    return membersDisplay;
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public void setSubscribed(boolean subscribed) {
    this.subscribed = subscribed;
  }

  public Disclaimer getDisclaimer() {
    return disclaimer;
  }

  public Group() {
  }

  /**
   * Sets only the id and name. Other fields keep Java defaults, so categoryColor is null and the
   * placeholder builders use the colour passed in by the caller.
   */
  public Group(long id, String name) {
    this.id = id;
    this.name = name;
  }

  public Uri getUri() {
    return createUri(id);
  }

  /**
   * check if two Groups are equivalent
   *
   * @param o object to compare
   * @return 'true' if they are equivalent
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Group)) return false;

    Group group = (Group) o;

    return id == group.id;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {id});
  }

  /**
   * creates a 'Uri' for 'Group'
   *
   * @return a 'Uri' instance
   */
  public static Uri createUri(long id) {
    // The scheme is http, the authority is fixed, and the path is forum, group and then the
    // decimal id, so each id maps to one distinct Uri.
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("http");
    builder.authority("app.example");
    builder.appendPath("forum");
    builder.appendPath("group");
    builder.appendPath(String.valueOf(id));
    return builder.build();
  }

  /**
   * fontSize is used as a colour. It is replaced by the parsed category colour when one is set,
   * then serves as the text colour. Its RGB bits with alpha 0x80 form the fill, so "#336699" gives
   * a fill of 0x80336699.
   */
  public static Drawable generatePlaceholderImage(Group group, int height, int width, int fontSize) {
    if (group.getCategoryColor() != null) {
      fontSize = Color.parseColor(group.getCategoryColor());
    }
    int builderColor = 0x80000000 | 0x00FFFFFF & fontSize;
    TextDrawable.Builder builder = new TextDrawable.Builder(group.getShortName(), builderColor);
    builder.textColor = fontSize;
    builder.shape = new RectShape();
    return new TextDrawable(builder);
  }

  public static Drawable generateRoundCornerPlaceholderImage(Context context, int cornerRadiusDp, Group group,
                                                             int height, int width, int fontSize) {
    if (group.getCategoryColor() != null) {
      fontSize = Color.parseColor(group.getCategoryColor());
    }
    int builderColor = 0x80000000 | 0x00FFFFFF & fontSize;
    TextDrawable.Builder builder = new TextDrawable.Builder(group.getShortName(), builderColor);
    builder.textColor = fontSize;
    // The dp radius is converted to pixels once and used for all eight outerRadii values, two per
    // corner, so every corner gets the same circular radius. The null inner arguments give a solid
    // shape.
    float radiusPx = PixelConverter.dpToPx(context, cornerRadiusDp);
    builder.radius = radiusPx;
    float[] outerRadii = new float[]{radiusPx, radiusPx, radiusPx, radiusPx,
        radiusPx, radiusPx, radiusPx, radiusPx};
    builder.shape = new RoundRectShape(outerRadii, null, null);
    return new TextDrawable(builder);
  }

  /**
   * Returns two upper-case letters. For several words it takes the first letter of the first and
   * of the last word, so "Book club night" gives "BN". For one word it takes its first and last
   * letter, so "Yoga" gives "YA" and "A" gives "AA". A null or empty name yields "G".
   */
  private String getShortName() {
    String shortName = "G";

    String trimmedName = getName();
    if (TextUtils.isEmpty(trimmedName)) {
      return shortName;
    } else {
      trimmedName = trimmedName.trim();
    }
    // After trimming, splitting on runs of spaces leaves no empty tokens, so splitName[0] is the
    // first word.
    String[] splitName = trimmedName.split(" +");
    if (splitName.length > 1) {
      String first = "";
      String last = splitName[splitName.length - 1];
      for (int i = 0; i < splitName.length; i++) {
        if (!TextUtils.isEmpty(splitName[i])) {
          first = splitName[0].substring(0, 1);
          break;
        }
      }
      shortName = StringUtils.builderOf(first).append(last.substring(0, 1))
          .toString().toUpperCase();
      return shortName;
    } else {
      shortName = (trimmedName.substring(0,1) + trimmedName.substring(
          trimmedName.length()-1, trimmedName.length())).toUpperCase();
      return shortName;
    }
  }
}
