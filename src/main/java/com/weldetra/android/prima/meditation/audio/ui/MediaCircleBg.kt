/*
 * Draws an animated decorative background: three translucent closed shapes turning about a shared
 * pivot at slightly different speeds, and four small dots that swing back and forth in opposite
 * pairs. An endless ObjectAnimator drives it by calling setAngle, which only invalidates, so all
 * motion is advanced inside draw, one step per frame. onMeasure rebuilds the paths, pivot, dot
 * positions and centering offset scaled to the view's size, so drawing matches the view only after
 * a measure pass.
 */
package com.weldetra.android.prima.meditation.audio.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep

class MediaCircleBg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  View(context, attrs, defStyleAttr) {

    //rotation degree of background path
    private var rotationE = 0f
    private var rotationF = 0f
    private var rotationG = 0f

    /**
     * Advances 0.1 per frame and wraps at 30; reverse flips at each wrap and picks which way the
     * dots are swinging.
     */
    private var pulsePhase = 0f
    private var reverse = false


    /**
     * Centering shift worked out in onMeasure and applied as a canvas translation before any shape
     * is drawn.
     */
    private var offsetX = 0f
    private var offsetY = 0f


    //density at first, then the scale of the background paths
    private var dp = 0f
    /**
     * Holds one ObjectAnimator; nothing moves until startAnimation is called.
     */
    val animatorSet: AnimatorSet = AnimatorSet()
    /**
     * Eases the dot swing in draw; the set itself runs on a linear interpolator.
     */
    val interpolator: AccelerateDecelerateInterpolator = AccelerateDecelerateInterpolator()

    private val paint = Paint()

    private var ovalPath = Path()

    private var ringPath = Path()

    private var blobPath = Path()

    /**
     * Opaque ARGB fill; draw overrides its alpha for each layer, and the setter redraws so a new
     * color shows at once.
     */
    var color = 0xff1ec493.toInt()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Degrees added per frame: the blob turns 0.5, the ring 0.6 and the oval 0.7.
     */
    private val rotationStep = 0.5f


    /**
     * Replaced in init by the pixel bounds of the first blob outline; onMeasure divides the view
     * size by these to get the scale.
     */
    private var baseWidth = 172f
    private var baseHeight = 187f

    private val matrix = Matrix()

    /**
     * Rotation center shared by every shape and dot; these starting values and the dot fields
     * below are overwritten by onMeasure with scaled coordinates.
     */
    private var pivotX = 180f
    private var pivotY = 170f

    private var dot1X = 53f
    private var dot1Y = 147.1f
    private var dot1Radius = 9f

    private var dot2X = 136f
    private var dot2Y = 163.1f
    private var dot2Radius = 10f

    private var dot3X = 16f
    private var dot3Y = 116.1f
    private var dot3Radius = 5f

    private var dot4X = 27f
    private var dot4Y = 168.1f
    private var dot4Radius = 4f


    /**
     * Multiplies the translation in draw and starts at 1.
     */
    private var scale = 1f

