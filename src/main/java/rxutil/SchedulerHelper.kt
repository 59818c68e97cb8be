package rxutil

import com.weldetra.android.trion.utils.RXUtils
import rx.Observable

/** Puts an observable's work on the io scheduler and its answers on the main thread. */
class SchedulerHelper {
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.compose(RXUtils.applySchedulers<T>())

    companion object {
        @JvmField
        val DEFAULT = SchedulerHelper()
    }
}
