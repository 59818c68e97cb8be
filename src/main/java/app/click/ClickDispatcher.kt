/*
 * Routes clicks from many unrelated views through one listener class. An integer kind, fixed at
 * construction, picks the branch, and the target and argument fields carry the objects that branch
 * casts and uses. Each branch casts both fields to the exact types it expects, so a listener built
 * with a kind that doesn't match its values throws ClassCastException only when the view is
 * clicked. Branches open screens, show ad menus, log analytics events, flip debug preferences or
 * change selection state held by adapters and views. The dispatcher keeps no state beyond its
 * three constructor values.
 */
package app.click

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.facebook.react.bridge.Arguments
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.ads.nativo.NativoAdsManager
import com.weldetra.android.ads.nativo.views.NtvLandingPage
import com.weldetra.android.data.LogConstants
import com.weldetra.android.event.DailyLogChangeDateEvent
import com.weldetra.android.freeway.premium.DebugPremiumStatus
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.rn.ads.RNNativoAdView
import com.weldetra.android.freeway.rn.ads.RNNativoAdViewAdLoadedCallback
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.meditation.MTSessionCompleteActivity
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.MeditationDetailActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.MeditationViewModel
import com.weldetra.android.meditation.RevealAnimationHelper
import com.weldetra.android.meditation.audio.content.AudioPackage
import com.weldetra.android.meditation.audio.content.MTSession
import com.weldetra.android.prima.meditation.VideoPlayerActivity
import com.weldetra.android.prime.R
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity
import com.weldetra.android.prime.mfa.ui.MFAIntroDialog
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.SamsungPremiumActivity
import com.weldetra.android.ui.dorrenex.DorreNexPopup
import com.weldetra.android.ui.bbt.BbtChartActivity
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.gf.NotifyEmployerFragment
import com.weldetra.android.ui.gf.SignupActivity
import com.weldetra.android.ui.gf.VerifyCodeFragment
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.cards.DailyLogBarCard
import com.weldetra.android.ui.home.cards.charts.BBTOverlayView
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.ui.insight.SummaryItemView
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.insightv2.card.HealthTipsCard
import com.weldetra.android.ui.insightv2.card.StressCard
import com.weldetra.android.ui.profile.PeriodSelectorActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionHelper
import com.weldetra.android.ui.widget.calendarview.CalendarDay
import com.weldetra.android.ui.widget.calendarview.MonthView
import com.weldetra.android.video.ChooseGroupActivity
import com.weldetra.android.video.ads.CompanionNativeAdsView
import com.weldetra.android.video.ads.AdfreeNativoInterface
import com.weldetra.android.video.ads.NativoVideoAdsFeed
import com.weldetra.android.video.ads.NativoAdLinkHandler
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.dailymotion.DailyMotionVideo
import com.weldetra.android.video.rest.Group
import com.weldetra.android.video.utils.findActivity
import com.weldetra.log.Blaster
import com.google.android.gms.ads.nativead.NativeAd
import net.sydalor.sdk.ntvcore.NtvAdData
import events.ChartEvents

/**
 * One click listener shared by many views: [kind] picks the handler, [target] and [argument]
 * are the values that handler works on.
 */
