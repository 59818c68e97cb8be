/*
 * Builds symptom and emotion statistics over the user's past cycles. refresh loads cycle briefs
 * from a stored JSON prediction and daily logs from the DAO into three in-memory maps. It must run
 * before the counting methods, which only read those maps. countForItem takes the most recent
 * briefs, measures their longest spans with computeMaxima, and sums per-day presence from
 * buildDayCounts into one aligned array. countItemsInCycles instead totals every symptom and
 * emotion over those cycles and orders the result with sortByComparator. A reload happens only
 * when the selected user changes or after invalidate clears the loaded flag.
 */
package com.weldetra.android.model;

import android.content.Context;

import androidx.core.util.Pair;

import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;

import app.article.tab.SortComparator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class PatternManager {

    /**
     * Set only at the end of a full reload, and read outside the lock by refresh's fast path;
     * invalidate clears it so the next refresh reloads.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);

    public Context context;
    public DailyLogDao dailyLogDao;
    /**
     * Keyed by cycle start day, counted in days from SimpleDate.referenceDate; the reverse-order
     * comparator makes iteration run from the newest start to the oldest, which getRecentBriefs
     * relies on.
     */
    public TreeMap<Integer, CycleBrief> cycleBriefs;
    /**
     * Keyed by the log's date; a date with no log has no entry, and the readers then treat the
     * item as Intensity.NONE for that day.
     */
    public HashMap<SimpleDate, SymptomTracker> symptomTrackers;
    public HashMap<SimpleDate, EmotionTracker> emotionTrackers;
    public final UserPrefs userPrefs;
    public final PartnerPrefs partnerPrefs;
    /**
     * Computed once from the preferences in the constructor, so a later preference change is not
     * seen by isTrackingEnabled until a new instance is built.
     */
    public boolean birthControlActive;
    public boolean pregnancyMode;
    /**
     * User id the maps were last loaded for; refresh compares it with the current id to decide
     * whether to reload.
     */
    public long cachedUserId;

    public PatternManager(Context context, DailyLogDao dailyLogDao) {
        this.context = context;
        this.dailyLogDao = dailyLogDao;
        this.userPrefs = UserPrefs.Companion.create(context);
        this.partnerPrefs = new PartnerPrefs(context);
        cycleBriefs = new TreeMap<>(Collections.reverseOrder());
        symptomTrackers = new HashMap<>();
        emotionTrackers = new HashMap<>();
        birthControlActive = userPrefs.getStatus() == 3 &&
                BirthControl.isHormonal(userPrefs.getBirthControl());
        pregnancyMode = userPrefs.getStatus() == 4;
    }

    /**
     * Copies the entries into a list, sorts it with SortComparator, and reinserts them into a
     * LinkedHashMap, whose insertion order then keeps the sorted order for callers iterating the
     * result.
     */
    public static <T> LinkedHashMap<T, Integer> sortByComparator(Context context, HashMap<T, Integer> unsorted) {
        LinkedHashMap<T, Integer> sorted = new LinkedHashMap<>();
        List<Map.Entry<T, Integer>> list = new LinkedList<>(unsorted.entrySet());

        Collections.sort(list, new SortComparator(context, 0));
        for (Map.Entry<T, Integer> aList : list) {
            sorted.put(aList.getKey(), aList.getValue());
        }
        return sorted;
    }

    /**
     * Returns as first the sum of buildDayCounts' window totals over the recent cycles, and as
     * second an array where slot i counts how many of those cycles had the item present on aligned
     * day i. The array length is the combined span from computeMaxima, so every cycle's days fit
     * whichever alignment cycleRange picks; cycleCount -1 takes all cycles.
     */
    public final Pair<Integer, int[]> countForItem(Object item, int cycleCount, int cycleRange) {
        boolean symptomMode;
        if (item instanceof Symptom) {
            symptomMode = true;
        } else {
            symptomMode = false;
        }
        int counter = 0;
        final CycleBrief[] recentBriefs = getRecentBriefs(cycleCount);
        int[] maxLength = computeMaxima(recentBriefs);
        int[] dayCount = new int[maxLength[2]];
        for (CycleBrief brief : recentBriefs) {
            final Pair<Integer, Object[]> result = buildDayCounts(item, brief, cycleRange,
                    maxLength[0], maxLength[1], maxLength[2]);
            counter += result.first;
            Object[] days = result.second;
            // Null slots are positions a cycle did not reach after alignment, or the whole array
            // when the ovulation window is skipped; they add nothing.
            if (days != null) {
                for (int i = 0; i < days.length; i++) {
                    if (symptomMode) {
                        if (days[i] != null && ((Intensity) days[i]).isPresent()) {
                            dayCount[i]++;
                        }
                    } else {
                        if (days[i] != null && ((Intensity) days[i]).isPresent()) {
                            dayCount[i]++;
                        }
                    }
                }
            }
        }
        return new Pair<>(counter, dayCount);
    }

    /**
     * Because cycleBriefs iterates newest first, truncating to cycleCount keeps the most recent
     * cycles; -1, or a count not below the map size, returns all of them, and an empty map gives
     * an empty array.
     */
    public final CycleBrief[] getRecentBriefs(int cycleCount) {
        if (cycleCount != -1 && cycleBriefs.size() > cycleCount) {
            return Arrays.copyOf(cycleBriefs.values().toArray(new CycleBrief[0]), cycleCount);
        } else {
            return cycleBriefs.values().toArray(new CycleBrief[0]);
        }
    }

    /**
     * Reads the item's intensity on each day of one cycle, stores it in days at a position set by
     * cycleRange, and counts the present days inside that range's window. Range 0 uses the first
     * three days, range 1 the ovulation day with one day on each side, range 2 the last three
     * days. The days array length is the sixth argument, which countForItem passes as the combined
     * span.
     */
    public final Pair<Integer, Object[]> buildDayCounts(Object item, CycleBrief brief, int cycleRange,
                                                        int maxLength, int preOvulatory, int postOvulatory) {
        final Intensity NEUTRAL = Intensity.NONE;

        int counter = 0;
        // The brief must equal the one stored for its start day, so a brief that refresh did not
        // load is rejected.
        if (cycleBriefs.get(brief.startDay) == null || !cycleBriefs.get(brief.startDay).equals(brief)) {
            throw new IllegalArgumentException("unrecognized cycle");
        }

        Object[] days = new Object[postOvulatory];
        // The early return yields a zero count and an all-null array, which countForItem skips.
        if (cycleRange == 1 && (brief.ovulationDay == 0 || !isTrackingEnabled())) {
            // Around ovulation, but ovulation day is unknown or tracking is disabled
            return new Pair<>(counter, days);
        }

        // Ovulation offset within the cycle, in days from its start.
        int ovulationDay = brief.ovulationDay - brief.startDay;

        for (int i = 0; i < brief.length; i++) {
            SimpleDate simpleDate = SimpleDate.referenceDate.plusDays(brief.startDay + i);
            Intensity symptom = NEUTRAL;
            if (item instanceof Symptom) {
                Symptom symptomItem = (Symptom) item;
                SymptomTracker tracker = symptomTrackers.get(simpleDate);
                if (tracker != null) {
                    symptom = tracker.getIntensity(symptomItem);
                }
            } else if (item instanceof Emotion) {
                Emotion emotionItem = (Emotion) item;
                EmotionTracker tracker = emotionTrackers.get(simpleDate);
                if (tracker != null) {
                    symptom = tracker.getIntensity(emotionItem);
                }
            }
            switch (cycleRange) {
                case 0:
                    // first days of the cycle
                    if (i < 3 && isPresentIntensity(symptom)) {
                        counter++;
                    }
                    // Range 0 aligns cycles on their first day, so slot i is day i of every cycle.
                    days[i] = symptom;
                    break;
                case 1:
                    // days around ovulation, aligned on the ovulation day
                    if (i >= ovulationDay - 1 && i <= ovulationDay + 1 && isPresentIntensity(symptom)) {
                        counter++;
                    }
                    // Shifts each cycle so its ovulation day lands at slot preOvulatory, the
                    // longest pre-ovulation span. Example: offsets 14 and 16 with that longest
                    // span 16 put both ovulation days at slot 16, and a 28-day cycle with offset
                    // 14 then fills slots 2 to 29.
                    days[i + preOvulatory - (brief.ovulationDay - brief.startDay)] = symptom;
                    break;
                case 2:
                    // last days of the cycle, aligned on the cycle end
                    if (i >= brief.length - 3 && isPresentIntensity(symptom)) {
                        counter++;
                    }
                    // Shifts each cycle so its last day lands at slot maxLength - 1; with
                    // maxLength 30, a 28-day cycle fills slots 2 to 29.
                    days[i + maxLength - brief.length] = symptom;
                    break;
            }
        }

        return new Pair<>(counter, days);
    }

    // [0]: longest cycle, [1]: longest span before ovulation, [2]: longest span before plus after ovulation
    public final int[] computeMaxima(CycleBrief[] recentBriefs) {
        // Example: briefs with length 28 and ovulation offset 14, and length 30 and offset 16,
        // give [30, 16, 14] after the loop and [30, 16, 30] at the end. Each brief's length is its
        // offset plus its remainder, so the final sum is never shorter than any brief; an empty
        // input returns all zeros.
        int[] ranges = new int[3];
        for (CycleBrief brief : recentBriefs) {
            ranges[0] = Math.max(ranges[0], brief.length);
            ranges[1] = Math.max(ranges[1], brief.ovulationDay - brief.startDay);
            ranges[2] = Math.max(ranges[2],
                    brief.length - (brief.ovulationDay - brief.startDay));
        }
        ranges[2] = ranges[1] + ranges[2];
        return ranges;
    }

    /**
     * Counts, for each symptom and each emotion, the days across the recent cycles on which it is
     * present; items never present get no entry. Symptoms are inserted before emotions, then
     * sortByComparator sets the final order.
     */
    public final LinkedHashMap<Object, Integer> countItemsInCycles(int cycleLimit) {
        CycleBrief[] recentBriefs = getRecentBriefs(cycleLimit);

        final Intensity NEUTRAL = Intensity.NONE;

        LinkedHashMap<Object, Integer> result = new LinkedHashMap<>();

        HashMap<Symptom, Integer> symptomsCounter = new HashMap<>();
        HashMap<Emotion, Integer> emotionsCounter = new HashMap<>();

        for (CycleBrief brief : recentBriefs) {
            for (int i = 0; i < brief.length; i++) {
                SimpleDate simpleDate = SimpleDate.referenceDate.plusDays(brief.startDay + i);
                for (Symptom symptom : Symptom.values()) {
                    Intensity symptomIntensity = NEUTRAL;
                    SymptomTracker tracker = symptomTrackers.get(simpleDate);
                    if (tracker != null) {
                        symptomIntensity = tracker.getIntensity(symptom);
                    }
                    if (symptomIntensity.isPresent()) {
                        if (symptomsCounter.get(symptom) == null) {
                            symptomsCounter.put(symptom, 1);
                        } else {
                            symptomsCounter.put(symptom, symptomsCounter.get(symptom) + 1);
                        }
                    }
                }
                for (Emotion emotion : Emotion.values()) {
                    Intensity emotionIntensity = NEUTRAL;
                    EmotionTracker tracker = emotionTrackers.get(simpleDate);
                    if (tracker != null) {
                        emotionIntensity = tracker.getIntensity(emotion);
                    }
                    if (emotionIntensity.isPresent()) {
                        if (emotionsCounter.get(emotion) == null) {
                            emotionsCounter.put(emotion, 1);
                        } else {
                            emotionsCounter.put(emotion, emotionsCounter.get(emotion) + 1);
                        }
                    }
                }
            }
        }
        result.putAll(symptomsCounter);
        result.putAll(emotionsCounter);

        return sortByComparator(context, result);
    }

    /**
     * False for null and for any non-Intensity value, since instanceof fails for both.
     */
    public final boolean isPresentIntensity(Object thing) {
        if (thing instanceof Intensity) {
            Intensity intensity = (Intensity) thing;
            return intensity != null && intensity.isPresent();
        } else {
            return false;
        }
    }

    /**
     * Picks the user whose data to load: the stored own id when the primary user is female,
     * otherwise the partner id when a partner name is stored, else 0. An empty id string also
     * gives 0, and a non-numeric id throws NumberFormatException from Long.parseLong.
     */
    public final void refresh() {
        long userId = 0;
        if (userPrefs.isPrimaryFemale()) {
            String userIdStr = UserPrefs.Companion.create(context).getId();
            if (userIdStr.length() == 0) {
                userId = 0;
            } else {
                userId = Long.parseLong(userIdStr);
            }
        } else {
            if (partnerPrefs.hasPartnerName()) {
                String partnerIdStr = partnerPrefs.getPartnerId();
                if (partnerIdStr.length() == 0) {
                    userId = 0;
                } else {
                    userId = Long.parseLong(partnerIdStr);
                }
            }
        }

        // Fast path without locking when the maps already hold this user's data.
        if (loaded.get() && cachedUserId == userId) {
            return;
        }

        synchronized (this) {
            // Checked again under the lock, so threads that waited here while another thread
            // reloaded do not reload a second time.
            if (!loaded.get() || cachedUserId != userId) {
                // All three maps are emptied first, so a failed or partial parse leaves only what
                // was read before the failure.
                cycleBriefs.clear();
                symptomTrackers.clear();
                emotionTrackers.clear();

                // Load cycle briefs.
                LocalUserPrefs localUserPrefs = new LocalUserPrefs(context);
                String predictionBrief = localUserPrefs.getPredictionBrief();
                if (predictionBrief != null) {
                    try {
                        // Each element is an array read by position: 0 start day, 1 period length,
                        // 2 and 3 fertile start and end, 4 ovulation day, 5 length, 7 and 8 cover
                        // lines; position 6 is not read.
                        JSONArray array = new JSONArray(predictionBrief);
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray current = array.getJSONArray(i);
                            CycleBrief cycleBrief = new CycleBrief();
                            cycleBrief.startDay = current.getInt(0);
                            cycleBrief.periodLength = current.getInt(1);
                            cycleBrief.fertileStartDay = current.getInt(2);
                            cycleBrief.fertileEndDay = current.getInt(3);
                            cycleBrief.ovulationDay = current.getInt(4);
                            cycleBrief.length = current.getInt(5);
                            // Cover lines are stored times 100, for example 3643 becomes 36.43.
                            cycleBrief.coverline = current.getInt(7) / 100f;
                            cycleBrief.predictedCoverline = current.getInt(8) / 100f;
                            // Only calculate with history.
                            if (!SimpleDate.referenceDate.plusDays(cycleBrief.startDay).isAfter(SimpleDate.now())) {
                                cycleBriefs.put(cycleBrief.startDay, cycleBrief);
                            }
                        }
                    } catch (JSONException e) {
                        // On a malformed element the loop stops; briefs already put stay in the
                        // map, and loading goes on with the daily logs.
                        Timber.d("prediction json decode error");
                    }
                }
                // recalculate length of current cycle
                CycleBrief latest = null;
                // Finds the largest start day by scanning, which is also the first entry of
                // cycleBriefs given its reverse order.
                for (CycleBrief brief : cycleBriefs.values()) {
                    if (latest == null || latest.startDay < brief.startDay) {
                        latest = brief;
                    }
                }
                // When the stored end of the newest cycle is already past, the cycle is still
                // running, so its length is stretched through today. Example: start day 100,
                // length 28, today's day number 135: day 128 is before today, so length becomes
                // 135 - 100 + 1 = 36. This changes the brief object kept in the map.
                if (latest != null && SimpleDate.referenceDate.plusDays(latest.startDay + latest.length).isBeforeToday()) {
                    // current cycle
                    latest.length = SimpleDate.daysSinceReferenceToday() - latest.startDay + 1;
                }

                // Load symptom and emotion trackers.
                List<DailyLog> dailyLogs = dailyLogDao.getDailyLogs(userId);
                // Each log fills both tracker maps under its date; a later log with the same date
                // replaces the earlier one.
                if (dailyLogs.size() > 0) {
                    for (DailyLog dailyLog : dailyLogs) {
                        SymptomTracker symptomTracker = new SymptomTracker(dailyLog.getPhysicalSymptom());
                        EmotionTracker emotionTracker = new EmotionTracker(dailyLog.getEmotionalSymptom());
                        symptomTrackers.put(dailyLog.getDate(), symptomTracker);
                        emotionTrackers.put(dailyLog.getDate(), emotionTracker);
                    }
                }

                // Set last, so the unlocked fast path sees loaded as true only once the maps are
                // filled.
                cachedUserId = userId;
                loaded.set(true);
            }
        }
    }

    /**
     * Read by buildDayCounts, which skips the ovulation window when birth control or pregnancy
     * mode is on.
     */
    public final boolean isTrackingEnabled() {
        return !(birthControlActive || pregnancyMode);
    }

    /**
     * Leaves the maps as they are; the next refresh refills them, and it now reloads even for the
     * same user.
     */
    public final void invalidate() {
        loaded.set(false);
    }
}
