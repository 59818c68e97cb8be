/*
 * Builds a cycle-analysis energy card in Compose from three inputs: the current phase, recent
 * cycles and an optional most-logged list. Each section picks its title and text from string
 * resources by EnergyIdxType and passes them to SummaryCard, under a SectionView from Wrapper. The
 * current section adds a row of per-day cells through StatusList and state. The recent section
 * adds stageChart, which lays dotted grid lines under an animated Canvas chart whose points are
 * placed by valueToY. When a section's data is a sample, CycleChart.ChartMask is laid over it in
 * the same Box with matchParentSize.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.cycleanalysis.EnergyIdx
import com.weldetra.android.ui.cycleanalysis.EnergyIdxCurrent
import com.weldetra.android.ui.cycleanalysis.EnergyIdxMostLogged
import com.weldetra.android.ui.cycleanalysis.EnergyIdxRecent
import com.weldetra.android.ui.cycleanalysis.EnergyIdxType
import com.weldetra.android.ui.cycleanalysis.MostLoggedItem
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor3
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor4
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor6
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.utils.TextUtil
import com.weldetra.android.ui.cycleanalysis.compose.utils.capitalize
import com.weldetra.android.ui.cycleanalysis.compose.widget.CycleChart
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper
import com.weldetra.android.ui.cycleanalysis.compose.widget.viewMoreButton
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.createBoldSpanStyle
import kotlin.math.min
import kotlinx.coroutines.delay

@Composable
public fun EnergyCurrentContent(current: EnergyIdxCurrent) {
  // The resources come from the composition's LocalContext, and every label and content string in
  // this card is read from them while composing.
  val context: Context = LocalContext.current
  val resources: Resources = context.resources
  // todayIdx sets the SummaryCard icon and tint. When today is before the first scored day, the
  // name is left blank and the neutral paletteColor3 and paletteColor4 replace the tinted colors.
  val todayIdx: EnergyIdx = current.todayIdx
  // Today lies before the first scored day of the phase
  val isBefore: Boolean = current.todayIdxAtScores < 0
  Column {
    // todayIdxAtScores is a position in idxAtScores. A negative value means before the scored
    // days, a value at or past the size means after them, and any other value is a day inside
    // them.
    val todayLabel: String = when (current.type) {
      EnergyIdxType.PMS -> {
        resources.getString(com.weldetra.android.R.string.ca_pms_energy_current_label)
      }
      // An index at or past the end of idxAtScores means the phase is over. The overall currentIdx
      // is then used instead of a per-day value.
      EnergyIdxType.Period -> if (current.todayIdxAtScores >= current.idxAtScores.size) {
        resources.getString(com.weldetra.android.R.string.ca_period_energy_current_label_after)
      } else {
        // todayIdxAtScores is zero-based, and the text shows a one-based day number.
        resources.getString(com.weldetra.android.R.string.ca_period_energy_current_label,
            current.todayIdxAtScores + 1)
      }
      else -> {
        // The fertile branch has five outcomes: before the window, after it, the ovulation day
        // itself, or a day count before or after ovulation.
        val ovIdx: Int = current.ovIdxAtScores
        if (current.todayIdxAtScores < 0) {
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_label_before_fb)
        } else if (current.todayIdxAtScores >= current.idxAtScores.size) {
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_label_after_fe)
        } else {
          if (current.todayIdxAtScores == ovIdx) {
            resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_label_ov)
          } else {
            if (current.todayIdxAtScores < ovIdx) {
              // Example: ovIdx 5 and todayIdxAtScores 2 give "3 days" before ovulation. The plural form
              // is chosen by the same count.
              val days: Int = ovIdx - current.todayIdxAtScores
              resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_label_before_ov,
                  resources.getQuantityString(com.weldetra.android.R.plurals._days, days, days))
            } else if (current.todayIdxAtScores > ovIdx) {
              // Example: ovIdx 5 and todayIdxAtScores 8 give a count of 3 days after ovulation.
              val daysAfter: Int = current.todayIdxAtScores - ovIdx
              resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_label_after_ov,
                  resources.getQuantityString(com.weldetra.android.R.plurals._days, daysAfter, daysAfter))
            } else {
              throw IllegalStateException("invalid")
            }
          }
        }
      }
    }
    // The content passes the EnergyIdx enum name in lowercase as a format argument. The Period
    // branch also passes the one-based day number.
    val todayContent: String = when (current.type) {
      EnergyIdxType.PMS -> {
        resources.getString(com.weldetra.android.R.string.ca_pms_energy_current_content,
            current.currentIdx.name.lowercase())
      }
      EnergyIdxType.Period -> if (current.todayIdxAtScores >= current.idxAtScores.size) {
        resources.getString(com.weldetra.android.R.string.ca_period_energy_current_content_after,
            current.currentIdx.name.lowercase())
      } else {
        // This branch reads idxAtScores by todayIdxAtScores, so it expects that index to be zero
        // or more. For example, index 0 reads the first entry and shows day 1.
        resources.getString(com.weldetra.android.R.string.ca_period_energy_current_content,
            current.idxAtScores[current.todayIdxAtScores].name.lowercase(), current.todayIdxAtScores + 1)
      }
      else -> {
        val ovIdx: Int = current.ovIdxAtScores
        // Before the fertile window the content string takes no format argument, so no energy
        // level is named.
        if (current.todayIdxAtScores < 0) {
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_content_before_fb)
        } else if (current.todayIdxAtScores >= current.idxAtScores.size) {
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_content_after_fe,
              current.currentIdx.name.lowercase())
        } else {
          if (current.todayIdxAtScores == ovIdx) {
            // On the ovulation day the overall currentIdx is shown. On the other days the value for
            // that day's index is shown.
            resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_content,
                current.currentIdx.name.lowercase())
          } else if (current.todayIdxAtScores != ovIdx) {
            resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_content,
                current.idxAtScores[current.todayIdxAtScores].name.lowercase())
          } else {
            throw IllegalStateException("invalid")
          }
        }
      }
    }
    // iconBg tints the whole card background and border fills the circle behind the icon. Both use
    // the same 20% alpha of the day's color.
    SummaryCard(
        idx = todayIdx.iconRes,
        iconBg = if (isBefore) paletteColor3 else todayIdx.color.copy(alpha = 0.2f),
        border = if (isBefore) paletteColor4 else todayIdx.color.copy(alpha = 0.2f),
        mixColor = todayIdx.color,
        name = if (isBefore) "" else resources.getString(todayIdx.nameRes),
        label = todayLabel,
        content = todayContent
    )
    // The per-day cells come after the summary, inside the same Column, so the sample mask in
    // EnergyCurrentSection covers both.
    StatusList(current)
  }
}

/**
 * The Box makes the content set the size, so the mask drawn with matchParentSize covers exactly
 * the summary and the day cells.
 */
