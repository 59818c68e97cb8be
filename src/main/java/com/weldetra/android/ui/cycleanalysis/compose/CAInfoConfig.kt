/*
 * Holds the fixed content for six cycle-analysis info pages as enum constants. Each constant
 * carries an accent color, a title string resource, an icon drawable and an ordered list of
 * InfoContentItem entries. Each entry pairs a text resource with a ContentItemType that picks its
 * style: header lines at two levels with padding variants, or DotText lines. The label property
 * maps each constant to a fixed lowercase string that is not derived from the constant name. All
 * properties are vals set once when the enum class is initialised.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import com.weldetra.android.R
import com.weldetra.android.ui.widget.compose.ContentItemType.DotText
import com.weldetra.android.ui.widget.compose.ContentItemType.HeaderLine1
import com.weldetra.android.ui.widget.compose.ContentItemType.HeaderLine1NoBottomPadding
import com.weldetra.android.ui.widget.compose.ContentItemType.HeaderLine1NoTopPadding
import com.weldetra.android.ui.widget.compose.ContentItemType.HeaderLine2
import com.weldetra.android.ui.widget.compose.InfoContentItem

/**
 * Color values are 32-bit ARGB longs, and the leading 0xFF byte makes each accent fully opaque.
 * The items list keeps the order written here, and each DotText entry follows the header it sits
 * under. In every constant the first entry is HeaderLine1NoTopPadding, and the list ends with a
 * HeaderLine2 followed by one or more DotText entries.
 */
