/*
 * Lays out children left to right in rows and starts a new row when the next child plus spacing
 * would pass the maximum width, then stacks the rows with vertical spacing between them. Measuring
 * records each row, its height and its top offset through a local addRow helper. Placing spreads
 * each row with Arrangement.SpaceBetween, and where the items fit it reuses the first row's
 * positions so later rows line up in columns. MyGrid only passes its spacing values on to the
 * private MyFlow.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
private fun MyFlow(
  modifier: Modifier,
  horizontalArrangementSpacing: Dp,
  verticalArrangementSpacing: Dp,
  content: @Composable () -> Unit
) {
  val measurePolicy = object : MeasurePolicy {
    override fun MeasureScope.measure(
      measurables: List<Measurable>,
      outerConstraints: Constraints
    ): MeasureResult {
      val horizontalSpacingPx = horizontalArrangementSpacing.roundToPx()
      val rows = mutableListOf<List<Placeable>>()
      val rowSizes = mutableListOf<Int>()
      val rowOffsets = mutableListOf<Int>()
      val currentRow = mutableListOf<Placeable>()

      var height = 0
      var width = 0

      var rowWidth = 0
      var rowHeight = 0


      val constraints = OrientationIndependentConstraints(outerConstraints)
      // Children may use up to the full main axis width and any height
      val childConstraints = Constraints(maxWidth = constraints.mainAxisMax)


      // Closes the current row. Vertical spacing goes before every row except the first, so
      // rowOffsets holds the top edge of each row. The row is copied with toList because
      // currentRow is cleared and refilled right after.
      fun addRow() {
        if (rows.isNotEmpty()) {
          height += verticalArrangementSpacing.roundToPx()
        }
        rows += currentRow.toList()
        rowSizes += rowHeight
        rowOffsets += height

        height += rowHeight
        width = max(width, rowWidth)

        currentRow.clear()
        rowWidth = 0
        rowHeight = 0
      }

      for (measurable in measurables) {
        val placeable = measurable.measure(childConstraints)
        // A child starts a new row only when the current row already has items, so every row holds
        // at least one child. Example with max width 300 and spacing 10: widths 140 and 140 use
        // 290, and a third child of 50 would reach 350, so it wraps.
        if (currentRow.isNotEmpty() &&
          rowWidth + horizontalSpacingPx + placeable.width > constraints.mainAxisMax
        ) {
          addRow()
        }
        if (currentRow.isNotEmpty()) {
          rowWidth += horizontalSpacingPx
        }
        currentRow += placeable
        rowWidth += placeable.width
        rowHeight = max(rowHeight, placeable.height)
      }

      // Adds the last partial row; with no children no row is added and height stays 0.
      if (currentRow.isNotEmpty()) {
        addRow()
      }

      // With a bounded width the grid always takes the full maximum, which gives SpaceBetween that
      // width to spread into. When the width is unbounded it uses the widest row, but no less than
      // the minimum.
      val mainAxisLayoutSize = if (constraints.mainAxisMax != Constraints.Infinity) {
        constraints.mainAxisMax
      } else {
        width.coerceAtLeast(constraints.mainAxisMin)
      }
      val crossAxisLayoutSize = height.coerceAtLeast(constraints.crossAxisMin)

      val layoutWidth = mainAxisLayoutSize
      val layoutHeight = crossAxisLayoutSize

      return layout(layoutWidth, layoutHeight, emptyMap()) {
        var mainAxisPositions: IntArray? = null
        rows.forEachIndexed { i, row ->
          val arrangedPositions = IntArray(row.size) { 0 }
          with(Arrangement.SpaceBetween) {
            this@measure.arrange(
              mainAxisLayoutSize,
              IntArray(row.size) {
                // Every size except the last includes the trailing spacing, so no gap comes out
                // smaller than it. Example: width 300 and two items of 80 with spacing 10 give
                // sizes 90 and 80, placed at 0 and 220.
                row[it].width + if (it < row.lastIndex) horizontalSpacingPx else 0
              },
              arrangedPositions
            )
          }
          // Every row reuses the first row's positions so the columns line up, unless it holds
          // more items than the first row or one of its items is wider than its column there;
          // such a row is placed at its own arranged positions.
          if (mainAxisPositions == null) {
            mainAxisPositions = arrangedPositions.clone()
          }
          val firstRow = mainAxisPositions!!
          // A column's room runs to the next first-row position, or to the layout edge for the
          // last column. With first-row positions [0, 220] in width 300, items of 100 and 50 fit,
          // so the row reuses those positions.
          val positions = if (row.size <= firstRow.size && row.indices.all { j ->
              firstRow.getOrElse(j + 1) { mainAxisLayoutSize } - firstRow[j] >= row[j].width
            }) firstRow else arrangedPositions
          row.forEachIndexed { j, placeable ->
            placeable.place(
              positions[j],
              rowOffsets[i] + 0,
              0f
            )
          }
        }
      }
    }
  }

  Layout(
    content = content,
    modifier = modifier,
    measurePolicy = measurePolicy
  )
}


@Composable
fun MyGrid(
  modifier: Modifier = Modifier,
  horizontalArrangement: Dp = 0.dp,
  verticalArrangement: Dp = 0.dp,
  content: @Composable () -> Unit
) {
  MyFlow(modifier,
    horizontalArrangementSpacing = horizontalArrangement,
    verticalArrangementSpacing = verticalArrangement,
    content)
}
