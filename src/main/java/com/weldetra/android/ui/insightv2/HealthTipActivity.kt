/*
 * Shows a scrolling feed of health tip cards built by HealthTipViewModel, with date headers and,
 * for non-premium users, ad cards between them. onCreate sets up the binding, the RecyclerView
 * adapter and a scroll listener. It then observes the view model's card list and starts the first
 * load, and each posted list replaces the adapter's items wholesale. The scroll listener updates
 * scrollOffset, which decides whether the back-to-top button shows, and ad card holders get a weak
 * reference to the list plus their position. Pausing records a timestamp in seconds and clears the
 * unread count in LocalUserPrefs, and resuming logs a page impression tagged with the launch
 * source.
 */
package com.weldetra.android.ui.insightv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentHealthTipBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.MaterialTransFormActivity
import com.weldetra.android.ui.home.cards.BaseDFPAdsCard
import com.weldetra.android.ui.home.cards.BaseDFPAdsViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import java.lang.ref.WeakReference
import javax.inject.Inject

class HealthTipActivity : MaterialTransFormActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var model: HealthTipViewModel
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: InsightCardAdapter
    private lateinit var _binding: FragmentHealthTipBinding
    val binding: FragmentHealthTipBinding
        get() = _binding
    private var pageSource: String = ""
    var pendingInsightId: Int = 0
    var scrollOffset: Int = 0

    companion object {
        const val KEY_INSIGHT_ID = "key.insight.id"
        const val KEY_PAGE_SOURCE = "key.page.source"

        /**
         * Puts both the page source and the insight id into the extras, while createIntent below
         * sets only the source; a null source there is read back as an empty string in onCreate.
         */
        fun createIntentWithInsight(context: Context?, insightId: Int, pageSource: String): Intent {
            val intent = Intent(context, HealthTipActivity::class.java)
            intent.putExtra(KEY_PAGE_SOURCE, pageSource)
            intent.putExtra(KEY_INSIGHT_ID, insightId)
            return intent
        }

        fun createIntent(context: Context, pageSource: String?): Intent {
            val intent = Intent(context, HealthTipActivity::class.java)
            intent.putExtra(KEY_PAGE_SOURCE, pageSource)
            return intent
        }
    }

    /**
     * The view type is the CardType ordinal, so onCreateViewHolder can turn it back into the enum
     * and let that type build its own holder. The caller replaces items from outside and must
     * notify the adapter itself. The RecyclerView is held through a WeakReference, so ad cards can
     * reach it without the adapter keeping it alive.
     */
    class InsightCardAdapter(
        private val context: Context, recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<CardItem> = emptyList()
        private val recyclerViewRef = WeakReference<RecyclerView>(recyclerView)

        override fun getItemViewType(position: Int): Int = items[position].cardType.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            CardType.values()[viewType].createViewHolder(context, parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder is assumed to be a BaseHomeFeedViewHolder, and the cast throws
            // otherwise. Ad holders get the list reference and their current position before bind
            // runs.
            val baseHomeFeedViewHolder = holder as BaseHomeFeedViewHolder
            if (baseHomeFeedViewHolder is BaseDFPAdsViewHolder) {
                baseHomeFeedViewHolder.adsCard.also {
                    it.recyclerViewRef = recyclerViewRef
                    it.position = position
                }
            }
            baseHomeFeedViewHolder.bind(items[position], context)
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            val baseHomeFeedViewHolder = holder as BaseHomeFeedViewHolder
            super.onViewDetachedFromWindow(baseHomeFeedViewHolder)
            if (baseHomeFeedViewHolder is BaseDFPAdsViewHolder) {
                baseHomeFeedViewHolder.adsCard.startAnimation()
            }
        }

        override fun getItemCount() = items.size

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before viewModelFactory is read below; reading
        // the lateinit field without it would throw.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        _binding = FragmentHealthTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.health_tips))
        setActionBarHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra becomes an empty string, which onResume then reports as the page source.
        pageSource = intent.getStringExtra(KEY_PAGE_SOURCE) ?: ""
        model = ViewModelProvider(this, viewModelFactory).get(HealthTipViewModel::class.java)

        binding.backToTopButton.setOnClickListener { binding.insightList.smoothScrollToPosition(0) }

        adapter = InsightCardAdapter(this, binding.insightList)
        layoutManager = LinearLayoutManager(this)
        binding.insightList.layoutManager = layoutManager
        binding.insightList.adapter = adapter

        binding.insightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling settles, each attached child that is itself a BaseDFPAdsCard view
                // has its animation paused; other children are left alone.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (i in 0 until layoutManager.childCount) {
                        when (layoutManager.getChildAt(i)) {
                            is BaseDFPAdsCard -> (layoutManager.getChildAt(i) as BaseDFPAdsCard).pauseAnimation()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is the running sum of every dy since creation. The button shows once
                // that sum exceeds the value PixelUtils.dpToPx returns for 300 and hides again
                // when scrolling back brings it under.
                scrollOffset += dy
                binding.backToTopButton.visibility =
                        if (scrollOffset > PixelUtils.dpToPx(300, resources)) View.VISIBLE else View.GONE
            }
        })

        model.cardsLiveData.observe(this, Observer { items ->
            adapter.items = items
            // Each post is a complete new list, so the whole data set is marked changed rather
            // than single items.
            adapter.notifyDataSetChanged()
        })
        // Starts the first build; later rebuilds are triggered by the view model's own mediator
        // sources.
        model.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // The timestamp is stored in epoch seconds, not milliseconds.
        val localPrefs = LocalUserPrefs(this)
        localPrefs.putLong("lastSeeInsights",
                System.currentTimeMillis() / 1000L)

        // cancel badges
        localPrefs.putInt("health_tips_unread", 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so one impression is logged per resume, not per
        // launch.
        Blaster.b("page_impression_health_tip", "page_source", pageSource)
    }

    /**
     * Binds date header rows. The text changes only when the card data is an InsightDateItem; any
     * other data leaves the view as it was.
     */
    class InsightDateHolder(private val dateView: TextView) : BaseHomeFeedViewHolder(dateView) {
        override fun bind(cardItem: CardItem, context: Context) {
            val itemData = cardItem.data
            if (itemData is InsightDateItem) {
                dateView.text = itemData.date
                dateView.setTextColor(ContextCompat.getColor(dateView.context, R.color.black))
            }
        }

        /**
         * Payload of the header cards built in HealthTipViewModel.load; it holds the already
         * formatted label.
         */
        data class InsightDateItem(val date: String)
    }
}
