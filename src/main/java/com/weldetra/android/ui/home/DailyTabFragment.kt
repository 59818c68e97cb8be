/*
 * Shows a vertical list of daily home-feed cards held in a shared view model, loading one older
 * day at a time as the user scrolls near the end. When scrolling stops, a scroll listener picks
 * the visible video card that has focus and posts a focus event on the Train bus, along with the
 * last mute state received from player events. The adapter maps each card type's ordinal to a view
 * type and registers video holders on the bus while they are bound. When a holder is recycled, the
 * adapter unregisters it and posts a switch event. Full-screen requests open a player activity
 * with request code 1000, and its result posts the playback position back onto the bus; on resume,
 * a sticky poll-vote event is applied to the matching poll cards.
 */
package com.weldetra.android.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.event.VideoForceSwitchEvent
import com.weldetra.android.event.VideoOnChangeFocusEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.pubsub.event.UserVotePollEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.community.bean.Topic
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.home.cards.BaseDFPAdsCard
import com.weldetra.android.ui.home.cards.BaseDFPAdsViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.BaseHomeFeedViewHolder
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard.CardItem
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.VideoCardInterface
import com.weldetra.android.video.dailymotion.DailyMotionFullScreenActivity
import com.weldetra.android.video.events.DailyMotionForceSwitchStatusEvent
import com.weldetra.android.video.events.PlayerFullScreenEvent
import com.weldetra.android.video.events.PlayerMuteEvent
import com.weldetra.android.video.events.PlayerUpdateProgressEvent
import com.weldetra.android.video.events.VideoSwitchEvent
import com.weldetra.android.video.rest.VideoApi
import dagger.android.support.AndroidSupportInjection
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Objects
import javax.inject.Inject
import kotlin.collections.emptyList
import kotlin.math.abs
import net.sydalor.sdk.NativoSDK
import timber.log.Timber

class DailyTabFragment : BaseFragment() {

    /**
     * The view model is scoped to the host activity, so cards and load state are shared with that
     * activity's other fragments and outlive this fragment's view.
     */
    val model by lazy {
        ViewModelProvider(activity!!).get(DailyContentTabViewModel::class.java)
    }

    /**
     * Number of items from the end at which onScrolled asks for an older day; with 20 items, a
     * last visible position of 18 triggers a load because 20 <= 18 + 2.
     */
    private val prefetchThreshold = 2

    @Inject
    lateinit var userPlanManager: RNUserPlanManager

    lateinit var adapter: CardAdapter

    @Inject
    lateinit var videoApi: VideoApi

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Last mute state seen from PlayerMuteEvent, starting as muted; each focus change passes it on
     * to the newly focused video.
     */
    private var muted = true
    /**
     * Adapter position of the focused video card, or -1 when none; a focus event is posted only
     * when this value changes.
     */
    private var focusedPosition: Int = -1

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so userPlanManager and videoApi are set by the
        // time onViewCreated reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NativoSDK.c().e(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_daily_tab, container, false)

    /**
     * Train calls this on the main thread once onViewCreated has registered the fragment; it only
     * records the state for later focus events.
     */
    fun onEventMainThread(evt: PlayerMuteEvent) {
        muted = evt.muted
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Posts true when the tab is hidden and false when it is shown again.
        Train.getInstance().post(VideoForceSwitchEvent(hidden))
    }

    override fun onPause() {
        super.onPause()
        NativoSDK.c().f()
        Train.getInstance().post(DailyMotionForceSwitchStatusEvent(true))
    }

