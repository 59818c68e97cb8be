/*
 * Shows a bold string resource beside a drawable resource icon in one row, centered vertically,
 * with one color used for both the icon tint and the text.
 */
package com.weldetra.android.ui.home.resource

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextWithIcon(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    iconSize: Float = 16f,
    textSize: TextUnit = 14.sp,
    color: Color = Color.Black,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so only the text is announced by accessibility
        // services; iconSize is a plain Float turned into dp, so 16f gives a 16dp square.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize.dp),
            tint = color
        )
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier.padding(5.dp),
            color = color,
            fontSize = textSize,
            fontWeight = FontWeight.Bold
        )
    }
}
