/*
 * Feeds the analysis tab's adapter from three list streams, one per kind, and rebuilds the full
 * list from the incoming section plus the two sections stored on the adapter. A null list is
 * ignored, so the display keeps its last contents. A new footer list also schedules a scroll back
 * to the top one second later.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.weldetra.android.ui.home.AnalysisTabFragment
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard

// Each kind replaces one section of the adapter; the adapter shows header, footer and placeholder items in that order.
class AnalysisTabObserver(private val fragment: AnalysisTabFragment, private val kind: Int) : Observer<List<BaseHomeFeedCard.CardItem>?> {
    override fun onChanged(result: List<BaseHomeFeedCard.CardItem>?) {
        when (kind) {
            0 -> {
                val headerItems = result
                if (headerItems != null) {
                    val adapter = fragment.adapter
                    // For example, with 2 stored header items, 3 footer items and 1 placeholder, a
                    // new header of 4 items shows 4 + 3 + 1 = 8 items.
                    adapter.updateItems(headerItems.plus(adapter.footerItems).plus(adapter.placeholderItems))
                    adapter.headerItems = headerItems
                }
            }
            1 -> {
                val footerItems = result
                if (footerItems != null) {
                    val adapter = fragment.adapter
                    adapter.updateItems(adapter.headerItems.plus(footerItems).plus(adapter.placeholderItems))
                    adapter.footerItems = footerItems
                    val binding = fragment.binding!!
                    binding.analysisList.postDelayed(DelayedTask(fragment, 0), 1000L)
                }
            }
            else -> {
                val placeholderItems = result
                if (placeholderItems != null) {
                    val adapter = fragment.adapter
                    adapter.updateItems(adapter.headerItems.plus(adapter.footerItems).plus(placeholderItems))
                    adapter.placeholderItems = placeholderItems
                }
            }
        }
    }
}
