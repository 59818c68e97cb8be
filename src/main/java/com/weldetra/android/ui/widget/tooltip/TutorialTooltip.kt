/*
 * Builds tutorial tooltips with Tooltip.Builder and shows them once the host view can take them.
 * Both highlight factories convert their dp arguments to pixels with PixelUtil and add a rounded
 * anchor mask, while createAutoDismissTip builds a plain tip that closes on a tap inside it. Each
 * factory wraps the caller's callbacks so that every event is logged through Timber before it is
 * passed on. The show helpers take an already built Tooltip and call Tooltip.show either at once
 * or from a window-focus listener that fires once, so a tip is built first and then handed to
 * showTooltip or showTooltipInFragment.
 */
package com.weldetra.android.ui.widget.tooltip

import android.app.Activity
import android.graphics.Point
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.weldetra.android.R
import com.weldetra.android.utils.PixelUtil
import timber.log.Timber

/**
 * Builds a highlight tip from pixel and dp arguments, using x and y as the display point; a
 * non-null cta switches the tip to the call-to-action layout. Either click callback may be null,
 * and then that tap is only logged.
 */
fun createHighlightTip(
    activity: Activity,
    anchor: View,
    @StringRes textRes: Int,
    x: Int = 0,
    y: Int = 0,
    @ColorInt
    maskColor: Int = 0,
    @ColorInt
    strokeColor: Int = 0,
    onTipClicked: ((Tooltip) -> Unit)? = null,
    dpRadius: Int = 8,
    dpWidth: Int = 300,
    cta: String? = null,
    maskPaddingDpX: Int = 0,
    maskPaddingDpY: Int = 0,
    maskMarginDpX: Int = 0,
    maskMarginDpY: Int = 0,
    onOutsideClicked: ((Tooltip) -> Unit)? = null,
): Tooltip {
    // Both values stay floats here: the width is truncated to Int only when it is set as maxWidth,
    // and the radius goes to the mask unrounded.
    val widthPx = PixelUtil.dpToPx(dpWidth.toFloat(), activity.resources)
    val radius = PixelUtil.dpToPx(dpRadius.toFloat(), activity.resources)

    // Transform paddings and margins from dp to pixels
    val maskPaddingXPx = PixelUtil.dpToPx(maskPaddingDpX.toFloat(), activity.resources)
        .toInt()
    val maskPaddingYPx = PixelUtil.dpToPx(maskPaddingDpY.toFloat(), activity.resources)
        .toInt()
    val maskMarginXPx = PixelUtil.dpToPx(maskMarginDpX.toFloat(), activity.resources)
        .toInt()
    val maskMarginYPx = PixelUtil.dpToPx(maskMarginDpY.toFloat(), activity.resources)
        .toInt()

    // The mask receives only pixel values, and all four corners share the converted radius.
    val maskStyle = AnchorMaskStyle(
        enabled = true,
        cornerRadius = radius,
        topLeftCorner = true,
        topRightCorner = true,
        bottomLeftCorner = true,
        bottomRightCorner = true,
        horizontalMargin = maskMarginXPx,
        verticalMargin = maskMarginYPx,
        horizontalInnerPadding = maskPaddingXPx,
        verticalInnerPadding = maskPaddingYPx,
        maskColor = maskColor,
        strokeColor = strokeColor
    )

    val closePolicyBuilder = ClosePolicy.Builder()
    // Dismiss on outside touches, not on touches inside the tip.
    closePolicyBuilder.flags = closePolicyBuilder.flags or ClosePolicy.TOUCH_OUTSIDE and ClosePolicy.TOUCH_INSIDE.inv()
    val closePolicy = ClosePolicy(closePolicyBuilder.flags)

    val builder = Tooltip.Builder(activity)
    builder.apply {
        anchorView = anchor
        arrowEnabled = false
        displayPoint = Point(x, y)
        text = activity.getString(textRes)
        maxWidth = widthPx.toInt()
        anchorMask = maskStyle
        closePolicy(closePolicy)
        showDuration = 0L
        ctaText = cta
        // Without a CTA the builder keeps its default content layout; with one, the tip text is
        // looked up under R.id.text_view inside the CTA layout.
        if (cta != null) {
            contentLayout = R.layout.tooltip_layout_with_cta
            contentTextId = R.id.text_view
        }
    }

    // Each callback logs first; the caller's click handlers receive the tooltip itself and are
    // skipped when they are null.
    return builder.build().apply {
        onHidden = {
            Timber.d("tooltip: onHidden")
        }
        onFailure = {
            Timber.d("tooltip: onFailure")
        }
        onShown = {
            Timber.d("tooltip: onShown")
        }
        this.onTipClicked = {
            Timber.d("tooltip: onTipClicked")
            onTipClicked?.invoke(it)
        }
        this.onOutsideClicked = {
            Timber.d("tooltip: onOutsideClicked")
            onOutsideClicked?.invoke(it)
        }
    }
}