@Composable
public fun EnergyCurrentSection(current: EnergyIdxCurrent) {
  val resources: Resources = LocalContext.current.getResources()
  var title: String =
      ""
  when (current.type) {
    EnergyIdxType.Period -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_period_energy_current_title)
    }
    EnergyIdxType.Fertile -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_current_title)
    }
    EnergyIdxType.PMS -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_pms_energy_current_title)
    }
  }
  Wrapper.SectionView(title) {
    Box {
      EnergyCurrentContent(current)
      if (current.isSample) {
        CycleChart.ChartMask(false, true, false, Modifier.matchParentSize())
      }
    }
  }
  // The 1dp divider lies outside SectionView, so it follows the section whether or not the mask is
  // shown.
  Box(
      modifier = Modifier.padding(top = 16.dp, bottom = 2.dp).fillMaxWidth().height(1.dp).background(paletteColor6)
  )
}

/**
 * The sections are emitted straight into the caller's layout, with no container of their own.
 */
@Composable
public fun EnergyIndexCard(uiState: Triple<EnergyIdxCurrent, EnergyIdxRecent, EnergyIdxMostLogged?>) {
  // The three sections are stacked in this fixed order: current, recent cycles, then most logged,
  // which is left out when there is none.
  EnergyCurrentSection(uiState.first)
  EnergyRecentCyclesSection(uiState.second)
  uiState.third?.let { EnergyMostLoggedItemsSection(it) }
}

/**
 * Only the PMS type passes CAInfoConfig.AboutPMS as SectionView's second argument. The other types
 * pass null.
 */
