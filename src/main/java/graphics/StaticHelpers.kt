package graphics

import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzcgg
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.measurement.internal.zzfv
import java.util.ArrayList
import java.util.HashMap

/**
 * Static helpers that each bundle a short run of builder, logging, map or composer calls so that
 * callers need only one call.
 */
object StaticHelpers {
  @JvmStatic
  fun appendIntAndStrings(sb: StringBuilder, number: Int, first: String, second: String) {
    sb.append(number)
    sb.append(first)
    sb.append(second)
  }

  @JvmStatic
  fun logInfoMessage(service: zzfv, message: String) {
    service.zzay().zzk().zza(message)
  }

  @JvmStatic
  fun logWarningMessage(service: zzfv, message: String) {
    service.zzay().zzj().zza(message)
  }

  /**
   * The window is read only when the timeline has exactly one window, and its result is discarded.
   * The listener is not called back: the timeline-with-manifest callback this forwarded to is not
   * in ExoPlayer 2.19's Player.Listener, and its two-argument onTimelineChanged is the caller.
   */
  @JvmStatic
  fun notifySingleWindowTimeline(eventListener: Player.Listener, timeline: Timeline, reason: Int) {
    if (timeline.getWindowCount() == 1) {
      timeline.getWindow(0, Timeline.Window()).manifest
    }
  }

  @JvmStatic
  fun addStringLength(str: String?, extra: Int) = str.toString().length + extra

  @JvmStatic
  fun createAntiAliasPaint(antiAlias: Boolean) :Paint{
    val paint = Paint()
    paint.isAntiAlias = antiAlias
    return paint
  }

  @JvmStatic
  fun createStringBundle(key: String, value: String): Bundle {
    val bundle = Bundle()
    bundle.putString(key, value)
    return bundle
  }

  /**
   * The message and cause are only passed to zzcgg.zzg. The returned exception carries neither of
   * them.
   */
  @JvmStatic
  fun createRemoteException(message: String, e: Throwable): RemoteException {
    zzcgg.zzg(message, e)
    return RemoteException()
  }

  @JvmStatic
  fun createSkippableUpdater(composer: Composer, configuration: ViewConfiguration, block: Function2<Any?, Any?, Any?>, updaterComposer: Composer): SkippableUpdater<Any> {
    Updater<Any?>(composer).set(configuration) { value -> block.invoke(this, value) }
    composer.enableReusing()
    return SkippableUpdater(updaterComposer)
  }

  /**
   * Recycles the parcel after reading, so the caller must not use it again.
   */
  @JvmStatic
  fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return wrapper
  }

  @JvmStatic
  fun callAndGetListItem(key: zzbl, count: Int, list: List<Any>, index: Int): Any {
    // The list is passed to zzh.zzh first, and the element is read only afterwards.
    zzh.zzh(key.name(), count, list)
    return list.get(index)
  }

  @JvmStatic
  fun buildStringWithInt(length: Int, prefix: String, value: Int): String {
    // The length is only the builder's starting capacity, so the result is never cut to that
    // length.
    return StringBuilder(length).append(prefix).append(value).toString()
  }

  @JvmStatic
  fun buildStringWithIntAndString(length: Int, prefix: String, value: Int, suffix: String): String {
    return StringBuilder(length).append(prefix).append(value).append(suffix).toString()
  }

  @JvmStatic
  fun buildStringWithTwoInts(length: Int, prefix: String, first: Int, separator: String, second: Int): String {
    return StringBuilder(length).append(prefix).append(first).append(separator).append(second).toString()
  }

  @JvmStatic
  fun buildStringWithLong(length: Int, prefix: String, value: Long): String {
    return StringBuilder(length).append(prefix).append(value).toString()
  }

  @JvmStatic
  fun buildStringWithLongAndString(length: Int, prefix: String, longValue: Long, suffix: String): String {
    return StringBuilder(length).append(prefix).append(longValue).append(suffix).toString()
  }

  @JvmStatic
  fun concatStringAndObject(prefix: String?, obj: Any?) = "$prefix$obj"

  /**
   * Appends to the caller's builder and returns its whole content, not just the part added here.
   */
  @JvmStatic
  fun appendLongAndChar(sb: StringBuilder, value: Long, c: Char): String {
    sb.append(value)
    sb.append(c)
    return sb.toString()
  }

  @JvmStatic
  fun newBuilderWithTwoInts(length: Int, prefix: String, first: Int, separator: String, second: Int) =
      StringBuilder(length)
          .append(prefix).append(first)
          .append(separator)
          .append(second)

  @JvmStatic
  fun newBuilderWithLong(length: Int, prefix: String, value: Long, suffix: String) =
      StringBuilder(length)
          .append(prefix).append(value)
          .append(suffix)

  @JvmStatic
  fun newBuilderWithFourStrings(length:Int,first: String, second: String, third: String, fourth: String): StringBuilder {
    return StringBuilder(length).append(first).append(second).append(third).append(fourth)
  }

  /**
   * Stores the given list under the key, then returns a fresh list that holds only the element.
   */
  @JvmStatic
  fun putAndCreateList(key: Int, map: HashMap<Any?,Any?>, list: ArrayList<Any?>, length: Int, element: String): java.util.ArrayList<Any?> {
    map[key] = list
    val newList = java.util.ArrayList<Any?>(length)
    newList.add(element)
    return newList
  }

  /**
   * The returned list is always empty, and length only sets its starting capacity.
   */
  @JvmStatic
  fun addPutAndCreateList(list: ArrayList<Any?>,element: String, key: Int, map: HashMap<Any?,Any?>, value: ArrayList<Any?>, length: Int): java.util.ArrayList<Any?> {
    list.add(element)
    map[key] = value
    return java.util.ArrayList<Any?>(length)
  }

  @JvmStatic
  fun logWarningWithIntAndString(length: Int, prefix: String, value: Int, tag: String) {
    Log.w(tag, StringBuilder(length).append(prefix).append(value).toString())
  }

  @JvmStatic
  fun putFourEntries(first: Int, map: HashMap<Any?,Any?>, firstKey: String, second: Int, secondKey: String, third: Int, thirdKey: String, fourth: Int, fourthKey: String) {
    map[firstKey] = first
    map[secondKey] = second
    map[thirdKey] = third
    map[fourthKey] = fourth
  }

  @JvmStatic
  fun appendThreeInts(composer: Composer, first: Int, second: Int, third: Int) {
    composer.startReplaceableGroup(first)
    composer.startReplaceableGroup(second)
    composer.startReplaceableGroup(third)
  }

  @JvmStatic
  fun logDebugMessage(service: zzfv, message: String) {
    service.zzay().zzd().zza(message)
  }

  /**
   * The number is converted and the result dropped. Only the value reaches the composer, and the
   * modifier and name go unused.
   */
  @JvmStatic
  fun validateComposerInt(number: Number, modifier: Modifier, name: String, composer: Composer, value: Int) {
    number.toInt()
    composer.startReplaceableGroup(value)
  }

  @JvmStatic
  fun hashFloatCombine(f: Float, hash: Int, multiplier: Int): Int {
    return (hash + java.lang.Float.floatToIntBits(f)) * multiplier
  }
}
