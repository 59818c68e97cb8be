/*
 * Shows insight cards in a popup screen with a free tab and a premium tab. onCreate connects the
 * close button and both tabs, then observes three LiveData sources. Unread counts pick the
 * starting tab and badges, the card list fills the adapter or shows an empty state, and premium
 * status can reveal a try-premium button. updateTabs is the one place that switches tabs: it
 * restyles the screen, pushes the choice into the view model and saves it in prefs. The nested
 * holders and the adapter bind each card by its CardType.
 */
package com.weldetra.android.ui.insight

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.freeway.premium.Constants
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection

import javax.inject.Inject

class InsightPopup : BaseActivity() {

    @Inject
    lateinit var userPlanManager: RNUserPlanManager

    /**
     * Both are created on first access through the delegated properties further down. That first
     * access happens inside onCreate, once the activity can act as a ViewModelStoreOwner and
     * Context.
     */
    private val modelLazy = lazy { ViewModelProvider(this).get(InsightPopupViewModel::class.java) }
    private val localUserPrefsLazy = lazy { LocalUserPrefs(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so userPlanManager is already set when its premium
        // status is observed later in this method.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_insight_popup)

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            finish()
        }

        // The adapter is created before any observer is registered, so the cards observer's
        // adapter?.apply finds it non-null.
        adapter = InsightCardAdapter(this)
        findViewById<RecyclerView>(R.id.cardList).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@InsightPopup.adapter
        }

        findViewById<RelativeLayout>(R.id.premiumTab).setOnClickListener {
            updateTabs(true)
        }

        findViewById<RelativeLayout>(R.id.freeTab).setOnClickListener {
            updateTabs(false)
        }

        model.getCountsLiveData().observe(this, Observer { counts ->
            // Pick the tab from the unread counts, falling back to the saved tab
            val userIsPremium = model.premiumManager.hasPremium()
            // counts.first is the free unread count and counts.second the premium one, judging by
            // the badges they fill. Premium users, or anyone with both counts at zero, reopen the
            // tab saved last time. Otherwise, with counts (2, 3) and a saved tab of -1, the result
            // is free. With counts (0, 3) it is premium, and with (2, 3) and any saved tab other
            // than -1 it is also premium.
            val shouldShowPremium =
                if (userIsPremium || (counts.first == 0 && counts.second == 0)) {
                    localUserPrefs.getLastInsightTab() == 1
                } else {
                    counts.second > 0 && (counts.first == 0 || localUserPrefs.getLastInsightTab() != -1)
                }
            updateTabs(shouldShowPremium)

            // updateTabs has already run, so isSelected reflects the tab chosen above. A badge
            // appears only on the tab that is not selected, because updateTabs hides the badge of
            // the selected tab.
            if (!findViewById<RelativeLayout>(R.id.freeTab).isSelected && counts.first > 0) {
                findViewById<TextView>(R.id.freeUnread).apply {
                    visibility = View.VISIBLE
                    text = counts.first.toString()
                }
            }

            if (!findViewById<RelativeLayout>(R.id.premiumTab).isSelected && counts.second > 0) {
                findViewById<TextView>(R.id.premiumUnread).apply {
                    visibility = View.VISIBLE
                    text = counts.second.toString()
                }
            }
        })

        model.getCardsLiveData().observe(this, Observer { cards ->
            if (cards.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.cardList).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.GONE
                // The whole list is swapped and redrawn with notifyDataSetChanged, then scrolled
                // back to the top for the new tab's cards.
                adapter?.apply {
                    items = cards
                    notifyDataSetChanged()
                }
                findViewById<RecyclerView>(R.id.cardList).scrollToPosition(0)
            } else {
                findViewById<RecyclerView>(R.id.cardList).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.emptyView).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.emptyImage).apply {
                    // The empty image depends on which tab is currently selected.
                    val isInPremiumRoom = this@InsightPopup.findViewById<RelativeLayout>(R.id.premiumTab).isSelected
                    setImageResource(if (isInPremiumRoom) 2131231738 else 2131231739)
                }

