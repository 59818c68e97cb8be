/*
 * Holds a Google account profile that Gson fills from the JSON keys and that travels between
 * Android components as a Parcelable; the Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.weldetra.android.request.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The Google account profile that the userinfo endpoint returns; GoogleConnectionActivity hands
 * it back to its caller.
 */
public class GoogleUser implements Parcelable {
  @SerializedName("id") public String id;
  @SerializedName("email") public String email;
  @SerializedName("verified_email") public boolean verifiedEmail;
  @SerializedName("name") public String name;
  @SerializedName("given_name") public String givenName;
  @SerializedName("family_name") public String familyName;
  @SerializedName("picture") public String picture;

  public GoogleUser() {
  }

  protected GoogleUser(Parcel in) {
    id = in.readString();
    email = in.readString();
    // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
    // as true.
    verifiedEmail = in.readByte() != 0;
    name = in.readString();
    givenName = in.readString();
    familyName = in.readString();
    picture = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(email);
    dest.writeByte((byte) (verifiedEmail ? 1 : 0));
    dest.writeString(name);
    dest.writeString(givenName);
    dest.writeString(familyName);
    dest.writeString(picture);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Only the id is printed, which keeps the email and names out of the string.
   */
  @Override public String toString() {
    return "GoogleUser{" + id + "}";
  }

  /**
   * Android looks up this static field to rebuild instances and typed arrays from a Parcel.
   */
  public static final Creator<GoogleUser> CREATOR = new Creator<GoogleUser>() {
    @Override public GoogleUser createFromParcel(Parcel in) {
      return new GoogleUser(in);
    }

    @Override public GoogleUser[] newArray(int size) {
      return new GoogleUser[size];
    }
  };
}
