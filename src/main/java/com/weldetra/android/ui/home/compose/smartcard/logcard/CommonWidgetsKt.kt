/*
 * Builds the Compose pieces of a log card: a header with today's hint, summary and logged icons, a
 * curved divider whose notch marks today's slot, and a row of day slots. iconLoggedItemsData and
 * infoLoggedItemsData turn AboutLogs into LoggedItemsData, which holds one item per cycle day plus
 * todayIndex, an offset from the first day. LoggedItemsContent passes todayIndex to
 * IndicatorDivider and the items to Last7DaysLogged. The divider splits its width into count
 * slots, seven by default, while the row spaces however many items it gets, so the notch lines up
 * with a slot only when there are seven items.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.home.bottomsheetlog.brandPurple
import com.weldetra.android.ui.home.smart.AboutLogs

internal val dividerColor = Color.White.copy(alpha = 0.4f)
internal val faintColor = Color.Black.copy(alpha = 0.3f)
internal val mutedColor = Color.Black.copy(alpha = 0.7f)

/**
 * Shared text styles. Callers make variants with copy, as the day labels do with 12 sp and a
 * state-dependent colour.
 */
internal val titleStyle = TextStyle(
    fontSize = 20.sp,
    color = Color.Black,
    fontWeight = FontWeight.Bold
)
internal val subtitleStyle = TextStyle(
    fontSize = 16.sp,
    color = Color.Black,
    fontWeight = FontWeight.SemiBold
)
internal val bodyStyle = TextStyle(
    fontSize = 14.sp,
    color = Color.Black,
    fontWeight = FontWeight.Medium
)
internal val captionStyle = TextStyle(
    fontSize = 14.sp,
    color = Color.Black,
    fontWeight = FontWeight.Normal
)

/**
 * Draws a hairline across the full width with a downward V-shaped notch centred on slot index of
 * count equal slots. w is the notch half-width and h its depth, both in dp.
 */
@Composable
fun IndicatorDivider(
    modifier: Modifier = Modifier,
    index: Int,
    count: Int = 7,
    horizontalPadding: Float = 2f,
    w: Float = 16f,
    h: Float = 6f
) {
    val density = LocalDensity.current
    // Sizes arrive in dp and are turned into pixels once per composition, because the path is
    // built in pixels.
    val padding = with(density) { horizontalPadding.dp.toPx() }
    val widthW = with(density) { w.dp.toPx() }
    val heightH = with(density) { h.dp.toPx() }
    // The lambda is rebuilt only when one of these keys changes. size is read inside the lambda at
    // draw time, so a width change needs no new key.
    val onDraw: DrawScope.() -> Unit = remember(padding, index, count, widthW, heightH) {
        {
            // Slots span the width less the padding on both sides, while the line itself still
            // runs from x 0 to the full width.
            val dividerWidth = size.width * 1f - 2 * padding
            // Slot centre: 320 px wide, padding 4 px, count 7 and index 3 gives 4 + 312 / 7 × 3.5
            // = 160, the middle.
            val middle = padding + dividerWidth * 1f / count * (index + 0.5f)
            // The path runs flat to middle − w, curves down to depth h at middle, curves back up
            // by middle + w, then runs flat to the right edge. Because y grows downward, the notch
            // points down.
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(middle - widthW, 0f)
                cubicTo(
                    middle - widthW, 0f,
                    middle - widthW / 2, 0f,
                    middle, heightH
                )
                cubicTo(
                    middle, heightH,
                    middle + widthW / 2, 0f,
                    middle + widthW, 0f
                )
                lineTo(size.width, 0f)
            }
            // Stroke takes pixels, so 0.5 dp is converted through the DrawScope density.
            drawPath(
                path = path,
                color = dividerColor,
                style = Stroke(
                    0.5.dp.toPx()
                )
            )
        }
    }
    androidx.compose.foundation.Canvas(modifier = modifier.fillMaxWidth(), onDraw = onDraw)
}

/**
 * Shows one column per item, holding a mark for logged days or a faint circle otherwise, with a
 * day label underneath.
 */
