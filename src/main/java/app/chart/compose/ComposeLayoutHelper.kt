package app.chart.compose

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.utils.RXUtils
import com.googlecode.mp4parser.RequiresParseDetailAspect
import java.util.HashSet
import java.util.Objects
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import org.mp4parser.aspectj.lang.JoinPoint
import rx.Observable
import rx.functions.Action1
import timber.log.Timber

/**
 * Shared helpers for Compose layout setup, string building and argument checks; as an Action1 it
 * also serves as the error handler passed to Rx subscribe calls.
 */
object ComposeLayoutHelper : Action1<Throwable> {

    @JvmStatic
    fun finishRestartGroup(composer: Composer): ScopeUpdateScope? {
        // The order of the calls on the composer matters: groups are closed in this sequence
        // before the restart scope is returned, so reordering changes which group gets closed.
        return composer.apply { N(); N(); r(); N(); N() }.k()
    }

    @JvmStatic
    fun createMeasuredLayoutUpdater(
        c: Composer, measureComposer: Composer, measurePolicy: MeasurePolicy, measureBlock: Function2<Any?, Any?, Unit>,
        densityComposer: Composer, density: Density, densityBlock: Function2<Any?, Any?, Unit>,
        layoutDirectionComposer: Composer, layoutDirection: LayoutDirection, layoutDirectionBlock: Function2<Any?, Any?, Unit>,
        viewConfigurationComposer: Composer, viewConfiguration: ViewConfiguration, viewConfigurationBlock: Function2<Any?, Any?, Unit>,
        updater: Composer
    ): SkippableUpdater<*> {

        // Runs before the four Updater calls so that it precedes every property write.
        graphics.E()
        // Measure policy, density, layout direction and view configuration are written in this
        // fixed order; each value is paired with its own block.
        Updater.b(measureComposer, measurePolicy, measureBlock)
        Updater.b(densityComposer, density, densityBlock)
        Updater.b(layoutDirectionComposer, layoutDirection, layoutDirectionBlock)
        Updater.b(viewConfigurationComposer, viewConfiguration, viewConfigurationBlock)
        // Called only after all four properties have been written.
        c.c()
        return SkippableUpdater<Any?>(updater)
    }

    @JvmStatic
    fun rememberBoxMeasurePolicy(composers: Composer, compositeKeyHash: Int, alignment: BiasAlignment,
                                 propagateMinConstraints: Boolean,
                                 composer: Composer, cKeyHash: Int): MeasurePolicy {
        // The first key is applied before the box measure policy is built and the second one after
        // it, so the policy call sits between the two.
        return composers.x(compositeKeyHash).let {
            BoxKt.d(alignment, propagateMinConstraints, composer)
        }.apply { composers.x(cKeyHash) }
    }

    @JvmStatic
    fun applyRxFunc(observable: Observable<*>, source: Observable<*>): Any? {
        // The transformer is applied to source; observable is only checked for null and is
        // otherwise unused.
        val func = RXUtils.transformer()
        // Throws NullPointerException when observable is null, before the transformer runs.
        Objects.requireNonNull(observable)
        return func.call(source)
    }
    /**
     * l is only the initial capacity of the builder and does not limit the result length.
     */
    @JvmStatic fun concatThreeStrings(l: Int, a1: String, a2: String, a3: String) = StringBuilder(l).append(a1).append(a2).append(a3).toString()
    @JvmStatic fun concatStringIntString(a: String, b: Int, c: String) = a + b + c
    @JvmStatic fun concatStringIntStringInt(a: String, b: Int, c: String, d: Int) = a + b + c + d
    @JvmStatic fun appendIntAndChar(sb: StringBuilder, a: Int, c: Char) = sb.append(a).append(c).toString()
    @JvmStatic fun appendObjectAndChar(sb: StringBuilder, a: Any?, c: Char) = sb.append(a).append(c).toString()
    @JvmStatic fun appendStringAndChar(sb: StringBuilder, a: String, c: Char) = sb.append(a).append(c).toString()
    @JvmStatic fun newBuilderWithChar(c: Char) = StringBuilder().append(c)
    @JvmStatic fun buildFivePartString(a: String, b: Int, c: String, d: Int, e: String) =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun concatTwoStrings(a: String, b: String) = StringBuilder().append(a).append(b)
    @JvmStatic fun concatWithTypeMarker(a: String, t: SimpleTypeMarker, b: String) = StringBuilder().append(a).append(t).append(b)
    @JvmStatic fun newBuilderAfterAspect(point: JoinPoint, a: String) =
        RequiresParseDetailAspect.a().b(point).let { StringBuilder(a) }

    @JvmStatic
    fun postChartRedDotEvent(value: Int, show: Boolean, train: Train) {
        train.post(UpdateChartRedDotEvent(value, show))
    }

    @JvmStatic
    fun checkComposeArguments(applier: Applier<*>, applierName: String, slots: SlotWriter, slotsName: String,
                              rememberManager: RememberManager, rememberManagerName: String) {
        // Each argument is checked against its own name, so a failure reports which of the three
        // was missing.
        Intrinsics.e(applier, applierName)
        Intrinsics.e(slots, slotsName)
        Intrinsics.e(rememberManager, rememberManagerName)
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
        set.add(a); set.add(b); set.add(c); set.add(d)
    }

    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, message: String): Boolean {
        // The flag is read from the packed flags int before the check runs.
        val value = field.get(flags)
        Intrinsics.d(value, message)
        return value
    }

    @JvmStatic
    fun hashCombine(obj: List<*>, seed: Int, prime: Int): Int =
        (seed + obj.hashCode()) * prime

    // Logs errors delivered to Rx subscriptions.
    override fun call(t: Throwable?) {
        Timber.e(t)
    }
}
