package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource

/**
 * Fills its parent with the drawable resId. When dimmed, it is drawn at 30% opacity.
 */
private class ChartIcon(
    private val dimmed: Boolean,
    private val resId: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The icon only decorates the card's titled row, so it has no content description.
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().alpha(if (dimmed) 0.3F else 1F)
        )
    }
}
