/*
 * Draws a daily flow chart and a labelled flow summary row for a log card. FlowCurve gives each
 * logged item an equal-width column on a fixed-height canvas and draws dashed grid lines. It
 * labels columns along the bottom and plots every item that has a level. Consecutive plotted
 * points are joined by lines, and the first highlighted item gets a larger glowing dot.
 * FlowWithIcon shows a level's icon beside a muted label and the level's name, falling back to a
 * not-logged icon and "--" when the level is null.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.insightv2.card.FlowCard

@Composable
fun FlowCurve(modifier: Modifier = Modifier, flowLogged: List<SMTLFlowFactory.FlowLogItem>) {
  Canvas(
    modifier = modifier.height(154.dp)
  ) {
    val canvas = drawContext.canvas
    // Everything up to restoreToCount at the end is drawn into one offscreen layer, which is then
    // composited as a whole.
    val checkpoint = canvas.nativeCanvas.saveLayer(0f, 0f, size.width, size.height, null)

    val paddingH = 6.dp.toPx()
    val paddingV = 20.dp.toPx()
    // Each item gets one equal column, e.g. a 312px width with 12px side padding and 12 items
    // gives (312 - 24) / 12 = 24px per column.
    val itemWidth = (size.width - paddingH * 2) / flowLogged.size
    // The bottom paddingV is reserved for the text labels; the remaining height is split into four
    // ticks, so five grid lines sit at tick offsets 0 to 4.
    val chartHeight = size.height - paddingH * 2 - paddingV
    val tickHeight = chartHeight / 4

    val points = mutableListOf<Pair<Int, Offset>>()

    // level lines
    repeat(5) {
      val y = paddingH + tickHeight * it
      drawLine(
        color = faintColor,
        start = Offset(paddingH, y),
        end = Offset(size.width - paddingH, y),
        strokeWidth = 0.5.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 2.dp.toPx()))
      )
    }
    // labels and x position lines
    val labelPaint = Paint().apply {
      color = mutedColor.toArgb()
      textSize = 12.sp.toPx()
      typeface = boldTypeface()
      textAlign = Paint.Align.CENTER
    }
    repeat(flowLogged.size) {
      // Centres the point in its column, e.g. item 0 lands at paddingH + 0.5 * itemWidth.
      val x = paddingH + (it.toFloat() + 0.5f) * itemWidth
      drawLine(
        color = faintColor,
        start = Offset(x, paddingH),
        end = Offset(x, size.height - paddingH - paddingV),
        strokeWidth = 0.5.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(2.dp.toPx(), 2.dp.toPx())),
      )
      // label every item when there are few, otherwise only the first, the last and today
      if (flowLogged.size <= 8 || it == 0 || it == flowLogged.size-1 || flowLogged[it].isToday) {
        // "Today" takes precedence, then item 0 is "CD1", and any other item shows its 1-based
        // position, e.g. index 5 shows "6".
        val text = if (flowLogged[it].isToday) "Today" else if (it==0) "CD1" else (it + 1).toString()
        val color = if (flowLogged[it].isHighlight) {
          Color.White
        } else {
          mutedColor
        }
        labelPaint.color = color.toArgb()
        canvas.nativeCanvas.drawText(
          text,
          x,
          size.height - paddingH,
          labelPaint
        )
      }
      if (flowLogged[it].level != null) {
        val level = flowLogged[it].level!!
        // Level index 4 maps to the top grid line and index 0 to the bottom one. Each point keeps
        // its item index so gaps between logged days can be detected.
        points += it to Offset(
          x = x,
          y = paddingH + tickHeight * (4 - level.index)
        )
      }
    }

    // draw point
    val pointRadius = 2.dp.toPx()

    // This is -1 when nothing is highlighted, so no point gets the glow style.
    val maxLevelDateIndex = flowLogged.indexOfFirst { it.isHighlight }

    if (points.isNotEmpty()) {
      var lastIndex = points[0].first
      var lastX = points[0].second.x
      var lastY = points[0].second.y
      for (i in 1 until points.size) {
        // A segment is dashed when it skips unlogged items, e.g. points at items 2 and 5 are
        // joined by a dashed line because items 3 and 4 have no level.
        drawLine(
          color = Color.White,
          start = Offset(lastX, lastY),
          end = Offset(points[i].second.x, points[i].second.y),
          strokeWidth = 1.dp.toPx(),
          pathEffect = if (points[i].first - lastIndex > 1) PathEffect.dashPathEffect(
            floatArrayOf(pointRadius, pointRadius)
          ) else null
        )
        lastIndex = points[i].first
        lastX = points[i].second.x
        lastY = points[i].second.y
      }
    }

    // Dots are drawn after the connecting lines so they sit on top of them.
    points.forEach { pair ->
      if (pair.first != maxLevelDateIndex) {
        drawCircle(
          color = Color.White,
          radius = pointRadius,
          center = pair.second,
        )
        drawCircle(
          color = Color.White,
          radius = pointRadius,
          center = pair.second,
          style = Stroke(width = 1.dp.toPx())
        )
      } else {
        // A 6dp radial halo that fades from white to transparent, with a solid 4dp dot drawn over
        // it.
        drawCircle(
          brush = Brush.radialGradient(
            colors = listOf(
              Color.White,
              Color.White.copy(alpha = 0f)
            )
          ),
          radius = 6.dp.toPx(),
          center = pair.second,
         )

        drawCircle(
          color = Color.White,
          radius = 4.dp.toPx(),
          center = pair.second,
        )
      }
    }

    canvas.nativeCanvas.restoreToCount(checkpoint)
  }
}

@Composable
fun FlowWithIcon(label: String, level: FlowCard.FlowLevel?) {
  val context = LocalContext.current
  Row(verticalAlignment = Alignment.CenterVertically) {
    Image(
      painter = painterResource(
        id = level?.iconRes
          ?: R.drawable.ic_flow_not_logged
      ),
      contentDescription = "flow icon",
      modifier = Modifier.size(48.dp)
    )
    Column(horizontalAlignment = Alignment.Start) {
      Text(text = label, style = subtitleStyle.copy(color = mutedColor))
      Text(
        text = level?.let {
          // The level's name resource is resolved through the current context.
          context.getString(it.nameRes)
        } ?: "--",
        style = titleStyle.copy(fontSize = 20.sp)
      )
    }
  }
}
