package com.weldetra.android.video.videoeditor.trimmer.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.weldetra.android.video.videoeditor.trimmer.interfaces.OnRangeChangedListener

/**
 * A bar with a start and an end thumb over the video's timeline. Thumb values are percents of the
 * bar; the part outside the two thumbs is shaded. Listeners hear of every move, and of the end of
 * each drag.
 */
class RangeSeekBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {

  val listeners: MutableList<OnRangeChangedListener> = ArrayList()
  val thumbs: List<Thumb> = Thumb.initThumbs((16 * resources.displayMetrics.density).toInt())

  /**
   * The widest the span between the thumbs may grow, in pixels.
   */
  var maxWidth: Float = Float.MAX_VALUE

  private var currentThumb = -1
  private val shadowPaint = Paint().apply {
    isAntiAlias = true
    color = Color.parseColor("#B1000000")
  }
  private val thumbPaint = Paint().apply {
    isAntiAlias = true
    color = Color.WHITE
  }

  /**
   * The pixels a thumb can travel: the bar less one thumb width.
   */
  private val trackWidth: Float
    get() = (width - thumbs[0].size).coerceAtLeast(0).toFloat()

  fun setThumbValue(index: Int, value: Float) {
    thumbs[index].value = value
    thumbs[index].position = value * trackWidth / 100f
    invalidate()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    for (thumb in thumbs) {
      thumb.position = thumb.value * trackWidth / 100f
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val start = thumbs[0]
    val end = thumbs[1]
    val size = start.size
    canvas.drawRect(0f, 0f, start.position, height.toFloat(), shadowPaint)
    canvas.drawRect(end.position + size, 0f, width.toFloat(), height.toFloat(), shadowPaint)
    for (thumb in thumbs) {
      thumbPaint.alpha = (thumb.alpha * 255).toInt()
      canvas.drawRect(thumb.position, 0f, thumb.position + size, height.toFloat(), thumbPaint)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        currentThumb = thumbAt(event.x)
        if (currentThumb == -1) {
          return false
        }
        thumbs[currentThumb].touchOffset = event.x - thumbs[currentThumb].position
        thumbs[currentThumb].state = 1
        listeners.forEach { it.onStartTracking(this) }
        return true
      }
      MotionEvent.ACTION_MOVE -> {
        if (currentThumb == -1) {
          return false
        }
        moveThumb(currentThumb, event.x - thumbs[currentThumb].touchOffset)
        return true
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (currentThumb == -1) {
          return false
        }
        val index = currentThumb
        thumbs[index].state = 0
        currentThumb = -1
        onSeekStop(this, index, thumbs[index].value)
        listeners.forEach { it.onRangeFinished(this) }
        return true
      }
    }
    return false
  }

  /**
   * Hands a thumb's final value to the listeners, as the end of a drag does.
   */
  fun onSeekStop(view: RangeSeekBarView, index: Int, value: Float) {
    listeners.forEach {
      it.onRangeChanged(view, index, value)
      it.onStopTracking(view)
    }
  }

  /**
   * The thumb under x, or -1; where the thumbs touch the end thumb is taken when x is right of
   * the start thumb.
   */
  private fun thumbAt(x: Float): Int {
    var found = -1
    for (thumb in thumbs) {
      if (x >= thumb.position - thumb.size && x <= thumb.position + thumb.size * 2) {
        if (found == -1 || thumb.kind == 1 && x > thumbs[0].position + thumbs[0].size) {
          found = thumb.kind
        }
      }
    }
    return found
  }

  /**
   * Moves a thumb, kept on the bar, not past the other thumb and not further than maxWidth from it.
   */
  private fun moveThumb(index: Int, position: Float) {
    val other = thumbs[1 - index]
    var pos = position.coerceIn(0f, trackWidth)
    if (index == 0) {
      pos = pos.coerceAtMost(other.position).coerceAtLeast(other.position - maxWidth)
    } else {
      pos = pos.coerceAtLeast(other.position).coerceAtMost(other.position + maxWidth)
    }
    val thumb = thumbs[index]
    thumb.position = pos
    thumb.value = if (trackWidth > 0) pos * 100f / trackWidth else 0f
    invalidate()
    listeners.forEach { it.onRangeChanged(this, index, thumb.value) }
  }
}