@Composable
fun EnergyMostLoggedItemsSection(mostLogged: EnergyIdxMostLogged) {
  val title: String
  val resources: Resources = LocalContext.current.getResources()
  when (mostLogged.type) {
    EnergyIdxType.Period -> {
      title = resources.getString(com.weldetra.android.R.string.ca_energy_most_logged_title_period)
    }
    EnergyIdxType.PMS -> {
      title = resources.getString(com.weldetra.android.R.string.ca_energy_most_logged_title_cycle)
    }
    EnergyIdxType.Fertile -> {
      title = resources.getString(com.weldetra.android.R.string.ca_energy_most_logged_title_fertile)
    }
  }
  Wrapper.SectionView(title,
      if (mostLogged.type == EnergyIdxType.PMS) CAInfoConfig.AboutPMS else null
  ) {
    Box {
      // rememberSaveable keeps the expanded flag when the activity is recreated, such as after a
      // rotation.
      var expanded: Boolean by rememberSaveable() { mutableStateOf(false) }
      val maxIdx: Int = 0
      // The first item's count is the scale for every bar in MostLoggedItemView. The first bar is
      // always drawn full width.
      val maxCount: Int = mostLogged.itemList.get(maxIdx).count
      // Example: with 8 items, 3 show collapsed and 6 expanded. With 4 items, expanded shows 4.
      // take() also keeps the collapsed view safe for lists shorter than 3.
      val listSize: Int = if (expanded) min(mostLogged.itemList.size, 6) else 3
      Column {
        mostLogged.itemList.take(listSize).forEachIndexed { index: Int, item: MostLoggedItem ->
          val color: Color = when (mostLogged.type) {
            EnergyIdxType.Fertile -> paletteColor24
            EnergyIdxType.Period -> paletteColor15
            EnergyIdxType.PMS -> paletteColor8
          }
          MostLoggedItemView(color, maxCount, index, item)
        }
        // The button is shown only when there are more items than the collapsed view holds. Its
        // callback writes the new state back into expanded.
        if (mostLogged.itemList.size > 3) {
          viewMoreButton(if (expanded) true else false) {
            expanded = it
          }
        }
      }
      // This mask gets the lock flag, whether data exists, an alpha of zero and an empty content
      // block.
      if (mostLogged.isSample) {
        CycleChart.ChartMask(
            mostLogged.isLocked,
            !mostLogged.isEmpty,
            false,
            Modifier.matchParentSize(),
            alpha = 0.0F
        ) {
        }
      }
    }
  }
}

/**
 * The layout matches EnergyCurrentSection: a title chosen by type, then a SectionView whose Box
 * holds the content and an optional sample mask, then a 1dp divider.
 */
@Composable
fun EnergyRecentCyclesSection(recent: EnergyIdxRecent) {
  val resources: Resources = LocalContext.current.getResources()
  var title: String =
      ""
  when (recent.type) {
    EnergyIdxType.Period -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_period_energy_recent_title)
    }
    EnergyIdxType.Fertile -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_fertile_energy_recent_title)
    }
    EnergyIdxType.PMS -> {
      title =
          resources.getString(com.weldetra.android.R.string.ca_pms_energy_recent_title)
    }
  }
  Wrapper.SectionView(title) {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
      Column {
        val avg: EnergyIdx = recent.energyIdx
        val label: String = when (recent.type) {
          EnergyIdxType.Period -> {
            resources.getString(com.weldetra.android.R.string.ca_period_energy_recent_label)
          }
          EnergyIdxType.Fertile -> {
            resources.getString(com.weldetra.android.R.string.ca_fertile_energy_recent_label)
          }
          EnergyIdxType.PMS -> {
            resources.getString(com.weldetra.android.R.string.ca_pms_energy_recent_label)
          }
        }
        // Unlike the current section, the enum name goes into the string as it is, not lowercased.
        val content: String = when (recent.type) {
          EnergyIdxType.Period -> {
            resources.getString(com.weldetra.android.R.string.ca_period_energy_recent_content,
                recent.energyIdx.name)
          }
          EnergyIdxType.Fertile -> {
            resources.getString(com.weldetra.android.R.string.ca_fertile_energy_recent_content,
                recent.energyIdx.name)
          }
          EnergyIdxType.PMS -> {
            resources.getString(com.weldetra.android.R.string.ca_pms_energy_recent_content,
                recent.energyIdx.name)
          }
        }
        // avg and recent.energyIdx are the same value, so the icon, background, border and name
        // all come from one EnergyIdx.
        SummaryCard(
            idx = avg.iconRes,
            iconBg = avg.color.copy(alpha = 0.2f),
            border = recent.energyIdx.color.copy(alpha = 0.2f),
            mixColor = recent.energyIdx.color,
            name = resources.getString(recent.energyIdx.nameRes),
            label = label,
            content = content
        )
        // The chart sits under the summary in the same Column, so the sample mask covers both.
        stageChart(recent)
      }
      if (recent.isSample) {
        // The second mask argument here is the inverse of isLocked.
        CycleChart.ChartMask(recent.isLocked, !recent.isLocked, false, Modifier.matchParentSize())
      }
    }
  }
  Box(
      modifier = Modifier.padding(top = 16.dp, bottom = 2.dp).fillMaxWidth().height(1.dp).background(paletteColor6)
  )
}

