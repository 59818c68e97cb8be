/*
 * Parses medication doses stored as JSON objects that map names to integer counts. The constructor
 * walks the preferred list and takes each dose from the logged JSON when that name is logged, else
 * 0. The list therefore follows the preferred set and drops any logged names not in it. hasDoses
 * is a separate static check for a nonzero dose, and the remaining methods give indexed access.
 */
package com.weldetra.android.ui.medication;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MedicationTracker {
  public final ArrayList medications = new ArrayList<>();

  /**
   * Returns true at the first nonzero value; empty input, all zeros or malformed JSON give false.
   * A non-numeric value throws, which also gives false even if later keys are nonzero.
   */
  public static boolean hasDoses(String medications) {
    if (TextUtils.isEmpty(medications)) {
      return false;
    }
    try {
      JSONObject json = new JSONObject(medications);
      Iterator<String> keys = json.keys();
      int value;
      while (keys.hasNext()) {
        value = json.getInt(keys.next());
        if (value != 0) {
          return true;
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return false;
  }

  public MedicationTracker(String dailyLogMedication, String preferredMedications) {
    JSONObject medObject;
    JSONObject preferredMedObject;
    // Every preferred medication gets an entry; its dose comes from the logged values when present, else 0.
    String med;
    HashSet<String> preferredMeds = new HashSet<>();
    try {
      medObject = null;
      if (!TextUtils.isEmpty(dailyLogMedication)) {
        medObject = new JSONObject(dailyLogMedication);
        Iterator<String> keys = medObject.keys();
        while (keys.hasNext()) {
          med = keys.next();
          preferredMeds.add(med);
        }
      }

      if (!TextUtils.isEmpty(preferredMedications)) {
        preferredMedObject = new JSONObject(preferredMedications);
        Iterator<String> preferred = preferredMedObject.keys();
        int value;
        while (preferred.hasNext()) {
          med = preferred.next();
          // Example: logged {"A":2,"C":1} with preferred keys A and B gives A=2 and B=0, and C is
          // dropped.
          if (medObject != null && preferredMeds.contains(med)) {
            value = medObject.getInt(med);
            medications.add(new Medication(med, value));
          } else {
            medications.add(new Medication(med, 0));
          }
        }
      }
    } catch (JSONException e) {
      Timber.tag("MedicationTracker");
      Timber.d("bad json string");
    }
  }

  public static class Medication implements Serializable {
    public String name;
    public int count;

    public Medication(String name, int count) {
      this.name = name;
      this.count = count;
    }
  }

  /**
   * Unlike getMedication, this has no bounds check, so an out-of-range position throws.
   */
  public final void setDose(int position, int count) {
    ((Medication) medications.get(position)).count = count;
  }

  public final int getCount() {
    return medications.size();
  }

  /**
   * Returns null for any position outside 0 to size-1.
   */
  public final Medication getMedication(int position) {
    if (position >= 0 && position < medications.size()) {
      return ((Medication) medications.get(position));
    }
    return null;
  }
}
