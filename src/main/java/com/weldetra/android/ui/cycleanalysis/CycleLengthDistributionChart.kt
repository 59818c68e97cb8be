/*
 * Draws a smoothed line chart of an integer array inside a custom View. Each entry becomes a point
 * whose height is scaled between the array's minimum and maximum. The points are joined with cubic
 * Bézier segments whose control points come from neighbouring points, and the area under the curve
 * is filled at low alpha. A ringed marker with two labels is drawn at one entry, then dashed left
 * and bottom axes with fixed labels. All geometry is recomputed in onDraw from the current size,
 * padding and distribution, while the paints and point lists are reused fields whose style, colour
 * and contents each pass resets before use.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R

/**
 * The two-argument constructor is the one layout inflation calls, so the chart can be declared in
 * XML.
 */
class CycleLengthDistributionChart(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    /**
     * scaledDensity includes the user's font scale, so text sized from it grows with that setting;
     * the getter reads the metrics on every access.
     */
    private val density get() = resources.displayMetrics.scaledDensity

    val COLOR_LINE: Int
    val COLOR_AIXS: Int
    private val linePaint = Paint()
    private val textPaint = Paint()
    private val highlightPaint = Paint()
    private val axisPaint = Paint()
    /**
     * One point per distribution entry, in entry order, rebuilt on every draw.
     */
    private val pathPoints = ArrayList<PointF>()
    /**
     * Holds one control point for each end point and two for each interior point, so n points give
     * 2n-2 entries: exactly two per Bézier segment.
     */
    private val controlPoints = ArrayList<PointF>()
    /**
     * Fraction of the horizontal gap to a neighbour by which control points sit away from a point;
     * at 0 every segment would be a straight line.
     */
    val SMOOTHNESS = 0.2f
    /**
     * The maximum maps to the top margin and the minimum to 80% of the content height, leaving the
     * bottom 20% empty above the x axis.
     */
    val reservedYSpaceRatio = 0.2f

    /**
     * No custom setter, so an assigned array is used from the next draw pass onward.
     */
    var distribution: Array<Int> = arrayOf()

    init {
        COLOR_LINE = ContextCompat.getColor(context, R.color.cycleLengthDistributionLine)
        COLOR_AIXS = ContextCompat.getColor(context, R.color.cycleLengthDistributionAxis)
        // For example, a scaledDensity of 2 gives 24 px text.
        val TEXT_SIZE = 12 * density
        textPaint.run {
            isAntiAlias = true
            textSize = TEXT_SIZE
            textAlign = Paint.Align.LEFT
        }
        highlightPaint.run {
            isAntiAlias = true
            textSize = TEXT_SIZE
            strokeWidth = 4f
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
        }

        linePaint.run {
            isAntiAlias = true
        }

        axisPaint.run {
            isAntiAlias = true
            // Dashes 6 px long with 7 px gaps, starting 1 px into the pattern.
            pathEffect = DashPathEffect(floatArrayOf(6f, 7f), 1f)
            style = Paint.Style.STROKE
            strokeWidth = 2f
            color = COLOR_AIXS
        }


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // One full font height is used as the margin before the chart area on the left and top,
        // and two are subtracted from each content dimension.
        val textHeight = textPaint.run { fontMetrics.bottom - fontMetrics.top }
        // For example, width 400 with no padding and a 30 px text height gives 340 px of content
        // width.
        val contentWidth = width - paddingLeft - paddingRight - textHeight * 2
        val contentHeight = height - paddingTop - paddingBottom - textHeight * 2

        // Used as the marked entry's index, its x step count and the plural count of its day
        // label; at 0 the marker sits on the first point.
        val userCycleLength = 0

        // draw data line chart
        if (distribution.isNotEmpty()) {
            // Points are spread so the first lands at x = textHeight and the last at textHeight +
            // contentWidth; 5 entries over 340 px are 85 px apart.
            val gapX = contentWidth / (distribution.size - 1)
            val maxCycleLength = distribution.maxOrNull() ?: 0
            val minCycleLength = distribution.minOrNull() ?: 0
            // Scales the value range onto 80% of the height; with contentHeight 300, max 10 and
            // min 2, each unit is 240 / 8 = 30 px.
            val unitHeight = (contentHeight - contentHeight *
                    reservedYSpaceRatio) / (maxCycleLength - minCycleLength)

            pathPoints.clear()
            distribution.indices.forEach { i ->
                val x = i * gapX + textHeight
                // Inverted because canvas y grows downward: the value 10 lands at the top margin
                // and the value 2 lands 240 px below it.
                val y = (maxCycleLength - distribution[i]) * unitHeight + textHeight
                pathPoints.add(PointF(x, y))
            }

            // generate control points for drawing cubic bezier path
            controlPoints.clear()
            if (pathPoints.size > 1) {
                pathPoints.forEachIndexed { i, p ->
                    // first point
                    if (i == 0) {
                        // The end points get one control point, moved horizontally toward the
                        // neighbour at the same y, so the curve starts and ends flat.
                        val next = pathPoints[i + 1]
                        val x =
                            p.x + (next.x.toFloat() - p.x) * SMOOTHNESS
                        controlPoints.add(PointF(x, p.y))
                    } else if (i == pathPoints.size - 1) {
                        val prev = pathPoints[i - 1]
                        val x =
                            p.x - (p.x - prev.x.toFloat()) * SMOOTHNESS
                        controlPoints.add(PointF(x, p.y))
                    } else {
                        val prev = pathPoints[i - 1]
                        val next = pathPoints[i + 1]
                        // An interior point's tangent is parallel to the chord from prev to next,
                        // with both control points placed on it. With prev (0,100), p (85,40) and
                        // next (170,60), the slope is -0.235, giving (68,44) and (102,36).
                        val slope = (next.y - prev.y) / (next.x - prev.x).toFloat()
                        val b = p.y - slope * p.x
                        val x1 = p.x - (p.x - prev.x.toFloat()) * SMOOTHNESS
                        val y1 = slope * x1 + b
                        controlPoints.add(PointF(x1, y1))

                        val x2 = p.x + (next.x.toFloat() - p.x) * SMOOTHNESS
                        val y2 = slope * x2 + b
                        controlPoints.add(PointF(x2, y2))
                    }
                }
            }

            // draw line chart
            val path = Path().run {
                moveTo(pathPoints.first().x, pathPoints.first().y)
                for (i in 1 until pathPoints.size) {
                    // Segment i takes the outgoing control of point i-1 at index 2(i-1) and the
                    // incoming control of point i at 2i-1. This works because interior points add
                    // their incoming control first.
                    val cp1 =
                        controlPoints[2 * (i - 1)]
                    val cp2 =
                        controlPoints[2 * i - 1]
                    val p = pathPoints[i]
                    cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, p.x, p.y)
                }
                this
            }

            // draw stroke
            linePaint.run {
                // Restyled every pass because the fill and marker steps below change the style,
                // alpha and colour of this same paint.
                style = Paint.Style.STROKE
                strokeWidth = 6f
                color = COLOR_LINE
                alpha = 255
            }
            canvas.drawPath(path, linePaint)

            // draw fade out shade
            path.run {
                // Extends the stroked curve down to the x axis and back to the y axis. close()
                // then returns to the first point, so the fill covers the area under the curve.
                lineTo(pathPoints.last().x, textHeight + contentHeight)
                lineTo(textHeight, textHeight + contentHeight)
                close()
            }
            linePaint.run {
                style = Paint.Style.FILL
                // 38 of 255 is about 15% opacity.
                alpha = 38
            }
            canvas.drawPath(path, linePaint)

            // draw highlight point
            val x = textHeight + userCycleLength * gapX
            val y =
                textHeight + unitHeight * (maxCycleLength - distribution[userCycleLength])
            // draw a black border
            linePaint.run {
                style = Paint.Style.FILL
                // setColor also sets alpha from the colour, so this undoes the 38 alpha used by
                // the fill.
                color = Color.BLACK
            }
            canvas.drawCircle(x, y, 12f, linePaint)

            // draw a point inside the border
            linePaint.color = COLOR_LINE
            // Drawn over the 12 px black disc, leaving a 5 px black ring.
            canvas.drawCircle(x, y, 7f, linePaint)

            // draw text under highlighted point
            val highlightFontMetrics = highlightPaint.fontMetrics

            // "you" text
            val offsetY =
                0f - highlightFontMetrics.top + highlightFontMetrics.bottom
            val message = "You're here"
            val textWidth = textPaint.run {
                val rect = Rect()
                getTextBounds(message, 0, message.length, rect)
                rect.width()
            }
            val offsetX =
                if (userCycleLength * gapX + textWidth > contentWidth) {
                    textPaint.textAlign = Paint.Align.RIGHT
                    -20f
                } else {
                    textPaint.textAlign = Paint.Align.LEFT
                    20f
                }
            textPaint.color = COLOR_LINE
            // drawText's y is the baseline, so the message's baseline passes through the marker's
            // centre.
            canvas.drawText(message, x + offsetX, y, textPaint)

            // Cycle length text
            textPaint.color = Color.WHITE
            // getQuantityString picks the plural form from the count and also formats that count
            // into the string.
            canvas.drawText(
                resources.getQuantityString(
                    R.plurals.days_item, userCycleLength, userCycleLength
                ), x + offsetX, y + offsetY, textPaint
            )
        }

        // draw border
        canvas.run {
            drawLine(
                textHeight,
                textHeight,
                textHeight,
                textHeight + contentHeight,
                axisPaint
            )

            drawLine(
                textHeight,
                textHeight + contentHeight,
                textHeight + contentWidth,
                textHeight + contentHeight,
                axisPaint
            )
        }

        // measure text
        val fontMetrics = textPaint.fontMetrics
        val fontHeight = fontMetrics.bottom - fontMetrics.top

        // draw left axis text
        textPaint.run {
            color = COLOR_AIXS
            textAlign = Paint.Align.LEFT
        }
        // x, y coordination would be the text lower-left corner
        val axisTextX = textHeight / 2f + paddingLeft
        val axisTextY = textHeight + paddingTop
        val yAxisText = "Number"
        canvas.drawText(
            yAxisText, axisTextX,
            axisTextY, textPaint
        )
        canvas.drawText(
            "of People", axisTextX,
            axisTextY + fontHeight, textPaint
        )


        // draw bottom axis text
        textPaint.textAlign = Paint.Align.CENTER
        // With center alignment and y one ascent (-top) below the axis, each "0" hangs just under
        // the bottom axis, one at each end.
        val xZeroText = textHeight
        canvas.drawText(
            "0",
            xZeroText + paddingLeft,
            xZeroText + paddingTop + contentHeight - fontMetrics.top,
            textPaint
        )
        canvas.drawText(
            "0",
            xZeroText + paddingLeft + contentWidth,
            xZeroText + paddingTop + contentHeight - fontMetrics.top,
            textPaint
        )
    }
}
