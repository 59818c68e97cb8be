package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import com.weldetra.android.ads.nativo.NativoAdsManager
import com.weldetra.android.ads.nativo.SampleNtvSectionAdapter
import com.weldetra.android.ads.nativo.views.GlowNtvBaseInterface
import com.weldetra.android.blurr.chat.ui.message.MessageActivity
import com.weldetra.android.chat.data.Relation
import com.weldetra.android.databinding.CycleStageReportListItemBinding
import com.weldetra.android.prefs.OnboardingUserPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.ContentCompatCard
import com.weldetra.android.ui.home.cards.VideoCard
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment
import com.weldetra.android.ui.report.CycleStage
import com.weldetra.android.ui.report.CycleStageReportActivity
import com.weldetra.android.ui.signup.TTCLengthPicker
import com.weldetra.android.ui.widget.HorizontalSelector
import com.weldetra.android.video.videolist.VideoListActivity2
import com.weldetra.android.data.HomeContentFeedData

/**
 * One click listener shared by many views: [kind] picks the handler, [first], [second] and [third]
 * are the values that handler works on.
 */
class ClickRouter(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
        View.OnClickListener {

    /**
     * A Nativo template's more button: the values are the context, the section adapter and the ad,
     * with kind fixed at 0.
     */
    constructor(context: Context, adapter: SampleNtvSectionAdapter, ntvAd: Any) :
            this(context, adapter, ntvAd, 0)

    /**
     * Each branch casts its values to fixed types, so a kind paired with values of other types
     * throws ClassCastException when clicked.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Opens the ads menu for the section, like the other Nativo more buttons.
            0 -> NativoAdsManager.showAdsMenu(first as Activity, view,
                    (second as SampleNtvSectionAdapter).sectionUrl, "ntvAds", third as GlowNtvBaseInterface)
            // Opens the conversation's room, as a started chat does.
            2 -> {
                val context = view.context
                val intent = Intent(context, MessageActivity::class.java)
                intent.putExtra("room_id", (second as Relation).roomId)
                context.startActivity(intent)
            }
            4 -> (first as ContentCompatCard).contentCardImpl
                    .onContentClick(second as HomeContentFeedData, third as String)
            // Opens the video flow at the card's video and tag.
            5 -> {
                val context = second as Context
                val data = third as VideoCard.VideoData
                context.startActivity(VideoListActivity2.newIntent(context, data.video.id, data.tag, "home", false))
            }
            // The recent cycles tab of SymptomAndMoodCard: nothing in this version tells what it does.
            7 -> {}
            // Flips the tapped day; an override wins over the stored period dates.
            8 -> (third as AddPeriodFragment.CalendarViewAdapter).run {
                val date = second as SimpleDate
                dateOverrides[date] = !(dateOverrides[date] ?: periodDates.contains(date))
                notifyDataSetChanged()
            }
            // Opens the stage's report; once seen the stage is no longer shown as new.
            10 -> {
                val context = first as Context
                val stage = second as CycleStage
                stage.isNew = false
                (third as CycleStageReportListItemBinding).labelNewText.isVisible = false
                context.startActivity(CycleStageReportActivity.createIntent(
                        context, stage.stageType.value, SimpleDate.parse(stage.cycle.getPb()), false))
            }
            // The dialog stores the new length in prefs; the label is refreshed afterwards.
            11 -> (first as TTCLengthPicker).let { picker ->
                TTCLengthPicker.showLengthDialog(second as Context, third as OnboardingUserPrefs,
                        Runnable { picker.refreshLabel() })
            }
            12 -> (first as HorizontalSelector).selectItem(
                    second as HorizontalSelector.SelectItem,
                    third as List<HorizontalSelector.SelectItem>, true, true)
            // SampleVideoAdapter's cover: the holder has no way to start playback in this version.
            13 -> {}
        }
    }
}
