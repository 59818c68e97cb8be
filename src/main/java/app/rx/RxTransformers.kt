package app.rx

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object RxTransformers {
  /**
   * Runs the work on the io scheduler and delivers the results on the Android main thread.
   */
  @JvmField
  val defaultTransformer: Observable.Transformer<Any?, Any?> = Observable.Transformer { source ->
    source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }
}
