/*
 * Holds a forum category read from JSON and passes it between Android components as a Parcelable.
 * Identity is the numeric id alone: equals and hashCode ignore the name, the colour and every
 * other field. The colour getters parse the background colour string on each call and return it as
 * an ARGB int, optionally with a lowered alpha. writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.weldetra.android.prime.community.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Category extends UnStripable implements Parcelable {

  @SerializedName("id")
  private int id;

  @SerializedName("name")
  private String name;

  @SerializedName("short_desc")
  private String nameWithShortDesc;

  @SerializedName("background_color")
  private String color;

  @SerializedName("icon")
  private String icon;

  @SerializedName("description")
  private String description;

  /**
   * Not written to or read from the Parcel, so after a Parcel round trip this is null.
   */
  @SerializedName("sampled_groups")
  private Group[] sampledGroups;

  public int getId() {
    return id;
  }

  public String getName() { return name; }

  // falls back to the plain name when no short description is set
  public String getNameWithShortDesc() {
    if(!TextUtils.isEmpty(nameWithShortDesc)) {
      return nameWithShortDesc;
    } else {
      return name;
    }
  }

  public String getColor() {
    return color;
  }

  public String getIcon() {
    return icon;
  }

  public String getDescription() {
    return description;
  }

  public Group[] getSampledGroups() {
    return sampledGroups;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Category)) return false;

    Category category = (Category) o;

    return id == category.id;
  }

  @Override
  public int hashCode() {
    // Hashes only the id, boxed in a one-element array, which matches equals comparing ids only.
    return Arrays.hashCode(new Object[] {id});
  }

  // category color with 80% opacity
  public int getTransparentIntColor() {
    // Color.parseColor throws IllegalArgumentException on an unrecognised colour string.
    // Precedence groups the return as (RGB bits of baseColor) | (alpha << 24). The alpha is 204,
    // or 0xCC, so "#336699" becomes 0xCC336699.
    int baseColor = Color.parseColor(color);
    int alpha = (int) (255 * 0.8f);
    return 0x00FFFFFF & baseColor | alpha << 24;
  }

  // category color with the given opacity (0..1)
  public int getTransparentIntColor(float transparency) {
    // The transparency is scaled to 0..255 and truncated, so 0.5f gives alpha 127. Callers keep it
    // within 0..1.
    int baseColor = Color.parseColor(color);
    int alpha = (int) (255 * transparency);
    return Color.argb(alpha, Color.red(baseColor),
        Color.green(baseColor), Color.blue(baseColor));
  }

  public int getIntColor() {
    return Color.parseColor(color);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The writes must stay in exactly the order that createFromParcel reads them, field for field.
    out.writeInt(id);
    out.writeString(name);
    out.writeString(nameWithShortDesc);
    out.writeString(color);
    out.writeString(icon);
    out.writeString(description);
  }

  public static final Parcelable.Creator<Category> CREATOR
      = new Parcelable.Creator<Category>() {
    @Override
    public Category createFromParcel(Parcel p) {
      Category c = new Category();
      c.id = p.readInt();
      c.name = p.readString();
      c.nameWithShortDesc = p.readString();
      c.color = p.readString();
      c.icon = p.readString();
      c.description = p.readString();
      return c;
    }

    @Override
    public Category[] newArray(int size) {
      return new Category[size];
    }
  };
}
