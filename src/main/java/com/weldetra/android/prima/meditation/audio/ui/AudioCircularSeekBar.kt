/*
 * Draws a closed outline path scaled to the view, with a white thumb and a white overlay on the
 * played part, and turns touches into a progress fraction from 0 to 1 measured clockwise from the
 * top. onMeasure sets the center and the radius value and rescales the path. draw and onTouchEvent
 * both read those values, which stay zero until the first measure. setProgress is the single place
 * progress changes; it redraws and notifies the SeekBar.OnSeekBarChangeListener, passing null for
 * the SeekBar.
 */
package com.weldetra.android.prima.meditation.audio.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

open class AudioCircularSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

  private val density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
  private var strokeWidth = 2 * density
  private val thumbRadius = 7 * density
  private val padding = 8 * density
  private val arcPath = Path()
  private val fillPath = Path()
  private val strokePaint = Paint()
  private val fillPaint = Paint()
  private val matrix = Matrix()


  private var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

  var progress = 0f
    private set

  private var centerX: Float = 0.toFloat()
  private var centerY: Float = 0.toFloat()
  private var radius: Float = 0.toFloat()

  /**
   * Ignored when the view is disabled or the value lies outside 0 to 1.
   */
  fun setProgress(progress: Float, fromUser: Boolean) {
    if (isEnabled) {
      if (progress in 0f..1f) {
        this.progress = progress
        postInvalidate()
        seekBarChangeListener?.onProgressChanged(null, progress.toInt(), fromUser)
      }
    }
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    strokePaint.style = Paint.Style.STROKE
    strokePaint.color = 0x59FFFFFF
    canvas.drawPath(arcPath, strokePaint)
    // The thumb sits radius / 2 from the center at angle progress × 2π, clockwise from the top:
    // progress 0.25 gives axisX = centerX + radius / 2 and axisY = centerY.
    val axisX = centerX + Math.sin(progress * 360 / 180 * Math.PI) * (radius / 2)
    val axisY = centerY - Math.cos(progress * 360 / 180 * Math.PI) * (radius / 2)
    // In the upper-right quarter the thumb is pushed right by sin(2θ) × 20 pixels, up to 20 at
    // progress 0.125.
    val translate = if (axisX > centerX && axisY < centerY)
      axisX + Math.sin(progress * 360 * 2 / 180 * Math.PI) * 20
    else axisX
    strokePaint.style = Paint.Style.FILL
    strokePaint.color = Color.WHITE
    canvas.drawCircle(translate.toFloat(), axisY.toFloat(), thumbRadius, strokePaint)
    val sweepAngle = 360 * progress
    if (sweepAngle != 0f) { // 绘制可以镂空背景的进度图
      val bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
      val bitmapCanvas = Canvas(bitmap)

      val oval = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
      strokePaint.color = Color.WHITE
      strokePaint.style = Paint.Style.STROKE
      bitmapCanvas.drawPath(arcPath, strokePaint)

      // 进度扇形
      fillPath.reset()
      // The wedge runs from the center over the unplayed part. At progress 0.25 the arc starts at
      // 0° and sweeps 270° back to the top. Because fillPaint clears pixels, the white outline
      // survives only over the played quarter.
      fillPath.moveTo((oval.width() / 2), oval.height() / 2)
      fillPath.arcTo(oval, -90f + sweepAngle, 360 - sweepAngle)
      fillPath.close()

      fillPaint.style = Paint.Style.FILL
      fillPaint.color = Color.WHITE
      bitmapCanvas.drawPath(fillPath, fillPaint)
      canvas.drawBitmap(bitmap, 0f, 0f, null)
    }
  }

  private fun rebuildPath(ratioWidth: Float, ratioHeight: Float) {
    arcPath.reset()
    arcPath.moveTo(118.89f, 218.16f)
    arcPath.rCubicTo(61.44f, -3.032f, 106.56f, -54.635f, 110.352f, -113.75f)
    arcPath.cubicTo(233.035f, 45.295f, 179.328f, -1.815f, 118.647f, 1.217f)
    arcPath.cubicTo(57.965f, 4.248f, 12.227f, 36.484f, 2.795f, 104.409f)
    arcPath.cubicTo(-6.637f, 172.335f, 57.45f, 221.19f, 118.89f, 218.16f)
    arcPath.close()

    // now Scale the Path
    matrix.reset()
    matrix.setScale(ratioWidth, ratioHeight, 0f, 0f)
    arcPath.transform(matrix)
    arcPath.offset(padding, padding)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    centerX = measuredWidth / 2f
    centerY = measuredHeight / 2f
    // For a 200 by 200 pixel view at density 1 this gives 200 − 16 − 2 = 182, so the thumb circle
    // has a radius of 91.
    radius = (Math.min(measuredWidth, measuredHeight) - padding * 2 - strokeWidth).toFloat()
    val ratioWidth = (measuredWidth - padding * 2) / 227.6f
    val ratioHeight = (measuredHeight - padding * 2) / 217.2f
    rebuildPath(ratioWidth, ratioHeight)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    val x = event.x
    val y = event.y
    if (event.action == MotionEvent.ACTION_DOWN) {
      val distance = (centerX - x) * (centerX - x) + (centerY - y) * (centerY - y)
      // A press is taken only if it lands between 0.4 and 0.65 times radius from the center,
      // compared as squared distances; later move and up events are not checked.
      if (distance > radius * 1.3f / 2 * (radius * 1.3f / 2) || distance < radius * 0.8f / 2 * (radius * 0.8f / 2)) {
        return false
      }
      if (isEnabled) seekBarChangeListener?.onStartTrackingTouch(null)
    }
    // Converts the touch to whole degrees clockwise from the top; a point straight right of the
    // center takes the third branch, atan(0) + 90 = 90, so progress is 0.25.
    var progress = 0
    when {
      x < centerX && y < centerY ->
        //Q1
        progress = Math.toDegrees(Math.atan((centerY - y).toDouble() / (centerX - x))).toInt() + 270
      x >= centerX && y < centerY ->
        //Q2
        progress = Math.toDegrees(Math.atan((x - centerX).toDouble() / (centerY - y))).toInt()
      x >= centerX && y >= centerY ->
        //Q3
        progress = Math.toDegrees(Math.atan((y - centerY).toDouble() / (x - centerX))).toInt() + 90
      x < centerX && y >= centerY ->
        //Q4
        progress = Math.toDegrees(Math.atan((centerX - x).toDouble() / (y - centerY))).toInt() + 180
      else -> throw IllegalArgumentException()
    }
    setProgress((progress / 360.0f), true)
    if (event.action == MotionEvent.ACTION_UP && isEnabled) {
      seekBarChangeListener?.onStopTrackingTouch(null)
    }
    return true
  }

  fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
    seekBarChangeListener = listener
  }

  /**
   * Runs after every property initializer above, so the paths, paints and padding already exist;
   * the unscaled path stays in use until onMeasure rescales it.
   */
  init {
    rebuildPath(1f, 1f)
    strokePaint.strokeWidth = strokeWidth
    strokePaint.style = Paint.Style.STROKE
    strokePaint.isAntiAlias = true
    fillPaint.isAntiAlias = true
    fillPaint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.CLEAR))
  }
}
