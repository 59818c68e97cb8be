/*
 * Provides small Compose controls for the cycle analysis cards: two info icons, a lock panel with
 * an unlock button, and a view more/less toggle with an arrow. Both info icons open
 * CycleAnalysisInfoActivity for the given config and then log a click event tagged with the
 * config's label. The unlock panel chooses its caption from PremiumManager state during
 * composition. The toggle keeps no state of its own: it shows the expanded value it is given and
 * reports that value back on click.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.cycleanalysis.compose.CAInfoConfig
import com.weldetra.android.ui.cycleanalysis.compose.CycleAnalysisInfoActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.log.Blaster

/**
 * The caller's modifier comes first so it can position the 20dp icon, and the fixed size and click
 * handler are added after it. The config's name serves as the accessibility description.
 */
@Composable
fun notesButton(note: CAInfoConfig, modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    Image(
        painter = painterResource(id = R.drawable.ic_info_16dp),
        contentDescription = note.name,
        modifier = modifier
            .width(20.dp)
            .height(20.dp)
            .clickable {
                ctx.startActivity(CycleAnalysisInfoActivity.newIntent(ctx, note))
                // Uses the same event name as notesDoubtButton, so clicks on both icons are told
                // apart only by the card label.
                Blaster.e(
                    "button_click_cycle_analysis_tips",
                    mapOf("card_type" to note.label)
                )
            },
    )
}


/**
 * Behaves like notesButton, but shows a 16dp doubt icon with a fixed description and takes no
 * caller modifier.
 */
@Composable
fun notesDoubtButton(note: CAInfoConfig) {
    val ctx = LocalContext.current
    Image(
        painter = painterResource(id = R.drawable.cyclecard_doubt),
        contentDescription = "doubt",
        modifier = Modifier
            .width(16.dp)
            .height(16.dp)
            .clickable {
                ctx.startActivity(CycleAnalysisInfoActivity.newIntent(ctx, note))
                Blaster.e(
                    "button_click_cycle_analysis_tips",
                    mapOf("card_type" to note.label)
                )
            },
        contentScale = ContentScale.FillHeight,
    )
}


/**
 * The caller's modifier reaches only the lock image, while the column always fills its parent and
 * centers its children.
 */
@Composable
fun unlockButton(modifier: Modifier = Modifier, locked: Boolean = true, onClick: () -> Unit) {
    val ctx = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.cyclecard_lock_state),
            contentDescription = "cyclecard_lock_state",
            modifier = modifier
        )
        // When not locked, only the image is drawn and onClick can never fire.
        if (locked)
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(190.dp)
                    .height(50.dp)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Color(0xFF7F59E7),
                                Color(0xFF2DBCFE)
                            )
                        ), RoundedCornerShape(100)
                    )
                    .clickable { onClick() },
                contentAlignment = Alignment.Center,
            ) {
                val discount = PremiumManager.instance.getPremiumDiscount(ctx)
                val trialEligible = PremiumManager.instance.isTrialEligible()
                // The order of checks sets priority. With a discount of 30, the discount caption
                // is shown with 30 filled in, even if the user is trial eligible. With a discount
                // of 0 and trial eligibility, the plain unlock caption is shown. Otherwise the
                // try-it-free caption is shown.
                val unlockText = when {
                    discount > 0 -> {
                        stringResource(R.string.unlock_btn_title, PremiumManager.instance.getPremiumDiscount(ctx))
                    }
                    trialEligible -> {
                        stringResource(R.string.unlock)
                    }
                    else -> {
                        stringResource(R.string.pattern_premium_unlock_try_it_free)
                    }
                }
                Text(text = unlockText, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
    }
}

/**
 * The caller must flip its expanded state in onClick, which receives the value from before the
 * click. Otherwise the label and arrow never change.
 */
@Composable
fun viewMoreButton(
    expanded: Boolean,
    arrowRight: Boolean = false,
    animate: Boolean = true,
    onClick: (initialState: Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onClick(expanded) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        BoldText(
            text = stringResource(
                id = when {
                    // The less label appears only while animate is true. With animate false, the
                    // row reads view more even when expanded.
                    expanded && animate -> R.string.symptom_view_less
                    else -> R.string.view_more
                }
            ),
            fontSize = 14.sp,
            color = paletteColor8
        )
        // Eases between 0 and 180 degrees over 100ms, so the expanded arrow is flipped. This value
        // still animates when animate is false, but it is then ignored.
        val rotationState by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            animationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing)
        )
        Image(
            painter = painterResource(
                id = when {
                    arrowRight -> R.drawable.ic_purple_arrow_right
                    else -> R.drawable.ic_arrow_down_purple
                }
            ),
            contentDescription = "view more",
            modifier = Modifier
                .rotate(
                    if (animate) rotationState else 0f
                ),
            contentScale = ContentScale.Inside
        )
    }
}
