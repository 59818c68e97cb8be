/*
 * Draws a strip of video frame bitmaps, each itemWidth wide with a dividerWidth gap, and lets the
 * user pick one. setData supplies the frames and sizes, resets the selection to the first frame
 * and notifies the listener. A touch-down stores its x, and the click that follows maps it to a
 * frame index, redraws the outline around that frame when selectable is on, and notifies again.
 * getFrameStartMs reads a frame's timestamp only while the given range is the one last set.
 */
package com.weldetra.android.video.videoeditor.trimmer.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.weldetra.android.prime.R
import com.weldetra.android.video.videoeditor.trimmer.TrimVideoViewModel

class TimeLineView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    // list of images to be displayed in timeline
    private var frames: List<Pair<Long, Bitmap?>>
    /**
     * Serves as the gap between frames, the offset of the strip from the top-left corner and the
     * stroke width of the selection outline.
     */
    val dividerWidth: Int
    private val frameHeight: Int
    private var srcRect: Rect
    private var dstRect: RectF
    private val linePaint = Paint()
    private var itemWidth: Float = 0.toFloat()
    private var touchX: Float = 0.toFloat()
    var selectedPos: Int = 0
        private set
    var selectedRange: TrimVideoViewModel.TrimRange? = null
        private set

    private var imageSelectedListener: OnImageSelectedListener? = null

    var selectable = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        frames = emptyList()

        dividerWidth = context.resources.getDimensionPixelOffset(R.dimen.dp_1) * 2 // 2dp

        frameHeight = context.resources.getDimensionPixelOffset(R.dimen.frames_video_height)

        srcRect = Rect()
        dstRect = RectF()

        linePaint.color = ContextCompat.getColor(context, R.color.video_line_color)
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = dividerWidth.toFloat()
    }

    fun getFrameStartMs(position: Int, range: TrimVideoViewModel.TrimRange): Long {
        // Falls back to the range start when the range differs from the one set with the frames,
        // or when the position has no frame.
        return if (range == selectedRange && frames.size > position) frames[position].first else range.startMs.toLong()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(dividerWidth.toFloat(), dividerWidth.toFloat())
        for (i in frames.indices) {
            val bitmap = frames[i].second
            bitmap?.let {
                canvas.drawBitmap(it, srcRect, dstRect, null)
            }
            // Null bitmaps leave a blank slot but still advance the canvas; every bitmap shares
            // srcRect and dstRect, and the translation alone places it.
            canvas.translate(itemWidth + dividerWidth, 0f)
        }

        // Restoring drops the translations so that the outline is drawn in view coordinates.
        canvas.restore()

        if (selectable) {
            if (selectedPos >= 0 && itemWidth > 0) {
                val sumOfDividerWidth = dividerWidth * selectedPos
                val sumOfFrameWidth = itemWidth * selectedPos
                // With itemWidth 50, dividerWidth 4 and selectedPos 2, left = 100 + 8 + 2 = 110
                // and right = 110 + 50 + 2 = 162; the half divider here is integer division.
                val leftPadding = sumOfFrameWidth + sumOfDividerWidth + dividerWidth / 2
                val rightPadding = leftPadding + itemWidth + dividerWidth / 2

                val topLineYPosition = dividerWidth / 2.toFloat()
                // Uses the frameHeight dimension rather than the data height, inset by half a
                // stroke so that the line stays inside.
                val bottomLineYPosition = frameHeight - dividerWidth / 2.toFloat()

                canvas.drawLine(
                    leftPadding,
                    topLineYPosition,
                    rightPadding,
                    topLineYPosition,
                    linePaint
                )
                canvas.drawLine(
                    leftPadding,
                    bottomLineYPosition,
                    rightPadding,
                    bottomLineYPosition,
                    linePaint
                )
                canvas.drawLine(
                    leftPadding,
                    topLineYPosition,
                    leftPadding,
                    bottomLineYPosition,
                    linePaint
                )
                canvas.drawLine(
                    rightPadding,
                    topLineYPosition,
                    rightPadding,
                    bottomLineYPosition,
                    linePaint
                )
            }
        }


    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingBottom + paddingTop


        val widthSize = View.resolveSizeAndState(
            horizontalPadding + suggestedMinimumWidth, widthMeasureSpec,
            1
        )

        // Height asks for frameHeight plus padding, while width asks only for padding plus the
        // minimum width, leaving the parent to size it.
        val heightSize = View.resolveSizeAndState(
            verticalPadding + frameHeight, heightMeasureSpec,
            1
        )

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only the down position is kept; performClick, reached through View's own click
            // handling, reads it.
            touchX = event.x
        }
        return super.onTouchEvent(event)
    }


    override fun performClick(): Boolean {
        if (measuredWidth > 0 && itemWidth > 0) {
            // A touchX of 120 with slots 54 wide gives index 2. With no frames the clamp yields
            // -1, which onDraw skips but the listener still receives.
            val touchedPos = (touchX / (itemWidth + dividerWidth)).toInt()
            selectedPos = if (touchedPos >= frames.size) frames.size - 1 else touchedPos
            invalidate()
            imageSelectedListener?.onImageSelected(selectedPos)
        }
        return true
    }

    fun setData(data: TimeLineViewData) {
        selectedRange = data.videoRange

        itemWidth = data.width
        srcRect = data.bounds
        dstRect = RectF(
            0f,
            0f,
            data.width,
            data.height
        )
        frames = data.frames


        selectedPos = 0
        invalidate()

        imageSelectedListener?.onImageSelected(selectedPos)
    }

    fun setOnImageSelectedListener(l: OnImageSelectedListener) {
        this.imageSelectedListener = l
    }

    interface OnImageSelectedListener {
        fun onImageSelected(position: Int)
    }

    class TimeLineViewData(
        val width: Float,
        val height: Float,
        val bounds: Rect,
        val frames: List<Pair<Long, Bitmap?>>,
        val videoRange: TrimVideoViewModel.TrimRange
    )
}
