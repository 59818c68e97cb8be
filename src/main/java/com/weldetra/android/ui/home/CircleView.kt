/*
 * Draws an animated decoration: three translucent blob outlines rotating at different speeds, four
 * small circles swinging back and forth, and an optional pulsing bitmap in the middle. All
 * geometry is authored in fixed design units and multiplied by scaleNumber, which onMeasure
 * derives from the measured size before initPath rebuilds the paths. An ObjectAnimator writes
 * angle through setAngle, whose invalidate triggers draw. Draw also advances its own pulse and
 * swing counters, so those move once per drawn frame rather than by elapsed time.
 */
package com.weldetra.android.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.Keep

import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.utils.ImageUtils

class CircleView : View {

    /**
     * Pixels per design unit; onMeasure reassigns it so the blob outline fits the view.
     */
    private var scaleNumber: Float

    /**
     * Direction of the small-circle swing; draw flips it each time bubbleAngle passes 30.
     */
    private var isReverse: Boolean = false
    /**
     * Switches the four timing getters to their ripple values and, in draw, turns on the path
     * scale matrices.
     */
    private var isRipple = false

    private val animSet = AnimatorSet()
    /**
     * Per-frame pulse counter kept below duration; bitmapScaleReverse says whether it maps to a
     * rising or a falling pulse.
     */
    private var bitmapScale: Float = 1f
    private var bitmapScaleReverse: Boolean = false
    private var angle: Int = 0
    private val bubbleInterpolator = AccelerateDecelerateInterpolator()
    private var bubbleAngle: Float = 0.toFloat()

    private val paint = Paint()
    private val pointPaint = Paint()

    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()

    private val cycle2Path = Path()
    private val cycle3Path = Path()
    private val cycle4Path = Path()
    private var cycleTempPath = Path()

    private var color = -0xe13b6d
    private var pointColor = -0xe13b6d

    /**
     * The constructor overwrites this with the bounds of cycle4Path; onMeasure divides by it.
     */
    private var originWidth = 172f
    private var originHeight = 187f
    private val scaleMatrix = Matrix()
    private val smallScaleMatrix = Matrix()
    private val bigScaleMatrix = Matrix()
    private var bitmapCircle: Bitmap? = null
    private var bitmapCircleWidth = 140f
    private var bitmapCircleHeight = 140f
    private var bitmapCenterX = 28.9f + bitmapCircleWidth / 2
    private var bitmapCenterY = 23.3f + bitmapCircleHeight / 2

    private var centerX = 99.0f
    private var centerY = 93.1f
    private var circle3CX = 90.8f
    private var circle3CY = 92.7f
    private var bubble1CX = 53.0f
    private var bubble1CY = 147.1f
    private var bubble1Radius = 9f
    private var bubble2CX = 136.0f
    private var bubble2CY = 163.1f
    private var bubble2Radius = 10f
    private var bubble3CX = 16.0f
    private var bubble3CY = 116.1f
    private var bubble3Radius = 5f
    private var bubble4CX = 27.0f
    private var bubble4CY = 168.1f
    private var bubble4Radius = 4f
    /**
     * Extra offset in pixels; initPath resets it to (0, 10 units) unless setDrawTranslate has set
     * hasDrawTranslate.
     */
    private var drawTranslateX = 0f
    private var drawTranslateY = 10f
    private var drawScale = 1f
    private var hasDrawTranslate = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        scaleNumber = PixelUtils.dpToPx(1, resources)

        animSet.interpolator = LinearInterpolator()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        pointPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true

        // Runs from 0 to 252000 over 504000 ms, so angle grows by 500 per second. Each multiplier
        // in draw (0.08, 0.02, 0.01) turns 252000 into whole turns (56, 14, 7), so each repeat
        // restarts without a jump.
        val animator = ObjectAnimator.ofInt(this, "angle", 0, 360 * 700)
        animator.duration = (360 * 1400).toLong()
        animator.repeatCount = ObjectAnimator.INFINITE
        animSet.playTogether(animator)

        // Built here only to measure its bounds; initPath resets and rebuilds it, so both point
        // lists must stay identical.
        cycle4Path.moveTo(23.41f, 150.67f)
        cycle4Path.cubicTo(56.82f, 195.91f, 108.3f, 206.94f, 150.11f, 178.74f)
        cycle4Path.cubicTo(191.93f, 150.53f, 211.43f, 85.82f, 178.03f, 42.32f)
        cycle4Path.cubicTo(144.63f, -1.19f, 78.09f, -14.8f, 34.85f, 20.73f)
        cycle4Path.cubicTo(-8.4f, 56.27f, -10.0f, 105.43f, 23.41f, 150.67f)
        cycle4Path.close()

