package com.weldetra.android.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Range
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import timber.log.Timber

/**
 * A [NestedScrollView] that detects and reports the currently visible "screen" of child views.
 */
class TrackingScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0) {

    interface OnScrollingStopListener {
        fun onScrollStopped()
    }

    interface OnLoggingEventListener {
        fun onChildChanged(index: Int, durationMillis: Long, name: String)
    }

    private var scrollStopListener: OnScrollingStopListener? = null
    private var loggingEventListener: OnLoggingEventListener? = null
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener? = null
    private var trackInitialChild: Boolean = false

    private var lastScrollY: Int = 0
    private var stableCount: Int = 0
    private var childRanges: MutableList<Range<Int>> = ArrayList()
    private var currentChildIndex = -1
    private var lastChangeTime: Long = -1

    private var childNames: List<String> = emptyList()

    var scrollable: Boolean = true
    private var trackTouch: Boolean = true

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Polls scrollY every 50 ms after a finger lift. Once more than 10 polls have seen no change,
     * it resets the count, reports a stop and posts no further message, which ends the polling.
     */
    private val scrollHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (lastScrollY == scrollY) {
                // If the scrolling has stopped, then we can count away..
                if (stableCount > 10) {
                    stableCount = 0
                    scrollStopListener?.onScrollStopped()
                    return
                }
                stableCount++
            }
            // lastScrollY is updated after scheduling, so the next poll compares against this
            // poll's position.
            sendMessageDelayed(obtainMessage(), 50)
            lastScrollY = scrollY
        }
    }

    /**
     * Keeps the caller's listener here instead of installing it. The view's own slot stays with
     * ListenerForwarder, so child tracking runs on every scroll.
     */
    override fun setOnScrollChangeListener(listener: NestedScrollView.OnScrollChangeListener?) {
        scrollChangeListener = listener
    }

    /**
     * "Forward" the call to the standard OnScrollChangeListener.
     *
     * @param view The NestedScrollView whose scroll position changed.
     * @param x Current horizontal scroll origin.
     * @param y Current vertical scroll origin.
     * @param oldX Previous horizontal scroll origin.
     * @param oldY Previous vertical scroll origin.
     */
    private fun onScrollChange(
        view: NestedScrollView, x: Int, y: Int,
        oldX: Int, oldY: Int
    ) {
        logChildChange()
        // The caller's listener only hears scrolls while a finger is down or moving. Changes after
        // ACTION_UP or ACTION_CANCEL, such as a fling, are not forwarded.
        if (trackTouch) {
            scrollChangeListener?.onScrollChange(view, x, y, oldX, oldY)
        }
    }

    fun setOnScrollStopListener(listener: OnScrollingStopListener?) {
        scrollStopListener = listener
    }

    fun setChildNameList(nameList: List<String>) {
        childNames = nameList
    }

    fun setLoggingEventListener(l: OnLoggingEventListener) {
        loggingEventListener = l
    }

    private inner class ListenerForwarder : NestedScrollView.OnScrollChangeListener {

        override fun onScrollChange(
            view: NestedScrollView, scrollX: Int, scrollY: Int,
            oldScrollX: Int, oldScrollY: Int
        ) {
            this@TrackingScrollView.onScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    init {
        // Calls super directly because the override above only stores the listener.
        super.setOnScrollChangeListener(ListenerForwarder())
    }

    /**
     * Find the current child index based on the center of the view port.
     */
    private fun findChildIndex(ranges: List<Range<Int>>): Int {
        // Example: scrollY 300 and height 800 give y = 700. Returns -1 when no range holds y.
        val y = scrollY + measuredHeight / 2
        return ranges.indexOfFirst { it.contains(y) }
    }

    /**
     * Report how long the previous child was visible once the child at the view port center changes.
     */
    private fun logChildChange() {
        val oldIndex = currentChildIndex
        // Nothing is reported until lastChangeTime is positive and a current child is known.
        if (lastChangeTime > 0 && oldIndex >= 0) {

            val newIndex = findChildIndex(childRanges)
            // A center outside every range (-1) keeps the previous child current and its timer
            // running.
            if (oldIndex != newIndex && newIndex >= 0) {

                val visitedName = if (oldIndex in childNames.indices) {
                    childNames[oldIndex]
                } else {
                    "undefined"
                }
                val now = System.currentTimeMillis()
                loggingEventListener?.onChildChanged(oldIndex, now - lastChangeTime, visitedName)

                lastChangeTime = now
                currentChildIndex = newIndex
            }
        }
    }

    /**
     * Stops impression tracking while the screen is away: the child at the view port center is
     * reported for the time it was shown, and nothing more is reported until resumeTracking.
     */
    fun pauseTracking() {
        val index = currentChildIndex
        if (lastChangeTime > 0 && index >= 0) {
            val name = if (index in childNames.indices) childNames[index] else "undefined"
            loggingEventListener?.onChildChanged(index, System.currentTimeMillis() - lastChangeTime, name)
        }
        lastChangeTime = -1
        currentChildIndex = -1
    }

    /** Starts impression tracking again from the child now at the view port center. */
    fun resumeTracking() {
        lastChangeTime = System.currentTimeMillis()
        currentChildIndex = findChildIndex(childRanges)
    }

    /**
     * Recompute the vertical ranges of the tracked child views after layout.
     *
     * @param changed Whether or not the dimensions of the view have changed.
     * @param left The left offset of the container view.
     * @param top The top offset of the container.
     * @param right The right offset of the container.
     * @param bottom The bottom offset of the container.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {

            if (childCount > 0) {

                val ranges = mutableListOf<Range<Int>>()

                // TrackingScrollView assumes a single container child whose children are tracked.
                val container = getChildAt(DEFAULT_INDEX) as ViewGroup
                var previousY = 0
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    // Ranges are contiguous and never overlap. Each starts one past the previous
                    // end, and max keeps lower <= upper as Range.create requires. Example: bottoms
                    // 200, 150, 500 give [0,200], [201,201], [202,500].
                    val yValue = Math.max(child.bottom, previousY)
                    val adjustedRange = Range.create(previousY, yValue)
                    ranges.add(adjustedRange)
                    previousY = yValue + 1
                }

                Timber.d("TrackingScrollView layout: $ranges")

                synchronized(childRanges) {
                    childRanges = ranges
                }

                // The starting child is seeded only while none is known, and only when tracking is
                // running or trackInitialChild is set.
                if (currentChildIndex < 0 && (trackInitialChild || lastChangeTime > 0)) {
                    currentChildIndex = findChildIndex(childRanges)
                }

                return
            }

            // Reached only on a changed layout with no child attached.
            throw IllegalStateException("ScrollView has not child attached!")

        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // With scrolling off, touches are neither tracked nor passed to super, so the view does
        // not scroll.
        if (scrollable) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    trackTouch = true
                }
                MotionEvent.ACTION_UP -> {
                    trackTouch = false
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 50)
                }
                MotionEvent.ACTION_MOVE -> {
                    trackTouch = true
                }
                MotionEvent.ACTION_CANCEL -> {
                    trackTouch = false
                }
            }
            return super.onTouchEvent(ev)

        }
        return false
    }

}
