/*
 * Handles two bottom sheet buttons, picked by the integer type. Type 0 expands the sheet, and any
 * other value saves the period editor's day changes. Before saving, the code checks that the
 * changes do not remove every period day.
 */
package app.glow.editor

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.ui.editor.BottomSheetContainerFragment
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.log.Blaster
import common.RxErrorHandlers
import app.lifecycle.LifecycleTransformer
import rx.Observable
import rx.functions.Func0
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EditorClickListener(
    private val fragment: BottomSheetContainerFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.expandBottomSheet()
            }
            else -> {
                val editor = fragment as PeriodEditorFragment
                Blaster.logEvent("button_click_period_cal_edit_save", null)
                val adapter = editor.adapter
                val falseEntries = adapter.changedDays.filter { !it.value }
                // Saving is refused when every change is false and covers every existing period day
                val removesAllPeriods = adapter.changedDays.size <= falseEntries.size &&
                    adapter.periodDays.size <= falseEntries.filter { adapter.periodDays.contains(it.key) }.size
                if (removesAllPeriods) {
                    editor.showToast(R.string.toast_cannot_delete_all_period)
                } else {
                    editor.binding!!.saveButton.visibility = View.GONE
                    editor.binding!!.savingProgress.visibility = View.VISIBLE
                    // The save button is swapped for a progress view before saving. The deferred
                    // callable runs on the io scheduler, and its result returns on the main
                    // thread.
                    val observable = Observable.defer(PeriodEditorCallable(editor, 1) as Func0<Observable<Any?>>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    (LifecycleTransformer(editor, FragmentLifeCycleEvent.DESTORY, 6).call(observable) as Observable<*>)
                        .subscribe(PeriodEditorAction(editor, 1), RxErrorHandlers.onSaveError)
                }
            }
        }
    }
}