                // Opens the daily log for today's date and closes this popup.
                findViewById<TextView>(R.id.emptyButton).setOnClickListener {
                    startActivity(DailyLogActivity.Companion.createIntent(this, SimpleDate.today()))
                    finish()
                }

            }
        })
        userPlanManager.getPremiumStatus().observe(this, Observer {
            // The button is only made visible here, when the user has no premium.
            if (!it) {
                findViewById<FrameLayout>(R.id.tryPremiumButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        Blaster.log("button_click_insight_try_premium", null)
                        NativeNavigatorUtil.navigateToPremium(this@InsightPopup, Constants.FeatureTag.INSIGHTS.tag, "insight popup")
                    }
                }
            }
        })

        // Counts are requested only after every observer is attached, so the first result goes
        // through the tab-choice logic above.
        model.loadInsightCounts()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stores the closing time in whole seconds since the epoch.
        localUserPrefs.setInsightPopupWindowOpen(System.currentTimeMillis() / 1000)
    }

    override fun onResume() {
        super.onResume()

        Blaster.log("page_impression_insight_popup", null)
    }

    /**
     * Set once in onCreate; the card observer reads it through ?.
     */
    private var adapter: InsightCardAdapter? = null

    /**
     * isPremium true selects the premium tab. It also hides that tab's unread badge, applies the
     * purple gradient theme and logs a premium impression. False does the same for the free tab
     * with the grey theme.
     */
    private fun updateTabs(isPremium: Boolean) {
        findViewById<RelativeLayout>(R.id.premiumTab).isSelected = isPremium
        findViewById<RelativeLayout>(R.id.freeTab).isSelected = !isPremium

        if (isPremium) {
            findViewById<TextView>(R.id.premiumUnread).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.freeUnread).visibility = View.GONE
        }

        if (isPremium) {
            findViewById<LinearLayout>(R.id.root).background =
                ContextCompat.getDrawable(this, R.drawable.bg_gradient_purple_diagnol)
            window.statusBarColor = ContextCompat.getColor(this, R.color.premium_purple_light)

            findViewById<ImageView>(R.id.closeButton).imageTintList = ColorStateList.valueOf(Color.WHITE)
            findViewById<TextView>(R.id.emptyText).setTextColor(Color.WHITE)
        } else {
            findViewById<LinearLayout>(R.id.root).setBackgroundColor(ContextCompat.getColor(this, R.color.grey_bg))
            window.statusBarColor = ContextCompat.getColor(this, R.color.grey_500)

            findViewById<ImageView>(R.id.closeButton).imageTintList = ColorStateList.valueOf(Color.parseColor("#8a000000"))
            findViewById<TextView>(R.id.emptyText).setTextColor(ContextCompat.getColor(this, R.color.text_color))
        }

        // Writing this value tells the view model which tab is visible. Click listeners and
        // observers run on the main thread, so a direct value assignment is allowed.
        model.getVisibleLiveData().value = isPremium
        // The saved value is 1 for premium and 0 for free. The counts observer restores premium
        // only when it reads 1, and checks separately for -1.
        localUserPrefs.setLastInsightTab(if (isPremium) 1 else 0)

        if (isPremium) {
            Blaster.log("page_impression_insight_tab_premium", null)
        } else {
            Blaster.log("page_impression_insight_tab_free", null)
        }
    }

    private val localUserPrefs by localUserPrefsLazy

    private val model by modelLazy

    class InsightLogMoreHolder(private val rootView: View) : BaseHomeFeedViewHolder(rootView) {
        override fun bind(item: CardItem, context: Context) {
            // item.data must be a Boolean; for any other value or null, bind leaves the icon
            // unchanged.
            val isPremium = item.data as? Boolean ?: return
            rootView.findViewById<ImageView>(R.id.icon).setImageResource(
                if (isPremium) R.drawable.ic_premium else R.drawable.ic_insights_white_heart
            )
        }
    }

    class InsightHasMoreHolder(private val textView: TextView) : BaseHomeFeedViewHolder(textView) {
        override fun bind(item: CardItem, context: Context) {
            val insightClickString = textView.resources.getString(R.string.insight_more_upgrade_to_premium)
            val spannableString = SpannableString(insightClickString)
            // Tapping the span opens the premium screen with the same feature tag and source label
            // as the try-premium button.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NativeNavigatorUtil.navigateToPremium(textView.context, Constants.FeatureTag.INSIGHTS.tag, "insight popup")
                }
            }

            // The clickable range starts at the first occurrence of "upgrade" in the localized
            // string.
            spannableString
                .setSpan(clickableSpan, insightClickString.indexOf("upgrade"), insightClickString.indexOf("upgrade") + 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    class InsightDateHolder(private val dateView: TextView) : BaseHomeFeedViewHolder(dateView) {
        override fun bind(item: CardItem, context: Context) {
            // Items whose data is not an InsightDateItem are skipped and keep whatever text the
            // view held before.
            val date = item.data as? InsightDateItem
            if (date != null) {
                dateView.text = date.date
                // isLightMode true gives white text, for the purple premium background.
                dateView.setTextColor(ContextCompat.getColor(dateView.context, if (date.isLightMode) R.color.white else R.color.text_color))
            }
        }

        data class InsightDateItem(
            val date: String,
            val isLightMode: Boolean
        )
    }

    /**
     * Holders are chosen by CardType: getItemViewType returns the item's type ordinal.
     * RecyclerView passes that value back as onCreateViewHolder's second parameter, named position
     * here. CardType.values()[it] then maps it back to the enum.
     */
    class InsightCardAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BaseHomeFeedViewHolder).bind(items[position], context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            val cardType = CardType.values()[position]
            return cardType.createViewHolder(context, parent)
        }

        override fun getItemViewType(position: Int): Int {
            return items[position].type.ordinal
        }

        /**
         * The activity replaces this list and calls notifyDataSetChanged itself; assigning it does
         * not refresh the view.
         */
        var items: List<CardItem> = emptyList()
    }
}
