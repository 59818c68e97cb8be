/*
 * Draws overlays that cover content with translucent white and a gradient unlock button. The
 * UnlockMask view class hosts the UnlockMask composable in view-based layouts and keeps text and
 * onClick in Compose state, so setting them from view code recomposes the overlay. UnlockBtn pins
 * a full-width button to the bottom edge. UnlockMask centres an icon, a sentence ending in the
 * supplied text, and a pill button. UnlockOffMask places unlockButton over a solid colour.
 */
package com.weldetra.android.ui.widget.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.cycleanalysis.compose.widget.unlockButton

/**
 * Passes 0 as defStyleAttr. Both properties are snapshot state, so assigning them triggers
 * recomposition of Content; until set, text is empty and a click does nothing.
 */
class UnlockMask(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    var text by mutableStateOf("")

    var onClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // Resolves to the top-level UnlockMask composable, since the arguments are a String and a
        // lambda rather than the constructor's Context and AttributeSet.
        UnlockMask(text, onClick)
    }
}

@Composable
fun UnlockBtn(onClick: () -> Unit) {
    // The column fills its parent with 90% opaque white and bottom-aligns its child, so the 50dp
    // button sits 16dp above the bottom edge with 16dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFFFFFF).copy(.9f))
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Gradient offsets are in pixels. The gradient runs from (0, 50px) up to the top right,
        // because linearGradient treats Float.POSITIVE_INFINITY as the end of the drawing area.
        // The rounded shape affects only the painted background, not the rectangular click area.
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF7F59E7),
                            Color(0xAD2DBCFE)
                        ),
                        start = Offset(0f, 50f),
                        end = Offset(Float.POSITIVE_INFINITY, 0f)
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    onClick()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_unlock_btn),
                contentDescription = "ic_unlock_btn",
            )

            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,

                            )
                    ) {
                        // The label is fetched from the PremiumManager singleton on each
                        // recomposition, using the current Context.
                        append(PremiumManager.instance.getPremiumButtonText(LocalContext.current))
                    }
                },
                textAlign = TextAlign.Center,
            )
        }

    }
}

@Composable
fun UnlockMask(text: String, onClick: () -> Unit) {
    // A lighter 80% white scrim with 50dp side padding. Its horizontal draggable has an empty
    // delta handler and empty start and stop callbacks, so drags are recognised but nothing moves.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFFFFFF).copy(.8f))
            .padding(start = 50.dp, top = 0.dp, end = 50.dp, bottom = 0.dp)
            .draggable(
                state = rememberDraggableState { },
                orientation = Orientation.Horizontal,
                onDragStarted = { },
                onDragStopped = { }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {

        Image(
            modifier = Modifier.size(70.dp), painter = painterResource(
                R.drawable.ic_unlock_mask
            ), contentDescription = "ic_unlock_mask"
        )

        // All four spans share colour and size, and only the second uses FontWeight.Black. The
        // caller's text is appended last, so an empty text leaves the sentence ending in "to ".
        Text(
            modifier = Modifier.padding(
                start = 0.dp, top = 16.dp, end = 0.dp
            ), text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF5B62D2),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    append("Upgrade to")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF5B62D2),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Black
                    )
                ) {
                    append(" Glow Premium ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF5B62D2),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    append("to ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF5B62D2),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    append(text)
                }
            }, textAlign = TextAlign.Center
        )

        // Top padding comes before width and height, so the box takes 60dp vertically while the
        // pill itself is 190×48dp. A 100dp corner radius is more than half the height, which gives
        // fully round ends.
        Box(
            modifier = Modifier
                .padding(
                    start = 0.dp, top = 12.dp, end = 0.dp
                )
                .width(190.dp)
                .height(48.dp)
                .background(
                    shape = RoundedCornerShape(100.dp),
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF7F59E7),
                            Color(0xAD2DBCFE)
                        )
                    )
                )
                .clickable(interactionSource = remember {
                    // The interaction source is remembered across recompositions, and because
                    // indication is null, a press shows no ripple.
                    MutableInteractionSource()
                }, onClick = { onClick() }, indication = null),
            contentAlignment = Alignment.Center
        ) {
            // Uses the same PremiumManager label as UnlockBtn, styled directly on Text at 16sp.
            Text(
                text = PremiumManager.instance.getPremiumButtonText(LocalContext.current),
                color = Color(0xFFFFFFFF),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
        }

    }
}

/**
 * Fills the area with the given colour and centres a 48×62dp unlockButton; checked, which defaults
 * to true, is forwarded as locked.
 */
@Composable
fun UnlockOffMask(checked: Boolean = true, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = color),
        contentAlignment = Alignment.Center,
    ) {
        unlockButton(
            modifier = Modifier.size(width = 48.dp, height = 62.dp), locked = checked, onClick = onClick
        )
    }
}
