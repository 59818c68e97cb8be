/*
 * Renders a fixed 16dp badge with centred text on a rounded palette background. The text is either
 * a plus sign or the number of entries in values.
 */
package com.weldetra.android.ui.home.compose.chartcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor10
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8

private class ChartCountBadge(
    private val showPlus: Boolean,
    private val values: List<Int>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // RoundedCornerShape(32) rounds each corner by 32 percent of the 16dp box, about 5.1dp.
        Box(
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .background(
                    color = paletteColor10,
                    shape = RoundedCornerShape(32)
                ),
            contentAlignment = Alignment.Center
        ) {
            // showPlus takes precedence, so values is ignored when it is set. Otherwise only the
            // list size is shown: an empty list shows 0 and three entries show 3.
            val text = if (showPlus) "+" else values.size.toString()
            Text(
                modifier = Modifier.height(16.dp),
                text = text,
                color = paletteColor8,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