/**
 * Each row is 56dp high and holds a rank badge, the item icon, the name, a bar with the count, and
 * the mostlyOn text.
 */
@Composable
fun MostLoggedItemView(
    color: Color,
    total: Int,
    index: Int,
    itemData: MostLoggedItem
) {
  Column(
      modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth().wrapContentHeight()
  ) {
    Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
      // The first three ranks get a filled badge
      var indexModifier: Modifier = Modifier.width(18.dp).height(18.dp)
      val indexColor: Color
      // index is zero-based, so ranks 1 to 3 get a filled round badge with white digits. Lower
      // ranks show only the digit in the half-alpha color.
      if (index <= 2) {
        indexModifier = Modifier.width(18.dp).height(18.dp).background(color.copy(alpha = 0.5f), RoundedCornerShape(9.dp))
        indexColor = Color.White
      } else {
        indexColor = color.copy(alpha = 0.5f)
      }
      Box(modifier = indexModifier, contentAlignment = Alignment.Center) {
        BoldText(Modifier, "${index + 1}", 12.sp, indexColor)
      }
      Image(
          painter = painterResource(itemData.icon),
          contentDescription = "cyclecard_union",
          modifier = Modifier.offset(x = 14.dp).width(38.dp).height(38.dp)
      )
      Column(
          modifier = Modifier.padding(start = 20.dp).fillMaxHeight().weight(1f),
          verticalArrangement = Arrangement.SpaceBetween
      ) {
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
          BoldText(Modifier.weight(1f), itemData.name.capitalize(), 12.sp, paletteColor1)
          // The "mostly on" heading appears only on the first row and labels the text column for
          // the whole list.
          BoldText(
              Modifier,
              if (index == 0) stringResource(com.weldetra.android.R.string.ca_energy_state_mostly_on) else "",
              12.sp,
              paletteColor1
          )
        }
        Row(modifier = Modifier.height(40.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
          // The bar takes 63% of the row width and the mostlyOn text takes the other 37%.
          Box(modifier = Modifier.weight(0.63f).height(20.dp), contentAlignment = Alignment.CenterEnd) {
            // The bar is a rectangle capped by a right half-circle. The count "xN" is drawn twice
            // at the same spot: first as a 2dp stroke in the bar color, then as a white fill on
            // top, which gives white digits with a colored outline.
            Canvas(modifier = Modifier.fillMaxHeight().fillMaxWidth(), onDraw = {
              // Bar length relative to the most logged item, at least 2dp
              val barWidth: Float = if (index == 0) {
                // 10dp is held back for the half-circle cap, which reaches 10dp past barWidth.
                size.width - 10.dp.toPx()
              } else {
                val ratio: Float = itemData.count.toFloat() / total
                // Example at density 2: a 200px canvas gives 180px of track. A count of 3 out of
                // 12 gives 45px. A count too small for 4px is raised to the 4px (2dp) floor.
                if ((size.width - 10.dp.toPx()) * ratio < 2.dp.toPx()) {
                  2.dp.toPx()
                } else {
                  itemData.count.toFloat() / total * (size.width - 10.dp.toPx())
                }
              }
              println("Canvas : " + size.width)
              val canvas = drawContext.canvas
              drawRect(color, Offset(0.0F, 0.0F), Size(barWidth, 20.dp.toPx()))
              drawArc(color, -90.0F, 180.0F, true,
                  Offset(barWidth - 10.2f.dp.toPx(), 0.0F),
                  Size(20.dp.toPx(), 20.dp.toPx()))
              val paint: Paint = Paint().apply { isAntiAlias = true }
              paint.textSize = 18.sp.toPx()
              paint.color = color.toArgb()
              paint.style = Paint.Style.STROKE
              paint.strokeWidth = 2.dp.toPx()
              paint.letterSpacing = 0.01.sp.toPx()
              paint.typeface = Typeface.create(Typeface.SANS_SERIF, FontWeight.Bold.weight)
              canvas.nativeCanvas.drawText("x" + itemData.count, 8.dp.toPx(), 17.dp.toPx(), paint)
              val fillPaint = Paint()
              fillPaint.isAntiAlias = true
              fillPaint.textSize = 18.sp.toPx()
              fillPaint.color = Color.White.toArgb()
              fillPaint.style = Paint.Style.FILL
              fillPaint.letterSpacing = 0.01.sp.toPx()
              fillPaint.typeface = Typeface.create(Typeface.SANS_SERIF, FontWeight.Bold.weight)
              canvas.nativeCanvas.drawText("x" + itemData.count, 8.dp.toPx(), 17.dp.toPx(), fillPaint)
            })
          }
          Text(text = buildAnnotatedString {
            withStyle(createBoldSpanStyle(16.sp, paletteColor2)) {
              append(itemData.mostlyOnLine1.toString())
            }
            if (itemData.mostlyOnLine2.isNotEmpty()) {
              withStyle(createBoldSpanStyle(12.sp, paletteColor2)) {
                append("\n" + itemData.mostlyOnLine2)
              }
            }
          }, modifier = Modifier.weight(0.37f), textAlign = TextAlign.Start)
        }
      }
    }
  }
}

