/*
 * Doctor profile read from JSON through Gson annotations and passed between Android components as
 * a Parcelable. Fields are private; a few getters and setters expose the ids, and getName builds a
 * display name from the two name parts.
 */
package com.weldetra.android.fertility.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Doctor implements Parcelable {
  @SerializedName("first_name") @Expose private String firstName;
  @SerializedName("last_name") @Expose private String lastName;
  @SerializedName("photo") @Expose private String photo;
  @SerializedName("rating") @Expose private float rating;
  @SerializedName("uuid") @Expose private String uuid;
  @SerializedName("clinic_uuid") @Expose private String clinicUuid;

  /**
   * Read order must mirror writeToParcel, including the float rating between photo and uuid; a
   * mismatch misreads every field after it.
   */
  public Doctor(Parcel in) {
    firstName = in.readString();
    lastName = in.readString();
    photo = in.readString();
    rating = in.readFloat();
    uuid = in.readString();
    clinicUuid = in.readString();
  }

  /**
   * Leaves every string null and rating 0 until the setters fill them in.
   */
  public Doctor() {

  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(photo);
    dest.writeFloat(rating);
    dest.writeString(uuid);
    dest.writeString(clinicUuid);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Doctor> CREATOR =
      new Parcelable.Creator<Doctor>() {
        @Override public Doctor createFromParcel(Parcel in) {
          return new Doctor(in);
        }

        @Override public Doctor[] newArray(int size) {
          return new Doctor[size];
        }
      };

  public String getClinicUuid() {
    return clinicUuid;
  }

  public String getUuid() {
    return uuid;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setClinicUuid(String clinicUuid) {
    this.clinicUuid = clinicUuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  /**
   * Nulls become empty strings before the join, so first name "X" with a null last name gives "X "
   * with a trailing space, and both null gives a single space.
   */
  public String getName() {
    return TextUtils.join(" ", new String[]{firstName != null ? firstName : "",
        lastName != null ? lastName : ""});
  }
}
