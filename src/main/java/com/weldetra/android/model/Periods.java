/*
 * Keeps a user's periods in two lists, alive and archived. Each entry has a start string pb, an
 * end string pe that is one day past the last day, and a bit flag. Methods that take a closed date
 * range turn it into that pb/pe pair and match entries by exact string equality, and most of them
 * lock on the StructuredPeriods instance. toString writes the same three keys that swap reads, so
 * its JSON can be passed back through swap. A shared LRU cache holds up to four instances by
 * string key.
 */
package com.weldetra.android.model;

import android.content.Context;

import androidx.collection.LruCache;
import com.weldetra.android.prime.utils.IOUtils;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Periods {

  public static final LruCache<String, StructuredPeriods> cache = new LruCache<>(4);

  /**
   * Empties the in-memory cache and deletes the app-private "periods" directory with everything in
   * it; it is synchronized on the Periods class, so two clears do not interleave.
   */
  public static synchronized void clearCache(Context context) {
    cache.evictAll();
    IOUtils.deleteRecursively(context.getDir("periods", Context.MODE_PRIVATE));
  }

  public static class StructuredPeriods extends UnStripable {
    public long lastModified;
    public final List<SimplePeriod> alive = new ArrayList<>();
    public final List<SimplePeriod> archived = new ArrayList<>();

    public synchronized boolean addPeriodAt(Range<SimpleDate> range, int flag) {
      String start = range.lowerEndpoint().toString();
      // Stored ends are exclusive: a range whose last day is D gets a pe of D plus one day, and
      // getArchivedRangeSet undoes this with addDays(-1).
      String end = range.upperEndpoint().addDays(1).toString();

      // replace the two lowest flag bits with 2
      int resultFlag = (flag & ~3) | 2;

      // Only the first entry with the same pb and pe is looked at. For example, an input flag of 5
      // becomes 6 (bit 4 kept, low bits set to 2), and if that entry is already at 6 the method
      // returns false and changes nothing.
      for (SimplePeriod period: alive) {
        if (period.pb.equals(start) && period.pe.equals(end)) {
          if (period.flag == resultFlag) {
            // nothing was changed with new user input
            return false;
          }
          period.flag = resultFlag;
          return true;
        }
      }

      // With no match, a new entry is appended at the end; alive is not re-sorted here, so call
      // sortAlives to get start order.
      SimplePeriod period = new SimplePeriod();
      period.pb = start;
      period.pe = end;
      period.flag = resultFlag;

      alive.add(period);
      return true;
    }

    /**
     * Returns the live entry itself rather than a copy, so changes to it show up in alive; returns
     * null when no entry has exactly these bounds.
     */
    public synchronized SimplePeriod periodAt(Range<SimpleDate> range) {
      String start = range.lowerEndpoint().toString();
      String end = range.upperEndpoint().addDays(1).toString();

      for (SimplePeriod period: alive) {
        if (period.pb.equals(start) && period.pe.equals(end)) {
          return period;
        }
      }
      return null;
    }

    /**
     * Removes only the first exact match and reports whether one was found; the search ends before
     * remove is called, so the list is not changed while it is being iterated.
     */
    public synchronized boolean removePeriodAt(Range<SimpleDate> range) {
      String start = range.lowerEndpoint().toString();
      String end = range.upperEndpoint().addDays(1).toString();

      SimplePeriod withDate = null;

      for (SimplePeriod period: alive) {
        if (period.pb.equals(start) && period.pe.equals(end)) {
          withDate = period;
          break;
        }
      }

      if (withDate != null) {
        alive.remove(withDate);
        return true;
      }

      return false;
    }

    /**
     * Returns a snapshot copy taken under the lock, so callers can iterate it while other threads
     * change the list.
     */
    public synchronized ImmutableList<SimplePeriod> getArchived() {
      return ImmutableList.copyOf(archived);
    }

    public synchronized ImmutableList<SimplePeriod> getAlives() {
      return ImmutableList.copyOf(alive);
    }

    public synchronized boolean addToAlives(SimplePeriod period) {
      return alive.add(period);
    }

    public synchronized boolean removeAllFromAlives(Collection<SimplePeriod> periods) {
      return alive.removeAll(periods);
    }

    /**
     * Skips entries whose pb or pe does not parse. Each remaining entry becomes a closed range
     * from pb to the day before pe, and TreeRangeSet merges any connected ranges.
     */
    public synchronized RangeSet<SimpleDate> getArchivedRangeSet() {
      RangeSet<SimpleDate> rangeSet = TreeRangeSet.create();
      for (SimplePeriod archive: archived) {
        SimpleDate start = SimpleDate.parse(archive.pb);
        SimpleDate end = SimpleDate.parse(archive.pe);

        if (start == null || end == null) {
          continue;
        }

        rangeSet.add(Range.closed(start, end.addDays(-1)));
      }
      return rangeSet;
    }

    /**
     * Unlike the list methods, lastModified is read and written without the lock.
     */
    public long getLastModified() {
      return lastModified;
    }

    public void setLastModified(long lastModified) {
      this.lastModified = lastModified;
    }

    /**
     * Orders alive by parsed start date; entries whose pb does not parse come first.
     */
    public synchronized void sortAlives() {
      Collections.sort(alive, new PeriodComparator());
    }

    /**
     * Replaces both lists wholesale from the JSON keys alive and archived, and sets lastModified
     * to 0 when that key is absent. It holds the same lock as the synchronized methods, so those
     * never see one list replaced and the other not.
     */
    public  void swap(JSONObject jsonObject) {
      synchronized (StructuredPeriods.this) {
        Gson gson = new Gson();
        alive.clear();
        JSONArray array = jsonObject.optJSONArray("alive");
        alive.addAll(Arrays.asList(gson.fromJson(array.toString(), SimplePeriod[].class)));

        archived.clear();
        JSONArray archive = jsonObject.optJSONArray("archived");
        archived.addAll(Arrays.asList(gson.fromJson(archive.toString(), SimplePeriod[].class)));

        lastModified = jsonObject.optLong("lastModified", 0);
      }
    }

    @Override
    public String toString() {
      return new Gson().toJson(this);
    }
  }

  /**
   * flag is a bit set: setAddedFlag ORs in 4 and keeps the other bits, while setFromPrediction
   * overwrites the whole value with 1.
   */
  public static class SimplePeriod extends UnStripable {
    public int flag;
    public String pb;
    public String pe;

    public void setAddedFlag() {
      flag = flag | 4;
    }

    public void setFromPrediction() {
      flag = 1;
    }
  }

  /**
   * Compares by parsed start date. A start that fails to parse counts as smaller than any date,
   * and two such starts compare equal, so these entries gather at the front.
   */
  public static class PeriodComparator implements Comparator<SimplePeriod> {
    @Override public int compare(SimplePeriod p1, SimplePeriod p2) {
      SimpleDate start1 = SimpleDate.parse(p1.pb);
      SimpleDate start2 = SimpleDate.parse(p2.pb);

      if (start1 == null) {
        return start2 == null ? 0 : -1;
      }
      if (start2 == null) {
        return 1;
      }

      return start1.compareTo(start2);
    }
  }
}
