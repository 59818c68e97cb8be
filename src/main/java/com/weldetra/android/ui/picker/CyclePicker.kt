/*
 * Shows a header row with previous and next arrows around the selected cycle's date range, plus a
 * collapsible list of every cycle below it. The caller owns the selection: it passes selectedIndex
 * in and gets new indices back through onSelectCycle, while only the expanded flag lives here. The
 * arrows, the header text and the caret all work on that flag, and every path that picks a cycle
 * collapses the list before it reports the index.
 */
package com.weldetra.android.ui.picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.trion.data.SimpleDate
import kotlin.math.max
import kotlin.math.min

/**
 * Assumes cycles are ordered newest first, so index 0 is the latest cycle and the last index is
 * the oldest.
 */
@Composable
fun CyclePicker(
  modifier: Modifier = Modifier,
  selectedIndex: Int,
  cycles: List<Pair<SimpleDate, SimpleDate>>,
  onSelectCycle: (Int) -> Unit,
) {
  // Held with remember, so the dropdown stays open or closed across recompositions but is not
  // saved if the composable leaves the composition.
  var expanded by remember { mutableStateOf(false) }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(Color.White)
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .height(44.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {

      // Cycles are ordered newest first, so "prev" moves to a higher index.
      Image(
        painter = painterResource(id = R.drawable.ic_back_left),
        contentDescription = "prev",
        modifier = Modifier
          .padding(12.dp)
          .clickable {
            expanded = false
            // Clamped at the oldest cycle, so with 5 cycles and selectedIndex 4 this sends 4
            // again. The arrow is only dimmed at the end and still accepts clicks.
            onSelectCycle(min(cycles.size - 1, selectedIndex + 1))
          },
        colorFilter = ColorFilter.tint(
          if (selectedIndex == cycles.size - 1) Color.Black.copy(alpha = 0.3f) else Color.Black
        ),
      )

      // Zero width plus weight 1 gives the middle all the space left between the two arrows, so
      // the range stays centered.
      Row(
        modifier = Modifier
          .width(0.dp)
          .weight(1f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // getOrNull shows empty text instead of throwing when selectedIndex is outside cycles.
        // Tapping the text only opens the list; it never closes it.
        Text(
          text = cycles.getOrNull(selectedIndex)?.let { (start, end) ->
            formatCycleRange(start, end)
          } ?: "",
          modifier = Modifier
            .clickable { expanded = true },
          style = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
          )
        )
        // The caret toggles the list either way, and its icon follows the current state.
        Image(
          painter = painterResource(
            id = if (expanded) R.drawable.ic_caret_up_filled_20
            else R.drawable.ic_caret_down_filled_20
          ),
          contentDescription = "dropdown",
          modifier = Modifier
            .clickable { expanded = !expanded },
          colorFilter = ColorFilter.tint(Color.Black),

          )
      }
      Image(
        painter = painterResource(id = R.drawable.ic_back_right),
        contentDescription = "next",
        modifier = Modifier
          .padding(12.dp)
          .clickable {
            expanded = false
            // Clamped at 0, the newest cycle, so at index 0 this sends 0 again.
            onSelectCycle(max(0, selectedIndex - 1))
          },
        colorFilter = ColorFilter.tint(
          if (selectedIndex == 0) Color.Black.copy(alpha = 0.3f) else Color.Black
        ),
      )
    }
    if (expanded) {
      // heightIn caps the list at 400dp, and a longer list scrolls inside that height.
      LazyColumn(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(min = 0.dp, max = 400.dp)
          .background(Color.White),

        ) {
        // Keys are built from both dates, so no two cycles may share the same start and end,
        // because LazyColumn needs unique keys.
        itemsIndexed(
          cycles,
          key = { _, cycle -> cycle.first.toString() + cycle.second }
        ) { index, cycle ->
          Text(
            text = formatCycleRange(cycle.first, cycle.second),
            modifier = Modifier
              .fillMaxWidth()
              .background(if (index == selectedIndex) Color(247, 246, 255) else Color.White)
              .padding(12.dp)
              .clickable {
                // The highlight is drawn before the padding, so it fills the padded area, while
                // the clickable comes after the padding and covers only the inner text area.
                expanded = false
                onSelectCycle(index)
              },
            style = TextStyle(
              color = Color.Black,
              fontSize = 14.sp,
              textAlign = TextAlign.Center
            ),
          )
          Divider(
            color = Color(238, 238, 238),
            thickness = 0.5f.dp
          )
        }
      }
    }
  }

}

/**
 * Only the end date carries a year, so a range that spans two years shows just the end year.
 */
fun formatCycleRange(start: SimpleDate, end: SimpleDate): String {
  return start.format("MMM dd") + " - " + end.format("MMM dd, yyyy")
}
