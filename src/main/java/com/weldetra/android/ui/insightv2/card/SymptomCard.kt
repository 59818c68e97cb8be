package com.weldetra.android.ui.insightv2.card

import android.content.Context
import android.util.AttributeSet
import app.insight.symptom.RedDotComparator
import com.weldetra.android.event.SymptomSelectEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.Intensity
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing.QuarterCycleDay
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The symptoms card: one selector tab a symptom, the pattern of the selected symptom over the
 * cycle and its trend against others like the user.
 */
class SymptomCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SymptomAndMoodCard<Symptom>(context, attrs, defStyleAttr) {

  override val dataType: String
    get() = "symptom"

  override fun getCardType(): CardType = CardType.SYMPTOMS

  override fun setData(data: BaseCardData) {
    super.setData(data)
    // Other card data types are handled only by the base class.
    if (data is SymptomCardData) setSymptomCardData(data)
  }

  private fun setSymptomCardData(data: SymptomCardData) {
    // the empty cards may come without a symptom: the first tab stands for it
    val symptom = data.symptom ?: getItems()[0]
    lastItem = currentItem
    currentItem = symptom

    setPatternChartCard(
        symptom,
        data.cycleDayPercentages.map { Pair(it.first, it.second ?: 0f) },
        data.cycleDay,
        data.cycleDay,
        data.highlightStages,
        data.currentCycle,
        data.isPremium,
        data.isSample
    )

    bindTrendChart(
        symptom,
        data.trendData,
        data.cycleDayPercentages,
        data.trendCycle,
        data.cycle,
        data.cycleDay,
        data.isTTC,
        data.isPremium,
        data.showLeakData,
        data.showSampleChartMask,
        data.showSampleTableMask
    )
  }

  override fun getItemName(item: Symptom): String = item.getName()

  override fun getIconRes(item: Symptom): Int = item.getSymptomIconRes()

  override fun getFrameIds(item: Symptom): IntArray = item.getSymptomAnimationPicList()

  override fun onItemSelected(item: Symptom) {
    // A picked symptom is read: its red dot goes, and the view model loads its card.
    val unread = localUserPrefs.getStringSet2(UNREAD_KEY, HashSet<String>())
    if (unread.remove(item.getName())) {
      localUserPrefs.putStringSet(UNREAD_KEY, HashSet(unread))
    }
    Train.getInstance().post(SymptomSelectEvent(item))
  }

  override fun getRedDots(): List<Symptom> = getRedDots(localUserPrefs)

  override fun getItems(): List<Symptom> = getSortedSymptoms(localUserPrefs)

  /**
   * [cycleDayPercentages]: the current cycle's days with the selected symptom and the share of
   * others who logged it that day; [trendData]: that share for every day of the cycle;
   * [percentage]: how the symptom's intensity is spread today.
   */
  data class SymptomCardData(
      val symptom: Symptom?,
      val cycleDayPercentages: List<Pair<Int, Float?>>,
      val cycleCount: Int,
      val currentCycle: CycleSummary,
      val highlightStages: List<QuarterCycleDay>,
      val isSample: Boolean,
      val trendData: List<Pair<Int, Float>>,
      val showLeakData: Boolean,
      val showSampleChartMask: Boolean,
      val showSampleTableMask: Boolean,
      val trendCycle: CycleSummary,
      val percentage: SymptomPercentageData,
      val noPercentageData: Boolean,
      val showSamplePercentageMask: Boolean,
      val todayIntensity: Intensity?,
      val cycle: CycleSummary,
      val isPremium: Boolean,
      val isTTC: Boolean,
      val cycleDay: Int
  ) : BaseCardData

  /**
   * The shares of mild, moderate and severe logs of a symptom on one cycle day, and the share of
   * all who logged it.
   */
  data class SymptomPercentageData(
      @SerializedName("mild") val mild: Float,
      @SerializedName("moderate") val moderate: Float,
      @SerializedName("severe") val severe: Float,
      @SerializedName("total") val total: Float
  ) : Serializable {
    /**
     * No-argument constructor gives all four shares as zero.
     */
    constructor() : this(0f, 0f, 0f, 0f)
  }

  companion object {
    private const val UNREAD_KEY = "insight_v2_symptom_unread"

    /**
     * The date the symptom was last logged on, or null if never.
     */
    fun getLatestLogDate(prefs: LocalUserPrefs, symptom: Symptom): SimpleDate? =
        SimpleDate.parse(prefs.getString2("symptom_latest_date_${symptom.name}", ""))

    fun getRedDots(prefs: LocalUserPrefs): List<Symptom> {
      val unread = prefs.getStringSet2(UNREAD_KEY, HashSet<String>())
      return Symptom.values().filter { unread.contains(it.getName()) }
    }

    /**
     * Most recently logged first, then the ones with a red dot, then by name.
     */
    fun getSortedSymptoms(prefs: LocalUserPrefs): List<Symptom> {
      val redDots = getRedDots(prefs).toMutableList()
      return Symptom.values().sortedWith(RedDotComparator(prefs, redDots, RedDotComparator.SYMPTOM))
    }
  }
}
