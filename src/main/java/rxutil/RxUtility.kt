package rxutil

import com.weldetra.android.trion.utils.RXUtils
import rx.Observable

/** The shared transformer: the work runs on the io scheduler and answers on the main thread. */
object RxUtility {
    @JvmField
    val transformer: Observable.Transformer<Any?, Any?> = RXUtils.applySchedulers<Any?>()
}
