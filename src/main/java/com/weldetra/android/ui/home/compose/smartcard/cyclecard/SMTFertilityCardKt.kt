/*
 * Renders the fertility smart card on the home screen: a clickable container with fixed text on
 * the left and an animated circle on the right, whose centre text cycles through a list of line
 * groups. SMTFertilityCard casts its data to the fertility type, passes the left lines to
 * CardTextContent and the right lines to CircleView. CircleView wraps a platform view and lays
 * AutoRollingCardText over it. A click clears the forecast-calculating flag, advances the tutorial
 * when it is on the forecast step, then opens the prediction recap screen.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.logcard.bodyStyle
import com.weldetra.android.ui.home.compose.smartcard.logcard.mutedColor
import com.weldetra.android.ui.home.compose.smartcard.logcard.titleStyle
import com.weldetra.android.ui.home.recap.PredictionRecapActivity
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.log.Blaster
import kotlinx.coroutines.delay
import timber.log.Timber

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AutoRollingCardText(
    textList: List<SMTClient.SMTCycle.SMTCFertilityHealth.Lines>,
    centered: Boolean,
    modifier: Modifier
) {
    // Starts as null, so nothing is drawn until the effect below sets the first entry.
    val currentText = remember { mutableStateOf<SMTClient.SMTCycle.SMTCFertilityHealth.Lines?>(null) }

    currentText.value?.let { text ->
        AnimatedContent(targetState = currentText) {
            CardTextContent(modifier = modifier, lines = text, centered = centered)
        }
    }

    // The effect restarts whenever textList changes by equality, cancelling the old loop and
    // starting again from index 0.
    LaunchedEffect(textList) {
        Timber.d("AutoRollingCardText, LaunchedEffect-textListSize: ${textList.size}")
        // CircleView returns early on an empty list, so this path only sees one entry, which is
        // shown without rotating; last() would throw on an empty list.
        if (textList.size < 2) {
            currentText.value = textList.last()
        } else {
            var index = 0
            // Runs until the effect is cancelled by leaving composition or by a new textList;
            // delay is where that cancellation lands. With three entries the index goes 0, 1, 2,
            // 0, changing every 2000 ms.
            while (true) {
                currentText.value = textList[index]
                index = (index + 1) % textList.size
                delay(2000)
            }
        }
    }
}

@Composable
fun SMTFertilityCard(data: SMTCardData) {
    val context = LocalContext.current
    val smartEventHandler = LocalHomeSmartClick.current
    // Throws ClassCastException if this composable is given any other card data type.
    val healthData = (data as SMTClient.SMTCycle.SMTCFertilityHealth)

    SMTCardWrapper.CardContainer(data = data,
        onClick = {
            LocalUserPrefs(context).setShowForecastCalculating(false)
            if (TutorialManager.isTutorialRunning()) {
                // Since this is a tutorial mode card, there must be an activity in parent view
                check(context is MainActivity)
                val manager = context.tutorialManager
                // Only the forecast-card step is advanced here; on any tutorial step, and outside
                // the tutorial, the recap screen still opens below.
                if (manager.currentStep == TutorialStep.FORECAST_CARD) {
                    Blaster.emit(
                        "button_click_tutorial",
                        manager.buildTrackingParams(null) + ("action" to "highlight_nextstep")
                    )
                    manager.dismissAndAdvance(false)
                }
            }
            smartEventHandler.onClick(
                PredictionRecapActivity.createIntent(context, data.loggingName)
            )
        }, leftContent = {
            CardTextContent(
                modifier = Modifier.padding(start = 16.dp),
                lines = healthData.left,
                centered = false
            )
        }, rightContent = {
            CircleView(
                lines = healthData.right,
                primaryColor = healthData.bgDrawable,
                bubbleColor = healthData.bgColor
            )
        })
}

@Composable
fun TwoLineTwoWordText(
    text: String,
    style: TextStyle = bodyStyle
) {
    // The remembered copy is reset whenever the text argument changes.
    val text = remember(text) { mutableStateOf(text) }
    // Makes the rewrite happen once: the rewritten text still spans several lines, so without this
    // flag every layout would insert another break.
    val hasLineBreak = remember(text) { mutableStateOf(false) }
    Text(text = text.value, style = style, onTextLayout = {
        if (it.lineCount > 1 && !hasLineBreak.value) {
            val words = text.value.split(" ")
            // Moves the second-to-last word onto a new line, e.g. "Next period in five days"
            // becomes "Next period in \nfive days " (each word keeps a trailing space). A
            // single-word text has no index size-2, so it is only given a trailing space.
            text.value = words.foldIndexed("") { index, acc, word ->
                if (index == words.size - 2)
                    "$acc\n$word "
                else
                    "$acc$word "
            }
            hasLineBreak.value = true
        }
    })
}

@Composable
fun CardTextContent(
    modifier: Modifier = Modifier,
    lines: SMTClient.SMTCycle.SMTCFertilityHealth.Lines,
    centered: Boolean
) {
    val alignment = if (centered) Alignment.CenterHorizontally else Alignment.Start
    val textAlignment = if (centered) TextAlign.Center else TextAlign.Start

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // Each empty line is skipped entirely.
        if (lines.line1.isNotEmpty()) {
            TwoLineTwoWordText(lines.line1, bodyStyle.copy(color = mutedColor, textAlign = textAlignment))
        }
        if (lines.line2.isNotEmpty()) {
            // Top padding is dropped when line1 is absent. The font shrinks to 18sp only when the
            // text is centered and longer than 6 characters, e.g. a centered "14 days" (7
            // characters); the left card always uses 20sp.
            Text(
                text = lines.line2,
                modifier = Modifier.padding(top = if (lines.line1.isNotEmpty()) 8.dp else 0.dp, bottom = 8.dp),
                style = titleStyle.copy(
                    fontSize = if (lines.line2.length > 6 && centered) 18.sp else 20.sp,
                    textAlign = textAlignment
                )
            )
        }
        if (lines.line3.isNotEmpty()) {
            Text(text = lines.line3, style = bodyStyle.copy(color = mutedColor, textAlign = textAlignment))
        }
    }
}

@Composable
fun CircleView(
    lines: List<SMTClient.SMTCycle.SMTCFertilityHealth.Lines>,
    bubbleColor: Int,
    primaryColor: Int
) {
    // With no lines, neither the circle nor the text is drawn, which keeps AutoRollingCardText
    // from getting an empty list.
    if (lines.isEmpty()) return

    Box(contentAlignment = Alignment.Center) {
        // The factory runs once per view instance, so translate, scale, ripple and animation are
        // set only at creation. The update block re-applies the colours on recomposition so that
        // changed colours reach the existing view.
        AndroidView(
            factory = { context ->
                com.weldetra.android.ui.home.CircleView(context).apply {
                    // Shifts the drawing 8dp right and 4dp up, converted to pixels for this
                    // device.
                    setDrawTranslate(
                        PixelUtils.dpToPx(8, resources),
                        PixelUtils.dpToPx(-4, resources)
                    )
                    setDrawScale(1.1f)
                    setColor(
                        0x1AFFFFFF, // white, 10% alpha
                        primaryColor
                    )
                    setRipple(false)
                    setBubble1Color(bubbleColor)
                    startAnimation()
                }
            },
            modifier = Modifier
                .padding(end = 10.dp, bottom = 10.dp)
                .size(170.dp),
            update = { view ->
                view.setColor(
                    0x1AFFFFFF, // white, 10% alpha
                    primaryColor
                )
                view.setBubble1Color(bubbleColor)
            }
        )

        // Placed after the AndroidView in the centred Box, so the rotating text is drawn on top of
        // the circle.
        AutoRollingCardText(textList = lines, centered = true, modifier = Modifier
            .padding(start = 16.dp, end = 32.dp)
            .size(120.dp))
    }
}
