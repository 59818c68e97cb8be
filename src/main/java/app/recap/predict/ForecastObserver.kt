/*
 * Drives a recap fragment's forecast screen from LiveData. The integer branch, fixed at
 * construction, picks which payload type onChanged casts to and which part of the fragment's view
 * it updates. Branch 1 only forwards period data to the view model. Branch 5 turns a forecast
 * result into the today-tops, next-7-days and upcoming-cycle card values whose types branches 6, 7
 * and 8 render. Branch 9 stores a premium flag on the fragment and re-posts those three card
 * values so they redraw. View-touching branches dereference fragment.binding with !!, so emissions
 * must arrive only while the fragment's view exists.
 */
package app.recap.predict

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.click.ClickDispatcher
import com.weldetra.android.R
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.blurr.chat.ui.contact.ContactClickListener
import com.weldetra.android.databinding.CardNext7DaysBinding
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.model.ForecastManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.home.recap.CycleInfoView
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.weldetra.android.ui.home.recap.PregnancyChanceChart
import com.weldetra.android.ui.home.recap.RadarView
import com.weldetra.android.ui.home.recap.chart.ChartData
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.log.Blaster
import java.text.NumberFormat
import kotlin.math.roundToInt
import app.home.click.CardPagerClickListener

/**
 * Generic Observer<Any?> whose behaviour is chosen by branch. Pairing a branch with a LiveData of
 * another payload type fails with a ClassCastException inside onChanged, because each branch casts
 * value to its own type.
 */
