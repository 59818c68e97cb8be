/*
 * Draws a dimming overlay with a see-through window at highlightBounds, can add a caret above or
 * below that window, and turns touches into dismissals. onDraw paints the overlay color into an
 * offscreen layer, clears highlightBounds with a CLEAR-mode paint, and composites the layer, so
 * only the window shows through. Touches outside touchBounds are consumed. A down inside
 * touchBounds calls the dismiss listener and is not consumed. The bounds and arrowDirection are
 * plain properties, so callers must invalidate the view after changing them.
 */
package com.weldetra.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.swerve.util.PixelUtils
import graphics.StaticHelpers

class TutorialHighlightView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var layerId: Int = 0
    private val density: Float = PixelUtils.dpToPx(1, resources)

    var highlightBounds: RectF = RectF()
    var touchBounds: RectF = RectF()
    var arrowDirection: Int = -1
    /**
     * Caret height in pixels, 31 dp times density; with density 2 it is 62 px.
     */
    private val arrowOffset: Float = 31 * density

    private val overlayColor: Int = Color.parseColor("#4C000000")
    private val clearPaint: Paint =
        StaticHelpers.createAntiAliasPaint(true).apply { xfermode =
            PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    companion object {
        const val HIGHLIGHT_DOWN = 1
    }

    private val caretUpDrawable: Drawable
    private val caretDownDrawable: Drawable
    private var dismissListener: DismissListener? = null

    init {
        // The !! throws at construction if either caret drawable cannot be loaded.
        caretUpDrawable = ContextCompat.getDrawable(context, R.drawable.ic_caret_up_filled_24)!!
        caretDownDrawable = ContextCompat.getDrawable(context, R.drawable.ic_caret_down_filled_24)!!
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return

        // Dim the whole view..
        layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // Because the overlay sits in its own layer, the CLEAR paint erases only that layer and
        // not what lies beneath the view.
        canvas.drawColor(overlayColor)

        // Clear the specified highlight
        canvas.drawRoundRect(highlightBounds, 0f, 0f, clearPaint)
        // The caret is drawn after the layer is composited, so the overlay does not dim it.
        canvas.restoreToCount(layerId)

        // Non-positive directions draw no caret
        when {
            // Direction 1 puts a 40 dp wide caret above the window, overlapping its top edge by 4
            // dp; with top 200 px and density 2 it spans y 146 to 208.
            arrowDirection == HIGHLIGHT_DOWN -> {
                caretDownDrawable.setBounds(
                    (highlightBounds.centerX() - 20 * density).toInt(),
                    (highlightBounds.top - arrowOffset + 4 * density).toInt(),
                    (highlightBounds.centerX() + 20 * density).toInt(),
                    (highlightBounds.top + 4 * density).toInt()
                )
                caretDownDrawable.draw(canvas)
            }
            // Any other positive direction puts the up caret below the window, overlapping its
            // bottom edge by 4 dp.
            arrowDirection > 0 -> {
                caretUpDrawable.setBounds(
                    (highlightBounds.centerX() - 20 * density).toInt(),
                    (highlightBounds.bottom - 4 * density).toInt(),
                    (highlightBounds.centerX() + 20 * density).toInt(),
                    (highlightBounds.bottom - 4 * density + arrowOffset).toInt()
                )
                caretUpDrawable.draw(canvas)

            }
            else -> Unit
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // True blocks touches outside touchBounds; false lets the parent offer a touch inside it
        // to views below.
        var isConsumed = !touchBounds.contains(event.x, event.y)

        // Since a down inside touchBounds returns false, the rest of that gesture is not delivered
        // here, so only the down dismisses.
        if (event.action == MotionEvent.ACTION_DOWN && !isConsumed) {
            dismissListener?.onDismiss()
        }

        return isConsumed
    }

    interface DismissListener {
        fun onDismiss()
    }

    fun setOnDismissListener(listener: DismissListener) {
        dismissListener = listener
    }
}
