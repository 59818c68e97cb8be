/*
 * Wraps the first reminder from the activity's reminder DAO in a single-value observable, and the
 * query runs on every call.
 */
package app.home.observers

import com.weldetra.android.ui.home.MainActivity
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

class ReminderObservableLoader(private val activity: MainActivity) : Func0<Any?> {
    override fun call(): Any? {
        return ScalarSynchronousObservable.create(activity.reminderV27Dao.getFirst())
    }
}