/**
 * Each cell has weight 1, so up to 15 cells share the row width equally. Its label comes from
 * getScoreLabel at the same index.
 */
@Composable
fun StatusList(current: EnergyIdxCurrent) {
  Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).wrapContentHeight()) {
    // Example: 20 scores show as 15 cells, and 7 scores as 7 cells.
    val size: Int = if (current.idxAtScores.size <= 15) current.idxAtScores.size else 15
    current.idxAtScores.take(size).forEachIndexed { index: Int, idx: EnergyIdx ->
      val s: String = current.getScoreLabel(index)
      Box(
          modifier = Modifier.weight(1f).wrapContentHeight().padding(start = 2.dp),
          contentAlignment = Alignment.Center
      ) {
        // Example with today at 2: cells 0 and 1 are normal, cell 2 is active and gets the
        // pointer, and cells 3 onward are faded. A negative today fades every cell. A today past
        // the end leaves all cells normal with no pointer.
        state(idx,
            s,
            current.todayIdxAtScores < index,
            current.todayIdxAtScores == index)
      }
    }
  }
}

/**
 * idx is a drawable resource id, not an index. The name under the icon is shown only when
 * non-empty, which is how the before-phase state hides it.
 */
@Composable
fun SummaryCard(
    idx: Int,
    iconBg: Color,
    border: Color,
    mixColor: Color,
    name: String,
    label: String,
    content: String
) {
  // The 16dp padding before background() acts as an outer margin. The 8dp and 12dp padding after
  // it is inner spacing on the tinted card.
  Box(
      modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight()
          .background(iconBg, shape = RoundedCornerShape(16.dp)).padding(horizontal = 8.dp, vertical = 12.dp)
  ) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      Column(
          modifier = Modifier.width(86.dp),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Image(
            painter = painterResource(idx),
            contentDescription = "cycle_analysis_energy_index_amazing",
            modifier = Modifier.width(56.dp).height(56.dp).background(border, RoundedCornerShape(56.dp)).padding(6.dp)
        )
        if (name.isNotEmpty()) {
          BoldText(Modifier, name, 16.sp, mixColor)
        }
      }
      Column(
          modifier = Modifier.weight(1f).fillMaxWidth().padding(start = 8.dp),
          verticalArrangement = Arrangement.Center
      ) {
        BoldText(Modifier, label, 12.sp, paletteColor1)
        BoldText(Modifier, content, 16.sp, paletteColor2)
      }
    }
  }
}

/**
 * Maps value within range onto a band of height part whose bottom is at h. range.first sits at h
 * and range.last at h minus part. Example: range 0..20, value 5, h 100 and part 40 give 100 -
 * 5/20*40 = 90.
 */
public fun valueToY(
    range: IntRange,
    value: Int,
    h: Float,
    part: Float
): Float = h - (value - range.first).toFloat() / (range.last - range.first) * part

/**
 * Draws a dotted 0.5dp line with a 32dp gap below it. stageChart stacks five of these plus one
 * closing line, so the gaps roughly line up with the fifths of the height that drawStatusChart
 * uses.
 */
