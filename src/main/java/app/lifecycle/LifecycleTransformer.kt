package app.lifecycle

import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import rx.Observable
import rx.functions.Func1

/**
 * Ties a stream to the lifecycle of [owner] until [event]: kind 5 takes a BaseActivity and an
 * ActivityLifeCycleEvent, kind 6 a BaseFragment and a FragmentLifeCycleEvent.
 */
class LifecycleTransformer(
    private val owner: Any,
    private val event: Any,
    private val kind: Int
) : Func1<Observable<*>, Observable<*>> {

  @Suppress("UNCHECKED_CAST")
  override fun call(observable: Observable<*>): Observable<*> {
    val source = observable as Observable<Any?>
    return when (kind) {
      5 -> (owner as BaseActivity).bindUntilEvent<Any?>(event as ActivityLifeCycleEvent).call(source)
      6 -> (owner as BaseFragment).bindUntilEvent<Any?>(event as FragmentLifeCycleEvent).call(source)
      else -> throw IllegalArgumentException("unknown kind $kind")
    }
  }
}