class ForecastObserver(
    val fragment: ForecastFragment,
    val branch: Int,
) : Observer<Any?> {
    /**
     * Dispatches on branch 0 to 9, and any other number falls to the last arm. Branches that cast
     * to a nullable type return early on null and leave the views as they were. Branch 0 casts to
     * a non-null type, so a null there throws.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // The ad request config is keyed by the prefix "forecast:" plus the unit id, so an
                // id of 123 gives "forecast:123", and the result goes straight to the ads card.
                val r = value as DFPAdUnitIdResponse
                fragment.binding!!.adsCard.setData(
                    r.createAdRequestConfig("forecast:${r.adUnitId}", false)
                )
            }

            1 -> {
                val data = value as PeriodManager.PeriodRelatedData?
                data ?: return
                // This branch touches no views; it only hands the non-null period data to the view
                // model's updateRecapCards.
                fragment.model.updateRecapCards(data)
            }

            2 -> {
                val info = value as PredictRecapViewModel.TodayChanceCardInfo?
                info ?: return
                val binding = fragment.binding!!
                // The big circle is recoloured on every emission. The rest of the card then
                // switches between two layouts depending on whether desc is present.
                binding.bigCircle.circleBg.setColor(info.color, info.bigCircleRes)
                // TextUtils.isEmpty treats null and "" alike. With no small text the label is
                // removed from layout (GONE) and the flipper text uses 22f; otherwise it uses 28f.
                if (TextUtils.isEmpty(info.circleSmallText)) {
                    binding.bigCircle.chanceText.setVisibility(View.GONE)
                    fragment.textFlipperAdapter.setTextSize(22.0F)
                } else {
                    binding.bigCircle.chanceText.setText(info.circleSmallText)
                    binding.bigCircle.chanceText.setVisibility(View.VISIBLE)
                    fragment.textFlipperAdapter.setTextSize(28.0F)
                }
                fragment.textFlipperAdapter.setItems(info.circleBigText)
                // A non-null desc selects the right-column layout. The footer is made INVISIBLE,
                // so it still takes its space, and the action button starts GONE; only the
                // prediction-off status shows it again.
                if (info.desc != null) {
                    binding.rightColumn.setVisibility(View.VISIBLE)
                    binding.footerLayout.setVisibility(View.INVISIBLE)
                    binding.actionButton.setVisibility(View.GONE)
                    binding.bottomText.setText(info.desc)
                    // The status is mapped to an int code before dispatch. The inner when is an
                    // expression over the enum, so it must list every constant, and a new status
                    // fails compilation here. A null status yields -1, which matches no arm, so
                    // only the description is shown.
                    when (when (info.status) {
                        null -> -1
                        ForecastManager.ForecastSpecialStatus.STATE_PREDICTION_OFF -> 1
                        ForecastManager.ForecastSpecialStatus.STATE_PREGNANT -> 2
                        ForecastManager.ForecastSpecialStatus.STATE_MALE_PARTNER -> 3
                    }) {
                        1 -> {
                            binding.actionButton.setVisibility(View.VISIBLE)
                            binding.actionButton.setOnClickListener(
                                ForecastClickListener(
                                    fragment,
                                    1
                                )
                            )
                        }

                        2 -> {
                            // For the pregnant status, the download banner is offered only when
                            // the named package is not installed on the device.
                            if (!PrimaIntentUtils.isAppInstalled(
                                    fragment.activity,
                                    "com.weldetra.android.nurture"
                                )
                            ) {
                                // A ViewStub removes itself from its parent when inflated, so a
                                // non-null parent means this stub is still uninflated. The check
                                // stops repeated emissions from inflating it a second time, which
                                // would throw.
                                if (binding.chanceStub!!.parent != null) {
                                    val download_banner = binding.chanceStub.inflate()
                                    download_banner.findViewById<Button?>(R.id.downloadBtn)
                                        .setOnClickListener(
                                            ForecastClickListener(
                                                fragment,
                                                2
                                            )
                                        )
                                    download_banner.setVisibility(View.VISIBLE)
                                }
                            }
                            // The same once-only guard applies here, so the impression event below
                            // is logged on the first inflate only, not on every emission.
                            if (binding.dorreNexStub!!.parent != null) {
                                val goto_baby_registry =
                                    binding.dorreNexStub.inflate()
                                Blaster.logEvent("page_impression_baby_registry_forecastpage_card", null)
                                goto_baby_registry.setOnClickListener(
                                    ForecastClickListener(
                                        fragment,
                                        3
                                    )
                                )
                                goto_baby_registry.setVisibility(View.VISIBLE)
                            }
                        }

                        3 -> {
                            // For the male-partner status, the header title is built from the
                            // first name stored in PartnerPrefs: a stored name Sam gives "Sam's
                            // Forecast".
                            val prefs: UserPrefs = PartnerPrefs(fragment.context)
                            binding.valueText.setText(
                                String.format(
                                    "%s's Forecast",
                                    prefs.firstName
                                )
                            )
                            binding.headerLayout.setVisibility(View.VISIBLE)
                        }
                    }
                } else {
                    // A null desc selects the footer layout. The right column is hidden with GONE
                    // rather than keeping its space.
                    binding.footerLayout.setVisibility(View.VISIBLE)
                    binding.rightColumn.setVisibility(View.GONE)
                    binding.hintText.setText(info.fertilePhase)
                    // cycleInfo is looked up by the localized label string itself, so its keys
                    // must come from the same string resource. A missing key gives null, which the
                    // TextView shows as empty text.
                    binding.captionText.setText(
                        info.cycleInfo[fragment.getString(R.string.next_period_in_label)]
                    )
                    binding.labelText.setText(fragment.getString(R.string.phase))
                }
            }

            3 -> {
                val chanceCardData: PregnancyChanceChart.ChanceCardData? =
                    value as PregnancyChanceChart.ChanceCardData?
                chanceCardData?.let {
                    // An existing chartCard in the fragment's view is reused; otherwise adsStub is
                    // inflated to create it. The resulting view must contain a
                    // PregnancyChanceChart with id chart, or the non-null cast throws.
                    val chartView = fragment.view?.findViewById<View>(R.id.chartCard)
                        ?: fragment.binding!!.adsStub!!.inflate()
                    val subViewById = chartView.findViewById(R.id.chart) as PregnancyChanceChart
                    subViewById.setData(chanceCardData)
                    subViewById.setVisibility(View.VISIBLE)
                }
            }

            4 -> {
                // leftColumn is cleared first, so each non-null emission leaves exactly one full
                // set of CycleInfoView rows in it.
                val list = value as List<CycleInfoView.CycleInfoViewData>?
                list?.let {
                    fragment.binding!!.leftColumn.removeAllViews()
                    for (data in list) {
                        val singleCycleItem = CycleInfoView(fragment.requireContext())
                        singleCycleItem.setData(data)
                        fragment.binding!!.leftColumn.addView(singleCycleItem)
                    }
                    // The card keeps its earlier visibility until the first non-null list arrives.
                    // An empty list still makes it visible, with no rows.
                    fragment.binding!!.cardView.setVisibility(View.VISIBLE)
                }
            }

            5 -> {
                val forecastResult = value as ForecastManager.ForecastResult?
                forecastResult ?: return
                val predictRecapViewModel = fragment.model
                // While the model reports a special status or a pregnancy today, none of the three
                // card values is updated, so they keep their previous contents.
                if (predictRecapViewModel.isSpecialStatus || predictRecapViewModel.isPregnantToday) {
                    return
                }
                // The percent format multiplies by 100. Raising the minimum fraction digits to 2
                // also raises the maximum, so 0.7434 formats as "74.34%" in an English locale.
                val formatter = NumberFormat.getPercentInstance().also { nf ->
                    nf.minimumFractionDigits = 2
                }
                // Each card value below is posted only when its source list is non-empty. An empty
                // list leaves the earlier card value in place.
                if (forecastResult.todayTops.isNotEmpty()) {
                    val topData = forecastResult.todayTops
                    predictRecapViewModel.todayTopsCard.value = PredictRecapViewModel.TodayTopsCardInfo(
                        items = topData.map { forecastData ->
                            val (icon, label) = if (forecastData.id >= 1000) {
                                // Ids of 1000 or more are emotions offset by 1000, so id 1003
                                // becomes emotion value 3; lower ids are symptom values. The icon
                                // is the whole animation frame array, and branch 9 later reads its
                                // index 1, so each array needs at least two frames.
                                Emotion.fromValue(forecastData.id - 1000).let {
                                    (it.getEmotionAnimationPicList() as IntArray) to it.getString(
                                        predictRecapViewModel.app.resources
                                    )
                                }
                            } else {
                                Symptom.fromValue(forecastData.id).let {
                                    (it.symptomAnimationPicList as IntArray) to it.getString(
                                        predictRecapViewModel.app.resources
                                    )
                                }
                            }
                            // The crowd share becomes both a 0–10 integer and a one-decimal
                            // percentage: crowd 0.43 gives round(4.3) = 4 and "43.0%".
                            TodayTopsCardView.TodayTopsItem(
                                forecastData.id,
                                label,
                                icon,
                                formatter.format(forecastData.possibility),
                                (forecastData.crowd * 10).roundToInt(),
                                NumberFormat.getPercentInstance().apply { minimumFractionDigits = 1 }
                                    .format(forecastData.crowd)
                            )
                        },
                        fromCrowd = forecastResult.todayTopsFromCrowd
                    )
                }
                val formatter1 = NumberFormat.getPercentInstance().also { nf ->
                    nf.minimumFractionDigits = 2
                }
                val next7Days = forecastResult.next7Days
                // Rebuilds the next-7-days entries with a display date that is blank for repeated
                // dates. Only a change from the immediately preceding date sets a label, so
                // entries are expected grouped by date: dates A, A, B give formatted A, "",
                // formatted B. The first entry of each run must parse, because the parse result is
                // forced with !!.
                val allData = mutableListOf<ForecastManager.ForecastData>().apply {
                    var lastData = ""
                    next7Days.forEach {
                        // only the first entry of each day carries the date label
                        val currentDate = if (lastData != it.date) {
                            lastData = it.date
                            SimpleDate.parse(it.date)!!.toStringByFormat("MMM dd")
                        } else {
                            ""
                        }
                        add(ForecastManager.ForecastData(currentDate, it.id, it.possibility, level = it.level))
                    }
                }
                if (allData.isNotEmpty()) {
                    val next7DaysItems = allData.map { forecastData ->
                        val (iconSrc, name) = if (forecastData.id > 1000) {
                            // Here only ids above 1000 are treated as emotions. fromValue results
                            // are optional-chained, but the pair is forced with !!, so an id that
                            // maps to nothing throws.
                            Emotion.fromValue(forecastData.id - 1000)?.let {
                                (
                                    it.emotionIconRes as Int) to it.getString(
                                    predictRecapViewModel.app.resources
                                )
                            }
                        } else {
                            Symptom.fromValue(forecastData.id)?.let {
                                (
                                    it.symptomIconRes as Int) to it.getString(
                                    predictRecapViewModel.app.resources
                                )
                            }
                        }!!
                        PredictRecapViewModel.Next7DaysItem(
                            forecastData.date,
                            iconSrc,
                            name,
                            when (forecastData.level) {
                                // Level codes 1, 2 and 3 map to LOW, MED and HIGH. Any other code,
                                // including 0, falls back to LOW.
                                1 -> ForecastManager.Level.LOW
                                2 -> ForecastManager.Level.MED
                                3 -> ForecastManager.Level.HIGH
                                else -> ForecastManager.Level.LOW
                            },
                            formatter1.format(forecastData.possibility)
                        )
                    }
                    predictRecapViewModel.next7DaysCard.value = PredictRecapViewModel.Next7DaysCardInfo(
                        data = next7DaysItems,
                        fromCrowd = forecastResult.next7DaysFromCrowd
                    )
                }
                val radarData = forecastResult.upcomingRadar
                val chartData = forecastResult.possibilityAlongCycles
                // The upcoming-cycle card is posted when either list has data. `or` evaluates both
                // sides, and the crowd flag is likewise set when either source came from the
                // crowd.
                if (radarData.isNotEmpty() or chartData.isNotEmpty()) {
                    predictRecapViewModel.upcomingCycleCard.value = PredictRecapViewModel.UpcomingCycleCardInfo(
                        radarInfo = radarData.map {
                            val name = if (it.id > 1000) {
                                Emotion.fromValue(it.id - 1000).getString(
                                    predictRecapViewModel.app.resources
                                )
                            } else {
                                Symptom.fromValue(it.id).getString(
                                    predictRecapViewModel.app.resources
                                )
                            }
                            RadarView.SumData(name, it.possibility.toFloat())
                        },
                        chartInfo = chartData.map {
                            // Each inner list is one series named after its first entry's id, so
                            // every inner list must be non-empty. Its possibilities become floats,
                            // and its highlighted points are the entries with level 3: levels 1,
                            // 3, 2 give flags false, true, false.
                            val name = if (it[0].id > 1000) {
                                Emotion.fromValue(it[0].id - 1000).getString(
                                    predictRecapViewModel.app.resources
                                )
                            } else {
                                Symptom.fromValue(it[0].id).getString(
                                    predictRecapViewModel.app.resources
                                )
                            }
                            ChartData(
                                name,
                                it.map { it.possibility.toFloat() },
                                it.map { it.level == 3 }
                            )
                        },
                        fromCrowd = forecastResult.upcomingRadarFromCrowd or
                            forecastResult.possibilityAlongCyclesFromCrowd
                    )
                }
            }

            6 -> {
                val info = value as PredictRecapViewModel.TodayTopsCardInfo?
                info ?: return
                fragment.binding!!.topsCardBinding.rootView.setVisibility(View.VISIBLE)
                // The crowd tip needs both a crowd-sourced result and the fragment's premium flag,
                // which branch 9 keeps current.
                if (info.fromCrowd && fragment.isPremium) {
                    fragment.binding!!.topsCardBinding.crowdTip.setVisibility(View.VISIBLE)
                } else {
                    fragment.binding!!.topsCardBinding.crowdTip.setVisibility(View.GONE)
                }
                // non-premium users see sample items built from the fragment's symptoms
                fragment.todayTopsCardView.items = if (fragment.isPremium) {
                    info.items
                } else {
                    // Each symptom yields an item with id 0 and the fixed literals "74.34%", crowd
                    // level 4 and "40%", whatever info holds.
                    fragment.symptoms.map {
                        TodayTopsCardView.TodayTopsItem(
                            0,
                            it.getString(fragment.resources),
                            it.symptomAnimationPicList as IntArray,
                            "74.34%",
                            4,
                            "40%"
                        )
                    }
                }
            }

            7 -> {
                val next7DaysInfo = value as PredictRecapViewModel.Next7DaysCardInfo?
                next7DaysInfo ?: return
                val binding = fragment.binding!!
                // The card is inflated from chartStub only when no nextSevenDay view is in the
                // root layout yet. Otherwise fragment.next7DaysBinding must already be set by an
                // earlier inflate, since it is forced with !! below.
                if (binding.rootLayout!!.findViewById<View?>(R.id.nextSevenDay) == null) {
                    val viewStub = binding.chartStub!!
                    val next7DaysCard = viewStub.inflate()
                    // Every required child is looked up in this order: goPremiumBtn, icLock,
                    // listContent, lockCover, logMoreTip, next7DaysCardContent, sampleNext7Day.
                    // The first one missing aborts with a NullPointerException naming its
                    // resource. The binding is stored on the fragment only when all of them are
                    // found.
                    val goPremiumBtn = ViewBindings.findChildViewById<TextView?>(next7DaysCard, R.id.goPremiumBtn)
                    if (goPremiumBtn != null) {
                        val iconLock = ViewBindings.findChildViewById<ImageView?>(next7DaysCard, R.id.icLock)
                        if (iconLock != null) {
                            val listContent = ViewBindings.findChildViewById<LinearLayout?>(next7DaysCard, R.id.listContent)
                            if (listContent != null) {
                                val lockCover = ViewBindings.findChildViewById<ConstraintLayout?>(next7DaysCard, R.id.lockCover)
                                if (lockCover != null) {
                                    val logMoreTip = ViewBindings.findChildViewById<TextView?>(next7DaysCard, R.id.logMoreTip)
                                    if (logMoreTip != null) {
                                        val next7DaysCardContent = ViewBindings.findChildViewById<LinearLayout?>(next7DaysCard, R.id.next7DaysCardContent)
                                        if (next7DaysCardContent != null) {
                                            val sampleNext7Day = ViewBindings.findChildViewById<ImageView?>(next7DaysCard, R.id.sampleNext7Day)
                                            if (sampleNext7Day != null) {
                                                // The inflated card root must be a CardView, or this
                                                // cast throws.
                                                fragment.next7DaysBinding =
                                                    CardNext7DaysBinding(
                                                        next7DaysCard as CardView,
                                                        goPremiumBtn,
                                                        logMoreTip,
                                                        next7DaysCardContent
                                                    )
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        next7DaysCard.getResources().getResourceName(
                                                            R.id.sampleNext7Day
                                                        )
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    next7DaysCard.getResources().getResourceName(
                                                        R.id.next7DaysCardContent
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                next7DaysCard.getResources().getResourceName(
                                                    R.id.logMoreTip
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            next7DaysCard.getResources().getResourceName(
                                                R.id.lockCover
                                            )
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        next7DaysCard.getResources().getResourceName(
                                            R.id.listContent
                                        )
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    next7DaysCard.getResources().getResourceName(
                                        R.id.icLock
                                    )
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                next7DaysCard.getResources().getResourceName(
                                    R.id.goPremiumBtn
                                )
                            )
                        )
                    }
                }
                val next7DaysBinding = fragment.next7DaysBinding!!
                val card = next7DaysBinding.rootView
                val lockLayout = card.findViewById<View>(R.id.lockCover)
                val sampleView = card.findViewById<View>(R.id.sampleNext7Day)
                // Visibility here follows PremiumManager rather than fragment.isPremium. Premium
                // shows the real list and hides both the sample image and the lock cover;
                // otherwise the reverse.
                if (PremiumManager.hasPremium()) {
                    next7DaysBinding.next7DaysCardContent.setVisibility(View.VISIBLE)
                    sampleView.setVisibility(View.GONE)
                    lockLayout.setVisibility(View.GONE)
                } else {
                    next7DaysBinding.next7DaysCardContent.setVisibility(View.GONE)
                    sampleView.setVisibility(View.VISIBLE)
                    lockLayout.setVisibility(View.VISIBLE)
                    // The premium button is searched for inside the lock cover, so in the layout
                    // it must be a descendant of lockCover.
                    val premiumButton = lockLayout.findViewById<TextView?>(R.id.goPremiumBtn)
                    premiumButton!!.text = PremiumManager.getPremiumButtonText(card.context)
                    premiumButton.setOnClickListener(
                        ClickDispatcher(
                            fragment,
                            card as View,
                            16
                        )
                    )
                }
                // The log-more tip is shown only for crowd-sourced data.
                card.findViewById<View>(R.id.logMoreTip)
                    .setVisibility(if (next7DaysInfo.fromCrowd) View.VISIBLE else View.GONE)
                val container = card.findViewById<LinearLayout?>(R.id.listContent) as ViewGroup
                // Rows are recreated only when the count changes; with the same count the existing
                // rows are rebound in place. Inflating with attachToRoot true adds each row
                // straight into container.
                if (container.childCount != next7DaysInfo.data.size) {
                    container.removeAllViews()
                    for (i in next7DaysInfo.data.indices) {
                        fragment.layoutInflater.inflate(
                            R.layout.next_7_days_item,
                            container,
                            true
                        )
                    }
                }
                for (index in 0 until next7DaysInfo.data.size) {
                    val view = container.getChildAt(index)
                    val data = next7DaysInfo.data[index]
                    // The top divider is hidden on the first row and on rows whose date was
                    // blanked as a repeat. This leaves a divider only above the first row of each
                    // later day.
                    if (index == 0 || data.date.isEmpty()) {
                        view.findViewById<View>(R.id.topDivider).visibility = View.GONE
                    }
                    view.findViewById<TextView>(R.id.date).text = data.date
                    // data.icon is a drawable resource id, resolved against the card's context and
                    // theme.
                    view.findViewById<ImageView?>(R.id.icon)!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            card.context,
                            data.icon
                        )
                    )
                    view.findViewById<TextView>(R.id.name).text = data.name
                    view.findViewById<TextView>(R.id.level).text = data.level.label
                    view.findViewById<TextView>(R.id.possibility).text = data.possibility
                    // The when over Level is exhaustive, so a new Level constant would need a
                    // colour here.
                    view.findViewById<TextView>(R.id.level).setTextColor(
                        when (data.level) {
                            ForecastManager.Level.LOW -> ContextCompat.getColor(
                                card.context,
                                R.color.text_low_level
                            )

                            ForecastManager.Level.MED -> ContextCompat.getColor(
                                card.context,
                                R.color.text_med_level
                            )

                            ForecastManager.Level.HIGH -> ContextCompat.getColor(
                                card.context,
                                R.color.text_high_level
                            )
                        }
                    )
                }
            }

            8 -> {
                val upcomingCycleCardInfo = value as PredictRecapViewModel.UpcomingCycleCardInfo?
                upcomingCycleCardInfo ?: return
                val binding = fragment.binding!!
                // The lock cover for the upcoming-cycle card is found inside secondCardView.
                // Premium, again read from PremiumManager, switches between the detailed layout
                // and the lock with its upgrade button.
                val lockCover = binding.secondCardView.findViewById<View>(R.id.lockCover)
                if (PremiumManager.hasPremium()) {
                    binding.lastLayout.setVisibility(View.VISIBLE)
                    binding.iconImage.setVisibility(View.GONE)
                    lockCover.setVisibility(View.GONE)
                } else {
                    binding.lastLayout.setVisibility(View.GONE)
                    binding.iconImage.setVisibility(View.VISIBLE)
                    lockCover.setVisibility(View.VISIBLE)
                    val premiumButton = lockCover.findViewById<TextView?>(R.id.goPremiumBtn)
                    val context = fragment.requireContext()
                    premiumButton!!.text = PremiumManager.getPremiumButtonText(context)
                    premiumButton.setOnClickListener(ForecastClickListener(fragment, 0))
                }
                if (upcomingCycleCardInfo.fromCrowd) {
                    binding.lastText!!.setVisibility(View.VISIBLE)
                } else {
                    binding.lastText.setVisibility(View.GONE)
                }
                binding.radarView!!.setDataList(upcomingCycleCardInfo.radarInfo)
                binding.lineChart.setData(upcomingCycleCardInfo.chartInfo)
                // Observing with viewLifecycleOwner ties this registration to the fragment's view,
                // so LiveData removes it when that view is destroyed. The observer gets this
                // emission's card info and binding.
                fragment.periodManager.periodData.observe(
                    fragment.viewLifecycleOwner,
                    InsightDataObserver(upcomingCycleCardInfo, binding, 0)
                )
                // The card becomes visible only after both the radar and the line chart have their
                // data.
                binding.secondCardView!!.setVisibility(View.VISIBLE)
            }

            9 -> {
                val value = value as Boolean?
                value ?: return
                // The flag is stored before the re-posts because LiveData.setValue delivers
                // synchronously to active observers. Any observer that reads fragment.isPremium,
                // as branch 6 does, therefore sees the new state.
                fragment.isPremium = value
                val predictRecapViewModel = fragment.model
                // re-post the current card data so the cards redraw for the new premium state
                predictRecapViewModel.next7DaysCard.value =
                    predictRecapViewModel.next7DaysCard.value
                predictRecapViewModel.upcomingCycleCard.value =
                    predictRecapViewModel.upcomingCycleCard.value
                predictRecapViewModel.todayTopsCard.value =
                    predictRecapViewModel.todayTopsCard.value
                // isPremium is set before the lock and content visibility and the click wiring
                // below, all of which read it.
                fragment.todayTopsCardView.isPremium = value
                // The locker overlay is the inverse of the content view: GONE for premium users,
                // VISIBLE otherwise.
                fragment.todayTopsCardView.binding.lockerView.root.setVisibility(
                    if (value) View.GONE else View.VISIBLE
                )
                fragment.todayTopsCardView.binding.contentView.root.setVisibility(
                    if (fragment.todayTopsCardView.isPremium) View.VISIBLE else View.GONE
                )
                // Premium users get CardPagerClickListener on prev and next with codes 1 and 2.
                // Everyone else gets the card view's own clickListener on both buttons.
                if (fragment.todayTopsCardView.isPremium) {
                    fragment.todayTopsCardView.binding.prevButton.setOnClickListener(
                        CardPagerClickListener(fragment.todayTopsCardView, 1)
                    )
                    fragment.todayTopsCardView.binding!!.nextButton.setOnClickListener(
                        CardPagerClickListener(fragment.todayTopsCardView, 2)
                    )
                } else {
                    fragment.todayTopsCardView.binding!!.prevButton.setOnClickListener(
                        fragment.todayTopsCardView.clickListener
                    )
                    fragment.todayTopsCardView.binding!!.nextButton.setOnClickListener(
                        fragment.todayTopsCardView.clickListener
                    )
                }
                // Header icons come from frame index 1 of each current item's icon array. Clearing
                // headerLayout first keeps exactly one icon per item across repeated emissions.
                val icons = fragment.todayTopsCardView.items.map {
                    it.icon[1]
                }.toIntArray()
                fragment.todayTopsCardView.headerLayout.removeAllViews()
                // Icons are square, 48dp converted to pixels by PixelUtils and truncated to an
                // Int.
                val iconSize = PixelUtils.dpToPx(
                    48,
                    fragment.todayTopsCardView.context.resources
                ).toInt()
                for (item in icons.withIndex()) {
                    val icon = ImageView(fragment.todayTopsCardView.context)
                    icon.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                    icon.setImageResource(item.value)
                    // Premium icons each get a ContactClickListener carrying the item's index and
                    // code 2. Non-premium icons share the card view's clickListener.
                    icon.setOnClickListener(
                        if (fragment.todayTopsCardView.isPremium) {
                            ContactClickListener(
                                fragment.todayTopsCardView,
                                item.index,
                                2
                            )
                        } else {
                            fragment.todayTopsCardView.clickListener
                        }
                    )
                    fragment.todayTopsCardView.headerLayout.addView(icon)
                }
                // Selection returns to the first item once the header has been rebuilt.
                fragment.todayTopsCardView.selectItem(0)
                if (value) {
                    // The standalone premium button and its spacer appear only for non-premium
                    // users.
                    fragment.binding!!.premiumButton!!.setVisibility(View.GONE)
                    fragment.binding!!.spaceView.setVisibility(View.GONE)
                } else {
                    fragment.binding!!.premiumButton.setVisibility(View.VISIBLE)
                    val userPlans = UserPlanPrefs(
                        fragment.requireContext()
                    ).loadUserPlans()
                    // Stored plans are applied only when loadUserPlans returns some; on null,
                    // setUserPlans is skipped.
                    if (userPlans != null) {
                        fragment.binding!!.premiumButton.setUserPlans(userPlans)
                    }
                    fragment.binding!!.premiumButton.setOnClickListener(
                        ForecastClickListener(
                            fragment,
                            4
                        )
                    )
                    fragment.binding!!.spaceView.setVisibility(View.VISIBLE)
                }
            }

            else -> {
                // Any branch number outside 0 to 9 ignores value. It only removes
                // fragment.pendingRunnable if that runnable is still queued on summaryText.
                fragment.binding!!.summaryText.removeCallbacks(fragment.pendingRunnable)
            }
        }
    }
}
