/*
 * Runs the home screen: a three-tab pager (Today, Analysis, Articles) under a collapsing app bar,
 * with top-bar buttons, onboarding tips and tooltips around it. Dagger injection and the
 * preference objects are set up in onAttach. onViewCreated wires the views and observes LiveData
 * from the activity-scoped HomeViewModel and AnalysisTabViewModel. onResume re-reads preference
 * flags to show or hide tips and then refreshes the model. The onEventMainThread methods and
 * onActivityResult turn posted events and finished screens into UI changes or further Train posts,
 * and HomePagerAdapter keeps a map of live tab fragments that the scroll-to-top handler reads.
 */
package com.weldetra.android.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.weldetra.android.R
import com.weldetra.android.event.CustomizeLogClickEvent
import com.weldetra.android.event.GoPremiumClickEvent
import com.weldetra.android.event.HomeScrollToTopEvent
import com.weldetra.android.event.LogCustomizedEvent
import com.weldetra.android.event.NotifyNewInsightsEvent
import com.weldetra.android.event.ReminderCardDismissEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.widget.ForbiddableViewPager
import com.weldetra.android.ui.widget.RedDotImageView
import com.weldetra.android.video.events.DailyMotionForceSwitchStatusEvent
import com.weldetra.log.Blaster
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dagger.android.support.AndroidSupportInjection
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class HomeFragment : BaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var dfpAdsManager: DFPAdsManager
    lateinit var localUserPrefs: LocalUserPrefs

    @Inject lateinit var premiumManager: PremiumManager
    @Inject lateinit var userPlanManager: RNUserPlanManager
    lateinit var userPrefs: UserPrefs
    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity get the
     * same instance; the first access needs the fragment attached and viewModelFactory already
     * injected.
     */
    val model: HomeViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore, viewModelFactory).get(HomeViewModel::class.java)
    }
    val analysisTabModel: AnalysisTabViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore, viewModelFactory)
            .get(AnalysisTabViewModel::class.java)
    }

    /**
     * Only RESULT_OK results are dispatched for the log, analysis and insights codes, while the
     * chart code is handled whatever the result. Posting 0 to newAnalysisCount hides the
     * new-analysis tip through its observer in onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                ACTION_LOG -> Train.getInstance().post(LogCustomizedEvent())
                ACTION_ANALYSIS -> analysisTabModel.newAnalysisCount.postValue(0)
                ACTION_INSIGHTS -> Train.getInstance().post(NotifyNewInsightsEvent())
            }
        }

        if (requestCode == ACTION_CHART) {
            // Re-reads the chart red-dot flag and broadcasts it (defaulting to false when unset)
            // so listeners can refresh the dot.
            val showRedDot = localUserPrefs.prefsSupplier.get().getBoolean("show_daily_chart_red_dot",
                                                                   false)
            Train.getInstance().post(UpdateChartRedDotEvent(1, showRedDot))
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit injected fields are set before any
        // view or lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The preference objects are built here, so they exist before onViewCreated and onResume
        // use localUserPrefs.
        localUserPrefs = LocalUserPrefs(context)
        WholeLifePrefs(context)
        userPrefs = UserPrefs(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_home, container, false)
    }

    fun onEventMainThread(event: GoPremiumClickEvent) {
        showPremiumPage(event.pageSource, event.feature)
    }

    override fun onResume() {
        super.onResume()
        model.loadAlertRedDot()

        val prefs = localUserPrefs

        // The log-order flag is a one-shot: when set, LogCustomizedEvent is posted once and the
        // flag is cleared, so later resumes do not post it again.
        if (prefs.prefsSupplier.get().getBoolean("com.weldetra.android.home_log_order_need_update",
                                                  false)) {
            Train.getInstance().post(LogCustomizedEvent())
            prefs.putBoolean("com.weldetra.android.home_log_order_need_update", false)
        }
        Blaster.event("page_impression_home", null)

        //consume the sticky forecast event once the forecast was recalculated
        val event = EventBus.getDefault()
            .getStickyEvent(GlowWhatIsNewActivity.ExploreForecastEvent::class.java)
        // Removing the sticky event means it is consumed only once, and the forecast-calculating
        // flag is reset at the same time.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
            prefs.putBoolean("showForecastCalculating", false)
        }

        //show the premium onBoarding tip
        if (prefs.prefsSupplier.get().getBoolean("premiumOnBoardingShow",
                                                  false)) {
            val more = getString(R.string.premium_onboarding_hint_go_back)
            val spannable: Spannable = SpannableString(more)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {

                override fun onClick(widget: View) {
                    // Tapping the link hides the tip but leaves premiumOnBoardingShow set, so the
                    // tip shows again on the next resume; only the dismiss and got-it buttons
                    // clear it.
                    requireView().findViewById<RelativeLayout>(R.id.premiumOnBoardingTip).visibility = View.GONE
                    PremiumManager.openMyPremiumPage(context!!,
                                     "general",
                                     "home log card premium")

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }
            // The clickable and bold spans both run from the first occurrence of "More" to the end
            // of the hint string.
            spannable.setSpan(clickableSpan,
                              more.indexOf("More"),
                              more.length,
                              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD),
                              more.indexOf("More"),
                              more.length,
                              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<TextView>(R.id.onBoardingHint).text = spannable
            // A LinkMovementMethod is needed for the ClickableSpan to receive taps on the
            // TextView.
            requireView().findViewById<TextView>(R.id.onBoardingHint)
                .movementMethod = LinkMovementMethod()

            // One listener is shared by the dismiss and got-it buttons: it hides the tip and
            // clears the preference so the tip stays hidden on later resumes.
            val dismissListener = View.OnClickListener {
                requireView().findViewById<RelativeLayout>(R.id.premiumOnBoardingTip).visibility = View.GONE
                prefs.putBoolean("premiumOnBoardingShow", false)
            }
            requireView().findViewById<TextView>(R.id.dismissBtn).setOnClickListener(dismissListener)
            requireView().findViewById<TextView>(R.id.gotItBtn).setOnClickListener(dismissListener)

            requireView().findViewById<RelativeLayout>(R.id.premiumOnBoardingTip).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.premiumOnBoardingTip).visibility = View.GONE
        }

        model.refreshData()

        // Only state 1 shows the cycle-stage report tip and its overlay; 0 (the default) or any
        // other value hides both.
        val cycleStageReportTipState = prefs.prefsSupplier.get().getInt("cycleStageReportTip", 0)
        if (cycleStageReportTipState == 1) {
            requireView().findViewById<FrameLayout>(R.id.cycleStageReportTip).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.cycleStageReportTipDismissOverlay).visibility = View.VISIBLE
            // Tapping the overlay hides the tip for now, but the preference is unchanged, so a
            // state of 1 shows it again on the next resume.
            requireView().findViewById<FrameLayout>(R.id.cycleStageReportTipDismissOverlay)
                .setOnClickListener {
                    requireView().findViewById<FrameLayout>(R.id.cycleStageReportTip).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(R.id.cycleStageReportTipDismissOverlay).visibility = View.GONE
                }
        } else {
            requireView().findViewById<FrameLayout>(R.id.cycleStageReportTip).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.cycleStageReportTipDismissOverlay).visibility = View.GONE
        }

    }

    lateinit var pagerAdapter: HomePagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup tabs
        val context = view.context
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's pages and titles.
        pagerAdapter = HomePagerAdapter(childFragmentManager, resources)
        requireView().findViewById<ViewPager>(R.id.homeViewPager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.homeTabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.homeViewPager))
        // Every tab gets an inflated custom view holding its title; updateTabColors skips tabs
        // without a custom view, so it relies on this loop having run.
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.homeTabs).tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.homeTabs).getTabAt(i) ?: continue
            val root = LayoutInflater.from(activity)
                .inflate(R.layout.home_reddot_tab, null, false)
            root.findViewById<TextView>(R.id.tabTitle).text = pagerAdapter.getPageTitle(i)
            tab.customView = root
        }
        // init tab state
        updateTabColors(0)
        requireView().findViewById<TabLayout>(R.id.homeTabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab gives -1, which matches no branch below; the switch event is then
                // posted with true and updateTabColors(-1) draws every tab as unselected.
                val pos = tab?.position ?: -1
                when (pos) {
                    HomeTabs.TODAY.ordinal -> {
                        Blaster.event("button_click_home_tab_today", null)
                    }
                    HomeTabs.ANALYSIS.ordinal -> {
                        // Opening the Analysis tab resets the unseen count and hides the
                        // new-analysis tip.
                        analysisTabModel.unseenAnalysisCount.postValue(0)
                        requireView().findViewById<ConstraintLayout>(R.id.newAnalysisTip).visibility = View.GONE
                        Blaster.event("button_click_home_tab_analysis", null)
                    }
                    HomeTabs.ARTICLES.ordinal -> {
                        Blaster.event("button_click_home_tab_articles", null)
                    }
                }
                // send event when switch between today page and other page
                Train.getInstance().post(DailyMotionForceSwitchStatusEvent(pos != HomeTabs.TODAY.ordinal))
                updateTabColors(pos)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        // Today tab content
        with(requireView().findViewById<CircleView>(R.id.circleBg)) {
            // The circle background is drawn shifted 16dp right and 8dp up and scaled by 1.2.
            setDrawTranslate(PixelUtils.dpToPx(16, resources), PixelUtils.dpToPx(
                -8, resources))
            setDrawScale(1.2f)
        }
        // The flipper is 140dp wide in pixels, rotates every 3000 ms and fades in each new text;
        // each emission of pregnancyChanceTexts replaces all of its items.
        val flipperWidth = PixelUtils.dpToPx(140, resources).toInt()
        textFlipperAdapter = TextFlipperAdapter(LayoutInflater.from(context),
                                                flipperWidth)
        requireView().findViewById<AdapterViewFlipper>(R.id.pregnancyChanceFlipper)
            .adapter = textFlipperAdapter
        requireView().findViewById<AdapterViewFlipper>(R.id.pregnancyChanceFlipper)
            .setInAnimation(context, R.animator.fade_in)
        requireView().findViewById<AdapterViewFlipper>(R.id.pregnancyChanceFlipper).flipInterval = 3000
        model.pregnancyChanceTexts.observe(viewLifecycleOwner,
                              Observer {
                                  textFlipperAdapter.setItems(it.toTypedArray())
                              })

        with(requireView().findViewById<CircleView>(R.id.circleBg)) {
            startAnimation()
        }
        with(requireView().findViewById<AppBarLayout>(R.id.homeAppBarLayout)) {
            // verticalOffset runs from 0 when fully expanded to -totalScrollRange when collapsed,
            // so alpha fades from 1 to 0; for example, a range of 200 and an offset of -50 gives 1
            // + (-50/200) = 0.75.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                requireView().findViewById<CircleView>(R.id.circleBg).alpha =
                    1f + verticalOffset.toFloat() / appBarLayout.totalScrollRange
            })
        }

        // Drawer button
        requireView().findViewById<RedDotImageView>(R.id.drawerButton)
            .setOnClickListener { openProfileDrawer() }
        requireView().findViewById<RedDotImageView>(R.id.drawerButton).setRedDotOffset(3f, 7f)
        model.drawerRedDot.observe(viewLifecycleOwner,
                              Observer {
                                  updateDrawerRedDot(it)
                              })

        // User name
        requireView().findViewById<TextView>(R.id.userName)
            .setOnClickListener { openProfileDrawer() }
        model.userName.observe(viewLifecycleOwner,
                              Observer {
                                  updateUserName(it)
                              })
        // Chat
        requireView().findViewById<RedDotImageView>(R.id.actionChat).setRedDotOffset(4f, 14f)
        model.chatUnread.observe(viewLifecycleOwner,
                              Observer {
                                  updateChatUnread(it)
                              })
        requireView().findViewById<RedDotImageView>(R.id.actionChat)
            .setOnClickListener(ChatButtonClickListener(this))
        // Alert
        requireView().findViewById<RedDotImageView>(R.id.actionAlert).setRedDotOffset(8f, 14f)
        // The LiveData returned by loadAlertRedDot drives the alert dot; onResume calls the same
        // method again without observing its result.
        model.loadAlertRedDot()
            .observe(viewLifecycleOwner,
                              Observer {
                                  updateAlertRedDot(it)
                              })
        // A tap only hides the alert dot on screen; no preference or model value is changed here.
        requireView().findViewById<RedDotImageView>(R.id.actionAlert)
            .setOnClickListener {
                requireView().findViewById<RedDotImageView>(R.id.actionAlert).setRedDotVisibility(false)
            }

        requireView().findViewById<AppCompatButton>(R.id.viewCalendarButton)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    with(this@HomeFragment) {
                        val intent = PeriodTrackerActivity.createIntent(context!!, "home")
                        intent.putExtra(
                            "com.weldetra.android.page_source",
                            "home"
                        )
                        startActivity(intent)
                        Blaster.event("button_click_home_period", null)
                        // The onboarding click event is logged in addition to the normal one, and
                        // only until the big-cycle guide is passed.
                        if (!localUserPrefs.isBigCycleGuidePassed) {
                            Blaster.event(
                                "button_click_home_onboarding_period", null
                            )
                        }
                    }
                }
            })

        requireView().findViewById<ConstraintLayout>(R.id.bigCycleSection)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    with(this@HomeFragment) {
                        // The forecast tip is closed only when it is not yet marked shown and at
                        // least one day has passed since its stored date; for example, a date of
                        // yesterday gives daysSince of 1, so the flag is set and the tip layout
                        // hidden.
                        if (!localUserPrefs.prefsSupplier.get().getBoolean("forecast_tip", true)
                            && SimpleDate.today().daysSince(
                                SimpleDate.parse(localUserPrefs.forecastTipDate())
                            ) >= 1) {
                            localUserPrefs.putBoolean("forecast_tip", true)
                            requireView().findViewById<RelativeLayout>(R.id.forecastTipLayout).visibility = View.GONE
                        }

                        if (!localUserPrefs.isBigCycleGuidePassed) {
                            Blaster.event(
                                "button_click_home_onboarding_prediction", null
                            )
                        }
                        val activity = activity
                        if (activity != null) {
                            val intent = PeriodTrackerActivity.createIntent(
                                activity,
                                "home_page",
                                2, null
                            )
                            if (v != null) {
                                // 得到按钮的中心位置
                                val locations = IntArray(2)
                                v.getLocationOnScreen(locations)
                                // The reveal center is the tapped view's midpoint in screen
                                // coordinates; for example, a view at x=100 with width 60 gives cX
                                // = 100 + 30 = 130.
                                val cX = locations[0]+v.width / 2
                                val cY = locations[1] + v.height / 2

                                intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", cX)
                                intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", cY)

                                startActivity(intent)
                            } else {
                                startActivity(intent)
                            }
                        }
                    }
                    Blaster.event("button_click_home_prediction", null)
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.addLogButton)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    with(this@HomeFragment) {
                        val prefs = localUserPrefs
                        // While onboarding is not passed, the log-button tap is recorded in
                        // preferences and logged as an onboarding event.
                        if (!prefs.isBigCycleGuidePassed) {
                            prefs.putBoolean(
                                "tutorial_click_log_button",
                                true
                            )
                            Blaster.event(
                                "button_click_home_onboarding_add_logs", null
                            )
                        }
                        // With no host activity, nothing is launched and the add-logs event is not
                        // logged, although the onboarding steps above have already run.
                        val activity = activity ?: return
                        // The launch goes through the activity with the insights request code, so
                        // the result reaches the activity's result handling.
                        activity.startActivityForResult(
                            DailyLogActivity
                                .createIntent(activity, "home", SimpleDate.today()),
                            ACTION_INSIGHTS
                        )
                        Blaster.eventWithParam("button_click_add_logs", "page_source", "home_menu")
                    }
                }
            })

        // Switching the pager to Analysis triggers onTabSelected, which hides this tip and resets
        // the unseen count.
        requireView().findViewById<ConstraintLayout>(R.id.newAnalysisTip).setOnClickListener {
            requireView().findViewById<ForbiddableViewPager>(R.id.homeViewPager).currentItem = HomeTabs.ANALYSIS.ordinal
        }
        analysisTabModel.newAnalysisCount.observe(viewLifecycleOwner,
                              Observer {
                                  // A null count counts as 0, so the tip shows only for a positive
                                  // number of new analyses.
                                  requireView().findViewById<ConstraintLayout>(R.id.newAnalysisTip).visibility =
                                      if ((it ?: 0) > 0) View.VISIBLE else View.GONE
                              })

        analysisTabModel.unseenAnalysisCount.observe(viewLifecycleOwner,
                              Observer {
                                  val generated = it ?: 0
                                  Timber.e(("generated $generated"))
                              })

        userPlanManager.getPremiumStatus()
            .observe(viewLifecycleOwner, Observer<Any?> {
                    // Any premium status emission asks the pager to refresh its pages; the value
                    // itself is ignored.
                    pagerAdapter.notifyDataSetChanged()
                }
            )

        // Ad events
        dfpAdsManager.interstitialAdReady.observe(viewLifecycleOwner, Observer(::tryShowInterstitialAdFragment))
    }

    /**
     * Colours every tab title as selected or unselected, and handles the Articles tab red dot.
     * While the preference still holds that dot, selecting Articles clears it for good, and
     * selecting any other tab shows it at size 3.
     */
    fun updateTabColors(selectIndex: Int) {
        for (i in 0 until requireView().findViewById<TabLayout>(R.id.homeTabs).tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.homeTabs).getTabAt(i) ?: continue
            val root = tab.customView ?: continue
            val tvTitle = root.findViewById<TextView>(R.id.tabTitle)
            if (i == selectIndex) {
                tvTitle.setTextColor(0xFF5A62D2.toInt())
            } else {
                tvTitle.setTextColor(0xB3808080.toInt())
            }
            if (HomeTabs.ARTICLES.ordinal == i) {
                if (localUserPrefs.hasRedDot("red_dot_resource_tab")) {
                    val dot = root.findViewById<RedDotImageView>(R.id.articleTabRedDot)
                    if (selectIndex == i) {
                        localUserPrefs.clearRedDot(
                            "red_dot_resource_tab")
                        dot.setRedDotVisibility(false)
                    } else {
                        dot.setRedDotSize(3)
                        dot.setRedDotVisibility(true)
                    }
                }
            }
        }
    }

    fun onEventMainThread(event: CustomizeLogClickEvent) {
        // This handler always ends in a NullPointerException.
        activity
        throw NullPointerException()
    }

    /**
     * The current page comes from fragmentsByPosition, so a page that has not been created or has
     * been destroyed makes this a no-op. A root view that is not a ViewGroup skips the scroll but
     * still expands the app bar.
     */
    fun onEventMainThread(event: HomeScrollToTopEvent) {
        // scroll current tab to top
        val currentFragment = pagerAdapter.fragmentsByPosition[requireView().findViewById<ForbiddableViewPager>(R.id.homeViewPager).currentItem] ?: return
        val rootView = currentFragment.view ?: return
        if (rootView is ViewGroup) {
            // find recyclerview within 2 level search
            findRecyclerView(rootView, 2)?.smoothScrollToPosition(0)
        }
        requireView().findViewById<AppBarLayout>(R.id.homeAppBarLayout).setExpanded(true, true)
    }

    /**
     * Shows the reminder tooltip and its arrow; tapping either the content or the action text
     * hides both. The listeners are set again on each event.
     */
    fun onEventMainThread(event: ReminderCardDismissEvent) {
        requireView().findViewById<RelativeLayout>(R.id.reminderTooltip).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.reminderTooltipArrow).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.switchReminderContent).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.reminderTooltip).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.reminderTooltipArrow).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.switchReminderAction).setOnClickListener {
            requireView().findViewById<RelativeLayout>(R.id.reminderTooltip).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.reminderTooltipArrow).visibility = View.GONE
        }
    }

    /**
     * Searches one level at a time: the direct children are checked before any deeper level, and
     * only then are ViewGroup children searched with depth - 1. With depth 2, children and
     * grandchildren are checked; with depth 1 or less, only direct children are checked. The first
     * match in child order wins.
     */
    fun findRecyclerView(rootView: ViewGroup, depth: Int): RecyclerView? {
        val children = (0 until rootView.childCount).map { rootView.getChildAt(it) }
        val recyclerView = children.firstOrNull { it is RecyclerView }
        if (recyclerView != null) {
            return recyclerView as RecyclerView
        }
        val nestedDepth = depth - 1
        return if (nestedDepth > 0) {
            // The sequence is lazy, so the search stops at the first subtree that returns a
            // RecyclerView.
            children.filterIsInstance<ViewGroup>().asSequence()
                .map { findRecyclerView(it, nestedDepth) }.firstOrNull { it != null }
        } else {
            null
        }
    }

    private fun tryShowInterstitialAdFragment(shouldShowInterstitialAd: Boolean?) {
        // A null emission is treated as false, which records a failed load.
        InterstitialAdLoadStateUpdater(this).invoke(shouldShowInterstitialAd ?: false)
    }

    private fun updateAlertRedDot(showRedDot: Boolean?) {
        requireView().findViewById<RedDotImageView>(R.id.actionAlert).setRedDotVisibility(
            showRedDot ?: false)
    }

    private fun updateChatUnread(showRedDot: Boolean?) {
        requireView().findViewById<RedDotImageView>(R.id.actionChat).setRedDotVisibility(
            showRedDot ?: false)
    }

    private fun updateUserName(userName: String?) {
        requireView().findViewById<TextView>(R.id.userName).text = userName
    }

    private fun updateDrawerRedDot(show: Boolean?) {
        requireView().findViewById<RedDotImageView>(R.id.drawerButton).setRedDotVisibility(
            show ?: false)
    }

    /**
     * An empty or null source falls back to the home log card source, and a null position to
     * "general". Users without premium are sent to the purchase page and others to their premium
     * page. Nothing happens while the fragment has no host activity.
     */
    fun showPremiumPage(from: String?, position: String?) {
        val activity = activity ?: return

        val isPremium = PremiumManager.hasPremium()
        // TextUtils.isEmpty returns true for null, so premiumSource is never null here.
        val premiumSource = if (TextUtils.isEmpty(from)) "home log card premium" else from

        if (!isPremium) {
            PremiumManager.openPurchasePage(activity, position ?: "general", premiumSource ?: "")
        } else {
            PremiumManager.openMyPremiumPage(activity,
                             position ?: "general",
                             premiumSource)
        }
    }

    fun openProfileDrawer() {
        // A pending drawer dot is cleared in both preferences and the LiveData before the drawer
        // opens, so the dot does not return on the next load. Setting value directly needs the
        // main thread.
        if (model.drawerRedDot.value == true) {
            model.prefs.putBoolean("com.weldetra.android.should_show_drawer_red_dot", false)
            model.drawerRedDot.value = false
        }
        // The drawer is opened only if the host activity has a DrawerLayout with this id; the
        // click event is logged either way.
        activity?.findViewById<DrawerLayout>(R.id.drawerLayout)?.openDrawer(GravityCompat.START)
        Blaster.event("button_click_top_bar_my_profile", null)
    }

    lateinit var textFlipperAdapter: TextFlipperAdapter

    enum class HomeTabs {
        TODAY, ANALYSIS, ARTICLES
    }

    /**
     * Builds one page per HomeTabs entry and records each created fragment by position.
     * destroyItem removes the entry, so the map holds only pages that currently exist.
     */
    inner class HomePagerAdapter(fragmentManager: FragmentManager, val resources: Resources) : FragmentStatePagerAdapter(fragmentManager) {
        var fragmentsByPosition: MutableMap<Int, Fragment> = mutableMapOf()

        override fun getCount(): Int {
            return HomeTabs.values().size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position that is not Today or Analysis gets the Articles title.
            return when (position) {
                HomeTabs.TODAY.ordinal -> resources.getString(R.string.home_tab_today)
                HomeTabs.ANALYSIS.ordinal -> resources.getString(R.string.home_tab_analysis)
                else -> resources.getString(R.string.home_tab_articles)
            }
        }

        override fun getItem(position: Int): Fragment {
            val fragment: BaseFragment = when (position) {
                HomeTabs.TODAY.ordinal -> DailyTabFragment()
                HomeTabs.ANALYSIS.ordinal -> AnalysisTabFragment()
                HomeTabs.ARTICLES.ordinal -> ArticleTabFragment()
                else -> throw Exception("tab fragment not implemented! tab index: $position")
            }
            fragmentsByPosition[position] = fragment
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
            fragmentsByPosition.remove(position)
        }
    }

    /** The tab pager of the view. */
    val viewPager: ViewPager
        get() = requireView().findViewById(R.id.homeViewPager)

    /** Shows the first (Today) tab. */
    fun goToFirstPage() {
        viewPager.currentItem = defaultTab
    }

    /** Posted when a toolbar action of the large calendar is clicked; carries the menu item id. */
    class ActionClickEvent private constructor(@JvmField val actionId: Int) {
        companion object {
            @JvmStatic
            fun create(actionId: Int): ActionClickEvent = ActionClickEvent(actionId)
        }
    }

    /**
     * Request codes matched in onActivityResult: ACTION_INSIGHTS is also used when the daily log
     * is launched, and ACTION_CHART is public. defaultTab 0 is the Today tab's ordinal.
     */
    companion object {
        private const val ACTION_LOG = 100
        const val ACTION_CHART = 911
        private const val ACTION_ANALYSIS = 820
        private const val ACTION_INSIGHTS = 800

        const val defaultTab = 0
    }
}
