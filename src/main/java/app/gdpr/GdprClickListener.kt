/*
 * Handles a click on the GDPR screen: mode 0 closes the activity and removes its task, while any
 * other mode sends the acceptance request, binds it to the activity lifecycle until PAUSE, and
 * hands the response to ActivityActions with code 3.
 */
package app.gdpr

import actions.ActivityActions
import android.view.View
import binders.LifecycleBinder
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.rest.JsonResponse
import errors.ErrorHandlers
import observables.ObservableHelper
import rx.Observable

class GdprClickListener(val activity: GDPRActivity, val mode: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (mode) {
      0 -> activity.finishAndRemoveTask()
      else -> {
        val observable: Observable<JsonResponse> = activity.gdprApi.acceptGDPR()
        val prepared = ObservableHelper.prepare(observable, observable)
        // Bound to the activity lifecycle until PAUSE
        val binder = LifecycleBinder(activity, ActivityLifeCycleEvent.PAUSE, 5)
        // Errors go to ErrorHandlers.DEFAULT instead of ActivityActions.
        binder.bind(prepared).subscribe(ActivityActions(activity, 3), ErrorHandlers.DEFAULT)
      }
    }
  }
}
