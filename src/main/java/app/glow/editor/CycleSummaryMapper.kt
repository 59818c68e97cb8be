/*
 * Turns period data into the cycle summaries for one of two view models, chosen by the integer
 * type. Type 0 expects a CycleSummaryViewModel, and any other value expects a RecapViewModel. Both
 * branches build the summaries from that view model's pregnancy status manager, purpose preference
 * and enabled flag. They then clamp any cycle longer than 90 days.
 */
package app.glow.editor

import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.CycleSummaryViewModel
import com.weldetra.android.ui.editor.RecapViewModel

class CycleSummaryMapper(
    private val viewModel: AndroidViewModel,
    private val type: Int
) : Function<PeriodManager.PeriodRelatedData, List<CycleSummary>> {
    override fun apply(input: PeriodManager.PeriodRelatedData?): List<CycleSummary> {
        return when (type) {
            0 -> {
                (viewModel as CycleSummaryViewModel).run {
                    // A null input throws here. The cast above also throws if the view model's
                    // class does not match the type.
                    val periodData = input!!
                    CycleSummary.buildSummaries(pregnantStatusManager,
                        periodData,
                        userPrefs.isOtherPurpose,
                        isCycleSummaryEnabled)
                        .map {
                            // Cycles of 90 days or fewer pass through unchanged. Longer ones are
                            // rebuilt with length 90, keeping the start, period end, ovulation and
                            // both flags.
                            if (it.cl <= 90) it else run {
                                val pb = it.pb
                                // Field dates outside pb through pb plus 89 days (the clamped
                                // cycle's last day) are dropped to null instead of being kept.
                                val maxCe = pb.plusDays(89)
                                CycleSummary(
                                    90,
                                    pb,
                                    it.pe,
                                    it.ov,
                                    it.fb?.takeIf { it in pb..maxCe },
                                    it.fe?.takeIf { it in pb..maxCe },
                                    it.isPredicted,
                                    it.isInPregnant
                                )
                            }
                        }
                }
            }
            else -> {
                (viewModel as RecapViewModel).run {
                    val periodData = input!!
                    // Same build and clamp as type 0, except the last flag is the recap view
                    // model's tracking setting.
                    CycleSummary.buildSummaries(
                        pregnantStatusManager,
                        periodData, userPrefs.isOtherPurpose, isTrackingEnabled
                    )
                        .map {
                            if (it.cl <= 90) it else run {
                                val pb = it.pb
                                val maxCe = pb.plusDays(89)
                                CycleSummary(
                                    90,
                                    pb,
                                    it.pe,
                                    it.ov,
                                    it.fb?.takeIf { it in pb..maxCe },
                                    it.fe?.takeIf { it in pb..maxCe },
                                    it.isPredicted,
                                    it.isInPregnant
                                )
                            }
                        }
                }
            }
        }
    }
}
