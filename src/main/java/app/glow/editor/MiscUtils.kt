/*
 * Groups small static helpers that callers use instead of repeating inline steps: integer
 * arithmetic, appending several values to a StringBuilder, adding segments to an
 * android.graphics.Path, filling Guava ImmutableMap builders, wrapping a chart icon in a list,
 * building a mutable property reference and reading a content length from ExoPlayer cache
 * metadata. The object also implements Deferred.DeferredHandler, with a handle method that does
 * nothing. No helper keeps state between calls, and the StringBuilder, Path and builder helpers
 * change the object passed in rather than making a new one.
 */
package app.glow.editor

import android.graphics.Path
import android.util.Log
import com.weldetra.android.ui.chart.ChartView
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata
import com.google.common.collect.ImmutableMap
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.io.File
import kotlin.Pair
import kotlin.reflect.KMutableProperty1
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

object MiscUtils : Deferred.DeferredHandler<Any?> {
    /**
     * Multiplication binds first: a=2, b=3, c=4, d=5 gives 2*3+4+5 = 15, and Int overflow wraps
     * silently.
     */
    @JvmStatic
    fun computeLinear(a: Int, b: Int, c: Int, d: Int): Int = a * b + c + d
    /**
     * StringBuilder.append of a null String? writes the text "null", so null arguments are not
     * skipped.
     */
    @JvmStatic
    fun appendAllStrings(a: StringBuilder, b: String?, c: String?, d: String?, e: String?) {
        a.append(b); a.append(c); a.append(d); a.append(e)
    }
    /**
     * Adds two lines from the current point, then close() joins back to the contour's first point,
     * so the three sides form a triangle when the current point is that start.
     */
    @JvmStatic
    fun drawTriangle(path: Path, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.lineTo(x1, y1)
        path.lineTo(x2, y2)
        path.close()
    }
    /**
     * String? + File? uses the File's toString, which is its path, and a null on either side
     * becomes "null" in the result.
     */
    @JvmStatic
    fun joinWithFile(a: String?, file: File?): String = a + file
    /**
     * Returns the builder, not a built map, so callers can add more entries; Guava's build()
     * rejects duplicate keys, for example when k1 equals k2.
     */
    @JvmStatic
    fun createPairBuilder(k1: String, v1: String, k2: String, v2: String): ImmutableMap.Builder<Any, Any> =
        com.google.common.collect.ImmutableMap.builder<Any, Any>().apply { put(k1, v1); put(k2, v2) }
    /**
     * Multiplies before dividing, so truncation happens once: base=7, mul=3, div=2, offset=1 gives
     * 21/2 = 10, plus 1 = 11; a div of zero throws ArithmeticException.
     */
    @JvmStatic
    fun computeScaledOffset(base: Int, mul: Int, div: Int, offset: Int): Int = base * mul / div + offset
    /**
     * The caller's builder keeps the appended text, and the whole contents are returned, not just
     * the new part.
     */
    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, number: Int, s: String?): String {
        builder.append(number).append(s)
        return builder.toString()
    }
    /**
     * The line to (x1, y1) is added and the contour closed before moveTo starts a new contour at
     * (x2, y2) without drawing.
     */
    @JvmStatic
    fun drawLineAndMove(path: Path, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.lineTo(x1, y1)
        path.close()
        path.moveTo(x2, y2)
    }
    /**
     * Builds one ChartView.ChartIcon from the arguments in the order given and wraps it in a
     * read-only list.
     */
    @JvmStatic
    fun createChartIconList(iconRes: Int, labelRes: Int, flag: Boolean, extra: Pair<*, *>?, backgroundRes: Int): List<ChartView.ChartIcon> =
        listOf(ChartView.ChartIcon(iconRes, labelRes, flag, extra, backgroundRes))
    /**
     * With str.hashCode() = 10, offset 2 and mul 3 the result is (10+2)*3 = 36; large hash codes
     * overflow and wrap.
     */
    @JvmStatic
    fun hashScaled(str: String, offset: Int, mul: Int): Int = (str.hashCode() + offset) * mul
    /**
     * Each keyN pairs with valueN even though each value comes before its key in the arguments and
     * value1 comes before the builder; the ints are boxed into the Any-typed builder.
     */
    @JvmStatic
    fun putFourEntries(value1: Int,
                       builder: ImmutableMap.Builder<Any, Any>,
                       key1: String, value2: Int,
                       key2: String, value3: Int,
                       key3: String, value4: Int,
                       key4: String) {
        builder.put(key1, value1)
        builder.put(key2, value2)
        builder.put(key3, value3)
        builder.put(key4, value4)
    }
    /**
     * Passes the class, name, getter string and the int through to MutablePropertyReference1Impl
     * and hands the result to Reflection.mutableProperty1.
     */
    @JvmStatic
    fun createMutableProperty(clazz: Class<*>,
                              name: String,
                              getter: String,
                              setter: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(clazz, name, getter, setter))
    }
    /**
     * As with appendIntAndString, the caller's builder keeps the appended text and its full
     * contents are returned.
     */
    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?): String {
        builder.append(s1).append(s2).append(s3).append(s4)
        return builder.toString()
    }
    /**
     * The cast throws ClassCastException for any ContentMetadata that is not a
     * DefaultContentMetadata.
     */
    @JvmStatic
    fun getContentLength(metadata: ContentMetadata): Long {
        val contentMetadata = metadata as DefaultContentMetadata
        // Reads the stored "exo_len" value, or -1 when it is absent
        return contentMetadata.get("exo_len", -1L)
    }
    /**
     * Does nothing with the provider it receives.
     */
    override fun handle(provider: Provider<Any?>) {
    }
    /**
     * Class.name gives the binary name, such as Outer$Inner for a nested class, and s is written
     * right after it.
     */
    @JvmStatic
    fun appendClassName(clazz: Class<*>, builder: StringBuilder, s: String?) {
        builder.append(clazz.name)
        builder.append(s)
    }
    /**
     * Logs the builder's full contents, including text appended before this call, at warning level
     * under the given tag.
     */
    @JvmStatic
    fun logAppended(builder: StringBuilder, message: String?, tag: String?) {
        builder.append(message)
        Log.w(tag, builder.toString())
    }
    /**
     * Writes the four values back to back with no separators: "w=", 3, " h=", 4 gives "w=3 h=4".
     */
    @JvmStatic
    fun appendMixed(builder: StringBuilder, s1: String?, value1: Int, s2: String?, value2: Int) {
        builder.append(s1).append(value1).append(s2).append(value2)
    }
}
