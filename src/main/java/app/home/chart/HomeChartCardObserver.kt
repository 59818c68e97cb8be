/*
 * Routes one LiveData stream into HomeChartCardViewModel, with kind choosing how the value is
 * read: period data, the ttc status flag, or one of two Boolean inputs to uiStateMediator. The UI
 * is refreshed for every period update, but for the flag only when it actually changes.
 */
package app.home.chart

import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel
import timber.log.Timber

class HomeChartCardObserver(
    val viewModel: HomeChartCardViewModel,
    val kind : Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val data = value as PeriodManager.PeriodRelatedData?
                Timber.d("onPeriodDataChange")
                viewModel.periodRelatedData = data
                viewModel.refreshUi()
            }
            1 -> {
                val b = value as Boolean?
                Timber.d("onPremiumChange: $b")
                // Only refreshes when the value changes; going from false to null counts as a
                // change because the comparison allows null.
                if (viewModel.ttcStatusFlag != b) {
                    viewModel.ttcStatusFlag = b
                    viewModel.refreshUi()
                }
            }
            2 -> {
                val b = value as Boolean
                // The mediator turns true when either this value or refreshTrigger is true, for
                // example false with a trigger of true gives true.
                viewModel.uiStateMediator.setValue(
                    b || viewModel.refreshTrigger.value == true
                )
            }
            else -> {
                // A null value counts as false here, so the result follows the premium status
                // alone.
                val b = value as Boolean?
                viewModel.uiStateMediator.setValue(
                    viewModel.userPlanManager.getPremiumStatus().value == true || b == true
                )
            }
        }
    }
}