@Composable
public fun chartDottedItemBox() {
  Box(
      modifier = Modifier.height(0.5.dp).fillMaxWidth().background(paletteColor6, DottedShape(10.dp))
  )
  Box(
      modifier = Modifier.height(32.dp).fillMaxWidth()
  )
}

/**
 * expandedState starts true, which targets 0, so the first frame draws nothing. After 300ms it
 * turns false and heightPercentage runs linearly from 0 to 1 over 2 seconds. The state is held
 * with remember rather than rememberSaveable, so the animation plays again whenever the chart
 * re-enters composition.
 */
@Composable
fun drawStatusChart(recent: EnergyIdxRecent) {
  var expandedState: Boolean by remember { mutableStateOf(true) }
  val heightPercentage: State<Float> = animateFloatAsState(targetValue = if (expandedState) 0.0F else 1.0F, animationSpec = tween<Float>(durationMillis = 2000, easing = LinearEasing))
  // Keyed on Unit, the effect runs once each time the chart enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) {
    delay(300)
    if (expandedState) {
      expandedState = false
    }
  }
  // The dashed average line uses y = height - (height - targetY) * progress, so it rises from the
  // bottom edge to its place. Example: height 160, targetY 100 and progress 0.5 give 130. The line
  // and its "Avg:" label start 50dp left of the canvas origin, with the label a quarter of its
  // text height above the line.
  Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight(),
      onDraw = { val height: Float = size.height
      val width: Float = size.width
      // Horizontal progress of the line animation
      val lineGraphWidth: Float = heightPercentage.value * width
      val stStus: List<EnergyIdx> = recent.avgScores.map({ EnergyIdx.Companion.fromScore(it) })
      val endAt: List<Offset> = recent.avgScores.mapIndexed({ i: Int, avg: Int ->
        val idx: EnergyIdx = stStus.get(i)
        // x is the width divided by the point count, times i. Example: 4 scores on 400px give x of
        // 0, 100, 200 and 300. y comes from valueToY in the fifth-height band picked by that
        // score's EnergyIdx priority.
        Offset(size.width / recent.avgScores.size * i, valueToY(idx.scoreRange, avg, size.height / 5 * idx.priority, size.height / 5)) })
      endAt.forEachIndexed({ i: Int, offset: Offset ->
        val idx: EnergyIdx = stStus.get(i)
        // Each point draws a flat line toward the next x, then a vertical connector at the next x
        // in a gradient between the two colors. The reveal width clamps the flat line between
        // offset.x and next.x. Example: points at 100 and 200 with the reveal at 150 draw the line
        // to 150.
        if (i < endAt.size - 1) {
          val next: Offset = endAt.get(i + 1)
          drawLine(idx.color,
              offset,
              Offset(if (lineGraphWidth < offset.x) offset.x else if (lineGraphWidth > next.x) next.x else lineGraphWidth, offset.y),
              2.dp.toPx())
          val startY: Float
          val endY: Float
          // A smaller offset.y means the next point is lower on screen. Both ends of the connector
          // are pushed 1dp outward so it overlaps the 2dp flat strokes. The connector stays
          // zero-length until the reveal passes next.x.
          if (offset.y < next.y) {
            startY = offset.y - 1.dp.toPx()
            endY = 1.dp.toPx() + next.y
          } else {
            startY = offset.y + 1.dp.toPx()
            endY = next.y - 1.dp.toPx()
          }
          val gradient: Brush = Brush.verticalGradient(listOf(stStus.get(i).color, stStus.get(i + 1).color), startY, endY)
          drawLine(gradient,
              Offset(next.x, startY),
              Offset(next.x, if (lineGraphWidth < next.x) startY else endY),
              2.dp.toPx())
        } else {
          // The last point has no next one, so its flat line follows the reveal out to the full
          // width.
          drawLine(idx.color,
              offset,
              Offset(if (lineGraphWidth < offset.x) offset.x else lineGraphWidth, offset.y),
              2.dp.toPx())
        }
      })
      val avgIdx: EnergyIdx = recent.energyIdx
      drawLine(avgIdx.color,
          Offset(-50.dp.toPx(), height - (height - valueToY(avgIdx.scoreRange, recent.roundedAvg, size.height / 5 * avgIdx.priority, size.height / 5)) * heightPercentage.value),
          Offset(size.width, height - (height - valueToY(avgIdx.scoreRange, recent.roundedAvg, avgIdx.priority * (size.height / 5), size.height / 5)) * heightPercentage.value),
          pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 3.dp.toPx())))
      val canvas = drawContext.canvas
      val paint = TextPaint()
      paint.isAntiAlias = true
      paint.textSize = 12.sp.toPx()
      paint.typeface = Typeface.DEFAULT_BOLD
      paint.color = avgIdx.color.toArgb()
      paint.style = Paint.Style.FILL
      canvas.nativeCanvas.drawText("Avg:", -50.dp.toPx(),
          height - (height - valueToY(avgIdx.scoreRange, recent.roundedAvg, size.height / 5 * avgIdx.priority, size.height / 5)) * heightPercentage.value - TextUtil.getTextHeight(paint) / 4,
          paint)
      })
}

