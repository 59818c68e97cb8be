package com.weldetra.android.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * A tutorial overlay: a coloured circle (circlePaint) revealed from (revealX, revealY) up to
 * revealRadius, with a clear "touch" circle at (touchX, touchY) of touchRadius over the control the
 * tutorial points at. Tapping the touch circle tells the listener onCircleTapped; tapping elsewhere
 * hides the overlay. The listener hears onHide once the overlay is gone. Positions are
 * LazyComputedValues, worked out from the view's size when drawn.
 */
class CircularRevealView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  /** What a LazyComputedValue is measured from. */
  enum class ValueType { VIEW_WIDTH, VIEW_HEIGHT, EXACT_VALUE }

  interface CircularViewActionListener {
    fun onHide()
    fun onCircleTapped()
  }

  /**
   * base plus offset plus scale times the view's width or height (or times base itself for
   * EXACT_VALUE): (0, -48dp, 1, VIEW_WIDTH) is 48dp left of the right edge, (44dp, 0, 1,
   * EXACT_VALUE) is 44dp.
   */
  inner class LazyComputedValue(
    private val base: Float,
    private val offset: Float,
    private val scale: Float,
    private val type: ValueType
  ) {
    constructor(type: ValueType) : this(0f, 0f, 1f, type)

    fun compute(): Float = when (type) {
      ValueType.VIEW_WIDTH -> base + offset + scale * width
      ValueType.VIEW_HEIGHT -> base + offset + scale * height
      ValueType.EXACT_VALUE -> base * scale + offset
    }
  }

  val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(230, 0x5A, 0x62, 0xD2) }
  private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
  }

  var revealX: LazyComputedValue = LazyComputedValue(ValueType.VIEW_WIDTH)
  var revealY: LazyComputedValue = LazyComputedValue(ValueType.VIEW_HEIGHT)
  var revealRadius: LazyComputedValue = LazyComputedValue(ValueType.VIEW_WIDTH)
  var touchX: LazyComputedValue = LazyComputedValue(ValueType.VIEW_WIDTH)
  var touchY: LazyComputedValue = LazyComputedValue(ValueType.VIEW_HEIGHT)
  var touchRadius: LazyComputedValue = LazyComputedValue(0f, 0f, 1f, ValueType.EXACT_VALUE)

  var listener: CircularViewActionListener? = null

  /** Share of revealRadius drawn, 0 to 1. */
  private var fraction = 0f
  private var animator: ValueAnimator? = null

  init {
    setLayerType(LAYER_TYPE_SOFTWARE, null)
  }

  /** Shows the overlay and grows the circle to its full radius. */
  fun revealWithAnimation() {
    visibility = VISIBLE
    animate(fraction, 1f, null)
  }

  /** Shrinks the circle away, then hides the overlay and tells the listener. */
  fun hideWithAnimation() {
    if (visibility != VISIBLE) return
    animate(fraction, 0f) {
      visibility = GONE
      listener?.onHide()
    }
  }

  private fun animate(from: Float, to: Float, end: (() -> Unit)?) {
    animator?.cancel()
    animator = ValueAnimator.ofFloat(from, to).setDuration(300).apply {
      addUpdateListener {
        fraction = it.animatedValue as Float
        invalidate()
      }
      if (end != null) {
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            end()
          }
        })
      }
      start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (fraction <= 0f) return
    canvas.drawCircle(revealX.compute(), revealY.compute(), revealRadius.compute() * fraction, circlePaint)
    canvas.drawCircle(touchX.compute(), touchY.compute(), touchRadius.compute() * fraction, clearPaint)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (visibility != VISIBLE) return false
    if (event.actionMasked == MotionEvent.ACTION_UP) {
      val inTouchCircle =
        hypot(event.x - touchX.compute(), event.y - touchY.compute()) <= touchRadius.compute()
      if (inTouchCircle) {
        listener?.onCircleTapped()
      }
      hideWithAnimation()
    }
    return true
  }

  override fun onDetachedFromWindow() {
    animator?.cancel()
    super.onDetachedFromWindow()
  }
}
