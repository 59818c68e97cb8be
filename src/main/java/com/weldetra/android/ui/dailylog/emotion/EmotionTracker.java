/*
 * Packs the per-emotion answers of a daily log into one BigInteger and carries them across Android
 * parcels. Each emotion's getValue() is used as a bit offset. The 4-bit nibble at that offset
 * holds the Intensity ordinal, and the nibble 128 bits higher holds a flag that is set only for an
 * explicit NO. setIntensity and getIntensity write and read that pair, getSelectedEmotions and
 * getWord expose the packed form, and isDirty compares the current bits against the value captured
 * at construction.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.ui.dailylog.Intensity;

import java.math.BigInteger;
import java.util.ArrayList;

public class EmotionTracker implements Parcelable {
    public static final BigInteger ZERO = BigInteger.valueOf(0L);

    /**
     * Each mask is 2^n - 1: 0xF for one nibble, sixty-four ones for a long-sized word, and 128
     * ones for the intensity region.
     */
    public static final BigInteger NIBBLE_MASK = BigInteger.valueOf(1L).shiftLeft(4).subtract(BigInteger.valueOf(1L));
    public static final BigInteger WORD_MASK = BigInteger.valueOf(1L).shiftLeft(64).subtract(BigInteger.valueOf(1L));
    public static final BigInteger LOW_128_MASK = BigInteger.valueOf(1L).shiftLeft(128).subtract(BigInteger.valueOf(1L));

    static {
        NIBBLE_MASK.shiftLeft(0).or(NIBBLE_MASK.shiftLeft(4)).or(NIBBLE_MASK.shiftLeft(12)).or(NIBBLE_MASK.shiftLeft(32))
                .or(NIBBLE_MASK.shiftLeft(48)).or(NIBBLE_MASK.shiftLeft(68)).or(NIBBLE_MASK.shiftLeft(76));
    }

    // Low 128 bits hold one intensity nibble per emotion; the nibble 128 bits higher flags an explicit "no".
    public BigInteger bits;
    /**
     * Stays 0 until setIntensity first runs, then becomes 1; isDirty treats 0 as untouched.
     */
    public int status = 0;
    /**
     * Snapshot taken at construction. BigInteger is immutable and setIntensity reassigns bits, so
     * this snapshot keeps the starting state.
     */
    public BigInteger originalBits;
    /**
     * Counted only when the tracker is built from bits or read from a parcel; setIntensity does
     * not update it.
     */
    public int activeCount = 0;

    public EmotionTracker() {
        bits = BigInteger.valueOf(0L);
        originalBits = bits;
    }

    public EmotionTracker(BigInteger bits) {
        this.bits = bits;
        this.originalBits = bits;
        activeCount = computeActiveCount();
    }

    /**
     * Counts nonzero nibbles from the low end, shifting right by 4 until the value is no longer
     * positive. For example, 0x1203 gives 3, since its nibbles are 3, 0, 2 and 1 and the zero is
     * skipped. Flag nibbles above bit 128 are counted too, and a zero or negative input gives 0.
     */
    public static int countNonZeroNibbles(BigInteger bits) {
        BigInteger bitsCopy = new BigInteger(bits.toByteArray());
        int count = 0;
        while (bitsCopy.compareTo(ZERO) > 0) {
            if (bitsCopy.and(NIBBLE_MASK).compareTo(ZERO) > 0) {
                count++;
            }
            bitsCopy = bitsCopy.shiftRight(4);
        }
        return count;
    }

    public final int computeActiveCount() {
        return countNonZeroNibbles(this.bits);
    }

    public final void setIntensity(Emotion emotion, Intensity i) {
        if (status == 0) status = 1;
        int shiftN = emotion.getValue();
        BigInteger mask = NIBBLE_MASK.shiftLeft(shiftN);
        // x xor (x and mask) clears just the masked bits. Both the intensity nibble and the flag
        // nibble are emptied, so an old answer of either kind is dropped before the new one is
        // written.
        bits = bits.xor(bits.and(mask));
        mask = NIBBLE_MASK.shiftLeft(emotion.getValue() + 128);
        bits = bits.xor(bits.and(mask));
        // Take an emotion at offset 8: NO sets bit 136 and leaves bits 8–11 at zero, while any
        // other intensity puts its ordinal into bits 8–11 and leaves the flag clear.
        if (i.equals(Intensity.NO)) {
            bits = bits.or(BigInteger.ONE.shiftLeft(emotion.getValue() + 128));
        } else {
            bits = bits.or(BigInteger.valueOf(i.ordinal()).shiftLeft(shiftN));
        }
    }

    public final Intensity getIntensity(Emotion emotion) {
        int shiftN = emotion.getValue();
        BigInteger shiftedBits = bits.shiftRight(emotion.getValue() + 128);
        // The flag nibble takes priority over the intensity nibble. Only an exact value of 1
        // counts as NO, which is what setIntensity writes.
        if (shiftedBits.and(NIBBLE_MASK).equals(BigInteger.ONE)) {
            return Intensity.NO;
        } else {
            shiftedBits = bits.shiftRight(shiftN);
            shiftedBits = shiftedBits.and(NIBBLE_MASK);
            return Intensity.fromIndex(shiftedBits.intValue());
        }
    }

    public final ArrayList<Emotion> getSelectedEmotions() {
        // These locals shadow the fields. This originalBits is the current bits, not the
        // construction snapshot.
        BigInteger originalBits = bits;
        BigInteger bits = originalBits.and(LOW_128_MASK);
        BigInteger negBits = originalBits.shiftRight(128);
        int intensities;
        int negIntensities;
        int emotionIndex = 0;
        ArrayList<Emotion> selectedEmotions = new ArrayList<>();
        BigInteger[] bigIntegerArray;
        do {
            // Dividing by 16 pops the lowest nibble of both halves in step, so round k looks at
            // the emotion whose value is 4k.
            bigIntegerArray = bits.divideAndRemainder(BigInteger.valueOf(16L));
            bits = bigIntegerArray[0];
            intensities = bigIntegerArray[1].intValue();
            bigIntegerArray = negBits.divideAndRemainder(BigInteger.valueOf(16L));
            negBits = bigIntegerArray[0];
            negIntensities = bigIntegerArray[1].intValue();
            if (Intensity.fromIndex(intensities) != Intensity.NONE || negIntensities > 0) {
                selectedEmotions.add(Emotion.fromValue(emotionIndex));
            }
            emotionIndex += 4;
        } while (bits.compareTo(BigInteger.ZERO) != 0 || negBits.compareTo(BigInteger.ZERO) != 0);
        return selectedEmotions;
    }

    public final long getWord(int i) {
        // Returns 64-bit slice i: i=0 is bits 0–63, and i=2 begins the flag region at bit 128.
        // longValue keeps the raw bits, so a set top bit gives a negative long.
        return this.bits.shiftRight(64 * i).and(WORD_MASK).longValue();
    }

    public final boolean isDirty() {
        // Undoing every change makes bits equal originalBits again, and the tracker then reports
        // not dirty.
        return !(status == 0) && !bits.equals(originalBits);
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, the BigIntegers as decimal strings; the Parcel
        // constructor must read them back in the same order.
        dest.writeString(bits.toString());
        dest.writeInt(status);
        dest.writeString(originalBits.toString());
        dest.writeInt(activeCount);
    }

    public EmotionTracker(Parcel in) {
        bits = new BigInteger(in.readString());
        status = in.readInt();
        originalBits = new BigInteger(in.readString());
        activeCount = in.readInt();
    }

    public static final Parcelable.Creator<EmotionTracker> CREATOR =
        new Parcelable.Creator<EmotionTracker>() {

            @Override public EmotionTracker createFromParcel(Parcel source) {
                return new EmotionTracker(source);
            }

            @Override public EmotionTracker[] newArray(int size) {
                return new EmotionTracker[size];
            }
        };
}
