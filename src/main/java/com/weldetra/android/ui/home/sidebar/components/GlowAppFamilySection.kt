/*
 * Renders a sidebar section listing three apps from the App enum, with a header whose toggle shows
 * or hides every row but the first. GlowAppFamilySection picks the order from variant and owns the
 * expanded flag. ViewMoreButton only reports the flipped value back through its callback, and
 * AppRow draws one entry. Each AppRow asks the package manager whether that app's package is
 * installed. That answer decides both the button label and what a tap does: start the app's launch
 * intent, or pass the package name to IntentUtils.a.
 */
package com.weldetra.android.ui.home.sidebar.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.prima.App
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor1
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster
import timber.log.Timber

/**
 * Order used for every variant except 3; the first entry is the only row visible while the section
 * is collapsed.
 */
private val defaultApps = arrayOf(App.KAYLEE, App.NOAH, App.LEXIE)
/**
 * Order used when variant is 3, which makes LEXIE the always-visible first row.
 */
private val alternateApps = arrayOf(App.LEXIE, App.KAYLEE, App.NOAH)

@Composable
fun GlowAppFamilySection(variant: Int) {
    // Keyed on variant, so a new variant reselects the array; for example, variant 3 puts LEXIE
    // first, while 0, 1 or any other value puts KAYLEE first.
    val apps = remember(variant) {
        if (variant == 3) alternateApps else defaultApps
    }

    // Starts collapsed and is not keyed, so it survives variant changes but resets when the
    // section leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // animateContentSize makes the column height grow or shrink over 300 ms when the extra rows
    // appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing)),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.app_family), color = paletteColor2, fontSize = 14.sp)
            // The weighted spacer takes the leftover width, which pushes the toggle to the row's
            // end.
            Spacer(Modifier.weight(1f))
            // The button hands back the inverted flag, and storing it here triggers recomposition
            // of the row list below.
            ViewMoreButton(expanded) {
                expanded = it
            }
        }

        // Index 0 always renders and later indexes only while expanded, so the collapsed section
        // shows one row and the expanded one shows all three.
        apps.forEachIndexed { index, app ->
            if (index == 0) {
                AppRow(app = app)
            } else if (expanded) {
                AppRow(app = app)
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun AppRow(app: App) {
    val context = LocalContext.current
    // Keyed on app and context, the lookup runs when the row enters composition rather than on
    // every recomposition, and it is not refreshed while the row stays composed; a
    // NameNotFoundException means the app is not installed.
    val isInstalled = remember(app, context) {
        try {
            context.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    // Resolved here because stringResource is composable and cannot be called inside the click
    // lambda.
    val appName = stringResource(app.nameResId)
    Row(
        modifier = Modifier
            .clickable {
                // Uses the same remembered install state as the Open/Get label below, so the
                // action always matches the label.
                if (isInstalled) {
                    Blaster.c(
                        "button_click_launch_app",
                        "app_name",
                        appName,
                        "page_source",
                        "morepage",
                    )
                    // Requires the composition's context to be an Activity; any other context
                    // throws ClassCastException at this cast.
                    val activity = context as Activity
                    val launchIntent =
                        activity.packageManager.getLaunchIntentForPackage(app.packageName)
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry, and in that case the tap does nothing beyond the Blaster.c call.
                    if (launchIntent != null) {
                        // The target activity can still be missing at launch time; that exception
                        // is only written to the debug log.
                        try {
                            activity.startActivity(launchIntent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.d(e.toString())
                        }
                    }
                } else {
                    Blaster.c(
                        "button_click_download_app",
                        "app_name",
                        appName,
                        "page_source",
                        "morepage",
                    )
                    IntentUtils.a(context, app.packageName)
                }
            }
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds stretches the icon to exactly 48 dp square, whatever its aspect ratio.
        Image(
            painter = painterResource(app.iconResId),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.FillBounds
        )

        // Weight 1f gives the name and description the width left between the icon and the pill,
        // which keeps the pill at the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(app.nameResId),
                color = colorResource(app.colorResId),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = stringResource(app.descResId),
                modifier = Modifier.padding(top = 4.dp),
                color = paletteColor1,
                fontSize = 12.sp
            )
        }

        Box(
            modifier = Modifier
                .background(color = Color(0xFFEFEFFB), shape = RoundedCornerShape(26))
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = if (isInstalled) stringResource(R.string.prima_open)
                else stringResource(R.string.prima_get),
                color = paletteColor8,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun ViewMoreButton(expanded: Boolean, setExpand: (Boolean) -> Unit) {
    // The click target covers both the label and the arrow; it passes the negation of the current
    // value, leaving the state with the caller.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable {
        setExpand(!expanded)
    }) {
        Text(
            text = if (expanded) stringResource(R.string.sidebar_view_less)
            else stringResource(R.string.sidebar_view_more),
            color = paletteColor8,
            fontSize = 14.sp
        )

        // The arrow is rotated a quarter turn clockwise while expanded, and the SrcIn tint
        // recolors its opaque pixels with paletteColor1.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_purple),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .align(Alignment.CenterVertically)
                .rotate(if (expanded) 90f else 0f),
            colorFilter = ColorFilter.tint(
                paletteColor1,
                blendMode = BlendMode.SrcIn,
            )
        )
    }
}