enum class CAInfoConfig(
  val color: Color,
  @StringRes val titleRes: Int,
  @DrawableRes val iconRes: Int,
  val items: List<InfoContentItem>
) {
  /**
   * Uses the ca_info_cycle strings despite the constant name, and its label is "current cycle".
   * With seven entries it is the shortest list: a top header with two dot lines, a HeaderLine1
   * with one, and a closing HeaderLine2 with one.
   */
  FollicularOrLutealPhase(
    Color(0xFF5B62D2),
    R.string.ca_info_cycle_title,
    R.drawable.cycle_analysis_info_cycle,
    listOf(
      InfoContentItem(R.string.ca_info_cycle_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_cycle_2, DotText),
      InfoContentItem(R.string.ca_info_cycle_3, DotText),
      InfoContentItem(R.string.ca_info_cycle_4, HeaderLine1),
      InfoContentItem(R.string.ca_info_cycle_5, DotText),
      InfoContentItem(R.string.ca_info_cycle_6, HeaderLine2),
      InfoContentItem(R.string.ca_info_cycle_7, DotText),
    )
  ),

  /**
   * Draws on the ca_info_cycle_trend strings and is labelled "cycle trend". Its nine entries form
   * three sections of one header and two dot lines each, and the blank lines in the list mark the
   * section breaks.
   */
  AboutMenstrualCycle(
    Color(0xFFA45DFF),
    R.string.ca_info_cycle_trend_title,
    R.drawable.cycle_analysis_info_cycle_trend,
    listOf(
      InfoContentItem(R.string.ca_info_cycle_trend_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_cycle_trend_2, DotText),
      InfoContentItem(R.string.ca_info_cycle_trend_3, DotText),

      InfoContentItem(R.string.ca_info_cycle_trend_4, HeaderLine1),
      InfoContentItem(R.string.ca_info_cycle_trend_5, DotText),
      InfoContentItem(R.string.ca_info_cycle_trend_6, DotText),

      InfoContentItem(R.string.ca_info_cycle_trend_7, HeaderLine2),
      InfoContentItem(R.string.ca_info_cycle_trend_8, DotText),
      InfoContentItem(R.string.ca_info_cycle_trend_9, DotText),
    )
  ),

  /**
   * Has fifteen entries in five sections, and the fourth HeaderLine1 has the most dot lines here,
   * four in a row (items 9 to 12).
   */
  AboutEnergyIndex(
    Color(0xFFFF8F60),
    R.string.ca_info_energy_index_title,
    R.drawable.cycle_analysis_info_energy_index,
    listOf(
      InfoContentItem(R.string.ca_info_energy_index_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_energy_index_2, DotText),
      InfoContentItem(R.string.ca_info_energy_index_3, HeaderLine1),
      InfoContentItem(R.string.ca_info_energy_index_4, DotText),
      InfoContentItem(R.string.ca_info_energy_index_5, HeaderLine1),
      InfoContentItem(R.string.ca_info_energy_index_6, DotText),
      InfoContentItem(R.string.ca_info_energy_index_7, DotText),
      InfoContentItem(R.string.ca_info_energy_index_8, HeaderLine1),
      InfoContentItem(R.string.ca_info_energy_index_9, DotText),
      InfoContentItem(R.string.ca_info_energy_index_10, DotText),
      InfoContentItem(R.string.ca_info_energy_index_11, DotText),
      InfoContentItem(R.string.ca_info_energy_index_12, DotText),
      InfoContentItem(R.string.ca_info_energy_index_13, HeaderLine2),
      InfoContentItem(R.string.ca_info_energy_index_14, DotText),
      InfoContentItem(R.string.ca_info_energy_index_15, DotText),
    )
  ),

  /**
   * Has ten entries: a top header with two dot lines, two HeaderLine1 sections with one dot line
   * each, then a HeaderLine2 with two.
   */
  AboutFertileWindow(
    Color(0xFF1EC493),
    R.string.ca_info_fertile_window_title,
    R.drawable.cycle_analysis_info_fertile_window,
    listOf(
      InfoContentItem(R.string.ca_info_fertile_window_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_fertile_window_2, DotText),
      InfoContentItem(R.string.ca_info_fertile_window_3, DotText),
      InfoContentItem(R.string.ca_info_fertile_window_4, HeaderLine1),
      InfoContentItem(R.string.ca_info_fertile_window_5, DotText),
      InfoContentItem(R.string.ca_info_fertile_window_6, HeaderLine1),
      InfoContentItem(R.string.ca_info_fertile_window_7, DotText),
      InfoContentItem(R.string.ca_info_fertile_window_8, HeaderLine2),
      InfoContentItem(R.string.ca_info_fertile_window_9, DotText),
      InfoContentItem(R.string.ca_info_fertile_window_10, DotText),
    )
  ),

  /**
   * Labelled "premenstrual", and its top section has three dot lines before the HeaderLine1
   * sections begin.
   */
  AboutPMS(
    Color(0xFFF9C21E),
    R.string.ca_info_pms_title,
    R.drawable.cycle_analysis_info_pms,
    listOf(
      InfoContentItem(R.string.ca_info_pms_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_pms_2, DotText),
      InfoContentItem(R.string.ca_info_pms_3, DotText),
      InfoContentItem(R.string.ca_info_pms_4, DotText),
      InfoContentItem(R.string.ca_info_pms_5, HeaderLine1),
      InfoContentItem(R.string.ca_info_pms_6, DotText),
      InfoContentItem(R.string.ca_info_pms_7, HeaderLine1),
      InfoContentItem(R.string.ca_info_pms_8, DotText),
      InfoContentItem(R.string.ca_info_pms_9, DotText),
      InfoContentItem(R.string.ca_info_pms_10, HeaderLine2),
      InfoContentItem(R.string.ca_info_pms_11, DotText),
    )
  ),

  /**
   * Uses the ca_info_period_trend strings and is labelled "period trend". With thirty entries it
   * is the longest list. It is also the only list where two headers touch: item 13 is
   * HeaderLine1NoBottomPadding and sits directly above the HeaderLine2 at item 14, with no dot
   * text of its own.
   */
  AboutAbnormalPeriods(
    Color(0xFFFF538D),
    R.string.ca_info_period_trend_title,
    R.drawable.cycle_analysis_info_period_trend,
    listOf(
      InfoContentItem(R.string.ca_info_period_trend_1, HeaderLine1NoTopPadding),
      InfoContentItem(R.string.ca_info_period_trend_2, DotText),
      InfoContentItem(R.string.ca_info_period_trend_3, DotText),
      InfoContentItem(R.string.ca_info_period_trend_4, HeaderLine1),
      InfoContentItem(R.string.ca_info_period_trend_5, DotText),
      InfoContentItem(R.string.ca_info_period_trend_6, DotText),
      InfoContentItem(R.string.ca_info_period_trend_7, DotText),
      InfoContentItem(R.string.ca_info_period_trend_8, DotText),
      InfoContentItem(R.string.ca_info_period_trend_9, DotText),
      InfoContentItem(R.string.ca_info_period_trend_10, DotText),
      InfoContentItem(R.string.ca_info_period_trend_11, DotText),
      InfoContentItem(R.string.ca_info_period_trend_12, DotText),
      InfoContentItem(R.string.ca_info_period_trend_13, HeaderLine1NoBottomPadding),
      InfoContentItem(R.string.ca_info_period_trend_14, HeaderLine2),
      InfoContentItem(R.string.ca_info_period_trend_15, DotText),
      InfoContentItem(R.string.ca_info_period_trend_16, DotText),
      InfoContentItem(R.string.ca_info_period_trend_17, DotText),
      InfoContentItem(R.string.ca_info_period_trend_18, DotText),
      InfoContentItem(R.string.ca_info_period_trend_19, DotText),
      InfoContentItem(R.string.ca_info_period_trend_20, DotText),
      InfoContentItem(R.string.ca_info_period_trend_21, DotText),
      InfoContentItem(R.string.ca_info_period_trend_22, DotText),
      InfoContentItem(R.string.ca_info_period_trend_23, DotText),
      InfoContentItem(R.string.ca_info_period_trend_24, DotText),
      InfoContentItem(R.string.ca_info_period_trend_25, DotText),
      InfoContentItem(R.string.ca_info_period_trend_26, DotText),
      InfoContentItem(R.string.ca_info_period_trend_27, HeaderLine2),
      InfoContentItem(R.string.ca_info_period_trend_28, DotText),
      InfoContentItem(R.string.ca_info_period_trend_29, DotText),
      InfoContentItem(R.string.ca_info_period_trend_30, DotText),
    )
  );

  /**
   * The when covers every constant and has no else branch, so adding a constant without a label
   * here stops compilation. For example, AboutPMS.label yields "premenstrual", not a form of the
   * constant name, so any code matching on labels must use these exact strings.
   */
  val label: String
    get() = when(this) {
      FollicularOrLutealPhase -> "current cycle"
      AboutMenstrualCycle -> "cycle trend"
      AboutEnergyIndex -> "energy index"
      AboutFertileWindow -> "fertile window"
      AboutPMS -> "premenstrual"
      AboutAbnormalPeriods -> "period trend"
    }
}
