/*
 * One class serves as many unrelated callbacks, and the integer always picks what each interface
 * method does. call converts between Gson and org.json objects, reads response fields, merges
 * status date ranges or schedules an Observable; invoke fires one DrmSessionEventListener event;
 * createExtractors builds a single-extractor array. acquireExoMediaDrm, evaluate and onSuccess
 * ignore always. The companion holds one shared instance per value, and no instance keeps state
 * beyond always.
 */
package app.callbacks2

import android.util.Log
import com.weldetra.android.prime.community.rest.TopicsResponse
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.utils.RXUtil
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.collect.Range
import com.google.common.collect.TreeRangeSet
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.gson.JsonObject
import com.samsung.android.sdk.healthdata.HealthResultHolder
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable
import rx.schedulers.Schedulers
import java.util.UUID

/**
 * Values are grouped by method: 0 to 16 are read by call, 17 to 23 by invoke and 24 to 29 by
 * createExtractors; each method sends any value it has no branch for to its else case.
 */
class SwitchingCallback(val always: Int) :
    Func1<Any?, Any?>,
    OnSuccessListener<Any?>,
    ListenerSet.Event<Any>,
    ExoMediaDrm.Provider,
    ExtractorsFactory,
    Id3Decoder.FramePredicate {

  override fun call(userData: Any?): Any? {
    // Value 3, and any value without a branch here including 17 to 29, reaches the final branch,
    // which casts the input to Observable and subscribes on the io scheduler while observing on
    // the main thread.
    return when (always) {
      0 -> RXUtil.toObservable(userData as JSONObject)
      // Seven values share this conversion, so their companion constants behave the same in call.
      1, 4, 7, 8, 9, 11, 12 -> RXUtil.toJSONObject(userData as JsonObject)
      2 -> {
        // Example: data holding unread_count 3 gives 3; null data or a missing key gives 0.
        val json = (userData as JsonDataResponse<*>).data as JsonObject?
        json?.get("unread_count")?.asInt ?: 0
      }
      5 -> (userData as DailyLog).notes
      13 -> {
        val list = userData as List<StatusHistory>
        val ranges = TreeRangeSet.create<SimpleDate>()
        for (old in list) {
          // checkNotNull throws IllegalStateException when either date fails to parse, ending the
          // whole conversion.
          val start = checkNotNull(SimpleDate.parse(old.startDate))
          val end = checkNotNull(SimpleDate.parse(old.endDate))
          // Range.closed throws IllegalArgumentException when start is after end. TreeRangeSet
          // merges connected ranges: day 1 to 5 and day 4 to 10 become 1 to 10, and 1 to 5 with 5
          // to 8 join since they share day 5. An empty list gives an empty set.
          ranges.add(Range.closed(start, end))
        }
        ranges
      }
      16 -> (userData as TopicsResponse).data
      10 -> {
        val json = RXUtil.toJSONObject(userData as JsonObject)
        // Emits the path string once, synchronously; a missing path key does not throw.
        ScalarSynchronousObservable.create(json.optString("path"))
      }
      // True only when the result status is STATUS_SUCCESSFUL.
      6, 14, 15 -> (userData as HealthResultHolder.BaseResult).status ==
          HealthResultHolder.BaseResult.STATUS_SUCCESSFUL
      else -> (userData as Observable<*>)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
    }
  }

  override fun onSuccess(data: Any?) {
    // The cast is the only work; any value other than PendingDynamicLinkData or null throws
    // ClassCastException.
    data as PendingDynamicLinkData?
  }

  /**
   * Values with no listed branch, such as 17, 22
   * and 23, share the fallback. The events carry no window or media period, so 0 and null are
   * passed.
   */
  override fun invoke(listener: Any) {
    when (always) {
      18 -> (listener as DrmSessionEventListener).onDrmSessionReleased(0, null)
      19 -> (listener as DrmSessionEventListener).onDrmKeysLoaded(0, null)
      20 -> (listener as DrmSessionEventListener).onDrmKeysRestored(0, null)
      21 -> (listener as DrmSessionEventListener).onDrmKeysRemoved(0, null)
      else -> (listener as DrmSessionEventListener).onDrmSessionAcquired(0, null)
    }
  }

  override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
    try {
      // newInstance throws UnsupportedDrmException when the device cannot handle the scheme in
      // uuid.
      return FrameworkMediaDrm.newInstance(uuid)
    } catch (e: UnsupportedDrmException) {
      Log.e(
          "FrameworkMediaDrm", String.format(
          "Failed to instantiate a FrameworkMediaDrm for uuid: %s.",
          uuid
      )
      )
      // The exception never reaches the caller: the failure is logged and a DummyExoMediaDrm is
      // returned instead.
      return DummyExoMediaDrm()
    }
  }

  override fun evaluate(
      id3Major: Int,
      the0: Int,
      the1: Int,
      the2: Int,
      the3: Int
  ): Boolean {
    // Accepts COMM and MLLT frames; with id3Major 2 frame ids have three characters, so any fourth
    // value passes. Example: C, O, M, M with major 3 is true; T, I, T, 2 is false.
    return (the0 == 'C'.toInt() && the1 == 'O'.toInt() && the2 == 'M'.toInt() &&
        (the3 == 'M'.toInt() || id3Major == 2))
        || (the0 == 'M'.toInt() && the1 == 'L'.toInt() && the2 == 'L'.toInt() &&
        (the3 == 'T'.toInt() || id3Major == 2))

  }

  override fun createExtractors(): Array<Extractor> {
    return when (always) {
      24 -> arrayOf(AmrExtractor())
      25 -> arrayOf(FlacExtractor())
      26 -> arrayOf(FlvExtractor())
      // Flags 0 builds the Matroska extractor with no options set.
      27 -> arrayOf(MatroskaExtractor(0))
      else -> arrayOf(Mp3Extractor())
    }
  }

  /**
   * Constants only label the value: 17, 22 and 23 all make invoke call onDrmSessionAcquired, 6, 14
   * and 15 give the same result in call, and 28 and 29 both give Mp3Extractor.
   */
  companion object {
    @JvmField val toJsonObjectRx = SwitchingCallback(0)
    @JvmField val toJsonRx = SwitchingCallback(1)
    @JvmField val unreadCount = SwitchingCallback(2)
    @JvmField val defaultObserve = SwitchingCallback(3)

    @JvmField val jsonRxFour = SwitchingCallback(4)
    @JvmField val dailyLogNotes = SwitchingCallback(5)
    @JvmField val debugHealthStatusOk = SwitchingCallback(6)
    @JvmField val pathObservable = SwitchingCallback(10)
    @JvmField val jsonRxEleven = SwitchingCallback(11)
    @JvmField val jsonRxTwelve = SwitchingCallback(12)
    @JvmField val statusRanges = SwitchingCallback(13)
    @JvmField val healthStatusOk = SwitchingCallback(14)
    @JvmField val healthStatusOkAlt = SwitchingCallback(15)
    @JvmField val topicsData = SwitchingCallback(16)

    @JvmField val drmEventFinished = SwitchingCallback(17)
    @JvmField val drmSessionReleased = SwitchingCallback(18)
    @JvmField val drmKeysLoaded = SwitchingCallback(19)
    @JvmField val drmKeysRestored = SwitchingCallback(20)
    @JvmField val drmKeysRemoved = SwitchingCallback(21)
    @JvmField val drmSessionClosed = SwitchingCallback(22)
    @JvmField val drmSessionEnded = SwitchingCallback(23)
    @JvmField val amrExtractorFactory = SwitchingCallback(24)
    @JvmField val flacExtractorFactory = SwitchingCallback(25)
    @JvmField val flvExtractorFactory = SwitchingCallback(26)
    @JvmField val matroskaExtractorFactory = SwitchingCallback(27)
    @JvmField val mp3ExtractorFactory = SwitchingCallback(28)
    @JvmField val defaultExtractorFactory = SwitchingCallback(29)
  }
}