/**
 * Builds a tip with no anchor mask, a fixed 300 dp width and a showDuration of 5000. Only onHidden
 * reaches the caller; the other events are just logged.
 */
fun createAutoDismissTip(
    activity: Activity,
    anchor: View,
    @StringRes textRes: Int,
    onHidden: ((Tooltip) -> Unit)?,
): Tooltip {
    // The builder takes the anchor's context, while the width is converted with the activity's
    // resources.
    val builder = Tooltip.Builder(anchor.context)
    val widthPx = PixelUtil.dpToPx(300f, activity.resources)

    val closePolicyBuilder = ClosePolicy.Builder()
    // Dismiss on touches inside the tip, not on outside touches.
    closePolicyBuilder.flags = closePolicyBuilder.flags and ClosePolicy.TOUCH_OUTSIDE.inv() or ClosePolicy.TOUCH_INSIDE
    val closePolicy = ClosePolicy(closePolicyBuilder.flags)

    builder.apply {
        anchorView = anchor
        arrowEnabled = false
        displayPoint = Point(0, 0)
        text = anchor.context.getString(textRes)
        maxWidth = widthPx.toInt()
        closePolicy(closePolicy)
        showDuration = 5000L
    }

    return builder.build().apply {
        this.onHidden = {
            Timber.d("tooltip: onHidden")
            onHidden?.invoke(it)
        }
        onFailure = {
            Timber.d("tooltip: onFailure")
        }
        onShown = {
            Timber.d("tooltip: onShown")
        }
        onTipClicked = {
            Timber.d("tooltip: onTipClicked")
        }
        onOutsideClicked = {
            Timber.d("tooltip: onOutsideClicked")
        }
    }
}

/**
 * Shows a built tip against the activity's content view, with the gravity fixed to TOP rather than
 * taken from the caller.
 */
fun Activity.showTooltip(
    tooltip: Tooltip,
    onShow: (tooltip: Tooltip, debugLogging: DebugLogging) -> Unit
) {
    // Show the tooltip against the root content view
    val anchorView = findViewById<View>(android.R.id.content)
    val gravity = Tooltip.Gravity.TOP

    // A null token means the content view is not yet attached to a window, so the show is deferred
    // until the window first gains focus.
    if (anchorView.windowToken == null) {
        // The window token may not be available yet, so wait for window focus before showing
        anchorView.viewTreeObserver?.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    Tooltip.show(tooltip, anchorView, gravity, onShow)
                    // Removing the listener after the first focus gain keeps later focus changes
                    // from showing the same tip again. A focus loss is ignored, and the listener
                    // keeps waiting.
                    anchorView.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    } else {
        // Token is present, show the tooltip now
        Tooltip.show(tooltip, anchorView, gravity, onShow)
    }
}

