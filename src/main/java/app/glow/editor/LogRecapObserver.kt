/*
 * Observes two LiveData sources for the log recap fragment, chosen by the integer type.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.LogRecapFragment
import timber.log.Timber

class LogRecapObserver(
    private val fragment: LogRecapFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val date = (o as SimpleDate?)?.also {
                    Timber.d("recap view model selected date update by period tracker: $it")
                }
                // Null dates are ignored, and a non-null date becomes the recap model's selected
                // date.
                date?.let { fragment.model.updateSelectedDate(it) }
            }
            else -> {
                // Until the model holds a date, new period data leaves isPeriodDay unchanged.
                fragment.model.dateLiveData.value?.let {
                    fragment.isPeriodDay = (o as PeriodManager.PeriodRelatedData).isPeriodDay(it)
                }
            }
        }
    }
}
