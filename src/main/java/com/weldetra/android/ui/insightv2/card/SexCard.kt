package com.weldetra.android.ui.insightv2.card

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.insight.symptom.SexCardAnimationListener
import com.weldetra.android.R
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.databinding.CardSexBinding
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import kotlin.math.roundToInt

/**
 * The sex card: the days with sex in this cycle against the share of others like the user who
 * had sex on this cycle day, the recent cycles, the chance of pregnancy (trying to conceive) and
 * the most used positions.
 */
class SexCard(context: Context, attrs: AttributeSet?) : BaseCard(context, attrs, 0) {

  val binding: CardSexBinding = CardSexBinding.inflate(LayoutInflater.from(context), this, true)

  override val healthTipBinding: CardHealthTipBinding
    get() = binding.healthTip

  // the values the animation counts up to
  var sexDayCount = 0
  var sexPercentage = 0f
  var lastPregnancyPercentage = 0f

  // the target scales of the position icons, largest for the most used position
  var firstScale = 1f
  var secondScale = 1f
  var thirdScale = 1f
  var fourthScale = 1f

  // 0..1 cross-fades the days with sex into the days with sex more than once
  private val overlayAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 800
    startDelay = 1500
    addUpdateListener(SexCardAnimationListener(this@SexCard, SexCardAnimationListener.FIRST_PASSLINE))
  }

  // 0..1 grows the charts and counts the numbers up; the values past 1 hold them
  private val chartAnimator = ValueAnimator.ofFloat(0f, 2f).apply {
    duration = 1200
    addUpdateListener(SexCardAnimationListener(this@SexCard, SexCardAnimationListener.SECOND_PASSLINE))
  }

  private val labelAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
    duration = 400
    startDelay = 600
    addUpdateListener(SexCardAnimationListener(this@SexCard, SexCardAnimationListener.THIRD_PASSLINE))
  }

  override fun getCardType(): CardType = CardType.SEX

  override fun setCardActive(isActive: Boolean) {
    binding.lock.isVisible = isActive
  }

  override fun setData(data: BaseCardData) {
    super.setData(data)
    // Other card data types are handled only by the base class.
    if (data is SexCardData) setSexCardData(data)
  }

  private fun setSexCardData(data: SexCardData) {
    val cycle = data.cycleSex.cycle
    // this cycle up to today: 1 a day with sex, 2 a day with sex more than once
    val days = Math.max(1, Math.min(SimpleDate.now().daysSince(cycle.pb) + 1, cycle.cl))
    val sexDays = data.cycleSex.sexDates.map { it.daysSince(cycle.pb) }.toSet()
    val multiDays = data.cycleSex.multipleTimesDates.map { it.daysSince(cycle.pb) }.toSet()
    binding.primaryChart.setData(
        (0 until days).map { if (it in multiDays) 2f else if (it in sexDays) 1f else 0f },
        multiDays
    )
    sexDayCount = sexDays.size
    val multiDayCount = multiDays.size

    // recent cycles, oldest first; the latest is highlighted
    val cycleCounts = data.pastCycleSexDays.sortedBy { it.first }.map { it.second.toFloat() }
    binding.secondaryChart.setData(cycleCounts, setOf(cycleCounts.size - 1))

    sexPercentage = data.sexPercentages.first ?: 0f
    val multiPercentage = data.sexPercentages.second ?: 0f
    binding.sexDaysCountOverlay.setNumberText(multiDayCount.toString(), false)
    binding.sexPercentOverlay.setNumberText(formatPercent(multiPercentage), true)
    binding.sampleHint.isVisible = data.isSampleCycle || data.noSexInPastCycles || data.isSamplePercentage

    // the chance of pregnancy is for those trying to conceive
    binding.pregnancyChance.root.isVisible = data.isTTC && data.pregnancyPercentage != null
    lastPregnancyPercentage = (data.pregnancyPercentage ?: 0f)

    bindSexPositions(data.sexPositions, data.recentSexPosition)
    binding.sexPosition.root.alpha = if (data.noSexPositionData) 0.5f else 1f

    binding.lock.setOnClickListener { trackCardClick() }
    chartAnimator.cancel()
    setProgress(0f)
  }

  private fun bindSexPositions(positions: List<Pair<SexPosition, Float>>, recent: SexPosition?) {
    val icons = binding.sexPosition.run { listOf(firstIcon, secondIcon, thirdIcon, fourthIcon) }
    val labels = binding.sexPosition.run { listOf(firstLabel, secondLabel, thirdLabel, fourthLabel) }
    val max = positions.maxOfOrNull { it.second } ?: 0f
    val scales = FloatArray(4) { 1f }
    icons.forEachIndexed { i, icon -> bindPosition(icon, labels[i], positions.getOrNull(i), recent) }
    positions.take(4).forEachIndexed { i, (_, percentage) ->
      // the most used position grows to 1.3 times, the least used shrinks to 0.7
      scales[i] = if (max > 0f) 0.7f + 0.6f * percentage / max else 1f
    }
    firstScale = scales[0]
    secondScale = scales[1]
    thirdScale = scales[2]
    fourthScale = scales[3]
  }

  private fun bindPosition(icon: ImageView, label: TextView, position: Pair<SexPosition, Float>?, recent: SexPosition?) {
    if (position == null) {
      icon.visibility = View.INVISIBLE
      label.visibility = View.INVISIBLE
      return
    }
    icon.visibility = View.VISIBLE
    label.visibility = View.VISIBLE
    icon.setImageResource(position.first.iconRes)
    icon.isSelected = position.first == recent
    label.text = resources.getString(
        R.string.insight_sex_position_label,
        resources.getString(position.first.labelRes),
        formatPercent(position.second)
    )
  }

  private fun setProgress(progress: Float) {
    binding.primaryChart.setProgress(progress, 0f)
    binding.secondaryChart.setProgress(progress, 0f)
    binding.sexDaysCount.setNumberText((sexDayCount * progress).toInt().toString(), false)
    binding.sexPercent.setNumberText(formatPercent(sexPercentage * progress), true)
  }

  /**
   * The weight of a phase of the animation at [value]: it rises from 0 to 1 over the first unit
   * and then holds.
   */
  fun getPhaseWeight(value: Float): Float = value.coerceIn(0f, 1f)

  /**
   * A share as a whole percentage: 0.456 gives "46%".
   */
  fun formatPercent(percentage: Float): String = "${(percentage * 100).roundToInt()}%"

  override fun logAnimationStart() {
    super.logAnimationStart()
    // Each start replays the whole sequence from the empty charts.
    listOf(chartAnimator, overlayAnimator, labelAnimator).forEach { if (it.isRunning) it.cancel() }
    chartAnimator.start()
    overlayAnimator.start()
    labelAnimator.start()
  }

  /**
   * The days of [cycle] with sex, and those with sex more than once.
   */
  data class CycleSexData(
      val cycle: CycleSummary,
      val sexDates: List<SimpleDate>,
      val multipleTimesDates: List<SimpleDate>
  )

  /**
   * [pastCycleSexDays]: the start of each past cycle with its number of days with sex;
   * [sexPercentages]: the shares of others who had sex, and who had it more than once, on this
   * cycle day; [pregnancyPercentage]: the chance of pregnancy this month, for a target.
   */
  data class SexCardData(
      val cycleSex: CycleSexData,
      val isSampleCycle: Boolean,
      val pastCycleSexDays: List<Pair<SimpleDate, Int>>,
      val noSexIn6Cycles: Boolean,
      val noPastCycles: Boolean,
      val noSexInPastCycles: Boolean,
      val sexPercentages: Pair<Float?, Float?>,
      val isSamplePercentage: Boolean,
      val pregnancyPercentage: Float?,
      val isSamplePregnancy: Boolean,
      val sexPositions: List<Pair<SexPosition, Float>>,
      val noSexPositionData: Boolean,
      val showSamplePositionMask: Boolean,
      val isSamplePosition: Boolean,
      val recentSexPosition: SexPosition?,
      val isTTC: Boolean
  ) : BaseCardData

  /**
   * The positions logged with sex; [percentageKey] names the glow data row of each one's share.
   */
  enum class SexPosition(
      val percentageKey: String,
      @StringRes val labelRes: Int,
      @DrawableRes val iconRes: Int
  ) {
    ON_BOTTOM("sex_position_percentage_on_bottom", R.string.daily_log_position_on_bottom, R.drawable.ic_insight_sex_position_bottom),
    ON_TOP("sex_position_percentage_on_top", R.string.daily_log_position_on_top, R.drawable.ic_insight_sex_position_top),
    IN_FRONT("sex_position_percentage_in_front", R.string.daily_log_position_in_front, R.drawable.ic_insight_sex_position_front),
    OTHER("sex_position_percentage_other", R.string.daily_log_position_other, R.drawable.ic_insight_sex_position_other)
  }
}
