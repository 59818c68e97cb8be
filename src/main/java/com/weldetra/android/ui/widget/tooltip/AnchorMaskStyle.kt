package com.weldetra.android.ui.widget.tooltip

import androidx.annotation.ColorInt

/**
 * How the area around a tooltip's anchor is masked: the mask covers the screen in maskColor except
 * a hole over the anchor, grown by the inner paddings and moved in by the margins (all in pixels),
 * with the chosen corners rounded by cornerRadius and outlined in strokeColor.
 */
data class AnchorMaskStyle(
    val enabled: Boolean = false,
    val cornerRadius: Float = 0f,
    val topLeftCorner: Boolean = false,
    val topRightCorner: Boolean = false,
    val bottomLeftCorner: Boolean = false,
    val bottomRightCorner: Boolean = false,
    val horizontalMargin: Int = 0,
    val verticalMargin: Int = 0,
    val horizontalInnerPadding: Int = 0,
    val verticalInnerPadding: Int = 0,
    @ColorInt val maskColor: Int = 0,
    @ColorInt val strokeColor: Int = 0
)