        val bounds = RectF()
        cycle4Path.computeBounds(bounds, true)
        originWidth = bounds.width()
        originHeight = bounds.height()
    }

    /**
     * Resets each path first so repeated measures don't append to old outlines, then offsets it in
     * design units and scales it to pixels. Positions and radii get the same scale so the circles
     * and bitmap stay aligned with the paths.
     */
    private fun initPath(scaleMatrix: Matrix) {

        cycle2Path.reset()
        cycle3Path.reset()
        cycle4Path.reset()

        cycle2Path.moveTo(82.86f, 156.48f)
        cycle2Path.cubicTo(129.92f, 152.63f, 164.02f, 121.63f, 164.02f, 78.66f)
        cycle2Path.cubicTo(164.02f, 35.68f, 129.92f, 3.72f, 82.86f, 0.84f)
        cycle2Path.cubicTo(35.8f, -2.04f, 0.74f, 38.56f, 0.74f, 81.54f)
        cycle2Path.cubicTo(0.74f, 124.52f, 35.8f, 160.32f, 82.86f, 156.48f)
        cycle2Path.close()

        cycle2Path.offset(19.1f, 13.8f)
        cycle2Path.transform(scaleMatrix)

        cycle3Path.moveTo(75.3f, 141.28f)
        cycle3Path.cubicTo(115.87f, 141.28f, 145.89f, 106.21f, 150.21f, 66.34f)
        cycle3Path.cubicTo(154.53f, 26.47f, 119.48f, 0.05f, 75.3f, 0.05f)
        cycle3Path.cubicTo(31.12f, 0.05f, 3.74f, 36.56f, 0.38f, 75.95f)
        cycle3Path.cubicTo(-2.98f, 115.34f, 34.72f, 141.28f, 75.3f, 141.28f)
        cycle3Path.close()

        cycle3Path.offset(15.6f, 33.2f)
        cycle3Path.transform(scaleMatrix)

        cycle4Path.moveTo(23.41f, 150.67f)
        cycle4Path.cubicTo(56.82f, 195.91f, 108.3f, 206.94f, 150.11f, 178.74f)
        cycle4Path.cubicTo(191.93f, 150.53f, 211.43f, 85.82f, 178.03f, 42.32f)
        cycle4Path.cubicTo(144.63f, -1.19f, 78.09f, -14.8f, 34.85f, 20.73f)
        cycle4Path.cubicTo(-8.4f, 56.27f, -10.0f, 105.43f, 23.41f, 150.67f)
        cycle4Path.close()

        cycle4Path.offset(0f, 0f)
        cycle4Path.transform(scaleMatrix)

        bitmapCircleWidth = 140f * scaleNumber
        bitmapCircleHeight = 140f * scaleNumber
        bitmapCenterX = 28.9f * scaleNumber + bitmapCircleWidth / 2f
        bitmapCenterY = 23.3f * scaleNumber + bitmapCircleHeight / 2f

        centerX = 99.0f * scaleNumber
        centerY = 93.1f * scaleNumber
        circle3CX = 90.8f * scaleNumber
        circle3CY = 92.7f * scaleNumber
        bubble1CX = 53.0f * scaleNumber
        bubble1CY = 147.1f * scaleNumber
        bubble1Radius = 9f * scaleNumber
        bubble2CX = 136.0f * scaleNumber
        bubble2CY = 163.1f * scaleNumber
        bubble2Radius = 10f * scaleNumber
        bubble3CX = 16.0f * scaleNumber
        bubble3CY = 116.1f * scaleNumber
        bubble3Radius = 5f * scaleNumber
        bubble4CX = 27.0f * scaleNumber
        bubble4CY = 168.1f * scaleNumber
        bubble4Radius = 4f * scaleNumber
        if (!hasDrawTranslate) {
            drawTranslateX = 0f
            drawTranslateY = 10f * scaleNumber
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.save()

        // Scales about the view center by drawScale, then moves to the centered origin plus the
        // extra translation, both multiplied by drawScale.
        canvas.scale(drawScale, drawScale, width / 2f, height / 2f)
        canvas.translate(startX * drawScale, startY * drawScale)
        canvas.translate(drawTranslateX * drawScale, drawTranslateY * drawScale)

        paint.color = color
        pointPaint.color = pointColor

        // Advances 1 per frame while rising and reverseRate while falling. Normal mode (60, 1)
        // rises for 60 frames and falls for 60; ripple mode (78, 1.44) rises for 78 and falls in
        // about 55.
        bitmapScale += if (bitmapScaleReverse) reverseRate else 1f

        if (bitmapScale >= duration) {
            bitmapScaleReverse = !bitmapScaleReverse
            bitmapScale %= duration.toFloat()
        }

        // Progress runs from 0 to 1: bitmapScale/duration while rising and (duration -
        // bitmapScale)/duration while falling, eased by the accelerate-decelerate curve. Every
        // pulse scale below derives from it.
        val scaleOfScale2 = bubbleInterpolator.getInterpolation((if (bitmapScaleReverse) Math.max(0f, duration - bitmapScale) else bitmapScale) / duration)

        canvas.save()

        // In ripple mode, cycle2 and cycle3 breathe between 0.95 and 1.05 of their size and cycle4
        // between 0.87 and 1.05, all about the blob center.
        smallScaleMatrix.setScale(
            0.95f + 0.1f * scaleOfScale2.toFloat(),
            0.95f + 0.1f * scaleOfScale2.toFloat(),
            centerX,
            centerY
        )
        bigScaleMatrix.setScale(0.87f + 0.18f * scaleOfScale2.toFloat(), 0.87f + 0.18f * scaleOfScale2.toFloat(), centerX, centerY)

        // The outer blob turns 0.08 degrees per angle unit, which is 40 degrees per second.
        canvas.rotate((angle * 0.08 % 360).toFloat(), centerX, centerY)
        paint.alpha = 63
        // Copies the stored path so the scale matrix doesn't accumulate across frames.
        cycleTempPath.reset()
        cycleTempPath.set(cycle2Path)
        if (isRipple) {
            cycleTempPath.transform(smallScaleMatrix)
        }
        canvas.drawPath(cycleTempPath, paint)

        // This stacks on the previous rotation, so cycle4 turns at 0.08 - 0.02 = 0.06 per unit,
        // which is 30 degrees per second.
        canvas.rotate((-1 * (angle * 0.02 % 360)).toFloat(), centerX, centerY)
        paint.alpha = 31
        cycleTempPath.reset()
        cycleTempPath.set(cycle4Path)
        if (isRipple) {
            cycleTempPath.transform(bigScaleMatrix)
        }
        canvas.drawPath(cycleTempPath, paint)

        canvas.restore()

        canvas.save()
        // A separate save/restore keeps this slow turn (5 degrees per second about its own center)
        // independent of the other two blobs.
        canvas.rotate((angle * 0.01 % 360).toFloat(), circle3CX, circle3CY)
        paint.alpha = 46
        cycleTempPath.reset()
        cycleTempPath.set(cycle3Path)
        if (isRipple) {
            cycleTempPath.transform(smallScaleMatrix)
        }
        canvas.drawPath(cycleTempPath, paint)
        canvas.restore()

        canvas.save()

        // Adds 0.1 per frame, so each half swing lasts 300 frames; passing 30 flips isReverse and
        // wraps to near 0.
        bubbleAngle += 0.1f
        if (bubbleAngle >= 30f) {
            isReverse = !isReverse
        }
        bubbleAngle %= 30f

        // The eased angle is 0 at bubbleAngle 0 and about 29.9 near 30. Reverse uses it directly
        // and the other phase uses 30 minus it, so each flip continues from where the previous
        // phase ended.
        val currentBubbleAngle = bubbleAngle * bubbleInterpolator.getInterpolation((bubbleAngle + 1) / (30f + 1)).toFloat()
        val currentBubbleAngle2 = 30f - currentBubbleAngle
        // These two circles turn opposite to bubbles 1 and 2, which are drawn later, so the two
        // groups swing as mirrors.
        if (isReverse) {
            canvas.rotate(-currentBubbleAngle, centerX, centerY)
        } else {
            canvas.rotate(-currentBubbleAngle2, centerX, centerY)
        }

        paint.alpha = 114
        canvas.drawCircle(bubble3CX, bubble3CY, bubble3Radius, paint)
        paint.alpha = 39
        canvas.drawCircle(bubble4CX, bubble4CY, bubble4Radius, paint)

        canvas.restore()

        canvas.save()

        canvas.scale(drawScale, drawScale, width / 2f, height / 2f)
        canvas.translate(0f, 0f)
        if (bitmapCircle != null) {
            // When not rippling, the bitmap grows from 1.0 to 1.02 of its size; when rippling, it
            // shrinks from 1.16 to 1.06 as the pulse rises.
            val scaleOfBitmap = bitmapOriginalSize + bitmapDeltaScale * scaleOfScale2.toFloat()
            paint.alpha = 255
            canvas.drawBitmap(bitmapCircle!!,
                null,
                RectF(bitmapCenterX - bitmapCircleWidth * scaleOfBitmap / 2, bitmapCenterY - bitmapCircleHeight * scaleOfBitmap / 2, bitmapCenterX + bitmapCircleWidth * scaleOfBitmap / 2, bitmapCenterY + bitmapCircleHeight * scaleOfBitmap / 2), paint)
        }
        canvas.restore()

        canvas.save()

        if (isReverse) {
            canvas.rotate(currentBubbleAngle, centerX, centerY)
        } else {
            canvas.rotate(currentBubbleAngle2, centerX, centerY)
        }

        // Bubble 1 uses pointPaint, so its color and alpha come from pointColor.
        canvas.drawCircle(bubble1CX, bubble1CY, bubble1Radius, pointPaint)
        paint.alpha = 114
        canvas.drawCircle(bubble2CX, bubble2CY, bubble2Radius, paint)

        canvas.restore()

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Skips a zero size, so scaleNumber never becomes 0 and the paths aren't rebuilt at zero
        // scale.
        if (measuredHeight <= 0 || measuredWidth <= 0) {
            return
        }

        // Fits the outline to the narrower side. For example, 300 px wide and 500 px high gives
        // scaleNumber = 300 / originWidth.
        scaleNumber = if (measuredHeight > measuredWidth) {
            measuredWidth / originWidth
        } else {
            measuredHeight / originHeight
        }

        scaleMatrix.reset()
        scaleMatrix.setScale(scaleNumber, scaleNumber, 0f, 0f)
        initPath(scaleMatrix)
        // Centers the scaled outline, then adds margins of 12 and 10 design units.
        startX = 12f * scaleNumber + (measuredWidth - originWidth * scaleNumber) / 2f
        startY = 10f * scaleNumber + (measuredHeight - originHeight * scaleNumber) / 2f
    }

    private val duration: Int
        get() = if (isRipple) 78 else 60

    private val reverseRate: Float
        get() = if (isRipple) 1.44f else 1f

    private val bitmapDeltaScale: Float
        get() = if (isRipple) -0.1f else 0.02f

    private val bitmapOriginalSize: Float
        get() = if (isRipple) 1.16f else 1f

    @Keep
    fun setAngle(angle: Int) {
        this.angle = angle
        invalidate()
    }

    /**
     * The bitmap is requested at the current scaled size (140 units before the first measure).
     * This also resets pointColor, so call setBubble1Color afterwards.
     */
    fun setColor(color: Int, bigCircleRes: Int) {
        this.color = color
        if (bigCircleRes > 0) {
            bitmapCircle = ImageUtils.getBitmap(resources, bigCircleRes, bitmapCircleWidth.toInt(), bitmapCircleHeight.toInt())
        }
        this.pointColor = color

        invalidate()
    }

    fun setBubble1Color(pointColor: Int) {
        this.pointColor = pointColor
    }

    fun setRipple(rippling: Boolean) {
        this.isRipple = rippling

        invalidate()
    }

    fun startAnimation() {
        animSet.start()
    }

    fun pauseAnimation() {
        animSet.pause()
    }

    fun resumeAnimation() {
        animSet.resume()
    }

    /**
     * The values are pixels before drawScale is applied, and they survive later measures.
     */
    fun setDrawTranslate(drawTranslateX: Float, drawTranslateY: Float) {
        this.drawTranslateX = drawTranslateX
        this.drawTranslateY = drawTranslateY
        this.hasDrawTranslate = true

        invalidate()
    }

    fun setDrawScale(drawScale: Float) {
        this.drawScale = drawScale

        invalidate()
    }
}
