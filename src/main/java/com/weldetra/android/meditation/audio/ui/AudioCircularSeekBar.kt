/*
 * Draws a circular seek control: a closed outline, a white knob on a ring around the centre, and
 * optionally a brighter copy of the outline revealed clockwise from the top up to the progress.
 * Touches near the ring become a clockwise angle from the top, which is passed to setProgress;
 * setProgress redraws and notifies the SeekBar.OnSeekBarChangeListener. onMeasure sets the centre,
 * the ring size and the scaled outline, so drawing and touch handling rely on it having run.
 */
package com.weldetra.android.meditation.audio.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import com.weldetra.android.swerve.util.PixelUtils

open class AudioCircularSeekBar : View {

  /**
   * A fraction of a full turn; setProgress ignores values outside 0 to 1 and any change while the
   * view is disabled.
   */
  var progress = 0f
    private set

  /**
   * the X core coordinate
   */
  private var centerX = 0f

  /**
   * the Y core coordinate
   */
  private var centerY = 0f

  /**
   * The smaller side minus padding on both sides and the stroke; the knob and touch code use half
   * of it as the ring radius.
   */
  private var radius = 0f

  private val strokeWidth: Float
  private val knobRadius: Float
  private var progressListener: SeekBar.OnSeekBarChangeListener? = null

  private val padding: Float

  private val path = Path()
  private val arcPath = Path()
  private val strokePaint = Paint()
  private val arcPaint = Paint()
  private val matrix = Matrix()

  private var showProgress = true

