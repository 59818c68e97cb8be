package listeners

import android.view.View
import app.glow.editor.PeriodEditorAction
import app.glow.editor.PeriodEditorCallable
import app.home.observers.LoggingErrorHandler
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.log.Blaster
import kotlinx.android.synthetic.main.fragment_period_editor.saveButton
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func0
import rx.schedulers.Schedulers

/**
 * The period calendar's save button: saves the periods edited in edit mode off the main thread
 * (PeriodEditorCallable kind 1) and, back on the main thread, ends edit mode (PeriodEditorAction
 * kind 1). The button is hidden first so a second tap cannot start another save.
 */
class ProfileAvatarClickListener(private val fragment: PeriodEditorFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    Blaster.logEvent("button_click_period_cal_edit_save", null)
    fragment.saveButton.visibility = View.GONE
    Observable.defer(PeriodEditorCallable(fragment, 1) as Func0<Observable<Any?>>)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(fragment.bindUntilEvent<Any?>(FragmentLifeCycleEvent.DESTORY))
      .subscribe(PeriodEditorAction(fragment, 1), LoggingErrorHandler.genericErrorLogger as Action1<Throwable>)
  }
}
