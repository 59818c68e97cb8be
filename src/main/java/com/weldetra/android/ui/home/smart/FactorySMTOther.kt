/*
 * Draws two smart-home cards: a plain image card and a recap card built inside
 * SMTCardWrapper.ContainerTitleContent. The recap card stacks three parts top to bottom: a row of
 * overlapping round icons, a one-dp divider, and a title row ending in an arrow. Both cards pass
 * the caller's onClick through, so the caller decides what a tap does.
 */
package com.weldetra.android.ui.home.smart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weldetra.android.R
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper

/**
 * Tapping anywhere on the image runs onClick, because clickable is added on top of the shared
 * SMTCardWrapper.cardModifier; ContentScale.Fit keeps the whole image visible inside that card.
 */
@Composable
fun smtImageCard(painter: Painter, contentDescription: String, onClick: () -> Unit) {

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = SMTCardWrapper.cardModifier.clickable(onClick = onClick),
        contentScale = ContentScale.Fit
    )
}


@Composable
fun logRecap(
    cardData: SMTCardData,
    drawableIds: List<Int>,
    title: String,
    onClick: () -> Unit
) {
    SMTCardWrapper.ContainerTitleContent(
        data = cardData,
        onClick = onClick
    ) {
        // weight(1f) gives this icon row whatever height is left after the divider and the fixed
        // 48dp title row; the negative spacing of -16dp makes each icon overlap its neighbour by
        // 16dp, with the group kept centred.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy((-16).dp, Alignment.CenterHorizontally)
        ) {
            // Each drawable id yields a 40dp purple circle under a 42dp image, so the image
            // overhangs the circle by 1dp on every side; an empty list leaves the row blank.
            drawableIds.mapIndexed { i, drawableId ->
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // 21dp corners on a 40dp box round it into a full circle.
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .background(
                                Color(0xFF9681EC),
                                shape = RoundedCornerShape(21.dp)
                            )
                    )
                    Image(
                        painter = painterResource(id = drawableId),
                        contentDescription = "${i}:${drawableId}",
                        modifier = Modifier
                            .width(42.dp)
                            .height(42.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.DarkGray,
            thickness = 1.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800,
                fontFamily = FontFamily.Default,
                lineHeight = 19.sp
            )

            Image(
                painter = painterResource(id = R.drawable.ic_purple_arrow_right),
                contentDescription = "view more",
                colorFilter = ColorFilter.tint(color = Color.DarkGray)
            )
        }
    }
}