@Composable
fun Last7DaysLogged(loggedItemsData: LoggedItemsData<out LoggedItemData>) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Slot size is (screen width − 32) / 7 dp, capped at 48. For example, 360 dp gives 328 / 7
        // = 46, and 411 dp gives 54, which is capped to 48. It always divides by 7, whatever the
        // item count.
        val iconWide = minOf(((screenWidth - 16 * 2).toFloat() / 7).toInt(), 48)
        loggedItemsData.items.forEachIndexed { index, data ->
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The two separate when blocks draw the info circle or the icon by subtype. A
                // logged item of any other subtype draws no mark in this column.
                if (data.logged) {
                    when (data) {
                        is LoggedItemWithInfoData -> LoggedItem(data)
                    }
                    when (data) {
                        is LoggedItemWithIconData -> {
                            Image(
                                painter = painterResource(data.icon),
                                contentDescription = "logged icon",
                                modifier = Modifier
                                    .size(iconWide.dp)
                            )
                        }
                    }
                } else {
                    // padding follows size here, so the faint circle is inset 6 dp inside the
                    // iconWide square, matching LoggedItem's 6 dp offset.
                    Spacer(
                        modifier = Modifier
                            .size(iconWide.dp)
                            .padding(6.dp)
                            .background(faintColor, shape = CircleShape)
                    )
                }

                // Labels show cdIndex + 1. Index 0 is checked first, so if today is the first slot
                // it reads "CD n" rather than "Today", though its colour is still black.
                Text(
                    text = when (index) {
                        0 -> {
                            "CD ${data.cdIndex + 1}"
                        }

                        loggedItemsData.todayIndex -> {
                            "Today"
                        }

                        else -> (data.cdIndex + 1).toString()
                    },
                    style = bodyStyle.copy(
                        color = if (index == loggedItemsData.todayIndex) {
                            Color.Black
                        } else {
                            mutedColor
                        },
                        fontSize = 12.sp
                    )
                )

                Spacer(
                    modifier = Modifier.heightIn(
                        min = 2.dp,
                        max = 8.dp
                    )
                )
            }
        }
    }
}

/**
 * Draws the check circle and, when info is non-empty, cuts the info text out of it so the
 * background shows through the letters.
 */
@Composable
fun LoggedItem(data: LoggedItemWithInfoData) {
    val context = LocalContext.current
    // Draw "shallow" checked circle
    Canvas(modifier = Modifier.size(48.dp)) {
        // The offscreen layer confines the CLEAR text to the drawable's pixels. Without it the
        // text would erase whatever was drawn below in the same canvas. restoreToCount then
        // composites the layer back.
        val saveLayerId = drawContext.canvas.nativeCanvas.saveLayer(
            0f,
            0f,
            size.width,
            size.height,
            null
        )
        // Empty info picks the centred-check drawable. Any other info picks the variant with room
        // for text.
        val drawable = context.getDrawable(
            if (data.info.isEmpty()) R.drawable.circle_with_check_center else R.drawable.circle_with_check
        )!!
        // The drawable keeps its intrinsic size and is only offset by 6 dp; it is not scaled to
        // the 48 dp canvas.
        val padding = 6.dp.roundToPx()
        drawable.setBounds(
            padding,
            padding,
            padding + drawable.intrinsicWidth,
            padding + drawable.intrinsicHeight
        )
        drawable.draw(drawContext.canvas.nativeCanvas)
        // Draw info text cleared (transparent) inside circle
        if (data.info.isNotEmpty()) {
            // CLEAR makes each glyph pixel transparent in the layer. Colour is irrelevant, and
            // centre alignment puts the text's middle at x.
            val paint = androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                textAlign = Paint.Align.CENTER
                typeface = boldTypeface()
            }
            paint.textSize = 14.sp.toPx()
            // The baseline sits at a fixed 20 dp from the top, independent of the drawable's size.
            drawContext.canvas.nativeCanvas.drawText(
                data.info,
                size.width / 2,
                20.dp.toPx(),
                paint
            )
        }
        drawContext.canvas.nativeCanvas.restoreToCount(saveLayerId)
    }
}

/**
 * Stacks the header row, the divider and the day row. Flexible spacers between them absorb extra
 * height.
 */