  constructor(context: Context, attrs: AttributeSet?)
      : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
      : super(context, attrs, defStyle) {

    val dp = PixelUtils.dpToPx(1, resources)
    strokeWidth = 2 * dp
    knobRadius = 7 * dp
    padding = 8 * dp

    buildThumbPath(1f, 1f)

    strokePaint.strokeWidth = strokeWidth
    strokePaint.style = Paint.Style.STROKE
    strokePaint.isAntiAlias = true

    arcPaint.isAntiAlias = true
    // CLEAR erases whatever this paint covers, which cuts the unfilled part of the progress
    // outline out of an offscreen bitmap.
    arcPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  fun setProgress(progress: Float, fromUser: Boolean) {
    if (isEnabled && progress >= 0f && progress <= 1f) {
      this.progress = progress
      postInvalidate()
      progressListener?.onProgressChanged(null, progress.toInt(), fromUser)
    }
  }

  /**
   * The curve spans about 227.6 by 217.2 units, the divisors onMeasure uses to fit it; it is
   * scaled about the origin first and offset by the padding afterwards.
   */
  fun buildThumbPath(scaleX: Float, scaleY: Float) {
    path.reset()
    path.moveTo(118.89f, 218.16f)
    path.rCubicTo(61.44f, -3.032f, 106.56f, -54.635f, 110.352f, -113.75f)
    path.cubicTo(233.035f, 45.295f, 179.328f, -1.815f, 118.647f, 1.217f)
    path.cubicTo(57.965f, 4.248f, 12.227f, 36.484f, 2.795f, 104.409f)
    path.cubicTo(-6.637f, 172.335f, 57.45f, 221.19f, 118.89f, 218.16f)
    path.close()
    matrix.reset()
    matrix.setScale(scaleX, scaleY, 0f, 0f)
    path.transform(matrix)
    path.offset(padding.toFloat(), padding)
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)

    strokePaint.style = Paint.Style.STROKE
    strokePaint.color = 0x59FFFFFF
    canvas.drawPath(path, strokePaint)

    // Radians clockwise from the top: progress 0.25 gives pi/2, placing the knob at centerX +
    // radius/2, centerY.
    val angleX = progress * 360f / 180f * Math.PI
    val pointKnobX =
      centerX + Math.sin(angleX) * (radius / 2f)
    val pointKnobY =
      centerY - Math.cos(angleX) * (radius / 2f)
    // In the upper-right quarter only, the knob shifts right by 20 pixels times the sine of twice
    // the angle, the full 20 at progress 0.125.
    val knobX =
      (if (pointKnobX > centerX && pointKnobY < centerY)
        pointKnobX + Math.sin(angleX * 2) * 20
      else pointKnobX)
        .toFloat()
    val knobY = pointKnobY.toFloat()
    strokePaint.style = Paint.Style.FILL
    strokePaint.color = 0xffffffff.toInt()
    canvas.drawCircle(knobX, knobY, knobRadius, strokePaint)

    if (showProgress) {
      val sweepAngle = 360f * progress
      if (sweepAngle != 0f) {
        // An offscreen bitmap keeps CLEAR from erasing what is already on the view's canvas.
        val ellipseBitmap =
          Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        val canvasBitmap = Canvas(ellipseBitmap)
        val bounds =
          RectF(
            0f,
            0f,
            canvas.width.toFloat(),
            canvas.height.toFloat()
          )

        strokePaint.color = 0xffffffff.toInt()
        strokePaint.style = Paint.Style.STROKE

        canvasBitmap.drawPath(path, strokePaint)
        arcPath.reset()
        arcPath.moveTo(bounds.width() / 2, bounds.height() / 2)
        // Canvas angles start at 3 o'clock and run clockwise; with progress 0.25 the cleared wedge
        // runs from 0 through 270 degrees, leaving only the top-right quarter of the outline.
        arcPath.arcTo(bounds, sweepAngle - 90f, 360f - sweepAngle)
        arcPath.close()
        arcPaint.style = Paint.Style.FILL
        arcPaint.color = 0xffffffff.toInt()
        canvasBitmap.drawPath(arcPath, arcPaint)
        canvas.drawBitmap(ellipseBitmap, 0f, 0f, null)
      }
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    centerX = (measuredWidth / 2f)
    centerY = (measuredHeight / 2f)
    radius = Math.min(measuredWidth, measuredHeight).toFloat() - 2 * padding - strokeWidth
    buildThumbPath(
      (measuredWidth - 2 * padding) / 227.6f,
      (measuredHeight - 2 * padding) / 217.2f
    )
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y

    // A rejected down returns false, so the rest of that gesture never arrives and later events
    // need no distance check.
    if (event.action == MotionEvent.ACTION_DOWN) {
      val distanceX = centerX - x
      val distanceY = centerY - y
      // With radius 246 the ring lies 123 pixels out, so a down is accepted between about 98 and
      // 160 pixels from the centre.
      val distanceSquare =
        distanceX * distanceX + distanceY * distanceY.toDouble()
      // A down event far outside the ring or near its centre is rejected; only one near the ring
      // starts tracking.
      if (distanceSquare > (1.3 * radius / 2 * 1.3 * radius / 2) || distanceSquare < (0.8 * radius / 2 * 0.8 * radius / 2)) {
        return false
      } else if (isEnabled) {
        progressListener?.onStartTrackingTouch(null)
      }
    }

    val quadrantRight = x >= centerX
    val quadrantLeft = x < centerX
    val quadrantTop = y < centerY
    val quadrantBottom = y >= centerY
    // Degrees clockwise from the top, truncated to whole degrees: a touch straight left of the
    // centre has y equal to centerY, takes the lower-left branch and gives 180 + 90 = 270; the
    // four branches cover every point.
    val angle: Int = when {
      quadrantLeft && quadrantTop -> 270 + Math.toDegrees(
        Math.atan(
          (centerY - y).toDouble() / (centerX - x)
        )
      ).toInt()
      quadrantRight && quadrantTop ->
        Math.toDegrees(
          Math.atan(
            (x - centerX).toDouble() / (centerY - y)
          )
        ).toInt()
      quadrantRight && quadrantBottom ->
        90 +
            Math.toDegrees(
              Math.atan(
                (y - centerY).toDouble() /
                    (x - centerX)
              )
            ).toInt()
      quadrantLeft && quadrantBottom ->
        180 +
            Math.toDegrees(
              Math.atan(
                (centerX - x).toDouble() /
                    (y - centerY)
              )
            ).toInt()
      else -> throw IllegalArgumentException()
    }
    setProgress(angle / 360.0f, true)

    if (event.action == MotionEvent.ACTION_UP) {
      if (isEnabled) {
        progressListener?.onStopTrackingTouch(null)
      }
    }

    return true
  }

  fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
    progressListener = l
  }

  fun setShowProgress(ifShow: Boolean) {
    showProgress = ifShow
  }
}
