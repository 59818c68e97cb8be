package com.weldetra.android.ui.insightv2.card

import android.content.Context
import android.util.AttributeSet
import app.insight.symptom.RedDotComparator
import com.weldetra.android.event.MoodSelectEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.emotion.Emotion
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing.QuarterCycleDay

/**
 * The moods card: one selector tab a mood, the pattern of the selected mood over the cycle and
 * its trend against others like the user.
 */
class MoodCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SymptomAndMoodCard<Emotion>(context, attrs, defStyleAttr) {

  override val dataType: String
    get() = "mood"

  override fun getCardType(): CardType = CardType.MOODS

  override fun setData(data: BaseCardData) {
    super.setData(data)
    // Other card data types are handled only by the base class.
    if (data is MoodCardData) setMoodCardData(data)
  }

  private fun setMoodCardData(data: MoodCardData) {
    // the empty cards may come without a mood: the first tab stands for it
    val mood = data.mood ?: getItems()[0]
    lastItem = currentItem
    currentItem = mood

    setPatternChartCard(
        mood,
        data.cycleDayPercentages.map { Pair(it.first, it.second ?: 0f) },
        data.cycleDay,
        data.cycleDay,
        data.highlightStages,
        data.currentCycle,
        data.isPremium,
        data.isSample
    )

    bindTrendChart(
        mood,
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

  override fun getItemName(item: Emotion): String = item.getName()

  override fun getIconRes(item: Emotion): Int = item.emotionIconRes

  override fun getFrameIds(item: Emotion): IntArray = item.getEmotionAnimationPicList()

  override fun onItemSelected(item: Emotion) {
    // A picked mood is read: its red dot goes, and the view model loads its card.
    val unread = localUserPrefs.getStringSet2(UNREAD_KEY, HashSet<String>())
    if (unread.remove(item.getName())) {
      localUserPrefs.putStringSet(UNREAD_KEY, HashSet(unread))
    }
    Train.getInstance().post(MoodSelectEvent(item))
  }

  override fun getRedDots(): List<Emotion> = getRedDots(localUserPrefs)

  override fun getItems(): List<Emotion> = getSortedEmotions(localUserPrefs)

  /**
   * [cycleDayPercentages]: the current cycle's days with the selected mood and the share of
   * others who logged it that day; [trendData]: that share for every day of the cycle.
   */
  data class MoodCardData(
      val mood: Emotion?,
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
      val cycle: CycleSummary,
      val isPremium: Boolean,
      val isTTC: Boolean,
      val cycleDay: Int
  ) : BaseCardData

  companion object {
    private const val UNREAD_KEY = "insight_v2_mood_unread"

    // the fixed order of moods, after the date logged and the red dot
    val emotionIndexMap: Map<Emotion, Int> = Emotion.values().withIndex().associate { it.value to it.index }

    /**
     * The date the mood was last logged on, or null if never.
     */
    fun getLatestLogDate(prefs: LocalUserPrefs, emotion: Emotion): SimpleDate? =
        SimpleDate.parse(prefs.getString2("mood_latest_date_${emotion.name}", ""))

    fun getRedDots(prefs: LocalUserPrefs): List<Emotion> {
      val unread = prefs.getStringSet2(UNREAD_KEY, HashSet<String>())
      return Emotion.values().filter { unread.contains(it.getName()) }
    }

    /**
     * Most recently logged first, then the ones with a red dot, then in the fixed order.
     */
    fun getSortedEmotions(prefs: LocalUserPrefs): List<Emotion> {
      val redDots = getRedDots(prefs).toMutableList()
      return Emotion.values().sortedWith(RedDotComparator(prefs, redDots, RedDotComparator.MOOD))
    }
  }
}
