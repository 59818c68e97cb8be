/*
 * Draws a ring chart on a ProgressBar: a thin full-circle track, plus a thick arc from start
 * sweeping end degrees with a round dot capping each end, centred in a square view. Each ring is
 * painted as a filled pie and then hollowed by erasing a smaller disc with clearPaint, so onDraw's
 * order matters: track, track hole, arc, dots, arc hole. mainColor, trackColor and
 * setForegroundThickness repaint at once, and animateInCircle grows the arc by raising
 * sweepFraction.
 */
package com.weldetra.android.ui.cycleanalysis

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.weldetra.android.R

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import timber.log.Timber

class SausageRing(context: Context, attr: AttributeSet?) :
    ProgressBar(context, attr, 0) {
    private val backgroundPaint = Paint()
    private val foregroundPaint = Paint()
    private val clearPaint = Paint()
    var foregroundRingColorStart = 0
    var foregroundRingColorEnd = 0
    var backgroundRingThickness = 0
    var foregroundRingThickness = 0f
    /** Where the coloured arc begins and how far it sweeps, in degrees from twelve o'clock. */
    var start = 0f
    var end = 0f
    /** The part of the sweep drawn so far; animateInCircle grows it from 0 to 1. */
    private var sweepFraction = 1f
    /** The arc's colour, used at both of its ends. */
    var mainColor: Int
        get() = foregroundRingColorStart
        set(value) {
            foregroundRingColorStart = value
            foregroundRingColorEnd = value
            postInvalidate()
        }
    /** The colour of the thin track under the arc. */
    var trackColor: Int
        get() = backgroundPaint.color
        set(value) {
            backgroundPaint.color = value
            postInvalidate()
        }

    init {
        backgroundPaint.color = ContextCompat.getColor(context, R.color.paleGrey)
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL

        foregroundPaint.isAntiAlias = true
        foregroundPaint.style = Paint.Style.FILL

        clearPaint.isAntiAlias = true
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // dpToPx scales by the screen's physical horizontal dpi over 160, so at 320 xdpi 3 dp
        // becomes 6 px and 10 dp becomes 20 px.
        backgroundRingThickness = dpToPx(3)
        foregroundRingThickness = dpToPx(10).toFloat()

        Timber.d("background thickness")
        Timber.d("$backgroundRingThickness")

        // A software layer makes the CLEAR passes punch transparent holes in this view's own
        // pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val longerDiameter = width - paddingLeft - paddingRight
        val shoterDiameter = height - paddingTop - paddingBottom

        // The circle fits the shorter padded side and sits against the top-left padding; a 300x300
        // view with no padding gives cx, cy and radius all 150.
        val cx = paddingLeft + min(
            longerDiameter,
            shoterDiameter
        ) / 2f
        val cy = paddingTop + min(
            longerDiameter,
            shoterDiameter
        ) / 2f
        val radius =
            min(longerDiameter, shoterDiameter) / 2f

        // Turns the canvas so angle 0 points up; the drawArc angles and the dot positions share
        // this rotated frame.
        canvas.rotate(-90f, cx, cy)

        // The track pie is centred on the arc's midline; with radius 150, a 30 px arc and an 8 px
        // track it reaches 139, and the next clear cuts it back to 131, leaving an 8 px band (the
        // Int thickness halves with integer division).
        canvas.drawArc(
            ringBounds(
                cx,
                cy,
                radius - (foregroundRingThickness / 2) + (backgroundRingThickness / 2)
            ),
            0f, 360f, true, backgroundPaint
        )

        canvas.drawArc(
            ringBounds(
                cx,
                cy,
                radius - (foregroundRingThickness / 2) - (backgroundRingThickness / 2)
            ),
            0f, 360f, true, clearPaint
        )

        foregroundPaint.shader = SweepGradient(
            cx,
            cy,
            intArrayOf(foregroundRingColorStart, foregroundRingColorEnd),
            floatArrayOf(0f, 0f)
        )

        // The arc is a full pie out to radius; the final clear erases its inside, leaving a band
        // foregroundRingThickness wide.
        canvas.drawArc(
            ringBounds(
                cx,
                cy,
                radius
            ),
            start, end * sweepFraction, true, foregroundPaint
        )

        // The shader is removed so the dots below are filled with plain colours.
        foregroundPaint.shader = null

        // start dot
        foregroundPaint.color = foregroundRingColorStart
        var theta = start.toDouble()
        var currentX = xOnCircle(theta, cx, radius - (foregroundRingThickness / 2))
        var currentY = yOnCircle(theta, cy, radius - (foregroundRingThickness / 2))
        // The dots sit on the arc's midline with half the arc thickness as radius, rounding off
        // both ends; a 30 px arc at radius 150 gives dots of radius 15 centred 135 from the
        // middle.
        val dotRadius = foregroundRingThickness / 2f
        canvas.drawCircle(
            currentX,
            currentY,
            dotRadius, foregroundPaint
        )

        // end dot
        theta = (start + end * sweepFraction).toDouble()
        // The end angle follows sweepFraction, so during animateInCircle the end dot travels with
        // the arc's tip.
        currentX = xOnCircle(theta, cx, radius - (foregroundRingThickness / 2))
        currentY = yOnCircle(theta, cy, radius - (foregroundRingThickness / 2))
        // gradient for end sausage ring depend on end color
        foregroundPaint.color = foregroundRingColorEnd
        canvas.drawCircle(
            currentX,
            currentY,
            dotRadius, foregroundPaint
        )

        // This clear hollows the arc and anything else inside radius minus arc thickness; the
        // track survives only while it lies outside that disc, which holds when the track is
        // thinner than the arc.
        canvas.drawArc(
            ringBounds(
                cx,
                cy,
                radius - foregroundRingThickness
            ),
            0f, 360f, true, clearPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height copies the width spec's size, so the view is square and its height spec is
        // not used.
        val squareSide = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(squareSide, squareSide)
    }

    /** Draws the arc in, growing from its start to its full sweep. */
    fun animateInCircle() {
        // Each call starts a new animator with the default duration; sweepFraction otherwise stays
        // 1, so the arc shows in full until the first call.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                sweepFraction = it.animatedValue as Float
                postInvalidate()
            }
        }.start()
    }

    fun setForegroundThickness(px: Float) {
        foregroundRingThickness = px
        postInvalidate()
    }

    private fun dpToPx(dp: Int) =
        Math.round(resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp)

    private fun ringBounds(cx: Float, cy: Float, radius: Float) =
        RectF(cx - radius, cy - radius, cx + radius, cy + radius)

    /**
     * Degrees become radians; in the rotated frame 0 degrees lands at the top of the ring and
     * larger angles move clockwise.
     */
    private fun xOnCircle(theta: Double, cx: Float, radius: Float) =
        (cx + radius * cos((theta / 180) * Math.PI)).toFloat()

    private fun yOnCircle(theta: Double, cy: Float, radius: Float) =
        (cy + radius * sin((theta / 180) * Math.PI)).toFloat()
}
