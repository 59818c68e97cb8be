package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.dailylog.SexInput
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick

@Composable
fun SexNormalContent(
    label: String, summary: String,
    todaySex: SexInput.Intercourse,
    currentCycle: CycleSummary,
    loggedSex: List<Int>,
    loggedMulti: List<Int>,
) {
    Row(
        Modifier.fillMaxSize().padding(start = 12.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            Modifier.width(0.dp).weight(1f).wrapContentHeight(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = titleStyle.copy(color = mutedColor)
            )
            Text(
                text = summary,
                style = subtitleStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(5.dp))
            Image(
                modifier = Modifier.size(56.dp),
                painter = painterResource(todaySex.iconRes),
                contentDescription = "today icon",
            )
        }

        SexWithLoggedCircle(currentCycle, loggedSex, loggedMulti)
    }

}

@Composable
fun SexWithLoggedCircle(cycle: CycleSummary, loggedSex: List<Int>, loggedMultiSex: List<Int>) {
    val infiniteTransition = rememberInfiniteTransition()
    // Goes 0 to 1 and back every 2 s. The ring icons and both centre labels all read this one
    // value so they stay in step.
    val scroll = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f, animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000), repeatMode = RepeatMode.Reverse
        )
    )

    Box(
        modifier = Modifier.size(120.dp), contentAlignment = Alignment.Center
    ) {
        SexRing(
            modifier = Modifier.fillMaxSize(),
            cycle,
            loggedSex,
            loggedMultiSex,
            scroll.value
        )

        // This label fades out as scroll rises, while the one below fades in, so exactly one is
        // readable at each end of the animation.
        TextInSexRing(
            modifier = Modifier
                .width(80.dp)
                .alpha(1f - scroll.value),
            loggedSex.size.toString(),
            if (loggedSex.size == 1) "Sex day" else "Sex days"
        )

        TextInSexRing(
            modifier = Modifier
                .width(80.dp)
                .alpha(scroll.value),
            loggedMultiSex.size.toString(),
            if (loggedMultiSex.size == 1) "Multiple session" else "Multiple sessions",
        )

    }


}