    override fun onResume() {
        super.onResume()
        NativoSDK.c().g()
        // cardsChanged is forced true in onViewCreated when prefs report that daily content is not
        // yet synced.
        model.checkCardsChanged()

        // A vote made elsewhere arrives as a sticky event, so it is still waiting here on resume;
        // after the cards are patched the event is removed, so the same vote is not applied on the
        // next resume.
        EventBus.getDefault().getStickyEvent(UserVotePollEvent::class.java)?.let { stickyEvent ->
            val topic = stickyEvent.topic

            // For each date's card map, this finds the first POLL_PRODUCT card whose HomeFeed
            // payload is a Topic with the voted id and swaps in the new topic; dates with no match
            // drop out through mapNotNull, so only patched cards reach updateCards.
            model.updateCards(
                model.cardsByDate.value.orEmpty().values.mapNotNull { cards ->
                    cards.values.find {
                        it.type == CardType.POLL_PRODUCT && it.data is HomeFeed &&
                            (it.data as HomeFeed).parsedData is Topic &&
                            ((it.data as HomeFeed).parsedData as Topic).id == topic.id
                    }?.apply {
                        (data as HomeFeed).parsedData = topic
                    }
                }.map {
                    // Each patched card is passed on as a copy made by copyWithData, not as the
                    // instance taken from cardsByDate.
                    it.copyWithData(it.data)
                }
            )

            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the onEventMainThread handlers below with the Train bus; this happens on every
        // view creation.
        Train.getInstance().register(this)
        layoutManager = LinearLayoutManager(activity)
        val dailyRv = requireView().findViewById<View>(R.id.dailyList) as RecyclerView
        dailyRv.layoutManager = layoutManager
        adapter = CardAdapter(activity!!, dailyRv)
        dailyRv.adapter = adapter
        dailyRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Focus is decided only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstInView = layoutManager.findFirstVisibleItemPosition()
                    val lastInView = layoutManager.findLastVisibleItemPosition()

                    (firstInView..lastInView).toList().filter {
                        // The visible-position lookups return -1 when nothing is laid out, giving
                        // the range -1..-1; this filter drops positions outside the adapter, so
                        // getItemViewType never indexes out of bounds.
                        it in 0 until (adapter.itemCount)
                    }.run {
                        // 16 and 17 are the view types of the video cards
                        val videoHolderPos = map {
                            Pair(it, adapter.getItemViewType(it))
                        }.filter {
                            it.second == 16 || it.second == 17
                        }.map {
                            it.first
                        }

                        val newFocus = videoHolderPos.firstOrNull {
                            // getChildAt takes a child index, not an adapter position, so the
                            // offset from firstInView is used; this relies on the children being
                            // in adapter order starting at firstInView.
                            layoutManager.getChildAt(it - firstInView)?.let { childView ->
                                when {
                                    // Picks the first video card that is more than half visible.
                                    // Cut off at the top: height 400 and top -150 give bottom 250
                                    // > 200, so it counts. Fully inside: it counts. Cut off at the
                                    // bottom: list height 1000, top 750 and height 400 give 250 >
                                    // 200, which is false.
                                    childView.top < 0 -> {
                                        Timber.d("video-focus top: %s", childView.bottom > childView.height * 0.5f)
                                        childView.bottom > childView.height * 0.5f
                                    }
                                    childView.bottom <= recyclerView.height -> {
                                        Timber.d("video-focus middle")
                                        true
                                    }
                                    else -> {
                                        Timber.d(
                                            "video-focus bottom: %s",
                                            recyclerView.height - childView.top > childView.height * 0.5f
                                        )
                                        recyclerView.height - childView.top > childView.height * 0.5f
                                    }
                                }
                            } ?: false
                        } ?: -1

                        if (newFocus != focusedPosition) {
                            focusedPosition = newFocus
                            Train.getInstance().post(
                                VideoOnChangeFocusEvent(
                                    adapter.items.getOrNull(newFocus)?.id ?: "",
                                    newFocus,
                                    muted,
                                    viewLifecycleOwner
                                )
                            )
                        }
                    }

                    (0 until layoutManager.childCount).forEach {
                        // After every settled scroll, the animation of each attached ad card is
                        // paused.
                        layoutManager.getChildAt(it)?.let { view -> view as? BaseDFPAdsCard }?.pauseAnimation()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Runs on every scroll callback once the end is within prefetchThreshold items.
                if (totalItemCount <= (lastVisibleItem + prefetchThreshold)) {
                    // Takes the date of the last loaded card and, if it is fewer than 7 days from
                    // today, loads the day before it. For example, a last date of today minus 3
                    // loads today minus 4, while a last date 7 days away stops paging.
                    val lastLoadedDate = model.todayCards.value?.takeIf {
                        it.isNotEmpty()
                    }?.last()?.date
                    if (lastLoadedDate != null && abs(
                            SimpleDate.today().daysSince(
                                lastLoadedDate
                            )
                            )
                        < 7
                    ) {
                        model.loadDailyCards(lastLoadedDate.addDays(-1))
                    }
                }
            }
        })

        val prefs = LocalUserPrefs(context)
        // When daily content is not synced, the cards are marked as changed before the first load.
        if (!prefs.isDailyContentSynced()) {
            model.cardsChanged = true
        }

        model.todayCards.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws everything; the adapter never
            // changes its items itself.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        // Only today is loaded here; older days come from onScrolled.
        model.loadDailyCards(SimpleDate.today())

        userPlanManager.getPremiumStatus().observe(viewLifecycleOwner) {
            // A change in premium status rebinds every card without replacing the items.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code passed by the PlayerFullScreenEvent handler, so only
        // full-screen player results are read. The position defaults to 0.0, and a missing or
        // empty id posts nothing.
        if (requestCode == 1000) {
            if (data != null) {
                val playPosition = data.getDoubleExtra("key.play.position", 0.0)
                val id = data.getStringExtra("key.id")
                if (!TextUtils.isEmpty(id)) {
                    Train.getInstance().post(PlayerUpdateProgressEvent(playPosition, id!!))
                }
            }
        }
    }

    fun onEventMainThread(e: VideoSwitchEvent) {
        // Only positive timestamps are reported. The timestamp and index go to userViewVideo in
        // that order, and failures are only logged.
        if (e.timestamp > 0) {
            Timber.tag("home-video-feed").d("user view id: %s, video rate: %d", e.timestamp.toString(), e.index)
            videoApi.userViewVideo(e.timestamp, e.index)
                .compose(RXUtils.applySchedulers())
                .subscribe({ }, { Timber.e(it) })
        }
    }

