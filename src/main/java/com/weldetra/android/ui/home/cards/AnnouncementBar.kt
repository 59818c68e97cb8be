/*
 * Shows a home announcement bar in the feed. AnnounceViewHolder passes an AnnounceItem to
 * showAnnouncement. That method hides the card if an announcement was closed less than 24 hours
 * ago, using a timestamp in LocalUserPrefs. Otherwise it logs an impression, renders the HTML text
 * and makes the bar clickable when a link exists. dismissCard posts a HomeCardDismissEvent on
 * Train, with an id built from the card type and the last bound date.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.data.AnnounceItem
import com.weldetra.android.databinding.HomeAnnouncementBarBinding
import com.weldetra.android.event.HomeCardDismissEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster

/**
 * [BaseHomeFeedCard]的一个子类,附带有一个绑定功能,用于展示首页顶端的公告.
 * 布局为[R.layout.home_announcement_bar]
 */
class AnnouncementBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) :
        BaseHomeFeedCard(context, attrs) {
    internal val prefs = LocalUserPrefs(context)
    private val userPrefs = UserPrefs.get(context)
    /**
     * The binding is inflated without attaching, and init adds its root as the only child.
     */
    private val binding by lazy { HomeAnnouncementBarBinding.inflate(LayoutInflater.from(context), this, false) }
    /**
     * This is replaced on every showAnnouncement, so dismissCard refers to the date that was last
     * bound.
     */
    private var date = SimpleDate.now()
    /**
     * This holds the shown announcement's id, and is null while the bar is suppressed.
     */
    internal var adId: String? = null

    init {
        this.addView(binding.root)

        this.layoutParams = buildLayoutParams(context)

        // Mode 1 of CardClickListener handles the close button.
        binding.closeButton.setOnClickListener(CardClickListener(this, 1))
    }

    /**
     * 显示一个公告,如果不符合条件,则会自动进行关闭
     */
    fun showAnnouncement(announceItem: AnnounceItem, date: SimpleDate) {
        this.date = date

        // With no stored close time the default 0 makes timeDiff huge, so the announcement shows.
        val timeDiff = System.currentTimeMillis() - prefs.getLong2("com.weldetra.android.last_time_close_announcement", 0L)
        // 在公告关闭24小时以内,不显示公告
        if (timeDiff < 1000 * 3600 * 24) {
            adId = null
            dismissCard()
            return
        }

        adId = announceItem.id

        Blaster.logEventPairs("page_impression_home_announcement",
                "ads_id", adId,
                "location", "floating_bar")


        val announcementText = announceItem.text
        // FROM_HTML_OPTION_USE_CSS_COLORS needs API 24 (N); older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.announcementText.text = Html.fromHtml(announcementText, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
        } else {
            binding.announcementText.text = Html.fromHtml(announcementText)
        }

        // A TextView scrolls a marquee only while it is selected, so this starts the scrolling
        // when the layout uses marquee.
        binding.announcementText.isSelected = true

        if (!TextUtils.isEmpty(announceItem.link)) {
            this.setOnClickListener(CardActionClickListener(this, announceItem, 3))
        }
    }

    fun getLocalUserPrefs(): LocalUserPrefs {
        return prefs
    }

    fun getUserPrefs(): UserPrefs {
        return userPrefs
    }

    fun dismissCard() {
        Train.instance.post(HomeCardDismissEvent(date, CardItem.makeId(CardType.ANNOUNCEMENT_BAR, date)))
    }

    /**
     * [AnnouncementBar]相对应的ViewHolder.
     */
    class AnnounceViewHolder(itemView: View) : BaseHomeFeedViewHolder(itemView) {
        /**
         * This cast assumes that the adapter creates this holder only around an AnnouncementBar.
         */
        private val announcement = itemView as AnnouncementBar

        override fun bind(cardItem: CardItem, context: Context) {
            val data = cardItem.data

            // Data of any other type leaves the bar showing whatever it last bound.
            if (data is AnnounceItem) {
                announcement.showAnnouncement(data, cardItem.date)
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

    }
}
