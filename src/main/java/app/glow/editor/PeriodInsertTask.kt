/*
 * Clears stored status between the range's two endpoints through the fragment's periodDao, then
 * returns an Observable that emits Unit once so a deferred Rx chain can go on. The range must be
 * bounded on both ends with SimpleDate endpoints.
 */
package app.glow.editor

import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodListEditorFragment
import com.google.common.collect.Range
import kotlin.Unit
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class PeriodInsertTask(
    val fragment: PeriodListEditorFragment,
    val range: Range<*>
) : Func0<Any> {

    override fun call(): Any {
        fragment.periodDao.clearStatusInRange(range.lowerEndpoint() as SimpleDate, range.upperEndpoint() as SimpleDate)

        return ScalarSynchronousObservable.create(Unit)
    }
}
