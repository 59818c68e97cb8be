package rxutil

import com.weldetra.android.trion.utils.RXUtils
import java.util.Objects
import rx.Observable

/**
 * The shared scheduler step as a plain call: the work of source runs on the io scheduler and
 * answers on the main thread.
 */
object RxFunctions {
    /**
     * Applies the shared transformer to source; observable is only checked for null, as callers
     * pass the same observable twice.
     */
    @JvmStatic
    fun rxFunc(observable: Observable<*>, source: Observable<*>): Any? {
        Objects.requireNonNull(observable)
        return RXUtils.transformer<Any?>().call(source as Observable<Any?>)
    }
}
