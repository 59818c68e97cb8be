/*
 * Builds twelve random back-to-back cycles and a map from each logged item (symptoms and emotions)
 * to the set of days it was recorded, then answers per-item queries against them. The constructor
 * fills briefs newest first, then seeds fixed items around cycle start, ovulation and cycle end
 * before adding five random items. countMatchingDays clones the requested cycles, sizes its
 * columns with computeMaxima and tallies item days per column through mapDayOffset.
 * pickRandomBriefs reshuffles the shared indices list, so each pick draws distinct cycles.
 */
package com.weldetra.android.ui.pattern;

import androidx.core.util.Pair;

import com.facebook.common.internal.Preconditions;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PatternMocker {
  /**
   * Index 0 is the newest cycle, and higher indices go back in time.
   */
  public final CycleBrief[] briefs;
  public final HashMap<Object, Set<Integer>> itemDays;
  /**
   * Holds 0..11 and is shuffled in place by every pickRandomBriefs call; its size caps how many
   * cycles one pick can return.
   */
  public final ArrayList<Integer> indices;

  public PatternMocker() {
    indices = new ArrayList<>();
    itemDays = new HashMap<>();

    briefs = new CycleBrief[12];
    briefs[0] = new CycleBrief();
    // Lengths range from 25 to 35 days, because Math.random() * 11 truncates to 0..10.
    briefs[0].length = 25 + (int) (Math.random() * 11);
    // The newest cycle began between 0 and length - 1 days ago, so today always lies inside
    // it.
    briefs[0].startDay = SimpleDate.daysSinceReferenceToday() - (int) (Math.random() * briefs[0].length);
    briefs[0].periodLength = 3 + (int) (Math.random() * 3);
    // Ovulation lands 9 to 18 days before the cycle's end, e.g. length 28 gives cycle day 10..19
    // counted from startDay.
    briefs[0].ovulationDay = briefs[0].length - 9 - (int) (Math.random() * 10) + briefs[0].startDay;
    briefs[0].fertileEndDay = briefs[0].ovulationDay + (int) (Math.random() * 2);
    briefs[0].fertileStartDay = briefs[0].ovulationDay - (int) (Math.random() * 3);
    for (int i = 1; i < 12; i++) {
      briefs[i] = new CycleBrief();
      briefs[i].length = 25 + (int) (Math.random() * 11);
      // Each older cycle ends the day before the newer one starts, so the cycles tile with no gap
      // or overlap.
      briefs[i].startDay = briefs[i - 1].startDay - briefs[i].length;
      briefs[i].periodLength = 3 + (int) (Math.random() * 3);
      briefs[i].ovulationDay = briefs[i].length - 9 - (int) (Math.random() * 10) + briefs[i].startDay;
      briefs[i].fertileEndDay = briefs[i].ovulationDay + (int) (Math.random() * 2);
      briefs[i].fertileStartDay = briefs[i].ovulationDay - (int) (Math.random() * 3);
    }

    for (int i = 0; i < briefs.length; i++) {
      indices.add(i);
    }

    itemDays.clear();
    HashSet<Integer> days;

    // Symptom.CRAMPS
    days = new HashSet<>();
    for (CycleBrief brief : briefs) days.add(brief.startDay);
    for (CycleBrief brief : pickRandomBriefs(10)) days.add(brief.startDay + 1);
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.startDay + 2);
    // Adds two random days in each of four cycles, never reusing a day already in the set.
    days.addAll(pickDistinctDays(4, 2, days));
    itemDays.put(Symptom.CRAMPS, days);

    // Symptom.FATIGUE
    days = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.startDay);
    for (CycleBrief brief : pickRandomBriefs(4)) days.add(brief.startDay + 1);
    for (CycleBrief brief : pickRandomBriefs(6)) days.add(brief.startDay + 2);
    days.addAll(pickDistinctDays(5, 2, days));
    itemDays.put(Symptom.FATIGUE, days);

    // Emotion.TIRED
    days = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(10)) days.add(brief.startDay + 1);
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.startDay + 2);
    days.addAll(pickDistinctDays(2, 3, days));
    itemDays.put(Emotion.TIRED, days);

    // Symptom.PELVIC_PAIN
    days = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(10)) days.add(brief.ovulationDay);
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.ovulationDay - 1);
    for (CycleBrief brief : pickRandomBriefs(6)) days.add(brief.ovulationDay + 1);
    days.addAll(pickDistinctDays(5, 2, days));
    itemDays.put(Symptom.PELVIC_PAIN, days);

    // Emotion.FRISKY
    days = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.ovulationDay);
    for (CycleBrief brief : pickRandomBriefs(3)) days.add(brief.ovulationDay + 1);
    for (CycleBrief brief : pickRandomBriefs(7)) days.add(brief.ovulationDay - 1);
    days.addAll(pickDistinctDays(2, 1, days));
    itemDays.put(Emotion.FRISKY, days);

    // Symptom.SORE_BREASTS
    days = new HashSet<>();
    // startDay + length - 1 is the last day of the cycle.
    for (CycleBrief brief : pickRandomBriefs(8)) days.add(brief.startDay + brief.length - 1);
    for (CycleBrief brief : pickRandomBriefs(6)) days.add(brief.startDay + brief.length - 2);
    for (CycleBrief brief : pickRandomBriefs(2)) days.add(brief.startDay + brief.length - 3);
    itemDays.put(Symptom.SORE_BREASTS, days);

    // Symptom.HEADACHE
    days = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(5)) days.add(brief.startDay + brief.length - 1);
    for (CycleBrief brief : pickRandomBriefs(4)) days.add(brief.startDay + brief.length - 2);
    for (CycleBrief brief : pickRandomBriefs(3)) days.add(brief.startDay + brief.length - 3);
    itemDays.put(Symptom.HEADACHE, days);

    ArrayList<Symptom> leftSymptoms = new ArrayList<>();
    for (Symptom symptom : Symptom.values()) {
      if (!itemDays.containsKey(symptom)) leftSymptoms.add(symptom);
    }
    ArrayList<Emotion> leftEmotions = new ArrayList<>();
    for (Emotion emotion : Emotion.values()) {
      if (!itemDays.containsKey(emotion)) leftEmotions.add(emotion);
    }
    // Five more items that were not seeded above get random days. Each is drawn from the
    // leftovers, and a coin flip picks symptom or emotion; once no symptoms remain, an emotion is
    // taken.
    for (int i = 0; i < 5; i++) {
      int which = 0;
      if (Math.round(Math.random()) == 1) which = 1;
      int numOfItems = leftSymptoms.size() + leftEmotions.size();
      if (numOfItems <= 0) throw new IllegalStateException("numOfItems is too large.");
      if (which == 0 || leftSymptoms.size() <= 0) {
        // Rounding random * (size - 1) gives the first and last index half the odds of the others.
        // For example, with size 3, index 0 needs a value below 0.25 and index 1 needs 0.25 to
        // 0.75.
        Emotion emotion = leftEmotions.get((int) Math.round(Math.random() * (leftEmotions.size() - 1)));
        leftEmotions.remove(emotion);
        itemDays.put(emotion, pickRandomDays(4));
      } else {
        Symptom symptom = leftSymptoms.get((int) Math.round(Math.random() * (leftSymptoms.size() - 1)));
        leftSymptoms.remove(symptom);
        itemDays.put(symptom, pickRandomDays(5));
      }
    }
  }

  /**
   * Returns how many item days fall in the alignment's window, together with a per-column
   * histogram of item days. The windows are the first three cycle days, ovulation day plus or
   * minus one, or the last three days. Only the newest numOfCycles cycles, at most 12, are
   * searched. Each day is credited to the one cycle containing it; days outside them are ignored.
   */
  public final Pair<Integer, int[]> countMatchingDays(final Object item, final int numOfCycles, final int alignment) {
    final CycleBrief[] copy = cloneBriefs(numOfCycles);

    final int[] max = computeMaxima(copy);
    final int maxCycleDays = max[0];
    final int maxCycleOffset = max[1];

    // Ovulation alignment needs the longest part before ovulation plus the longest part after it;
    // the other modes need only the longest cycle.
    final int maxDays = alignment == 1 ? max[2] : maxCycleDays;
    final int[] counts = new int[maxDays];
    int matchCount = 0;
    if (itemDays.containsKey(item)) {
      // An unknown item leaves matchCount at 0 and every count at zero.
      for (int day : itemDays.get(item)) {
        for (CycleBrief brief : copy) {
          final int dayOfCycle = day - brief.startDay;
          final int ovToCe = brief.ovulationDay - brief.startDay;
          if (dayOfCycle >= 0 && dayOfCycle < brief.length) {
            counts[mapDayOffset(dayOfCycle, brief, maxCycleDays, maxCycleOffset, alignment)]++;
            boolean accept = false;
            switch (alignment) {
              case 0:
                if (dayOfCycle < 3) accept = true;
                break;
              case 1:
                if (dayOfCycle >= (ovToCe - 1) && dayOfCycle <= (ovToCe + 1)) accept = true;
                break;
              case 2:
                if (dayOfCycle >= (brief.length - 3)) accept = true;
                break;
            }
            if (accept) {
              matchCount++;
            }
            // a day belongs to at most one cycle
            break;
          }
        }
      }
    }
    return Pair.create(matchCount, counts);
  }

  /**
   * Maps a day of a cycle to a chart column. Mode 0 aligns cycle starts, mode 1 puts every
   * ovulation in column maxCycleOffset, and mode 2 makes every cycle end in the last column. Any
   * other mode returns -1. Example: mode 2 with maxCycleDays 35 and length 28 maps day 0 to column
   * 7.
   */
  public final int mapDayOffset(final int dayOfCycle, final CycleBrief brief, final int maxCycleDays,
      final int maxCycleOffset, final int alignment) {
    if (dayOfCycle < 0 || dayOfCycle >= brief.length) {
      throw new IllegalArgumentException("inconsistent args");
    }
    int ret = -1;
    switch (alignment) {
      case 0:
        ret = dayOfCycle;
        break;
      case 1:
        // Example: maxCycleOffset 19 and ovulation on cycle day 12 shift every day by 7, so day 12
        // lands in column 19.
        ret = dayOfCycle + (maxCycleOffset - (brief.ovulationDay - brief.startDay));
        break;
      case 2:
        ret = dayOfCycle + (maxCycleDays - brief.length);
        break;
    }
    return ret;
  }

  public final CycleBrief[] cloneBriefs(final int numOfCycles) {
    // Capped at the twelve stored cycles; a negative count throws when the array is created.
    final int numOfCycleToShow = Math.min(12, numOfCycles);
    final CycleBrief[] copy = new CycleBrief[numOfCycleToShow];
    for (int i = 0; i < numOfCycleToShow; i++) {
      copy[i] = briefs[i].clone();
    }
    return copy;
  }

  public final int[] computeMaxima(final CycleBrief[] copy) {
    // Slot 0 holds the longest cycle, slot 1 the latest ovulation day within a cycle, and slot 2
    // the longest stretch from ovulation to the end.
    final int[] max = new int[3];
    for (CycleBrief brief : copy) {
      max[0] = Math.max(brief.length, max[0]);
      max[1] = Math.max(brief.ovulationDay - brief.startDay, max[1]);
      max[2] = Math.max(brief.length - (brief.ovulationDay - brief.startDay), max[2]);
    }
    // Example: cycles of length 28 and 30 with ovulation on days 12 and 19 give slot 1 = 19 and
    // stretch max(16, 11) = 16, so 35 columns.
    max[2] += max[1];
    return max;
  }

  public final ArrayList<CycleBrief> pickRandomBriefs(final int num) {
    // Taking the first num shuffled indices yields distinct cycles; num above 12 throws from
    // indices.get.
    Collections.shuffle(indices);
    final ArrayList<CycleBrief> ret = new ArrayList<>();
    for (int i = 0; i < num; i++) {
      ret.add(briefs[indices.get(i)]);
    }
    return ret;
  }

  /**
   * Picks two random days within each chosen cycle; the two may coincide, leaving that cycle with
   * one day.
   */
  public final HashSet pickRandomDays(final int numberOfCycles) {
    final HashSet<Integer> ret = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(numberOfCycles)) {
      final ArrayList<Integer> days = new ArrayList<>();
      for (int i = 0; i < 2; i++) {
        days.add((int) (Math.random() * brief.length) + brief.startDay);
      }
      ret.addAll(days);
    }
    return ret;
  }

  public final HashSet<Integer> pickDistinctDays(final int numberOfCycles, final int numberOfDays,
      final HashSet<Integer> existing) {
    final HashSet<Integer> ret = new HashSet<>();
    for (CycleBrief brief : pickRandomBriefs(numberOfCycles)) {
      final ArrayList<Integer> days = new ArrayList<>();
      // Only days already in existing are rejected and retried; a repeat within this batch
      // collapses in the returned set.
      Preconditions.checkState(brief.length >= numberOfDays);
      while (days.size() < numberOfDays) {
        final int day = (int) (Math.random() * brief.length) + brief.startDay;
        if (!existing.contains(day)) days.add(day);
      }
      ret.addAll(days);
    }
    return ret;
  }
}