@Composable
fun LoggedItemsContent(
    modifier: Modifier = Modifier,
    todayLoggedHint: String,
    todayLoggedSummary: String,
    todayLoggedIcons: List<Int>,
    last7LoggedItems: LoggedItemsData<out LoggedItemData>,
    todayIndex: Int
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(2.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp, max = 120.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero width plus weight lets the text column take whatever the icons leave, so a long
            // summary ellipsizes instead of pushing icons out.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = todayLoggedHint,
                    style = bodyStyle.copy(color = mutedColor)
                )
                Text(
                    text = todayLoggedSummary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleStyle
                )
            }

            // With no icons nothing is shown, and one icon is shown alone at 56 dp. Two to four
            // are all shown overlapped. More than four show the first three plus a badge.
            if (todayLoggedIcons.isNotEmpty()) {
                if (todayLoggedIcons.size > 1) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy((-20).dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Six icons give three images and a badge reading "6", because the badge
                        // shows the total, not the remainder.
                        todayLoggedIcons.take(if (todayLoggedIcons.size > 4) 3 else todayLoggedIcons.size)
                            .forEach {
                                Image(
                                    painter = painterResource(id = it),
                                    contentDescription = "icon",
                                    modifier = Modifier
                                        .size(48.dp)
                                        .drawWithContent {
                                            // The circle is drawn before drawContent so it sits
                                            // behind the icon as a backdrop.
                                            drawCircle(
                                                Color(199, 143, 247),
                                                radius = 20.dp.toPx(),
                                                center = center
                                            )
                                            drawContent()
                                        }
                                )
                            }
                        if (todayLoggedIcons.size > 4) {
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .drawWithContent {
                                        drawCircle(
                                            Color(199, 143, 247),
                                            radius = 20.dp.toPx(),
                                            center = center
                                        )
                                        // The 18 dp circle over the 20 dp one leaves a 2 dp ring
                                        // around the badge count.
                                        drawCircle(
                                            Color(233, 182, 253),
                                            radius = 18.dp.toPx(),
                                            center = center
                                        )
                                        drawContent()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = todayLoggedIcons.size.toString(),
                                    style = TextStyle(
                                        color = brandPurple,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                } else {
                    Image(
                        painter = painterResource(id = todayLoggedIcons.first()),
                        contentDescription = "icon",
                        modifier = Modifier.size(56.dp)
                    )
                }
            }
        }

        // Weigh divider small
        Spacer(
            modifier = Modifier
                .heightIn(
                    min = 4.dp,
                    max = 12.dp
                )
                .weight(1f)
        )
        // count is left at its default of 7, so the notch assumes seven day slots.
        IndicatorDivider(index = todayIndex)
        Spacer(
            modifier = Modifier
                .heightIn(
                    min = 4.dp,
                    max = 12.dp
                )
                .weight(1f)
        )
        Last7DaysLogged(loggedItemsData = last7LoggedItems)
    }
}

// One item per cycle day of the range; an icon of 0 means nothing was logged that day.
fun iconLoggedItemsData(
    aboutLogs: AboutLogs,
    getIcon: (DailyLog?) -> Int
): LoggedItemsData<LoggedItemWithIconData> {
    // Each day's date comes from startDate plus its offset, and its log is the first whose date
    // matches. If none matches, getIcon receives null.
    val logs = aboutLogs.logs
    val startDate = aboutLogs.startDate
    val startCdIndex = aboutLogs.startCdIdx
    // The range is inclusive, and it yields no items if endCdIdx is below startCdIdx.
    val items = (startCdIndex..aboutLogs.endCdIdx).map { cdIndex ->
        val date = startDate.addDays(cdIndex - startCdIndex)
        val icon = getIcon(logs.firstOrNull { it.date == date })
        LoggedItemWithIconData(cdIndex, icon != 0, icon)
    }
    // todayIndex is relative: startCdIdx 10 and todayCdIdx 13 give 3. A value outside the item
    // range leaves no slot labelled "Today".
    return LoggedItemsData(items, aboutLogs.todayCdIdx - startCdIndex)
}

// One item per cycle day of the range; a null info means nothing was logged that day.
fun infoLoggedItemsData(
    aboutLogs: AboutLogs,
    getInfo: (DailyLog?) -> String?
): LoggedItemsData<LoggedItemWithInfoData> {
    val logs = aboutLogs.logs
    val startDate = aboutLogs.startDate
    val startCdIndex = aboutLogs.startCdIdx
    val items = (startCdIndex..aboutLogs.endCdIdx).map { cdIndex ->
        val date = startDate.addDays(cdIndex - startCdIndex)
        val info = getInfo(logs.firstOrNull { it.date == date })
        // Any non-null info counts as logged, including "". Empty info then draws the centred
        // check with no text, and unlogged items also carry "".
        LoggedItemWithInfoData(cdIndex, info != null, info ?: "")
    }
    return LoggedItemsData(items, aboutLogs.todayCdIdx - startCdIndex)
}

/**
 * From API 28 the weight overload gives weight 600. Older versions fall back to the BOLD style.
 */
fun boldTypeface(): Typeface =
    if (Build.VERSION.SDK_INT >= 28) {
        Typeface.create(Typeface.SANS_SERIF, 600, false)
    } else {
        Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
    }
