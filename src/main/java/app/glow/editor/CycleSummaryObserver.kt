/*
 * Reacts to three kinds of LiveData value for a CycleSummaryViewModel, chosen by the integer type,
 * and casts the untyped value to match. Types 0 and 1 combine a cycle list with the selected index
 * into a (previous, current) pair and post it to cycleSummaries. Any other type takes such a pair
 * and loads the logs for both cycles.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.CycleSummaryViewModel
import timber.log.Timber

class CycleSummaryObserver(
    private val viewModel: CycleSummaryViewModel,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val cycles = o as List<CycleSummary>
                Timber.d("last and current cycle update from all cycles")
                viewModel.run {
                    selectedCycleIndex.value?.let {
                        // The entry after the selected index is paired first as the previous
                        // cycle, and an index at the end of the list gives null for it. Nothing is
                        // posted while no index is selected.
                        cycleSummaries.postValue(cycles.getOrNull(it + 1) to cycles.getOrNull(it))
                    }
                }
            }
            1 -> {
                val selectedIndex = o as Int
                viewModel.run {
                    Timber.d("last and current cycle update from current cycle index")
                    // Same pairing as type 0, but the list comes from periodChanges and the index
                    // is the observed value.
                    periodChanges.value?.let { changes ->
                        val lastCycle = changes.getOrNull(selectedIndex + 1)
                        val currentCycle = changes.getOrNull(selectedIndex)

                        Timber.d("load cycle logs")
                        val lastPb = lastCycle?.pb
                        val lastCe = lastCycle?.ce
                        val currentPb = currentCycle?.pb
                        val currentCe = currentCycle?.ce
                        Timber.d("last and current cycle update, last: $lastPb - $lastCe, current: $currentPb - $currentCe")
                        cycleSummaries.postValue(lastCycle to currentCycle)
                    }
                }
            }
            else -> {
                val lastCycleSummary = (o as Pair<CycleSummary?, CycleSummary?>)
                viewModel.run {
                    Timber.d("load cycle logs")
                    Timber.d("source: last and current cycle, load logs for cycle: ${lastCycleSummary.first?.pb} and ${lastCycleSummary.second?.pb}")
                    loadLogsForCycle(lastCycleSummary.first, lastCycleSummary.second)
                }
            }
        }
    }
}
