/*
 * Renders the insight card for CM logs, in three sections: a strip of logged textures across the
 * current cycle's days, a pie of texture shares, and a per-day chart built from CMPeacock entries.
 * setData passes a CMCardData to setCMData, which builds the strip and then fills the pie through
 * setCMPercentageCard and the day chart through setCMPeacockData. Every call rebuilds the views
 * from the new data, so calling it again with fresh data simply redraws the card. The inflated
 * binding, the date captured at construction and the animator are shared by all of these paths;
 * logAnimationStart restarts the animator, which redraws the card on each frame.
 */
package com.weldetra.android.ui.insightv2.card

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.CardCmBinding
import com.weldetra.android.databinding.CardHealthTipBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.insightv2.chart.CMCircle
import com.weldetra.android.ui.insightv2.chart.CMPeacock
import com.weldetra.android.ui.insightv2.chart.HistoryCycleView
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import kotlin.math.roundToInt

class CMCard(
  context: Context,
  attrs: AttributeSet?
) : BaseCard(context, attrs, 0) {

  /**
   * Immutable bundle of everything the card shows, grouped into history, percentage and
   * most-logged sections; equals, hashCode and toString are written by hand, so a new field must
   * be added to all three to keep them consistent.
   */
  class CMCardData(
      val historyCMs: List<CMCircle.CMTexture?>,
      val currentCycle: CycleSummary,
      val noData: Boolean,
      val historyIsSample: Boolean,
      val texturePercentage: TexturePercentage,
      val todayLogged: CMCircle.CMTexture?,
      val percentageTodayIndex: Int,
      val percentageLeak: Boolean,
      val percentageIsSample: Boolean,
      val mostLogged: List<Triple<CMPeacock.CycleDay, CMPeacock.CMAmount?, CMCircle.CMTexture?>>,
      val mostLoggedStartIndex: Int,
      val inPeriod: Boolean,
      val mostLoggedLeak: Boolean,
      val mostLoggedIsSample: Boolean,
      val streak: Int,
      val longest: Int,
      val isTTC: Boolean,
      val showFertileWindow: Boolean
  ) : BaseCard.BaseCardData {
    /**
     * Field-by-field comparison of every constructor property, so two bundles with equal content
     * count as the same data.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CMCardData) return false
      if (historyCMs != other.historyCMs) return false
      if (currentCycle != other.currentCycle) return false
      if (noData != other.noData) return false
      if (historyIsSample != other.historyIsSample) return false
      if (texturePercentage != other.texturePercentage) return false
      if (todayLogged != other.todayLogged) return false
      if (percentageTodayIndex != other.percentageTodayIndex) return false
      if (percentageLeak != other.percentageLeak) return false
      if (percentageIsSample != other.percentageIsSample) return false
      if (mostLogged != other.mostLogged) return false
      if (mostLoggedStartIndex != other.mostLoggedStartIndex) return false
      if (inPeriod != other.inPeriod) return false
      if (mostLoggedLeak != other.mostLoggedLeak) return false
      if (mostLoggedIsSample != other.mostLoggedIsSample) return false
      if (streak != other.streak) return false
      if (longest != other.longest) return false
      if (isTTC != other.isTTC) return false
      if (showFertileWindow != other.showFertileWindow) return false

      return true
    }

    /**
     * Mixes the fields in the same order as equals with the usual 31 multiplier; booleans count as
     * 1 or 0 and a null todayLogged as 0.
     */
    override fun hashCode(): Int {
      var result = historyCMs.hashCode()
      result = 31 * result + currentCycle.hashCode()
      result = 31 * result + (if (noData) 1 else 0)
      result = 31 * result + (if (historyIsSample) 1 else 0)
      result = 31 * result + texturePercentage.hashCode()
      result = 31 * result + (todayLogged?.hashCode() ?: 0)
      result = 31 * result + percentageTodayIndex
      result = 31 * result + (if (percentageLeak) 1 else 0)
      result = 31 * result + (if (percentageIsSample) 1 else 0)
      result = 31 * result + mostLogged.hashCode()
      result = 31 * result + mostLoggedStartIndex
      result = 31 * result + (if (inPeriod) 1 else 0)
      result = 31 * result + (if (mostLoggedLeak) 1 else 0)
      result = 31 * result + (if (mostLoggedIsSample) 1 else 0)
      result = 31 * result + streak
      result = 31 * result + longest
      result = 31 * result + (if (isTTC) 1 else 0)
      result = 31 * result + (if (showFertileWindow) 1 else 0)
      return result
    }

    override fun toString(): String {
      return "CMCardData(historyCMs=$historyCMs, currentCycle=$currentCycle, noData=$noData, " +
          "historyIsSample=$historyIsSample, texturePercentage=$texturePercentage, " +
          "todayLogged=$todayLogged, percentageTodayIndex=$percentageTodayIndex, " +
          "percentageLeak=$percentageLeak, percentageIsSample=$percentageIsSample, " +
          "mostLogged=$mostLogged, mostLoggedStartIndex=$mostLoggedStartIndex, " +
          "inPeriod=$inPeriod, mostLoggedLeak=$mostLoggedLeak, " +
          "mostLoggedIsSample=$mostLoggedIsSample, streak=$streak, longest=$longest, " +
          "isTTC=$isTTC, showFertileWindow=$showFertileWindow)"
    }
  }

  /**
   * Share of each texture, read from JSON under the SerializedName keys; each share defaults to 0
   * when absent, and the values are treated as fractions of 1 by the pie code below.
   */
  class TexturePercentage(
      @SerializedName("eggwhite") private val eggwhite: Float = 0f,
      @SerializedName("creamy") private val creamy: Float = 0f,
      @SerializedName("sticky") private val sticky: Float = 0f,
      @SerializedName("dry") private val dry: Float = 0f,
      @SerializedName("watery") private val watery: Float = 0f
  ) : Serializable {
    fun getEggwhite() = eggwhite
    fun getCreamy() = creamy
    fun getSticky() = sticky
    fun getDry() = dry
    fun getWatery() = watery
    /**
     * Uses compareTo rather than == on each float, matching the hashCode built from each float's
     * own hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TexturePercentage) return false

      if (eggwhite.compareTo(other.eggwhite) != 0) return false
      if (creamy.compareTo(other.creamy) != 0) return false
      if (sticky.compareTo(other.sticky) != 0) return false
      if (dry.compareTo(other.dry) != 0) return false
      if (watery.compareTo(other.watery) != 0) return false

      return true
    }

    override fun hashCode(): Int {
      var result = eggwhite.hashCode()
      result = 31 * result + creamy.hashCode()
      result = 31 * result + sticky.hashCode()
      result = 31 * result + dry.hashCode()
      result = 31 * result + watery.hashCode()
      return result
    }

    override fun toString(): String {
      return "TexturePercentage(eggwhite=$eggwhite, creamy=$creamy, sticky=$sticky, dry=$dry, watery=$watery)"
    }

  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Inflated with attachToParent set to true, so the card layout becomes this view's child as soon
   * as the card is constructed.
   */
  val binding: CardCmBinding = CardCmBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Captured once when the card is built; every log link below opens this date, while
   * daysSinceLastPeriod reads the clock again on each setData.
   */
  val today = SimpleDate.now()
  /**
   * Runs for 1200 ms and calls invalidate on every frame, so the card redraws throughout the
   * animation.
   */
  private val animator = ValueAnimator.ofFloat(2f).apply {
    duration = 1200
    addUpdateListener {
      invalidate()
    }
  }

  /**
   * The base class handles the data first; only a CMCardData goes on to fill the CM sections, and
   * any other type stops after the base call.
   */
  override fun setData(data: BaseCard.BaseCardData) {
    super.setData(data)
    if (data is CMCardData) setCMData(data)
  }

  /**
   * Builds the history strip, picking a scrolling or fixed view by screen width, then hands the
   * remaining fields to the pie and day-chart builders. The host context must be a BaseActivity,
   * because each click handler casts to it and the cast would throw otherwise.
   */
  private fun setCMData(data: CMCardData) {
    val history = data.historyCMs
    val currentCycle = data.currentCycle
    val noData = data.noData
    val historyIsSample = data.historyIsSample
    // Day offset of today from the cycle's pb date; the label loop below compares each index
    // against it to mark the "Today" column.
    val daysSinceLastPeriod = SimpleDate.now().daysSince(currentCycle.pb)
    // The strip is drawn only if at least one day has a logged texture; a list of all nulls or an
    // empty list falls through to the empty hint.
    if (history.filterNotNull().isNotEmpty()) {
      binding.emptyHint.isVisible = false
      // When noData is set, the strip is shown with a sample hint that opens today's log entry;
      // all log launches on this card use the same request code.
      if (noData) {
        binding.sampleHint.apply {
          setContentText(resources.getString(R.string.cm_sample_hint))
          setOnClick {
            (context as BaseActivity).startActivityForResult(
                DailyLogActivity.dailyLogV2Intent(
                    context, today, LogConstants.Log.CM.logType,
                    "insight_${getLoggingCardName()}"
                ),
                50000
            )
          }
          this.isVisible = true
        }
      } else binding.sampleHint.isVisible = false
      // Lookup from drawable resource id to the loaded drawable, covering every texture plus the
      // highlight and the placeholder icon. The !! makes a missing resource throw right here
      // rather than fail later in the view.
      val texture2pic = mutableMapOf<Int, Drawable>().apply {
        CMCircle.CMTexture.values().forEach { texture ->
          put(texture.drawableRes, ContextCompat.getDrawable(context, texture.drawableRes)!!)
        }
        put(
            R.drawable.logitem_cm_raweggwhite_highlight,
            ContextCompat.getDrawable(context, R.drawable.logitem_cm_raweggwhite_highlight)!!
        )
        put(
            R.drawable.ic_logitem_insight_log,
            ContextCompat.getDrawable(context, R.drawable.ic_logitem_insight_log)!!
        )
      }
      // One icon per day: unlogged days get the placeholder, and the last day gets the highlighted
      // egg-white icon only when its egg-white texture starts after a day that was not egg-white.
      val drawableRes = mutableListOf<Int>()
      history.forEachIndexed { index, texture ->
        drawableRes.add(
            when {
              texture == null -> R.drawable.ic_logitem_insight_log
              index == history.size - 1 -> {
                if (texture == CMCircle.CMTexture.EGGWHITE) {
                  // For a one-day history, getOrNull(-1) returns null, so a lone egg-white day is
                  // highlighted.
                  if (history.getOrNull(index - 1) != CMCircle.CMTexture.EGGWHITE) {
                    R.drawable.logitem_cm_raweggwhite_highlight
                  } else texture.drawableRes
                } else texture.drawableRes
              }
              else -> texture.drawableRes
            })
      }
      // Group consecutive days logged with the same texture into titled runs
      val tableTitles = mutableListOf<Triple<String, Int, Int>>()
      val firstIndex: Int
      var startIndex: Int
      var endIndex: Int
      var validCMCount: Int
      var currentTexture: CMCircle.CMTexture?
      firstIndex = history.indexOfFirst { it != null }
      // Skipped when nothing is logged or the only logged day is the last one, since no run of two
      // or more days can exist then.
      if (firstIndex >= 0 && firstIndex != history.size - 1) {
        startIndex = firstIndex
        endIndex = firstIndex
        validCMCount = firstIndex
        currentTexture = history[firstIndex]
        for (i in firstIndex + 1 until history.size) {
          if (history[i] == null) continue
          // validCMCount steps once per logged day after startIndex, so it falls behind i whenever
          // a null gap was skipped, and that gap ends the run. Example: [null, DRY, DRY, null,
          // DRY, CREAMY, CREAMY] yields ("DRY",1,2) and ("CREAMY",5,6), while the lone DRY at 4
          // gets no title.
          validCMCount++
          if (history[i] != currentTexture || i != validCMCount) {
            // A run is titled only if it spans at least two days, meaning startIndex differs from
            // endIndex.
            if (startIndex != endIndex) {
              tableTitles.add(
                  Triple(
                      currentTexture!!.title.uppercase(Locale.getDefault()), startIndex, endIndex
                  )
              )
            }
            endIndex = i
            startIndex = endIndex
            validCMCount = startIndex
            currentTexture = history[i]
          } else endIndex = i
        }
        // Closes the run still open when the loop ends, using the same two-day rule.
        if (startIndex != endIndex) {
          tableTitles.add(Triple(currentTexture!!.title.uppercase(Locale.getDefault()), startIndex, endIndex))
        }
      }
      val titles = mutableListOf<Pair<String, Int>>()
      // Column labels are one-based cycle days, and today's column reads "Today". The second value
      // is 1 inside pbIndex..peIndex, 2 inside fbIndex..feIndex, and 0 otherwise; the first range
      // wins where they overlap.
      history.forEachIndexed { index, _ ->
        val name = when {
          index == daysSinceLastPeriod -> "Today"
          index == 0 -> "CD 1"
          else -> "CD ${index + 1}"
        }
        val inPeriod = when {
          currentCycle.pbIndex <= index && index <= currentCycle.peIndex -> 1
          currentCycle.fbIndex <= index && index <= currentCycle.feIndex -> 2
          else -> 0
        }
        titles.add(name to inPeriod)
      }
      // Number of 68 dp columns that fit across the screen after a 32 dp margin, using integer
      // division; e.g. if dpToPx gives 96 and 204 px on a 1080 px screen, the result is 984 / 204
      // = 4.
      val totalColumns = (resources.displayMetrics.widthPixels - PixelUtils.dpToPx(32, resources)) / PixelUtils.dpToPx(
          68, resources
      )
      // Tapping an unlogged day opens the log for that date, counted from the cycle's pb date plus
      // the column position; tapping a logged day does nothing.
      val listener = object : HistoryCycleView.OnItemClickListener {
        override fun onItemClick(position: Int) {
          if (history[position] == null) {
            (context as BaseActivity).startActivityForResult(
                DailyLogActivity.dailyLogV2Intent(
                    context, currentCycle.pb.addDays(position), LogConstants.Log.CM.logType,
                    "insight_${getLoggingCardName()}"
                ),
                50000
            )
          }
        }
      }
      // Histories longer than the visible column count go into the horizontal scroller; shorter
      // ones use the fixed view.
      if (history.size > totalColumns) {
        binding.historyScrollView.isVisible = true
        binding.historyScrollViewOverlay.isVisible = true
        binding.historyCycleViewFixed.isVisible = false
        binding.historyCycleView.setData(tableTitles, drawableRes, texture2pic, titles)
        binding.historyCycleView.setItemClickListener(listener)
        // Posted so it runs after layout, once the view has its real width; the scroll then lands
        // on the right end, where the latest days are.
        binding.historyCycleView.post {
          binding.historyScrollView.scrollTo(binding.historyCycleView.width, 0)
        }
      } else {
        binding.historyScrollView.isVisible = false
        binding.historyScrollViewOverlay.isVisible = false
        binding.historyCycleViewFixed.isVisible = true
        binding.historyCycleViewFixed.setData(tableTitles, drawableRes, texture2pic, titles)
        binding.historyCycleViewFixed.setItemClickListener(listener)
      }
    } else {
      binding.emptyHint.isVisible = true
      binding.historyScrollView.isVisible = false
      binding.historyCycleViewFixed.isVisible = false
      binding.emptyHint.apply {
        setContentText(resources.getString(R.string.cm_no_data))
        setOnClick {
          (context as BaseActivity).startActivityForResult(
              DailyLogActivity.dailyLogV2Intent(
                  context, today, LogConstants.Log.CM.logType,
                  "insight_${getLoggingCardName()}"
              ),
              50000
          )
        }
      }
    }
    // The sample overlay and the lock callbacks are set whether or not any history exists.
    binding.sampleOverlayCMHistory.isVisible = historyIsSample
    binding.cmCircleCard.cmCircleChartLock.apply {
      setOnClick { trackCardClick() }
      setBgColor(UnlockOffBtnMask.defaultBgColor)
    }
    binding.cmLoggedCard.cmPeacockChartLock.apply { setOnClick { trackCardClick() } }
    setCMPercentageCard(
        data.texturePercentage, data.todayLogged, data.percentageTodayIndex, data.isTTC,
        data.percentageLeak, data.percentageIsSample
    )
    setCMPeacockData(
        data.mostLogged, data.mostLoggedStartIndex, data.inPeriod, data.mostLoggedLeak,
        data.showFertileWindow, data.isTTC, data.mostLoggedIsSample
    )
  }

  /**
   * Fills the pie with texture shares rounded to two decimals, ordered largest first, with today's
   * logged texture moved to the front so that its share becomes the headline percentage.
   */
  private fun setCMPercentageCard(
      texturePercentage: TexturePercentage, todayLogged: CMCircle.CMTexture?, index: Int,
      isTTC: Boolean, leak: Boolean, isSample: Boolean
  ) {
    binding.cmCircleCard.apply {
      cmTextureChartName.text = resources.getString(R.string.cm_circle_chart_name, index + 1)
      cmTextureChartSubName.setText(
          if (isTTC) R.string.cm_circle_sub_chart_name_ttc else R.string.cm_circle_sub_chart_name_non_ttc
      )
      leakCMData.isVisible = leak
      val sortedMap = mutableMapOf(
          CMCircle.CMTexture.EGGWHITE to roundToTwoDecimals(texturePercentage.getEggwhite()),
          CMCircle.CMTexture.CREAMY to roundToTwoDecimals(texturePercentage.getCreamy()),
          CMCircle.CMTexture.STICKY to roundToTwoDecimals(texturePercentage.getSticky()),
          CMCircle.CMTexture.DRY to roundToTwoDecimals(texturePercentage.getDry()),
          CMCircle.CMTexture.WATERY to roundToTwoDecimals(texturePercentage.getWatery())
      ).toList().sortedByDescending { it.second }.toMutableList().let {
        // Today's texture goes first
        if (todayLogged != null) {
          // Filtering keeps the descending order among the other textures; sortedByDescending is
          // stable, so equal shares keep the map's insertion order.
          val mostCommon = it.filter { pair -> pair.first == todayLogged }
          val otherCommons = it.filterNot { pair -> pair.first == todayLogged }
          mutableListOf<Pair<CMCircle.CMTexture, Float>>().apply {
            addAll(mostCommon)
            addAll(otherCommons)
          }
        } else it
      }
      // The last slice takes the remainder so the pie adds up to 1
      val pieData = sortedMap.subList(0, sortedMap.size - 1).toMutableList()
      // Index 4 is the fifth and final entry, since the map always has five distinct textures.
      // Example: shares of 0.333, 0.333, 0.334, 0 and 0 round to 0.33, 0.33, 0.33, 0 and 0; the
      // first four sum to about 0.99, so the last slice gets about 0.01.
      val lastTexture = sortedMap[4].first
      val lastPercent = 1f - pieData.map { it.second }.sum()
      pieData += (lastTexture to lastPercent)
      cmCircle.pieData = pieData
      // The chart is marked as populated only when today has a logged texture; otherwise the empty
      // container and its log button are shown instead.
      cmCircle.populated = todayLogged != null
      cmCircle.invalidate()
      if (todayLogged == null) {
        emptyContainer.isVisible = true
        cmTextureContainer.isVisible = false
        emptyTextureButton.setOnClickListener {
          (context as BaseActivity).startActivityForResult(
              DailyLogActivity.dailyLogV2Intent(
                  context, today, LogConstants.Log.CM.logType,
                  "insight_${getLoggingCardName()}"
              ),
              50000
          )
        }
      } else {
        emptyContainer.isVisible = false
        cmTextureContainer.isVisible = true
        // Shows the first slice's share, which is today's texture; toInt truncates the product
        // instead of rounding it.
        percentage.setNumberText((sortedMap.first().second * 100).toInt().toString() + "%", false)
        loggedText.apply {
          setText(if (isTTC) R.string.cm_text_logged_label_ttc else R.string.cm_text_logged_label_non_ttc)
        }
        textureInfo.setBackgroundResource(todayLogged.backgroundRes)
        textureIcon.setImageResource(todayLogged.drawableRes)
        textureName.text = todayLogged.title
      }
      sampleOverlayCMCircleChart.isVisible = isSample
    }
  }

  /**
   * Fills the per-day chart only when tip (the fertile-window flag) is set; otherwise the whole
   * section is hidden. Index 4 of data is treated as today, so the list needs at least five
   * entries or data[4] throws.
   */
  private fun setCMPeacockData(
      data: List<Triple<CMPeacock.CycleDay, CMPeacock.CMAmount?, CMCircle.CMTexture?>>,
      startIndex: Int, isPeriod: Boolean, leak: Boolean, tip: Boolean,
      isTTC: Boolean, isSample: Boolean
  ) {
    binding.cmLoggedCard.apply {
      if (tip) {
        root.isVisible = true
        // With startIndex 0, pbIndex is the first PERIOD day in data, or -1 if there is none; with
        // any other startIndex it is 0.
        val pbIndex = if (startIndex == 0) data.indexOfFirst { it.first == CMPeacock.CycleDay.PERIOD }
        else 0
        // Example: startIndex 0 with the first PERIOD at index 2 gives pbIndex 2, prePeriodLength
        // 6 and todayIndex 2, so the label shows day 3. With startIndex 3, pbIndex is 0, giving 11
        // and 7.
        val prePeriodLength = 8 - pbIndex + startIndex
        // First entry with any logged amount or texture, or -1 if there is none; the subtitle
        // turns it into a day count relative to pbIndex and startIndex.
        val peIndex = data.indexOfFirst { it.second != null || it.third != null }
        // The period hint takes priority over the leak hint when both flags are set.
        if (leak || isPeriod) {
          sampleDataHint.isVisible = true
          sampleDataHint.setText(if (isPeriod) R.string.cm_period_hint else R.string.leak_glow_data)
        } else sampleDataHint.isVisible = false
        cmLoggedChartSubName.text = resources.getString(
            if (isTTC) R.string.cm_peacock_chart_sub_name_ttc else R.string.cm_peacock_chart_sub_name_non_ttc,
            peIndex - pbIndex + startIndex + 1,
            prePeriodLength + 1
        )
        cmPeacock.apply {
          this.data = data
          this.periodStartIndex = startIndex
          invalidate()
        }
        val todayIndex = 4 - pbIndex + startIndex
        // The OVU suffix is added only when the OV day falls exactly on today's slot, index 4.
        val ovIndex = data.indexOfFirst { it.first == CMPeacock.CycleDay.OV }
        todayLabel.text = resources.getString(R.string.today_label, todayIndex + 1) +
            (if (ovIndex == 4) " \u00b7 OVU" else "")
        // Shows today's texture title and amount frequency on two lines, using an empty string for
        // whichever part is null.
        cmInfo.text = (data[4].third?.title ?: "") +
            "\n&" + (data[4].second?.frequency ?: "")
        sampleOverlayCMPeacockChart.isVisible = isSample
      } else root.isVisible = false
    }
  }

  /**
   * Scales by 100, rounds to the nearest integer and scales back; e.g. 0.456 becomes 45.6, then
   * 46, then 0.46, and 0.125 rounds up to 0.13.
   */
  fun roundToTwoDecimals(number: Float): Float {
    return (number * 100).roundToInt() / 100f
  }

  override fun getCardType(): BaseCard.CardType =
    BaseCard.CardType.CM

  /**
   * Both chart locks follow the active flag together, and their click handlers were set in
   * setCMData.
   */
  override fun setCardActive(active: Boolean) {
    binding.cmCircleCard.cmCircleChartLock.isVisible = active
    binding.cmLoggedCard.cmPeacockChartLock.isVisible = active
  }

  override val healthTipBinding: CardHealthTipBinding
    get() = binding.healthTip

  /**
   * Cancelling first means a repeat call restarts the redraw animation from its beginning.
   */
  override fun logAnimationStart() {
    super.logAnimationStart()
    if (animator.isRunning) animator.cancel()
    animator.start()
  }
}
