/*
 * Renders a scrolling list of string-resource text blocks: InfoTextView walks a list of
 * InfoContentItem and, by each item's style, hands it to Title1, Title2, DotText or ContentText.
 * Each of these resolves its resource with stringResource and paints a white full-width background
 * before padding. Font sizes come from InfoTextView's three size parameters, and padding comes
 * either from fixed values or from the item's style.
 */
package com.weldetra.android.ui.widget.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.widget.HtmlText

/**
 * Colour is passed as an ARGB Int and size as the bare number of fontSize.value (14f for 14.sp),
 * so HtmlText gets plain numbers with no unit. Background precedes both padding calls, so the
 * white also fills the padded area; the two padding calls add up, giving 16dp on every side with
 * the defaults.
 */
@Composable
fun ContentText(
    @StringRes textRes: Int,
    fontSize: TextUnit = 14.sp,
    topPadding: Dp = 16.dp,
) {
    val text = stringResource(id = textRes)

    HtmlText(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = topPadding, bottom = 16.dp)
            .padding(start = 16.dp, end = 16.dp),
        text = text,
        color = paletteColor2.toArgb(),
        textSize = fontSize.value,
    )
}

/** Text line preceded by a small round dot. */
@Composable
fun DotText(
    @StringRes textRes: Int,
    fontSize: TextUnit = 14.sp,
    dotColor: Color = paletteColor1,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the box takes 7×11dp while only the inner 3dp circle
        // is painted; centred vertically, the dot sits about 4dp below the row's midline.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp)
                .size(3.dp)
                .clip(CircleShape)
                .background(dotColor)
                .align(Alignment.CenterVertically)
        )
        // Arguments go by position, and dotColor is also handed to HtmlText as its third argument.
        HtmlText(
            stringResource(textRes),
            fontSize,
            dotColor,
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, bottom = 4.dp)
        )
    }
}

/**
 * Vertical padding is caller-chosen, so the three HeaderLine1 styles differ only in spacing;
 * horizontal padding stays fixed at 16dp.
 */
@Composable
fun Title1(
    @StringRes textRes: Int,
    topPadding: Dp = 16.dp,
    bottomPadding: Dp = 16.dp,
    fontSize: TextUnit = 20.sp,
) {
    Text(
        text = stringResource(id = textRes),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = topPadding, bottom = bottomPadding)
            .padding(start = 16.dp, end = 16.dp),
        color = paletteColor2,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Same bold look as Title1, but padding is fixed at 16dp on all four sides.
 */
@Composable
fun Title2(
    @StringRes textRes: Int,
    fontSize: TextUnit = 14.sp
) {
    Text(
        text = stringResource(id = textRes),
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 16.dp, bottom = 16.dp)
            .padding(start = 16.dp, end = 16.dp),
        color = paletteColor2,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold
    )
}

/**
 * items(infoList) composes rows lazily as they scroll into view; an empty list gives an empty
 * column that still applies contentPaddingValues.
 */
@Composable
fun InfoTextView(
    infoList: List<InfoContentItem>,
    contentPaddingValues: PaddingValues,
    modifier: Modifier,
    titleSize: TextUnit = 20.sp,
    labelSize: TextUnit = 14.sp,
    bodySize: TextUnit = 14.sp,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPaddingValues,
    ) {
        // titleSize reaches only HeaderLine1 rows, labelSize only HeaderLine2 rows, and bodySize
        // every other style.
        items(infoList) { item ->
            when (item.style) {
                ContentItemType.HeaderLine1, ContentItemType.HeaderLine1NoTopPadding, ContentItemType.HeaderLine1NoBottomPadding -> {
                    Title1(
                        textRes = item.textRes,
                        topPadding = item.style.topPadding,
                        bottomPadding = item.style.bottomPadding,
                        fontSize = titleSize
                    )
                }

                ContentItemType.HeaderLine2 -> {
                    Title2(textRes = item.textRes, fontSize = labelSize)
                }

                // DotText rows always get paletteColor2 here, overriding DotText's paletteColor1
                // default.
                ContentItemType.DotText -> {
                    DotText(
                        textRes = item.textRes,
                        fontSize = bodySize,
                        dotColor = paletteColor2
                    )
                }

                else -> {
                    // Any style not matched above falls back to ContentText; only the style's
                    // topPadding is used, and the bottom stays at 16dp.
                    ContentText(
                        textRes = item.textRes,
                        fontSize = bodySize,
                        topPadding = item.style.topPadding
                    )
                }
            }
        }
    }
}
