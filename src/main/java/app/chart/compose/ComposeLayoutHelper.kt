/*
 * Holds stateless static helpers for Java callers: an Rx step that runs RXUtils.transformer over a
 * source observable, fixed-shape string and builder concatenations, a set filler, a hash combiner
 * and posting UpdateChartRedDotEvent on a Train. None of them keeps state, so they can be called
 * in any order.
 */
package app.chart.compose

import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.utils.RXUtils
import java.util.HashSet
import java.util.Objects
import rx.Observable
import rx.functions.Action1
import timber.log.Timber

/**
 * Shared helpers for Rx scheduling, string building and chart red dots; as an Action1 it also
 * serves as the error handler passed to Rx subscribe calls.
 */
object ComposeLayoutHelper : Action1<Throwable> {

    @JvmStatic
    fun applyRxFunc(observable: Observable<*>, source: Observable<*>): Any? {
        val func = RXUtils.transformer<Any?>()
        // Only this argument is null-checked; it plays no other part, and the result comes from
        // source alone.
        Objects.requireNonNull(observable)
        // The cast is unchecked, so a wrong element type shows up only downstream.
        return func.call(source as Observable<Any?>)
    }
    /**
     * l only sizes the builder up front; the result still holds all three strings even if l is too
     * small.
     */
    @JvmStatic fun concatThreeStrings(l: Int, a1: String, a2: String, a3: String) = StringBuilder(l).append(a1).append(a2).append(a3).toString()
    @JvmStatic fun concatStringIntString(a: String, b: Int, c: String) = a + b + c
    @JvmStatic fun concatStringIntStringInt(a: String, b: Int, c: String, d: Int) = a + b + c + d
    /**
     * These three append to the caller's builder, so it keeps the added text, and they return a
     * String snapshot of the whole builder.
     */
    @JvmStatic fun appendIntAndChar(sb: StringBuilder, a: Int, c: Char) = sb.append(a).append(c).toString()
    @JvmStatic fun appendObjectAndChar(sb: StringBuilder, a: Any?, c: Char) = sb.append(a).append(c).toString()
    @JvmStatic fun appendStringAndChar(sb: StringBuilder, a: String, c: Char) = sb.append(a).append(c).toString()
    /**
     * These return the StringBuilder itself, not a String, so callers can keep appending.
     */
    @JvmStatic fun newBuilderWithChar(c: Char) = StringBuilder().append(c)
    @JvmStatic fun buildFivePartString(a: String, b: Int, c: String, d: Int, e: String) =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun concatTwoStrings(a: String, b: String) = StringBuilder().append(a).append(b)

    @JvmStatic
    fun postChartRedDotEvent(value: Int, show: Boolean, train: Train) {
        train.post(UpdateChartRedDotEvent(value, show))
    }

    @JvmStatic
    fun appendStringLongString(sb: StringBuilder, a: String, l: Long, b: String) {
        sb.append(a).append(l).append(b)
    }

    @JvmStatic
    fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String) {
        sb.append(a).append(b).append(c)
    }

    @JvmStatic
    fun addFourToSet(set: HashSet<String>, a: String, b: String, c: String, d: String) {
        // HashSet drops duplicates, so the set grows by zero to four entries.
        set.add(a); set.add(b); set.add(c); set.add(d)
    }

    @JvmStatic
    fun hashCombine(obj: List<*>, seed: Int, prime: Int): Int =
        (seed + obj.hashCode()) * prime

    // Logs errors delivered to Rx subscriptions.
    override fun call(t: Throwable?) {
        Timber.e(t)
    }
}