class ClickDispatcher(val target: Any?, val argument: Any?, val kind: Int) :
        View.OnClickListener {

    /**
     * Swaps the parameter order: the context becomes target and the url becomes argument, which is
     * the layout kind 22 reads, with target as a Context and argument as a URL string.
     */
    constructor(url: String?, context: Context?, kind: Int) : this(context, url, kind)

    /**
     * The clicked view is used only by some branches: as the anchor for ad menus and, in kind 20,
     * as the carrier of the tapped date in its tag.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The clicked view is the menu anchor; argument must be a non-null String, otherwise
            // the cast throws before the menu opens.
            0 -> (target as DFPAdsViewImpl).showAdsMenu(view.context, view, argument as String)
            1 -> NativoAdsManager.showAdsMenu(target as Activity, view, "landingPage", "ntvLandingPage", argument as NtvLandingPage)
            2 -> (target as DebugPremiumStatus).run {
                val widget = argument as Button
                // Toggles the flag by writing the negation of its current value, so each click
                // flips it once; the button label below then reads the value again to show the
                // result.
                purchasePrefs.putBoolean("debug_key_ignore_old_purchases", !purchasePrefs.getShouldIgnoreOldPurchases())
                widget.text = "show price ignore old purchases:" + purchasePrefs.getShouldIgnoreOldPurchases()
            }
            3 -> (target as DebugPremiumStatus.PurchaseAdapter).run {
                val purchase = argument as IapPurchase
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text holds the token and product id on separate lines.
                val clipData = ClipData.newPlainText("premium", "token: ${purchase.token}\nproductId: ${purchase.productId}}")
                // Replaces whatever the clipboard held before.
                cmb.primaryClip = clipData
                Toast.makeText(context, "Purchase info copied to your clipboard. Paste it to Glow CX.", Toast.LENGTH_LONG).show()
            }
            // Unlike kind 1, the menu's first string comes from the ad view's own section URL
            // rather than a fixed value.
            4 -> NativoAdsManager.showAdsMenu(target as Activity, view, (argument as RNNativoAdView).sectionUrl, "ntvAds", RNNativoAdViewAdLoadedCallback())
            5 -> (target as MTSessionCompleteActivity).run {
                val pkId = argument as String
                // The event is logged before the session starts, so it is recorded even if
                // starting fails.
                Blaster.logWithThreeParams("button_click_meditation_unlock_all", "pack_id", pkId, "session_id", sessionId, "page_source", "congrats page")
                viewModel.startSession(this, "mt_session_completed")
            }
            6 -> (target as AudioPackage).run {
                val activity = argument as MeditationIntroActivity
                Blaster.logWithParam("button_click_meditation_pack_info_begin", "pack_id", id)
                // The reveal animation starts from the intro activity's play button and opens the
                // category screen for this package's id.
                RevealAnimationHelper.startRevealActivity(
                        activity, MeditationCategoryActivity.createIntent(activity, id), activity.findViewById<TextView>(R.id.playButton))
            }
            7 -> {
                val pid = target as MeditationIntroActivity
                val url = argument as String?
                Blaster.logWithParam("button_click_meditation_pack_intro_view_video", "pack_id", pid.packageId)
                val intent = Intent(pid, VideoPlayerActivity::class.java)
                // The cast on the previous line allows null, but this assertion throws
                // NullPointerException when no URL was given.
                intent.putExtra("video_url", url!!)
                pid.startActivity(intent)
            }
            8 -> (target as MeditationIntroActivity).run {
                val session = argument as MTSession
                startActivity(MeditationDetailActivity.newIntent(this, session.id))
            }
            9 -> (target as MFAIntroDialog).run {
                Blaster.logWithTwoParams("button_click_mfa_authentication_intro", "page_source", pageSource, "type", "start")
                // The intent is built from the clicked view's context; the dialog is dismissed
                // only after the confirm screen has been launched.
                startActivity(Intent((argument as View).context, MFAConfirmActivity::class.java))
                dismiss()
            }
            10 -> (target as AppCompatActivity).startActivity(Intent(Intent.ACTION_VIEW, argument as Uri))
            11 -> (target as SamsungPremiumActivity).run {
                val b = binding
                // Hides the purchase controls before consuming, so the same purchase can't be
                // started twice from this layout.
                b.purchaseLayout.visibility = View.GONE
                consumePurchase(argument as IapPurchase)
            }
            12 -> (target as DorreNexPopup).run {
                Blaster.logEvent("button_click_pregnant_get_your_free_box", null)
                // Opens the link parsed from argument, then finishes the popup so going back
                // doesn't return to it.
                startActivity(LinkDispatcher.createLinkIntentWithLog(this, Uri.parse(argument as String), false, null))
                finish()
            }
            13 -> (target as NotifyEmployerFragment).run {
                // Kinds 13 and 14 do the same thing and differ only in the event name they log.
                hideKeyboard()
                (argument as SignupActivity).onBackPressed()
                Blaster.logEvent("button_click_fund_enterprise_reject_back", null)
            }
            14 -> (target as VerifyCodeFragment).run {
                hideKeyboard()
                (argument as SignupActivity).onBackPressed()
                Blaster.logEvent("button_click_fund_enterprise_verify_back", null)
            }
            15 -> (target as BBTOverlayView).run {
                binding.labelNew.visibility = View.GONE
                Blaster.logEvent("button_click_analysis_tab_bbt_overlay", null)
                val data = argument as AnalysisTabViewModel.BBTOverlayData
                // The chart is opened with fixed arguments; the red-dot event is posted only when
                // the overlay data asks for it.
                context.startActivity(BbtChartActivity.newIntent(context, 1, -1, ""))
                if (data.showRedDot) {
                    ChartEvents.postChartRedDotEvent(4, false, Train.getInstance())
                }
            }
            16 -> (target as ForecastFragment).run {
                premiumManager.navigateToPremium((argument as CardView).context, "forecast", "next 7 days")
                Blaster.logEvent("button_click_home_prediction_unlock_for_free", null)
            }
            17 -> (target as SummaryItemView.SummaryNewItem).run {
                val sv = argument as SummaryItemView
                // With a log present, the item goes straight to log input; otherwise an
                // ovulation-test dialog opens for the item's date with a null log.
                if (dailyLog != null) {
                    DailyLogBarCard.startLogInput((sv.context as BaseActivity), logType, dailyLog!!, isInPeriod)
                } else {
                    DailyLogDialogFragment.newInstance2((sv.context as BaseActivity).supportFragmentManager,
                            LogConstants.Log.OVULATION_TEST.name, date, dailyLog, isInPeriod)
                }
            }
            18 -> (target as HealthTipsCard).run {
                binding.newFlag.visibility = View.GONE
                // A missing insight id is passed as 0.
                context.startActivity(HealthTipActivity.createIntentWithInsight(
                        context, (argument as Insight).id ?: 0, "insightv2"))
            }
            19 -> (target as StressCard).run {
                Blaster.logWithParam("button_click_insight_meditation_pack", "page_source", "insight_" + getLoggingCardName())
                context.startActivity(MeditationDetailActivity.newIntent(context, (argument as MTSession).id))
            }
            20 -> (target as PeriodSelectorActivity.PeriodMonthAdapter).run {
                val activity = argument as PeriodSelectorActivity
                // The tapped date comes from the view's tag, so every cell using this listener
                // must carry a SimpleDate there.
                val date = view.tag as SimpleDate
                // When statusMode is false no selection changes, but the listener is still
                // notified and the list is still redrawn.
                if (statusMode) {
                    val today = SimpleDate.now()
                    // Worked case: a date with diff 3 is refused while today is unselected and
                    // accepted once today is selected; any date with diff 7 or more is always
                    // refused.
                    val diff = date.daysSince(today).toInt()
                    // Returning here also skips the listener call and the redraw at the end.
                    if ((diff in 1..6 && selection[today] != true) || date.daysSince(SimpleDate.now()).toInt() >= 7) return // trying to select inputted future data
                    if (selection[date] == true) { // being deselected
                        if (date.daysSince(SimpleDate.now()) == 0) { // current date is today, deselect next 7 days up until
                            // Removes today and the 6 days after it.
                            for (j in 0..6) selection.remove(date.plusDays(j))
                        } else selection.remove(date)
                    } else { // being selected
                        // Dates after today never qualify for whole-period selection, so they fall
                        // through to the single-day branch.
                        val canSelectRaw = if (!date.isAfterToday) {
                            var flag = true
                            // Scans the days from -periodLength up to periodLength - 1 around the
                            // date. With periodLength 5 that is days -5..4, ten entries. Any
                            // selected one blocks selecting a whole period.
                            for (j in -activity.periodLength until activity.periodLength) {
                                if (selection[date.plusDays(j)] == true) {
                                    flag = false
                                    break
                                }
                            }
                            flag
                        } else false
                        // Worked case: with periodLength 5 and a date two days before today, days
                        // -2 to +2 are all before today plus 7, so all five are selected.
                        if (canSelectRaw) { // no day within a period length around this date is selected: select a whole period
                            for (j in 0 until activity.periodLength) {
                                // Adds only days before today.plusDays(7), so a period starting
                                // near today is cut short rather than reaching into the refused
                                // range.
                                if (date.plusDays(j).isBefore(today.plusDays(7))) selection[date.plusDays(j)] = true
                            }
                        } else {
                            // When a neighbour is already selected, only the tapped day is added.
                            selection[date] = true
                        }
                    }
                }
                // Runs after every change made above, so listeners see the final selection before
                // the grid is redrawn.
                listener?.onSelected()
                notifyDataSetChanged()
            }
            21 -> (target as AlertDialog).run {
                // The dialog closes first, then the health connector either reports an existing
                // connection or starts connecting.
                dismiss()
                (argument as ThirdPartyConnectionHelper).samsungHealthConnector.run {
                    dataManager.run {
                        // When already connected, onConnected is called directly instead of
                        // connecting again.
                        if (connected) onConnected() else healthDataStore.connectService()
                    }
                }
            }
            22 -> (target as Context).startActivity(
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(argument as String) }
            )
            23 -> (target as MonthView).run {
                val day = argument as CalendarDay
                // Clears the previous day's flag before marking the new one, so at most one day
                // stays selected.
                selectedDay?.selected = false

                selectedDay = day
                day.selected = true
                val adapter = adapter
                // The adapter is read into a local first, so the null check and the refresh use
                // the same instance.
                adapter?.notifyDataSetChanged()

                // Other screens learn of the new date through this event on the shared bus.
                Train.getInstance().post(DailyLogChangeDateEvent(SimpleDate(day.year, day.month, day.day)))
            }
            // Passes the clicked group to the adapter's own callback; the dispatcher adds nothing
            // else.
            24 -> (target as ChooseGroupActivity.RVAdapter).onItemClick.invoke(argument as Group)
            // If no activity can be found for the ad view, let stops there and no menu is shown.
            25 -> (target as CompanionNativeAdsView).let { findActivity(it, it.context) }?.let {
                NativoAdsManager.showAdsMenu(it, view, argument as String, "ntvAds", AdfreeNativoInterface())
            }
            // Same menu as kind 25, but the activity comes straight from target rather than being
            // looked up from a view.
            26 -> NativoAdsManager.showAdsMenu(target as Activity, view, argument as String, "ntvAds", NativoAdLinkHandler())
            27 -> {
                val cb = target as NativoVideoAdsFeed
                val ad = argument as NtvAdData
                // Kinds 27 and 28 share one action and differ only in the ad type they read the
                // text from.
                cb.shareFeedAsImage(ad.c)
            }
            28 -> {
                val cb = target as NativoVideoAdsFeed
                val ad = argument as NativeAd
                // For this ad type the shared text is the ad's headline.
                cb.shareFeedAsImage(ad.headline)
            }
            else -> (target as DailyMotionListFragment).run {
                // Every kind outside 0 to 28 ends up here. It opens the reply screen with a map
                // holding the video title and a nested topic map whose id is the topic id turned
                // into a string, plus an empty second map.
                val video = argument as DailyMotionVideo
                RNShellActivity.start(this.context, "/community/reply/create",
                        Arguments.createMap().apply {
                            putString("title", video.title)
                            putMap("topic", Arguments.createMap().apply { putString("id", "${video.topicId}") })
                        },
                        Arguments.createMap()
                )
            }
        }
    }
}
