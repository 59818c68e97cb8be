package rxutil

import com.weldetra.android.trion.utils.RXUtils
import rx.Observable

/** An API call runs on the io scheduler and answers on the main thread. */
fun <T> Observable<T>.applyApiSchedulers(): Observable<T> = compose(RXUtils.applySchedulers<T>())
