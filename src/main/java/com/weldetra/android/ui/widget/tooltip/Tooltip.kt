package com.weldetra.android.ui.widget.tooltip

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.weldetra.android.R

/**
 * A tip shown in a PopupWindow next to an anchor view (or at displayPoint when there is no anchor,
 * where with an anchor displayPoint is an offset). The close policy decides whether a touch on the
 * tip or outside it hides it; showDuration above 0 hides it after that many milliseconds.
 */
class Tooltip private constructor(private val context: Context, builder: Builder) {

  enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

  val anchorView: View? = builder.anchorView
  val anchorMask: AnchorMaskStyle? = builder.anchorMask
  private val displayPoint: Point? = builder.displayPoint
  private val text: CharSequence? = builder.text
  private val maxWidth: Int = builder.maxWidth
  private val closePolicy: ClosePolicy = builder.policy
  private val showDuration: Long = builder.showDuration
  private val showDelay: Long = builder.showDelay
  private val ctaText: String? = builder.ctaText
  private val contentLayout: Int = builder.contentLayout
  private val contentTextId: Int = builder.contentTextId

  var onHidden: ((Tooltip) -> Unit)? = null
  var onFailure: ((Tooltip) -> Unit)? = null
  var onShown: ((Tooltip) -> Unit)? = null
  var onTipClicked: ((Tooltip) -> Unit)? = null
  var onOutsideClicked: ((Tooltip) -> Unit)? = null
  /** Called instead of onOutsideClicked when an outside touch falls on the anchor. */
  var onAnchorClicked: ((Tooltip) -> Unit)? = null
  /** False keeps the tip up on an outside touch, whatever the close policy says. */
  var cancelable: Boolean = true
  /** False treats a touch on the anchor like any other outside touch, not as an anchor click. */
  var acceptOverlapTap: Boolean = true
  /** False keeps the tip up past showDuration, until a touch the close policy allows hides it. */
  var autoDismiss: Boolean = true

  var debugLogging: DebugLogging = DebugLogging(null, 0, 0, 0, 0, Gravity.CENTER)
    private set

  private var popupWindow: PopupWindow? = null
  private val handler = Handler(Looper.getMainLooper())
  private val hideRunnable = Runnable { hide() }

  val isShowing: Boolean
    get() = popupWindow?.isShowing == true

  private fun show(parent: View, gravity: Gravity, onShow: ((Tooltip, DebugLogging) -> Unit)?) {
    if (isShowing) return
    if (parent.windowToken == null) {
      onFailure?.invoke(this)
      return
    }
    val content = LayoutInflater.from(context).inflate(contentLayout, null, false)
    content.findViewById<TextView>(contentTextId)?.text = text
    if (ctaText != null) {
      content.findViewById<TextView>(R.id.tooltip_cta)?.apply {
        text = ctaText
        visibility = View.VISIBLE
      }
    }
    content.setOnClickListener {
      onTipClicked?.invoke(this)
      if (closePolicy.closeOnTouchInside()) hide()
    }

    val widthSpec = if (maxWidth > 0) {
      View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
    } else {
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
    content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val width = content.measuredWidth
    val height = content.measuredHeight

    val anchorBounds = anchorView?.let { getViewBoundsInWindow(it) }
    val target = when {
      anchorBounds != null -> Rect(anchorBounds).apply {
        offset(displayPoint?.x ?: 0, displayPoint?.y ?: 0)
      }
      displayPoint != null -> Rect(displayPoint.x, displayPoint.y, displayPoint.x, displayPoint.y)
      else -> getViewBoundsInWindow(parent)
    }
    val x: Int
    val y: Int
    when (gravity) {
      Gravity.TOP -> { x = target.centerX() - width / 2; y = target.top - height }
      Gravity.BOTTOM -> { x = target.centerX() - width / 2; y = target.bottom }
      Gravity.LEFT -> { x = target.left - width; y = target.centerY() - height / 2 }
      Gravity.RIGHT -> { x = target.right; y = target.centerY() - height / 2 }
      Gravity.CENTER -> { x = target.centerX() - width / 2; y = target.centerY() - height / 2 }
    }

    val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, false)
    popup.width = width
    popup.height = height
    popup.isOutsideTouchable = true
    popup.setTouchInterceptor { _, event ->
      if (event.action == MotionEvent.ACTION_OUTSIDE) {
        // Outside events come relative to the popup, so the popup's position is added back.
        val touchX = event.x.toInt() + x
        val touchY = event.y.toInt() + y
        val anchorClicked = onAnchorClicked
        if (acceptOverlapTap && anchorClicked != null && anchorBounds != null && anchorBounds.contains(touchX, touchY)) {
          anchorClicked(this)
        } else {
          onOutsideClicked?.invoke(this)
          if (cancelable && closePolicy.closeOnTouchOutside()) hide()
        }
        true
      } else {
        false
      }
    }
    popup.setOnDismissListener {
      popupWindow = null
      handler.removeCallbacks(hideRunnable)
      onHidden?.invoke(this)
    }
    popupWindow = popup
    popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y)

    debugLogging = DebugLogging(anchorBounds, x, y, width, height, gravity)
    if (autoDismiss && showDuration > 0) {
      handler.postDelayed(hideRunnable, showDuration)
    }
    onShown?.invoke(this)
    onShow?.invoke(this, debugLogging)
  }

  fun hide() {
    handler.removeCallbacksAndMessages(null)
    popupWindow?.dismiss()
  }

  fun dismiss() {
    hide()
  }

  class Builder(private val context: Context) {
    var anchorView: View? = null
    /** The plain popup draws no arrow; kept for the callers that turn it off. */
    var arrowEnabled: Boolean = true
    var displayPoint: Point? = null
    var text: CharSequence? = null
    var maxWidth: Int = 0
    var anchorMask: AnchorMaskStyle? = null
    var showDuration: Long = 0L
    var showDelay: Long = 0L
    var ctaText: String? = null
    @LayoutRes
    var contentLayout: Int = R.layout.tooltip_layout
    @IdRes
    var contentTextId: Int = R.id.text_view
    internal var policy: ClosePolicy = ClosePolicy(ClosePolicy.TOUCH_INSIDE or ClosePolicy.TOUCH_OUTSIDE)

    fun closePolicy(policy: ClosePolicy): Builder {
      this.policy = policy
      return this
    }

    fun build(): Tooltip = Tooltip(context, this)
  }

  companion object {
    /**
     * Shows the tip over parent's window after its showDelay; onShow gets where it was placed.
     */
    fun show(tooltip: Tooltip, parent: View, gravity: Gravity,
             onShow: ((Tooltip, DebugLogging) -> Unit)?) {
      if (tooltip.showDelay > 0) {
        tooltip.handler.postDelayed({ tooltip.show(parent, gravity, onShow) }, tooltip.showDelay)
      } else {
        tooltip.show(parent, gravity, onShow)
      }
    }
  }
}
