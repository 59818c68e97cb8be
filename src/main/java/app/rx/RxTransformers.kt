package app.rx

import com.weldetra.android.trion.utils.RXUtils
import rx.Observable

object RxTransformers {
  /**
   * Runs the work on the io scheduler and delivers the results on the Android main thread
   * (RXUtils.applySchedulers).
   */
  @JvmField
  val defaultTransformer: Observable.Transformer<Any?, Any?> = RXUtils.applySchedulers()
}