/**
 * Shows a tip against the fragment's root view with the caller's gravity. If the fragment has no
 * view yet, nothing is shown and onShow is never called.
 */
fun showTooltipInFragment(
    fragment: Fragment,
    tooltip: Tooltip,
    gravity: Tooltip.Gravity,
    onShow: (tooltip: Tooltip, debugLogging: DebugLogging) -> Unit
) {
    // Show the tooltip against the fragment's root view
    val anchorView = fragment.view ?: return

    // A visible fragment shows the tip at once; otherwise the show waits for the next window focus
    // gain, as in showTooltip.
    if (fragment.isVisible) {
        Tooltip.show(tooltip, anchorView, gravity, onShow)
    } else {
        anchorView.viewTreeObserver?.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    Tooltip.show(tooltip, anchorView, gravity, onShow)
                    fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * The tutorial's highlight tip: shown at the anchor, or with no anchor over the x, y, width, height
 * area (pixels in the window), moved down by topOffset dp and shown after delay milliseconds. msg
 * replaces the string of textRes when given; the margins (dp) keep the mask off the highlighted
 * area. A tap on the tip calls onClick; a tap on the anchor calls anchorOnClickListener.
 */
fun createHighlightTip(
    activity: Activity,
    anchor: View?,
    @StringRes textRes: Int,
    x: Int = 0,
    y: Int = 0,
    width: Int = 0,
    height: Int = 0,
    anchorOnClickListener: (Tooltip.() -> Unit)?,
    topOffset: Int = 0,
    delay: Long = 0L,
    msg: String? = null,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0,
    onClick: () -> Unit
): Tooltip {
    val resources = activity.resources
    // Converted once, then added to the y of the display point in both branches below.
    val offsetPx = PixelUtil.dpToPx(topOffset.toFloat(), resources).toInt()

    // The mask takes one margin per axis, so each pair of side margins is averaged before
    // conversion. For example, marginLeft 8 and marginRight 16 give a horizontal margin of 12 dp,
    // converted to pixels.
    val maskStyle = AnchorMaskStyle(
        enabled = true,
        cornerRadius = PixelUtil.dpToPx(8f, resources),
        topLeftCorner = true,
        topRightCorner = true,
        bottomLeftCorner = true,
        bottomRightCorner = true,
        horizontalMargin = PixelUtil.dpToPx((marginLeft + marginRight) / 2f, resources).toInt(),
        verticalMargin = PixelUtil.dpToPx((marginTop + marginBottom) / 2f, resources).toInt()
    )

    // Only a tap on the tip closes it; outside taps leave it up until the step advances.
    val closePolicy = ClosePolicy(ClosePolicy.TOUCH_INSIDE)

    val builder = Tooltip.Builder(activity)
    builder.apply {
        anchorView = anchor
        arrowEnabled = false
        // With no anchor, the point is the centre of the given area: x 100, y 200, width 50,
        // height 40 and offsetPx 10 give Point(125, 230). Integer division drops the half pixel
        // from odd sizes.
        displayPoint = if (anchor == null) {
            Point(x + width / 2, y + height / 2 + offsetPx)
        } else {
            // With an anchor, only the vertical offset is passed.
            Point(0, offsetPx)
        }
        text = msg ?: activity.getString(textRes)
        maxWidth = PixelUtil.dpToPx(300f, resources).toInt()
        anchorMask = maskStyle
        closePolicy(closePolicy)
        showDuration = 0L
        // showDelay takes the delay argument, while showDuration stays 0 as in the other highlight
        // tip.
        showDelay = delay
    }

    return builder.build().apply {
        onTipClicked = {
            Timber.d("tooltip: onTipClicked")
            onClick()
        }
        // onAnchorClicked stays unset when no listener is given; otherwise the listener runs with
        // the tooltip as its receiver.
        if (anchorOnClickListener != null) {
            onAnchorClicked = { it.anchorOnClickListener() }
        }
    }
}