    fun onEventMainThread(e: PlayerFullScreenEvent) {
        // If the fragment is detached, activity is null and the handler returns without starting
        // anything.
        startActivityForResult(
            DailyMotionFullScreenActivity.newInstance(
                activity ?: return,
                e.video,
                e.position,
                e.id
            ),
            1000
        )
    }

    /**
     * The view type is the CardType ordinal, and onCreateViewHolder turns it back with
     * values()[viewType]; reordering CardType changes the numbers that the scroll listener treats
     * as video cards.
     */
    class CardAdapter(private val context: Context, recyclerView: RecyclerView) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Held weakly and handed to each ad card on bind, so ad cards can reach the list without
         * the adapter keeping it alive.
         */
        val recyclerViewRef = WeakReference<RecyclerView>(recyclerView)

        var items = emptyList<CardItem>()

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = items[position].type.ordinal

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val cardHolder = holder as BaseHomeFeedViewHolder

            // Holders are reused at different positions, so ad holders get the list reference and
            // their position on every bind. Video holders are registered on the bus only if they
            // are not registered already, which avoids registering them twice.
            if (cardHolder is BaseDFPAdsViewHolder) {
                cardHolder.adsCard.apply {
                    this.recyclerViewRef = this@CardAdapter.recyclerViewRef
                    this.position = position
                }
            } else if (cardHolder is VideoCardInterface) {
                if (!Train.getInstance().isRegistered(cardHolder)) {
                    Train.getInstance().register(cardHolder)
                }
            }

            // The cast above assumes that every holder made by CardType is a
            // BaseHomeFeedViewHolder.
            cardHolder.bind(items[position], context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return CardType.values()[viewType].createViewHolder(context, parent)
        }

        override fun onViewDetachedFromWindow(holder: ViewHolder) {
            val cardHolder = holder as BaseHomeFeedViewHolder
            super.onViewDetachedFromWindow(cardHolder)

            if (cardHolder is BaseDFPAdsViewHolder) {
                // Ad animations stop as soon as a card leaves the window, without waiting for
                // recycling.
                cardHolder.adsCard.pauseAnimation()
            }
        }

        override fun onViewRecycled(holder: ViewHolder) {
            val cardHolder = holder as BaseHomeFeedViewHolder
            super.onViewRecycled(cardHolder)

            // Any holder still registered with the bus is unregistered on recycling; video holders
            // then post a switch event with their card type and video id and are told that their
            // video ended.
            if (Train.getInstance().isRegistered(cardHolder)) {
                Train.getInstance().unregister(cardHolder)
            }
            if (cardHolder is VideoCardInterface) {
                Train.getInstance().post(VideoSwitchEvent(cardHolder.getCardType(), cardHolder.videoId))
                cardHolder.onVideoEnded()
            }
        }
    }

    /**
     * Payload for header cards: the date to show and whether the user is premium.
     */
    data class HomeHeaderData(val date: SimpleDate, val isPremium: Boolean)

    class PremiumHeaderViewHolder(viewBinding: View) : BaseHomeFeedViewHolder(viewBinding) {
        override fun bind(item: CardItem, context: Context) {
            // Any payload other than HomeHeaderData leaves the reused view exactly as its previous
            // bind left it.
            if (item.data is HomeHeaderData) {
                itemView.run {
                    findViewById<TextView>(R.id.labelText).text =
                        item.date.format("EEEE, MMM d").uppercase(Locale.getDefault())

                    findViewById<ImageView>(R.id.premiumIcon).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.premiumText).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.labelText).visibility = View.GONE

                    findViewById<TextView>(R.id.premiumText).text =
                        resources.getString(if ((item.data as HomeHeaderData).isPremium) R.string.article_category_go_premium else R.string.user_profile_my_premium)

                    // The gradient width scales with the length of the premium text at 10 dp per
                    // character minus 5; 12 characters give 115 dp, converted to pixels. CLAMP
                    // keeps the end color past that width.
                    val shader: Shader = LinearGradient(
                        0f, 0f, PixelUtils.dpToPx(
                            (findViewById<TextView>(R.id.premiumText).text.toString().length * 10 - 5),
                            resources
                        ),
                        0f, intArrayOf(Color.parseColor("#2530dd"), Color.parseColor("#c688f6")),
                        floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
                    )
                    findViewById<TextView>(R.id.premiumText).paint.shader = shader
                    // An empty listener makes the header clickable, so it takes taps without doing
                    // anything.
                    setOnClickListener { }
                }
            }
        }

        companion object {
            const val placeholderValue = 0
        }
    }

    class DateHeaderViewHolder(viewBinding: View) : BaseHomeFeedViewHolder(viewBinding) {
        /**
         * The label view is looked up once, when the holder is built, instead of on every bind.
         */
        private val labelView = viewBinding.findViewById<TextView>(R.id.labelText)

        override fun bind(item: CardItem, context: Context) {
            if (item.data is HomeHeaderData) {
                // Uses the same pattern as the premium header: the full weekday, the short month
                // and the day, upper-cased in the default locale.
                labelView.text = item.date.format("EEEE, MMM d").uppercase(Locale.getDefault())
            }
        }
    }
    companion object {
        const val initialOffset = 0
    }
}