    init {
        dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        animatorSet.interpolator = LinearInterpolator()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        // The animator reaches the "angle" property through setAngle; 0 to 360 over 10 seconds,
        // repeating forever, so it acts as a steady per-frame tick.
        val animator = ObjectAnimator.ofInt(this, "angle", 0, 360)
        animator.duration = 10000
        animator.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(animator)

        blobPath.reset()
        blobPath.moveTo(41.965f, 274.984f)
        blobPath.rCubicTo(61.955f, 84.109f, 155.917f, 105.739f, 231.287f, 54.901f)
        blobPath.rQuadTo(109.213f, -169.434f, 47.32f, -250.356f)
        blobPath.cubicTo(258.678f, -1.393f, 137.232f, -28.157f, 59.453f, 36.141f)
        blobPath.rCubicTo(-77.778f, 64.299f, -79.442f, 154.734f, -17.488f, 238.843f)
        blobPath.close()
        val rectF = RectF()
        // Clipping a Region to the path's own float bounds yields its integer pixel bounds, which
        // become baseWidth and baseHeight.
        blobPath.computeBounds(rectF, true)
        val region = Region()
        region.setPath(blobPath, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
        val rect = Rect()
        region.getBounds(rect)
        baseWidth = rect.width().toFloat()
        baseHeight = rect.height().toFloat()
    }

    fun pauseAnimation() {
        animatorSet.pause()
    }

    fun resumeAnimation() {
        animatorSet.resume()
    }

    fun startAnimation() {
        animatorSet.start()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.save()
        canvas.translate(offsetX*scale, offsetY*scale)


        // Assigning color also sets alpha from its top byte, so every alpha below must come after
        // this line.
        paint.color = color
        canvas.save()
        paint.alpha = 20
        // Each shape's angle grows by its own step every frame, so the layers drift apart; % 360
        // keeps the applied angle within one turn.
        rotationG += rotationStep
        canvas.rotate(rotationG % 360, pivotX, pivotY)
        canvas.drawPath(blobPath, paint)
        canvas.restore()

        canvas.save()
        rotationF += rotationStep * 1.2f
        canvas.rotate(rotationF % 360, pivotX, pivotY)
        canvas.drawPath(ringPath, paint)
        canvas.restore()

        canvas.save()
        rotationE += rotationStep * 1.4f
        canvas.rotate(rotationE % 360, pivotX, pivotY)
        canvas.drawPath(ovalPath, paint)
        canvas.restore()


        //create ripple
        pulsePhase += 0.1f
        // After about 300 frames the phase reaches 30, reverse flips and the phase wraps back near
        // 0.
        if (pulsePhase >= 30f) {
            reverse = !reverse
        }
        pulsePhase %= 30f
        // Eased angle in the 0 to 30 range; for phase 15 the curve at 16/31 gives about 0.525, so
        // degree is about 7.9 and secondDegree about 22.1.
        val degree = interpolator.getInterpolation((1f + pulsePhase) / 31) * pulsePhase
        val secondDegree = 30f - degree

        canvas.save()
        // The swing stays continuous across a wrap: just before it, phase near 30 gives
        // secondDegree near 0, and just after, phase near 0 gives degree near 0, so the dots sweep
        // 0 to 30 and back.
        if (reverse) {
            canvas.rotate(degree, pivotX, pivotY)
        } else {
            canvas.rotate(secondDegree, pivotX, pivotY)
        }
        paint.alpha = 76
        canvas.drawCircle(dot1X, dot1Y, dot1Radius, paint)
        paint.alpha = 76
        canvas.drawCircle(dot2X, dot2Y, dot2Radius, paint)
        canvas.restore()

        // Dots 3 and 4 take the negated angle, turning the opposite way from dots 1 and 2.
        canvas.save()
        if (reverse) {
            canvas.rotate(-degree, pivotX, pivotY)
        } else {
            canvas.rotate(-secondDegree, pivotX, pivotY)
        }
        paint.alpha = 76
        canvas.drawCircle(dot3X, dot3Y, dot3Radius, paint)
        paint.alpha = 76
        canvas.drawCircle(dot4X, dot4Y, dot4Radius, paint)
        canvas.restore()
        // Undoes the centering translation from the first save.
        canvas.restore()
    }

    @Keep
    fun setAngle(angle: Int) {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight > 0) {
            if (measuredWidth > 0) {
                var globalScale = 1f

                var scaleY = 1f
                // The scale follows one side only: a tall view fits its width, otherwise its
                // height; a view 600 wide and 800 tall uses 600 / baseWidth.
                if (measuredHeight > measuredWidth) {
                    scaleY = measuredWidth.toFloat() / baseWidth
                } else {
                    scaleY = measuredHeight.toFloat() / baseHeight
                }
                val newScale = globalScale * scaleY
                dp = newScale
                matrix.reset()
                // Scaling about the origin maps the design coordinates below straight into view
                // pixels.
                matrix.setScale(newScale, newScale, 0f, 0f)

                // Each path is reset before it is rebuilt, because onMeasure can run many times
                // and would otherwise append extra outlines.
                ovalPath.reset()
                ovalPath.moveTo(184.59352f, 353.5653f)
                ovalPath.cubicTo(265.74957f, 353.5653f, 325.77698f, 283.4383f, 334.42087f, 203.70483f)
                ovalPath.cubicTo(343.06476f, 123.971375f, 272.95325f, 71.135956f, 184.59352f, 71.135956f)
                ovalPath.cubicTo(96.23381f, 71.135956f, 41.48921f, 144.1449f, 34.766186f, 222.91771f)
                ovalPath.cubicTo(28.043165f, 301.69052f, 103.43747f, 353.5653f, 184.59352f, 353.5653f)
                ovalPath.close()
                ovalPath.transform(matrix)

                ringPath.reset()
                ringPath.moveTo(205.72302f, 343.95886f)
                ringPath.cubicTo(299.84534f, 336.2737f, 368.03598f, 274.28348f, 368.03598f, 188.33452f)
                ringPath.cubicTo(368.03598f, 102.38558f, 299.84534f, 38.47406f, 205.72302f, 32.710197f)
                ringPath.cubicTo(111.600716f, 26.946333f, 41.48921f, 108.149445f, 41.48921f, 194.09839f)
                ringPath.cubicTo(41.48921f, 280.04733f, 111.600716f, 351.644f, 205.72302f, 343.95886f)
                ringPath.close()
                ringPath.transform(matrix)

                // Replaces the outline built in init; baseWidth and baseHeight keep the bounds of
                // that first outline.
                blobPath.reset()
                blobPath.moveTo(46.82714f, 308.34946f)
                blobPath.cubicTo(-19.991697f, 217.87602f, -16.783623f, 119.55749f, 69.6922f, 48.48542f)
                blobPath.cubicTo(156.16803f, -22.586649f, 289.25635f, 4.6516323f, 356.0568f, 91.662f)
                blobPath.cubicTo(422.85724f, 178.67238f, 383.8475f, 308.0904f, 300.22446f, 364.49484f)
                blobPath.cubicTo(216.6014f, 420.8993f, 113.64598f, 398.8229f, 46.82714f, 308.34946f)
                blobPath.close()
                blobPath.transform(matrix)

                pivotX = (195f) * newScale
                pivotY = (198f) * newScale

                dot1X = (267.72772f) * newScale
                dot1Y = (327.36673f) * newScale
                dot1Radius = (8) * newScale

                dot2X = (56.856113f) * newScale
                dot2Y = (340.11627f) * newScale
                dot2Radius = (9) * newScale

                dot3X = (169.72772f) * newScale
                dot3Y = (5.3667264f) * newScale
                dot3Radius = (4f) * newScale

                dot4X = (35.72662f) * newScale
                dot4Y = (236.36673f) * newScale
                dot4Radius = (5f) * newScale

                // Centers the scaled base bounds, then shifts by a further 25 and 35 design units
                // left and up; with a tall view, width minus baseWidth times scale is 0, so
                // offsetX is -25 * scale.
                offsetX = ((measuredWidth - baseWidth * newScale + (-50 * newScale)) / 2f)
                offsetY = ((measuredHeight - baseHeight * newScale + (-70 * newScale)) / 2f)
            }
        }
    }

}
