package pattern

import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.pattern.PatternDetailActivity

import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class PatternObservableFactory(val activity: BaseActivity, val kind: Int) : Func0<Any?> {
    override fun call(): Any? {
        when (kind) {
            // Loads the pattern data inside the deferred call, then emits a single null item to
            // signal that loading has finished.
            0 -> (activity as PatternActivity).patternManager.refresh()
            else -> (activity as PatternDetailActivity).patternManager.refresh()
        }
        // Typed Any?: a bare null chose the inherited Observable.create(OnSubscribe), an observable
        // with no source that failed on subscribe, so the screen never got its data.
        return ScalarSynchronousObservable.create<Any?>(null as Any?)
    }
}
