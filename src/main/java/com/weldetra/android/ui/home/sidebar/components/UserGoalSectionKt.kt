/*
 * Shows a sidebar goal section made of a header row and, unless hidden, a row of three selectable
 * option cells. userGoalSection turns the integer status into the highlighted cell and, when
 * isMyGoal is true, adds a view-more link to MyGoalActivity. Each cell hands the Context read
 * during composition back to its click lambda. That lambda casts the Context to Activity and asks
 * a new StatusChangeHelper to change the status. viewMoreButton gets its click handling only from
 * the modifier its caller passes in.
 */
package com.weldetra.android.ui.home.sidebar.components

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.android.ui.profile.StatusChangeHelper

@Composable
fun goalCell(
    /** Layout used for a cell. Displays an icon and text inside a box. */
    @StringRes textRes: Int, selected: Boolean, onClick: (Context) -> Unit, modifier: Modifier
) {
    // The Context is read here because the clickable lambda runs outside composition, where
    // LocalContext cannot be read; it is then handed to onClick.
    val context = LocalContext.current
    val twSelectedColor = paletteColor8
    val twUnselectedColor = Color(0xFFEFEFFB)
    val twSelectedTextColor = Color.White
    val twUnselectedTextColor = paletteColor8
    val twSelectedIcon = R.drawable.ic_option_check
    val twUnselectedIcon = R.drawable.ic_option_uncheck

    // clip comes before background and clickable, so the fill and the press ripple both get the
    // 6dp rounded corners. Height is fixed at 52dp, and width comes from the caller's modifier.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(
                if (selected) twSelectedColor else twUnselectedColor
            )
            .height(52.dp)
            .clickable {
                onClick(context)
            }) {
        // The label sits at the bottom-start and the icon at the top-end, so the two do not
        // overlap inside the 52dp box.
        Text(
            stringResource(textRes),
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = if (selected) twSelectedTextColor else twUnselectedTextColor
        )
        // The content description is null, so accessibility services get no label for the check
        // icon. Selection shows only through colour and the icon swap.
        Image(
            painterResource(if (selected) twSelectedIcon else twUnselectedIcon),
            null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(25.dp), contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun userGoalSection(isMyGoal: Boolean, hideOptions: Boolean, status: Int) {
    val context = LocalContext.current
    // When hideOptions flips, the height changes between the 16dp spacer and the option row, and
    // animateContentSize animates that change over 300ms.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(300, easing = LinearOutSlowInEasing)),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp, 16.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header text depends only on isMyGoal, not on status.
            Text(
                stringResource(if (isMyGoal) R.string.my_goal else R.string.goal),
                color = paletteColor2,
                fontSize = 14.sp
            )
            // The weighted spacer takes up the free width and pushes the view-more link to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            if (isMyGoal) {
                viewMoreButton(modifier = Modifier.clickable {
                    context.startActivity(MyGoalActivity.createIntent(context))
                })
            }
        }
        if (hideOptions) {
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // All three cells share this one modifier, so each gets weight 1 plus 3dp padding and
            // the row is split into equal thirds.
            val weightModifier = Modifier
                .weight(1f)
                .padding(3.dp)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(13.dp, 9.dp, 13.dp, 13.dp), verticalAlignment = Alignment.Top
            ) {
                // Only status 3 highlights this cell. A status of 1 or any value not checked below
                // highlights no cell at all.
                goalCell(R.string.non_ttc_option,
                    selected = status == 3,
                    onClick = { ctx ->
                        if (isMyGoal) {
                            // Only the user's own goal is clickable.
                            val statusChangeHelper = StatusChangeHelper(ctx as Activity)
                            // The Context must be an Activity, because the cast throws otherwise.
                            // A new helper is built on every click, so no helper state carries
                            // over between clicks.
                            statusChangeHelper.selectAvoidStatus()
                        }
                    },
                    modifier = weightModifier)

                // Either status 0 or status 4 highlights this one cell, so both values look the
                // same here.
                goalCell(R.string.ttc_option,
                    selected = status == 0 || status == 4,
                    onClick = { ctx ->
                        if (isMyGoal) {
                            val statusChangeHelper = StatusChangeHelper(ctx as Activity)
                            statusChangeHelper.selectTtcStatus()
                        }
                    },
                    modifier = weightModifier)

                // Only status 2 highlights this cell.
                goalCell(R.string.pregnant_option,
                    selected = status == 2,
                    onClick = { ctx ->
                        if (isMyGoal) {
                            val statusChangeHelper = StatusChangeHelper(ctx as Activity)
                            statusChangeHelper.selectPregnantStatus()
                        }
                    },
                    modifier = weightModifier)
            }
        }
    }
}

/**
 * The button attaches no click handler of its own; any tap behaviour has to come from the modifier
 * passed in.
 */
@Composable
fun viewMoreButton(modifier: Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(R.string.sidebar_view_more),
            color = paletteColor8,
            fontSize = 14.sp
        )
        // The arrow is tinted with paletteColor1 while the label uses paletteColor8, and it is
        // drawn at 12dp.
        Image(
            painterResource(R.drawable.ic_arrow_right_purple),
            null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(12.dp), colorFilter = ColorFilter.tint(paletteColor1)
        )
    }
}
