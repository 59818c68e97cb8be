package app.opk

import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.ui.opk.DigitalResultFragment

/** Observer whose behaviour is picked by [branch]: 0 feeds period data to the adapter, any other value refreshes. */
class DigitalResultObserver(private val owner: DigitalResultFragment, private val branch: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (branch) {
            0 -> {
                // A null emission is ignored, so the adapter keeps its previous period data. Any
                // non-null value must be PeriodRelatedData, or the cast throws.
                o ?: return
                owner.adapter.apply {
                    this.periodData = (o as PeriodManager.PeriodRelatedData?)
                }
            }
            else -> owner.refreshData()
        }
    }
}
