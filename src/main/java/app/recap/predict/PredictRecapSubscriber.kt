/*
 * Sets the view model's live value for the card chosen by kind: 0 sets todayChanceCard and any
 * other kind sets pregnancyChanceCard. A value of the wrong type for its kind throws
 * ClassCastException.
 */
package app.recap.predict

import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.weldetra.android.ui.home.recap.PregnancyChanceChart

import rx.functions.Action1

class PredictRecapSubscriber(val model: PredictRecapViewModel, val kind: Int) : Action1<Any> {

    override fun call(it: Any) {
        when (kind) {
            0 -> model.todayChanceCard.setValue(it as PredictRecapViewModel.TodayChanceCardInfo)
            else -> model.pregnancyChanceCard.setValue(it as PregnancyChanceChart.ChanceCardData)
        }
    }
  }
