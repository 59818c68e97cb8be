package binders

import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import rx.Observable

/**
 * Binds a request to an activity's lifecycle; the case picks how. Case 5: the request is dropped
 * when the activity reaches the event.
 */
class LifecycleBinder(val activity: BaseActivity, val event: ActivityLifeCycleEvent, val case: Int) {

  fun <T> bind(observable: Observable<T>): Observable<T> = when (case) {
    5 -> observable.takeUntil(activity.lifeCycleSubject.filter { it == event })
    else -> observable
  }
}
