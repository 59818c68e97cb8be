package observables

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Helpers that ready a request for the screens.
 */
object ObservableHelper {

  /**
   * Runs the request on a background scheduler and delivers on the main thread; when it fails,
   * fallback runs in its place.
   */
  @JvmStatic
  fun <T> prepare(observable: Observable<T>, fallback: Observable<T>): Observable<T> =
      observable.onErrorResumeNext(fallback)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
}