/**
 * The 162dp label column has one weighted row per EnergyIdx value, in reversed enum order. Beside
 * it, the grid and the animated chart share one Box, so the chart draws over the dotted lines.
 * Below them is a row of score labels with icons.
 */
@Composable
fun stageChart(recent: EnergyIdxRecent) {
  Box(
      modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).wrapContentHeight().fillMaxWidth()
  ) {
    Row(modifier = Modifier.wrapContentHeight().fillMaxWidth()) {
      Column(modifier = Modifier.height(162.dp).wrapContentWidth()) {
        EnergyIdx.values().reversedArray().forEach { idx: EnergyIdx ->
          Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            BoldText(Modifier, idx.getLabel(LocalContext.current.getResources()), 12.sp, paletteColor1)
          }
        }
      }
      Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Box(modifier = Modifier.height(162.dp).fillMaxWidth()) {
          Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            chartDottedItemBox()
            chartDottedItemBox()
            chartDottedItemBox()
            chartDottedItemBox()
            chartDottedItemBox()
            Box(
                modifier = Modifier.height(0.5.dp).fillMaxWidth().background(paletteColor6, DottedShape(10.dp))
            )
          }
          drawStatusChart(recent)
        }
        Row(modifier = Modifier.padding(top = 8.dp).fillMaxWidth().wrapContentHeight()) {
          // Up to 15 labels are shown. Each label reads avgScores at the same index for its icon,
          // so avgScores must be at least as long as the labels shown.
          val size: Int = if (recent.scoreLabels.size <= 15) recent.scoreLabels.size else 15
          recent.scoreLabels.take(size).forEachIndexed { index: Int, s: String ->
            Column(
                modifier = Modifier.weight(1f).wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
              BoldText(Modifier, s, 12.sp, paletteColor1)
              Image(
                  painter = painterResource(EnergyIdx.Companion.fromScore(recent.avgScores[index]).iconRes),
                  contentDescription = "cycle_analysis_energy_index_amazing",
                  modifier = Modifier.padding(top = 2.dp).width(18.dp).height(18.dp)
              )
            }
          }
        }
      }
    }
  }
}

@Composable
fun state(
    energyIdx: EnergyIdx,
    label: String,
    isFaded: Boolean,
    isActive: Boolean
) {
  // A faded cell draws its whole column, including the label, at 60% opacity, and its color bar
  // switches to paletteColor3.
  Column(
      modifier = Modifier.fillMaxWidth().wrapContentHeight().alpha(if (isFaded) 0.6F else 1F),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Canvas(modifier = Modifier.width(18.dp).height(7.dp), onDraw = {
      // Pointer above the current day
      if (isActive) {
        val centerX: Float = size.width / 2
        val path: Path = Path()
        // The triangle's tip is at the bottom center and its base spans the full 18dp top edge, so
        // it points down at the icon below.
        path.moveTo(centerX, size.height)
        path.lineTo(centerX - 9.dp.toPx(), 0.0F)
        path.lineTo(9.dp.toPx() + centerX, 0.0F)
        path.close()
        drawPath(path, energyIdx.color.copy(alpha = 0.2f))
      }
    })
    Image(
        painter = painterResource(energyIdx.iconRes),
        contentDescription = "cycle_analysis_energy_index_amazing",
        modifier = Modifier.padding(top = 4.dp).width(24.dp).height(24.dp)
    )
    Box(
        modifier = Modifier.padding(top = 4.dp).fillMaxWidth().height(4.dp)
            .background(if (isFaded) paletteColor3 else energyIdx.color, RoundedCornerShape(16.dp))
    )
    BoldText(Modifier.padding(top = 4.dp), label, 12.sp, paletteColor1, TextAlign.Center)
  }
}
