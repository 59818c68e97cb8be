/*
 * Flips the card's collapsed flag on each click, rebinds the trend table with the opposite of the
 * flag as the last argument, and then updates the toggle's text and caret to match. The cycle
 * data, summary and expand flag captured at construction are reused on every click.
 */
package app.insight.symptom

import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.CardTrendChartBinding
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard

class SymptomToggleListener(
    private val symptomCard: SymptomAndMoodCard<*>,
    private val currentCycleData: List<Pair<Int, Float?>>,
    private val currentCycle: CycleSummary,
    private val expandSymptoms: Boolean,
    private val trendChartBinding: CardTrendChartBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        symptomCard.trendCollapsed = !symptomCard.trendCollapsed
        symptomCard.bindTrendTable(currentCycleData, currentCycle, expandSymptoms, !symptomCard.trendCollapsed)

        // When collapsed, the toggle reads view less with an upward caret; when expanded, it reads
        // view more with a downward caret.
        trendChartBinding.viewMoreToggle.setText(
            if (symptomCard.trendCollapsed) R.string.symptom_view_less else R.string.symptom_view_more
        )
        val caretDrawable = ContextCompat.getDrawable(
            symptomCard.context,
            if (symptomCard.trendCollapsed) R.drawable.ic_caret_up_filled_20 else R.drawable.ic_caret_down_filled_20
        )
        // setCompoundDrawablesRelative, unlike its WithIntrinsicBounds variant, draws with the
        // drawable's own bounds, so the bounds are set to the intrinsic size first.
        caretDrawable!!.setBounds(0, 0, caretDrawable!!.intrinsicWidth, caretDrawable!!.intrinsicHeight)
        trendChartBinding.viewMoreToggle.setCompoundDrawablesRelative(null, null, caretDrawable, null)
    }
}
