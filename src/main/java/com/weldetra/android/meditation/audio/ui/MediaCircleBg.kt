/*
 * Paints an animated backdrop of three translucent blobs in one colour, each spun about a shared
 * pivot at its own rate, plus four dots that swing through 30 degrees in opposite pairs. Motion
 * comes from fixed per-draw increments: the infinite ObjectAnimator only calls setAngle, which
 * invalidates. Callers start the public animatorSet. The constructor measures a reference shape to
 * size the design, and onMeasure scales the shapes, pivot and dots to the view.
 */
package com.weldetra.android.meditation.audio.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.annotation.Keep

import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils

class MediaCircleBg(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  private var angleFront = 0f
  private var angleMiddle = 0f
  private var angleBack = 0f

  private var pulsePhase = 0f
  private var pulseReverse = false

  private val rotationSpeed = 0.5f
  private var baseWidth = 172.0f
  private var baseHeight = 187.0f
  private var offsetX = 0f
  private var offsetY = 0f
  private var scale = PixelUtils.dpToPx(1, resources)

  private val matrix = Matrix()
  private var pivotX = 180.0f
  private var pivotY = 170.0f

  private var dot1X = 53f
  private var dot1Y = 147.1f
  private var dot1Radius = 9.0f
  private var dot2X = 136f
  private var dot2Y = 163.1f
  private var dot2Radius = 10.0f
  private var dot3X = 16f
  private var dot3Y = 116.1f
  private var dot3Radius = 5.0f
  private var dot4X = 27f
  private var dot4Y = 168.1f
  private var dot4Radius = 4.0f

  private var baseScale = 1.0f
  /**
   * Read from the scale_circle attribute with a default of 1.0; larger values shrink baseWidth and
   * baseHeight and so enlarge the drawing.
   */
  private var scaleCircle = 0f

  val animatorSet =
    AnimatorSet().apply { interpolator = LinearInterpolator() }

  private val interpolator = AccelerateDecelerateInterpolator()

  private val paint = Paint().apply {
    style = Paint.Style.FILL
    isAntiAlias = true
  }

  private val outerPath = Path()
  private val middlePath = Path()
  private val innerPath = Path()
  var color = 0xff1ec493.toInt()
    set(value) {
      field = value
      invalidate()
    }

  init {
    val rotationAnimator =
      ObjectAnimator.ofInt(this, "angle", 0, 360).apply {
        duration = 10000
        repeatCount = ObjectAnimator.INFINITE
      }
    animatorSet.playTogether(rotationAnimator)

    // This shape is used only to measure the design size; onMeasure replaces innerPath with a
    // different shape once the view has a nonzero size.
    innerPath.reset()
    innerPath.moveTo(41.965f, 274.984f)
    innerPath.rCubicTo(
      61.955f, 84.109f, 155.917f,
      105.739f, 231.287f, 54.901f
    )
    innerPath.rQuadTo(
      109.213f, -169.434f, 47.32f,
      -250.356f
    )
    innerPath.cubicTo(258.678f, -1.393f, 137.232f, -28.157f, 59.453f, 36.141f)
    innerPath.rCubicTo(-77.778f, 64.299f, -79.442f, 154.734f, -17.488f, 238.843f)
    innerPath.close()

    // 生成正确的size
    val pathRegion = RectF()

    innerPath.computeBounds(pathRegion, true)

    val region = Region()
    // The region clipped to the path's bounds yields integer bounds, whose width and height become
    // the design size.
    region.setPath(
      innerPath, Region(
        pathRegion.left.toInt(),
        pathRegion.top.toInt(),
        pathRegion.right.toInt(),
        pathRegion.bottom.toInt()
      )
    )
    val rect = Rect()
    region.getBounds(rect)

    val a = context.obtainStyledAttributes(attrs, R.styleable.MediaCircleBg)
    scaleCircle = a.getFloat(R.styleable.MediaCircleBg_scale_circle, 1.0f)
    a.recycle()

    baseWidth = rect.width() / scaleCircle
    baseHeight = rect.height() / scaleCircle
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    canvas.apply {
      save()
      // baseScale stays 1.0; the outer save keeps this offset for every layer until the final
      // restore.
      translate(offsetX * baseScale, offsetY * baseScale)
      paint.color = color
      save()
      paint.alpha = 20
      // The layers turn a fixed 0.5, 0.6 and 0.7 degrees per draw, so their speed follows the
      // frame rate; the modulo keeps the rotation in range while the accumulators keep growing.
      angleBack += rotationSpeed
      rotate(angleBack % 360, pivotX, pivotY)
      drawPath(innerPath, paint)
      restore()
      save()
      angleMiddle += rotationSpeed * 1.2f
      rotate(angleMiddle % 360, pivotX, pivotY)
      drawPath(middlePath, paint)
      restore()
      save()
      angleFront += rotationSpeed * 1.4f
      rotate(angleFront % 360, pivotX, pivotY)
      drawPath(outerPath, paint)
      restore()

      val deltaAngle = 30f
      pulsePhase += 0.1f
      // The phase rises 0.1 per draw and wraps at 30, flipping direction every 300 draws.
      if (pulsePhase >= deltaAngle) pulseReverse = !pulseReverse
      pulsePhase %= deltaAngle
      val inter = interpolator.getInterpolation(
        (1 + pulsePhase) /
            (deltaAngle + 1)
      )
      // Before a flip the dots use 30 - angle, falling from 30 toward 0; after it they use angle,
      // rising from 0, so the swing stays continuous. At phase 15 the eased input 16/31 gives
      // about 0.52, so angle is about 7.9 degrees.
      val angle = inter * pulsePhase
      val reverseAngle = deltaAngle - angle
      save()
      if (pulseReverse) rotate(angle, pivotX, pivotY)
      else rotate(reverseAngle, pivotX, pivotY)
      // Dots use alpha 76, that is 0.3 of 255; the second pair rotates by the negated angle,
      // opposite to the first.
      paint.alpha = (0.3f * 255).toInt()
      drawCircle(dot1X, dot1Y, dot1Radius, paint)
      paint.alpha = (0.3f * 255).toInt()
      drawCircle(dot2X, dot2Y, dot2Radius, paint)
      restore()
      save()
      if (pulseReverse) rotate(-angle, pivotX, pivotY)
      else rotate(-reverseAngle, pivotX, pivotY)
      paint.alpha = (0.3f * 255).toInt()
      drawCircle(dot3X, dot3Y, dot3Radius, paint)
      paint.alpha = (0.3f * 255).toInt()
      drawCircle(dot4X, dot4Y, dot4Radius, paint)
      restore()
      restore()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // With a zero size the scale and paths keep their previous values, and the outer and middle
    // paths stay empty until a real measure.
    if (measuredHeight <= 0 || measuredWidth <= 0) return
    // The shorter side is fitted: a view taller than wide scales by width over baseWidth,
    // otherwise by height over baseHeight.
    scale = if (measuredHeight > measuredWidth) {
      measuredWidth.toFloat() / baseWidth
    } else {
      measuredHeight.toFloat() / baseHeight
    }
    matrix.reset()
    matrix.setScale(scale, scale, 0f, 0f)
    outerPath.reset()
    outerPath.moveTo(184.59352f, 353.5653f)
    outerPath.cubicTo(
      265.74957f, 353.5653f, 325.77698f, 283.4383f,
      334.42087f, 203.70483f
    )
    outerPath.cubicTo(343.06476f, 123.971375f, 272.95325f, 71.135956f, 184.59352f, 71.135956f)
    outerPath.cubicTo(96.23381f, 71.135956f, 41.48921f, 144.1449f, 34.766186f, 222.91771f)
    outerPath.cubicTo(
      28.043165f, 301.69052f, 103.43747f,
      353.5653f, 184.59352f, 353.5653f
    )
    outerPath.close()
    outerPath.transform(matrix)

    middlePath.reset()
    middlePath.moveTo(205.72302f, 343.95886f)
    middlePath.cubicTo(299.84534f, 336.2737f, 368.03598f, 274.28348f, 368.03598f, 188.33452f)
    middlePath.cubicTo(368.03598f, 102.38558f, 299.84534f, 38.47406f, 205.72302f, 32.710197f)
    middlePath.cubicTo(111.600716f, 26.946333f, 41.48921f, 108.149445f, 41.48921f, 194.09839f)
    middlePath.cubicTo(41.48921f, 280.04733f, 111.600716f, 351.644f, 205.72302f, 343.95886f)
    middlePath.close()
    middlePath.transform(matrix)

    innerPath.reset()
    innerPath.moveTo(46.82714f, 308.34946f)
    innerPath.cubicTo(
      -19.991697f, 217.87602f,
      -16.783623f, 119.55749f, 69.6922f, 48.48542f
    )
    innerPath.cubicTo(156.16803f, -22.586649f, 289.25635f, 4.6516323f, 356.0568f, 91.662f)
    innerPath.cubicTo(
      422.85724f, 178.67238f, 383.8475f,
      308.0904f, 300.22446f, 364.49484f
    )
    innerPath.cubicTo(216.6014f, 420.8993f, 113.64598f, 398.8229f, 46.82714f, 308.34946f)
    innerPath.close()
    innerPath.transform(matrix)

    pivotX = 195f * scale
    pivotY = 198f * scale
    dot1X = 267.72772f * scale
    dot1Y = 327.36673f * scale
    dot1Radius = (8 * scale).toFloat()
    dot2X = 56.856113f * scale
    dot2Y = 340.11627f * scale
    dot2Radius = (9 * scale).toFloat()
    dot3X = 169.72772f * scale
    dot3Y = 5.3667264f * scale
    dot3Radius = (4 * scale).toFloat()
    dot4X = 35.72662f * scale
    dot4Y = 236.36673f * scale
    dot4Radius = (5 * scale).toFloat()

    // Centres the scaled design with an extra 50 by 70 design-unit allowance, plus the space freed
    // when scaleCircle is below 1; if baseWidth were 400 and scale 1 with scaleCircle 1 in a
    // 400-wide view, offsetX is (400 - 400 - 50) / 2 = -25.
    offsetX = (measuredWidth - baseWidth * scale -
        50 * scale +
        baseWidth * (1 - scaleCircle) * scale) / 2f
    offsetY = (measuredHeight - baseHeight * scale -
        70 * scale +
        baseHeight * (1 - scaleCircle) * scale) / 2f
  }

  fun pauseAnimation() {
    animatorSet.pause()
  }

  @Keep
  fun setAngle(angle: Int) {
    invalidate()
  }
}
