package com.weldetra.android.ui.dailylog.symptom;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.ui.dailylog.Intensity;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * The SymptomTracker keeps track of the symptom logs for a day's log.
 */
public class SymptomTracker implements Parcelable {

  /**
   * state moves from UNTOUCHED to TOUCHED on the first setIntensity call and never goes back.
   */
  private static final int UNTOUCHED = 0;
  private static final int TOUCHED = 1;
  public static final BigInteger ZERO = BigInteger.valueOf(0);
  public static final BigInteger long_mask;
  public static final BigInteger nibble_mask;
  public static final BigInteger low_128_bits_mask;

  /**
   * Storing two pieces of information for each symptom, four bits each:
   * 1. A flag that is set when the symptom was logged as NO. This takes up the high 128 bits.
   * 2. Intensity. This takes up the low 128 bits.
   * It is packed into one BigInteger.
   */
  public BigInteger packed;
  public int state = UNTOUCHED;
  /**
   * Value of packed when this tracker was built or restored. hasChanges compares packed against
   * it.
   */
  public BigInteger snapshot;
  /**
   * Set only by the BigInteger constructor and the Parcel constructor. setIntensity does not
   * update it.
   */
  public int count = 0;

  static {
    // Generate the masks
    BigInteger one = BigInteger.valueOf(1);
    // 2^4 - 1 = 0xF, which selects one 4-bit slot.
    nibble_mask = one.shiftLeft(4).subtract(one);
    // 2^64 - 1, which selects one 64-bit word for getWord.
    long_mask = one.shiftLeft(64).subtract(one);
    // 2^128 - 1, which selects the intensity half and leaves out the NO flags above bit 128.
    low_128_bits_mask = one.shiftLeft(128).subtract(one);
  }

  public SymptomTracker() {
    packed = BigInteger.valueOf(0);
    snapshot = packed;
  }

  public SymptomTracker(BigInteger packed) {
    this.packed = packed;
    snapshot = packed;
    count = computeCount();
  }

  public SymptomTracker(Parcel source) {
    packed = new BigInteger(source.readString());
    state = source.readInt();
    snapshot = new BigInteger(source.readString());
    count = source.readInt();
  }

  public final int computeCount() {
    return countSymptoms(packed);
  }

  public static int countSymptoms(BigInteger value) {
    // Counts non-zero nibbles in both halves, so a symptom with both an intensity and a NO flag
    // counts twice. For example, 0x120 has nibbles 0, 2 and 1, giving 2. A value that is zero or
    // negative gives 0.
    BigInteger currentValue = new BigInteger(value.toByteArray());
    int count = 0;
    while (currentValue.compareTo(ZERO) > 0) {
      // extract a 4 bit integer, and if it's bigger than 0 we count it
      if (currentValue.and(nibble_mask).compareTo(ZERO) > 0) {
        count += 1;
      }
      currentValue = currentValue.shiftRight(4);
    }
    return count;
  }

  public final long getWord(int pos) {
    // pos 0 is bits 0-63 and pos 3 is bits 192-255, the top of the flag half.
    return packed.shiftRight(pos * 64).and(long_mask).longValue();
  }

  public final Intensity getIntensity(Symptom cs) {
    // Symptom values are bit offsets in steps of 4. getSymptoms rebuilds them as 0, 4, 8, and so
    // on.
    int shift = cs.getValue();
    BigInteger shiftedCurrentIntensity = packed.shiftRight(shift);
    BigInteger shiftedUntouchedFlag = packed.shiftRight(shift + 128);

    // A flag nibble of exactly 1 means NO, and it takes precedence over any stored intensity.
    if (shiftedUntouchedFlag.and(nibble_mask).equals(BigInteger.ONE)) {
      return Intensity.NO;
    } else {
      return Intensity.fromIndex(shiftedCurrentIntensity.and(nibble_mask).intValue());
    }
  }

  public final ArrayList<Symptom> getSymptoms() {
    BigInteger sixteen = BigInteger.valueOf(16);
    BigInteger intensityMap = packed.and(low_128_bits_mask);
    BigInteger touchedMap = packed.shiftRight(128);
    ArrayList<Symptom> symptoms = new ArrayList<Symptom>();

    int current = 0;

    // do-while so that offset 0 is examined even when both maps are already zero.
    do {
      //shifting to right get the smallest 4 bits, note that Big Int already made sure the higher bits are all0
      BigInteger[] part1 = intensityMap.divideAndRemainder(sixteen);
      BigInteger[] part2 = touchedMap.divideAndRemainder(sixteen);
      intensityMap = part1[0];
      int cur_intensity = part1[1].intValue();
      touchedMap = part2[0];
      int cur_touch = part2[1].intValue();

      // A symptom is listed if it has a non-NONE intensity or its NO flag is set.
      if (Intensity.fromIndex(cur_intensity) != Intensity.NONE || cur_touch > 0) {
        symptoms.add(Symptom.fromValue(current));
      }

      current += 4;
    } while (intensityMap.compareTo(BigInteger.ZERO) != 0 || touchedMap.compareTo(BigInteger.ZERO) != 0);

    return symptoms;
  }

  /**
   * Stays false until setIntensity has been called, even if packed was replaced directly.
   */
  public final boolean hasChanges() {
    if (state == UNTOUCHED) {
      return false;
    }
    return !packed.equals(snapshot);
  }

  /**
   * Sets the intensity for a symptom.
   *
   * @param cs the symptom in question
   * @param intensity the intensity to store
   */
  public final void setIntensity(Symptom cs, Intensity intensity) {
    if (state == UNTOUCHED) {
      state = TOUCHED;
    }
    int shift = cs.getValue();

    // Clear the symptom's intensity bits and its NO flag bits.
    packed = packed.xor(packed.and(nibble_mask.shiftLeft(shift)));
    packed = packed.xor(packed.and(nibble_mask.shiftLeft(cs.getValue() + 128)));

    if (intensity.equals(Intensity.NO)) {
      // set the symptom's NO flag in the high 128 bits
      packed = packed.or(BigInteger.ONE.shiftLeft(cs.getValue() + 128));
    } else {
      // The ordinal must be below 16, or it spills into the next symptom's slot.
      packed = packed.or(BigInteger.valueOf(intensity.ordinal()).shiftLeft(shift));
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // BigInteger is written as a decimal string. The order packed, state, snapshot, count must
    // match the Parcel constructor.
    dest.writeString(packed.toString());
    dest.writeInt(state);
    dest.writeString(snapshot.toString());
    dest.writeInt(count);
  }

  public static final Creator<SymptomTracker> CREATOR =
      new Creator<SymptomTracker>() {
        public SymptomTracker createFromParcel(Parcel in) {
          return new SymptomTracker(in);
        }

        public SymptomTracker[] newArray(int size) {
          return new SymptomTracker[size];
        }
      };
}