@Composable
fun SexRing(
    modifier: Modifier,
    cycle: CycleSummary,
    loggedSex: List<Int>,
    loggedMultiSex: List<Int>,
    animValue: Float
) {
    val context = LocalContext.current
    Canvas(
        modifier = modifier,
    ) {
        val canvas = drawContext.canvas
        val cl = cycle.cl
        // Degrees per cycle day. A cl of 0 makes step infinite, and every angle that depends on it
        // becomes meaningless.
        val step = 360f / cl
        val path = Path()

        val arcThickness = 7.dp.toPx()
        // The inset equals the arc thickness, so the 12.dp stroke stays inside the canvas and does
        // not clip at the edges.
        val inset = Offset(arcThickness, arcThickness)

        // angles are measured from the top of the ring
        rotate(-90f, center) {
            //circle background
            drawCircle(
                color = Color.Black,
                radius = size.width / 2 - arcThickness,
                center = center,
                style = Stroke(width = 14.dp.toPx())
            )

            //period circle
            val start = cycle.pbIndex * step
            // This is the end angle, not a sweep. addArc gets sweep - start, so pbIndex 0 and
            // peIndex 5 with cl 28 give an arc of about 64 degrees starting at the top.
            val sweep = cycle.peIndex * step
            path.addArc(
                Rect(Offset.Zero + inset, Offset(size.width, size.height) - inset),
                start,
                sweep - start
            )
            drawPath(
                path,
                brush = Brush.sweepGradient(
                    0f to Color(0xFF547D88),
                    0.5f to Color(0xff56DA88),
                    1f to Color(0xFF547D88),
                ),
                style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
            )

            //fertile window
            if (cycle.ovIndex > 0) {
                val arcStart = cycle.fbIndex * step
                val arcEnd = cycle.feIndex * step
                // Reusing the path requires a reset, otherwise the period arc would be stroked
                // again with the fertile brush.
                path.reset()
                path.addArc(
                    Rect(Offset.Zero + inset, Offset(size.width, size.height) - inset),
                    arcStart,
                    arcEnd - arcStart
                )
                drawPath(
                    path,
                    brush = Brush.sweepGradient(
                        listOf(
                            Color(0x21B6AD88),
                            Color(0x1DE5D988),
                        )
                    ),
                    style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
                )
            }
        }

        // getDrawable is called on every frame, and the infinite transition redraws the canvas for
        // as long as it runs. The !! turns a missing resource into a crash instead of a blank
        // ring.
        val sexDrawable = context.getDrawable(R.drawable.sex_day)!!
        // Cross-fade with the multi-session icons: at animValue 0 this icon is fully opaque (255),
        // and at 0.5 both are at 127, so one set fades out as the other fades in.
        sexDrawable.alpha = ((1 - animValue) * 255).toInt()
        // Bounds sit at the top centre of the canvas (y from 0 to the intrinsic height), so
        // rotating around center by it * step moves the icon along the ring. Intrinsic size is in
        // pixels and is not scaled to the 120.dp box.
        sexDrawable.setBounds(
            (center.x - sexDrawable.intrinsicWidth / 2f).toInt(),
            0,
            (sexDrawable.intrinsicWidth / 2f + center.x).toInt(),
            sexDrawable.intrinsicHeight
        )
        // Each entry is a day index within the cycle. With cl = 28, step is about 12.86 degrees,
        // so index 7 lands a quarter turn clockwise from the top. Duplicate indices draw the icon
        // twice in the same spot.
        loggedSex.onEach {
            rotate(it * step, center) {
                sexDrawable.draw(canvas.nativeCanvas)
            }
        }

        val multipleSexDrawable = context.getDrawable(R.drawable.multi_sex_day)!!
        multipleSexDrawable.alpha = (animValue * 255).toInt()
        multipleSexDrawable.setBounds(
            (center.x - multipleSexDrawable.intrinsicWidth / 2f).toInt(),
            0,
            (multipleSexDrawable.intrinsicWidth / 2f + center.x).toInt(),
            multipleSexDrawable.intrinsicHeight
        )
        loggedMultiSex.onEach {
            rotate(it * step, center) {
                multipleSexDrawable.draw(canvas.nativeCanvas)
            }
        }

    }

}


@Composable
fun SexFertileWindow(
    label: String,
    summary: String,
    todaySex: SexInput.Intercourse,
    itemsData: FertileLoggedItemsData,
    pageSource: String
) {
    val context = LocalContext.current
    val homeSmartClick = LocalHomeSmartClick.current
    Column(
        modifier = Modifier.clickable {
            homeSmartClick.onClick(
                CycleAnalysisActivity.newIntent(
                    context,
                    5,
                    pageSource
                )
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row and the icon row both use weight(1f), splitting the card's leftover
        // height equally around the divider.
        Row(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                Modifier.width(0.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    style = titleStyle
                )
                Text(
                    text = summary,
                    style = subtitleStyle,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Image(
                modifier = Modifier.size(56.dp),
                painter = painterResource(todaySex.iconRes),
                contentDescription = "today icon",
            )
        }

        // Progress runs from todayIdx over the number of items. The bar row below uses the same
        // item count, so the two stay aligned.
        indicatorDivider(
            startProgress = itemsData.todayIdx,
            endProgress = itemsData.items.size,
            height = 14f
        )

        /*icon*/
        Row(
            Modifier
                .padding(horizontal = 14.dp)
                .weight(1f)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val labels = itemsData.labels
            // labels is indexed by item position, so it must have at least as many entries as
            // items or this throws.
            itemsData.items.forEachIndexed { index, fertileLoggedItem ->
                Column(
                    Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .weight(1f)
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(fertileLoggedItem.icon),
                        contentDescription = index.toString(),
                    )

                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                color = Color(fertileLoggedItem.barColor),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 2.dp)
                    )

                    BoldText(
                        labels[index], 12.sp,
                        color = Color.Black.copy(alpha = .7f)
                    )

                }
            }
        }
    }
}

@Composable
fun TextInSexRing(modifier: Modifier = Modifier, text1: String, text2: String) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text1, style = subtitleStyle)
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = text2,
            style = titleStyle.copy(color = mutedColor, textAlign = TextAlign.Center)
        )
    }
}
