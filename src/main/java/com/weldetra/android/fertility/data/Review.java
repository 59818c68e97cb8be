/*
 * Review payloads built directly on org.json's JSONObject, so a review object is its own JSON:
 * top-level category, uuid and rate, plus a nested data object that holds the comment. The nested
 * subclasses add no state, only the same constructors and option enums whose numeric codes pair
 * with label string resources.
 */
package com.weldetra.android.fertility.data;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Review extends JSONObject implements Serializable {

  /**
   * A null or empty category or uuid is left out entirely rather than stored as an empty string.
   */
  public Review(String category, String uuid) throws JSONException {
    super();
    if (!TextUtils.isEmpty(category)) {
      put("category", category);
    }

    if (!TextUtils.isEmpty(uuid)) {
      put("uuid", uuid);
    }
  }

  /**
   * Parses an existing JSON string; malformed input throws JSONException.
   */
  @SuppressWarnings("unused")
  public Review(String data) throws JSONException {
    super(data);
  }

  /**
   * The opt getters never throw: a missing category or uuid reads as "" and a missing rate as 0.
   */
  public final String getCategory() {
    return optString("category");
  }

  /**
   * Returns "" when there is no data object or it lacks a comment.
   */
  public final String getComment() {
    return getData() != null ? getData().optString("comment") : "";
  }

  public final JSONObject getData() {
    return optJSONObject("data");
  }

  public final int getRate() {
    return optInt("rate");
  }

  public final String getUuid() {
    return optString("uuid");
  }

  /**
   * An empty comment is ignored rather than clearing an earlier one; otherwise data is created
   * first so the put has a target.
   */
  public final void setComment(String comment) throws JSONException {
    if (!TextUtils.isEmpty(comment)) {
      ensureData();
      getData().put("comment", comment);
    }
  }

  /**
   * Rates outside 0 to 5 are dropped silently and leave any earlier rate; for example, 6 changes
   * nothing.
   */
  public final void setRate(int rate) throws JSONException {
    if (rate >= 0 && rate <= 5) {
      put("rate", rate);
    }
  }

  /**
   * Adds data only when it is absent, so an existing comment survives repeated calls.
   */
  public final void ensureData() throws JSONException {
    if (getData() == null) {
      put("data", new JSONObject());
    }
  }

  /**
   * The subclasses hold no extra state; each is a distinct type with the same two constructors.
   */
  public static class Doctor extends Review {
    public Doctor(String category, String uuid) throws JSONException {
      super(category, uuid);
    }

    @SuppressWarnings("unused")
    public Doctor(String data) throws JSONException {
      super(data);
    }
  }

  public static class Clinic extends Review {

    /**
     * Answer options in display order; indexOfRating maps a stored answer back to its index.
     */
    public static final String[] CHILD_COUNT_OPTIONS = {"1", "2", "3", "4", "5", "6+"};

    public Clinic(String category, String uuid) throws JSONException {
      super(category, uuid);
    }

    @SuppressWarnings("unused")
    public Clinic(String data) throws JSONException {
      super(data);
    }

    /**
     * value is the numeric code and labelRes the string resource; getLabels keeps declaration
     * order, so label i belongs to values()[i].
     */
    public enum Outcome {
      YES(1, R.string.fertility_review_treatment_outcome_positive),
      NO(2, R.string.fertility_review_treatment_outcome_negative),
      UNKNOWN(3, R.string.fertility_review_treatment_outcome_unknown);

      public final int value;
      public final int labelRes;

      private Outcome(int code, int labelRes) {
        this.value = code;
        this.labelRes = labelRes;
      }

      public static String[] getLabels(Context context) {
        String labels[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
          labels[i] = context.getString(values()[i].labelRes);
        }
        return labels;
      }
    }

    /**
     * Exact, case-sensitive match against CHILD_COUNT_OPTIONS: "6+" gives 5, while "7", empty or
     * null give -1.
     */
    public final int indexOfRating(String rating) {
      if (!TextUtils.isEmpty(rating)) {
        for (int i = 0; i < CHILD_COUNT_OPTIONS.length; i++) {
          if (rating.equals(CHILD_COUNT_OPTIONS[i])) return i;
        }
      }
      return -1;
    }
  }

  public static class Finance extends Review {
    public Finance(String category, String uuid) throws JSONException {
      super(category, uuid);
    }

    @SuppressWarnings("unused")
    public Finance(String data) throws JSONException {
      super(data);
    }
  }

  public static class Medication extends Review {

    @SuppressWarnings("unused")
    public Medication(String data) throws JSONException {
      super(data);
    }

    public Medication(String category, String uuid) throws JSONException {
      super(category, uuid);
    }

    /**
     * Same value and labelRes pattern as Outcome, with codes running 1 to 3.
     */
    public enum Insurance {
      YES(1, R.string.fertility_review_medication_covered_by_insurance_yes),
      NO(2, R.string.fertility_review_medication_covered_by_insurance_no),
      NOT_SURE(3, R.string.fertility_review_medication_covered_by_insurance_not_sure);

      public final int value;
      public final int labelRes;

      Insurance(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
      }

      public static String[] getLabels(Context context) {
        String labels[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
          labels[i] = context.getString(values()[i].labelRes);
        }
        return labels;
      }
    }

    /**
     * Codes run 1 to 5 in declaration order, and getLabels returns the labels in that same order.
     */
    public enum Location {
      LOCAL(1, R.string.fertility_review_medication_location_local_pharmacy),
      ONLINE(2, R.string.fertility_review_medication_location_online),
      PHONE(3, R.string.fertility_review_medication_location_phone),
      CLINIC(4, R.string.fertility_review_medication_location_clinic),
      OTHER(5, R.string.fertility_review_medication_location_other);

      public final int value;
      public final int labelRes;

      private Location(int value, int labelRes) {
        this.value = value;
        this.labelRes = labelRes;
      }

      public static String[] getLabels(Context context) {
        String labels[] = new String[values().length];
        for (int i = 0; i < values().length; i++) {
          labels[i] = context.getString(values()[i].labelRes);
        }
        return labels;
      }
    }
  }
}
