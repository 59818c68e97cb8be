package com.weldetra.android.ui.medication;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * One medication entry that round-trips through JSON and Parcel; an empty reminder id and a
 * missing one count as the same.
 */
public class MedicationDetail implements Parcelable {
  public final String medicationId;
  public final static String[] forms = new String[] {
      "Cream", "Injectable", "Oil/Drops", "Patches" , "Solution", "Spray", "Suppository",
      "Tablet", "Vaginal Ring", "Other"
  };
  public String name;
  // TODO: use enum class to make sure form only takes values from the array
  public String form;
  public int perDosage = 0;
  public int total;
  public String reminderId;

  /**
   * Creates a UUID if no medication id is given.
   *
   * @param medicationId id of the medication, may be empty
   */
  public MedicationDetail(String medicationId,
      String medicationName, String form, int perDosage, int total,
      String reminderId) {
    // A null or empty id gets a random UUID, so each new entry has a distinct key.
    if (TextUtils.isEmpty(medicationId)) {
      // no id given, generate one
      this.medicationId = UUID.randomUUID().toString();
    } else {
      this.medicationId = medicationId;
    }
    this.name = medicationName;
    this.form = form;
    this.perDosage = perDosage;
    this.total = total;
    this.reminderId = reminderId;
  }

  public static MedicationDetail fromJson(JSONObject jsonObject) {
    return new MedicationDetail(jsonObject.optString("id"),
        jsonObject.optString("name"), jsonObject.optString("form"),
        jsonObject.optInt("perDosage"), jsonObject.optInt("total"),
        jsonObject.isNull("reminderId") ? null : jsonObject.optString("reminderId"));
  }

  public final JSONObject toJson() {
    JSONObject json = null;
    try {
      json = new JSONObject();
      json.put("form", form);
      json.put("id", medicationId);
      json.put("name", name);
      json.put("perDosage", perDosage);
      // An empty or null reminder is written as "", so fromJson reads it back as "" and equals
      // still matches.
      json.put("reminderId", TextUtils.isEmpty(reminderId) ? "" : reminderId);
      json.put("total", total);
    } catch (JSONException e) {
      Timber.tag("SingleMedication").d("failure when putting to jsonObject");
    }
    return json;
  }

  @Override public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    Class ojbClass = obj.getClass();
    if (MedicationDetail.class != ojbClass) return false;
    MedicationDetail other = (MedicationDetail) obj;
    // perDosage is compared, so two entries that differ only in dosage are not equal.
    if (Objects.equal(medicationId, other.medicationId)
        && Objects.equal(name, other.name)
        && Objects.equal(form, other.form)
        && perDosage == other.perDosage
        && total == other.total
        && (Objects.equal(reminderId, other.reminderId)
          || (TextUtils.isEmpty(reminderId) && TextUtils.isEmpty(other.reminderId)))
        ) {
      return true;
    }
    return false;
  }

  @Override public final int hashCode() {
    // empty and missing reminder ids are equal, so they hash alike
    return Arrays.hashCode(new Object[] {medicationId, name, form, total,
        TextUtils.isEmpty(reminderId) ? null : reminderId});
  }

  @Override public final int describeContents() {
    return 0;
  }

  /**
   * perDosage is parceled along with the other fields. The write order must match
   * the Parcel constructor.
   */
  @Override public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(medicationId);
    dest.writeString(name);
    dest.writeString(form);
    dest.writeInt(perDosage);
    dest.writeInt(total);
    dest.writeString(reminderId);
  }

  public static final Creator<MedicationDetail> CREATOR =
      new Creator<MedicationDetail>() {
        @Override public MedicationDetail createFromParcel(Parcel in) {
          return new MedicationDetail(in);
        }

        @Override public MedicationDetail[] newArray(int size) {
          return new MedicationDetail[size];
        }
      };

  public MedicationDetail(Parcel in) {
    medicationId = in.readString();
    name = in.readString();
    form = in.readString();
    perDosage = in.readInt();
    total = in.readInt();
    reminderId = in.readString();
  }

  // true if none of name, reminder, form and total has been set.
  public final boolean isEmpty() {
    return TextUtils.isEmpty(name)
        && TextUtils.isEmpty(reminderId)
        && TextUtils.isEmpty(form)
        && total == 0;
  }
}
