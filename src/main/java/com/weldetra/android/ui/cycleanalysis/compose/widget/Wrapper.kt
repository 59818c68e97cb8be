/*
 * Builds two Compose container layouts for cycle analysis screens: a raised card with a header row
 * and a divider, and a plain section with an uppercase heading. Both put the title on the left
 * and, only when a CAInfoConfig is passed, a notesButton on the right. Each then renders the
 * caller's content lambda below, inside a Column, so that content runs with ColumnScope. Neither
 * keeps state; every call composes fresh from its arguments.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.cycleanalysis.compose.CAInfoConfig
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2
import com.weldetra.android.ui.cycleanalysis.compose.widget.notesButton

/**
 * The class only groups the two composables in its companion object, so callers reach them as
 * Wrapper.CardView and Wrapper.SectionView.
 */
class Wrapper {
    companion object {
        @Composable
        fun CardView(
            title: String,
            config: CAInfoConfig?,
            color: Color,
            backgroundColor: Color = Color.White,
            content: @Composable ColumnScope.() -> Unit,
        ) {
            // Padding is applied before clip, so the 8dp vertical gap lies outside the 16dp
            // rounded outline. fillMaxWidth makes the card span its parent, and its height follows
            // its content.
            Card(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clip(shape = RoundedCornerShape(16.dp))
                    .fillMaxWidth()
                    .wrapContentSize(),
                backgroundColor = backgroundColor,
                elevation = 5.dp
            ) {
                Column() {

                    // The header row has a fixed height of 40dp, and both the title and the notes
                    // button are centred vertically within it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        BoldText(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            text = title,
                            fontSize = 14.sp,
                            color = paletteColor2,
                            textAlign = TextAlign.Center,
                        )
                        // The weighted spacer takes all the width left over, which pushes the
                        // notes button to the right edge; without it the button would sit directly
                        // after the title.
                        Spacer(modifier = Modifier.weight(1.0f, fill = true))
                        // When config is null the button is left out, and the row holds only the
                        // title and the spacer.
                        config?.let {
                            notesButton(
                                note = it,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }

                    // This is a 1dp light-grey divider, inset 16dp on each side, drawn between the
                    // header and the content.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = Color(0xFFEEEEEE))
                    )
                    // No padding is added around content, so any insets must come from the caller.
                    content()
                }
            }
        }

        /**
         * The title is uppercased with the platform locale taken from Compose's Locale.current, so
         * "cycle" becomes "CYCLE".
         */
        @SuppressLint("DefaultLocale")
        @Composable
        fun SectionView(
            title: String,
            config: CAInfoConfig? = null,
            content: @Composable ColumnScope.() -> Unit,
        ) {
            Column() {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Because the title has weight 1, the Row measures the unweighted button first
                    // and gives the title the remaining width, so a long title cannot push the
                    // button out of view.
                    BoldText(
                        modifier = Modifier.weight(1f),
                        text = title.uppercase(Locale.current.platformLocale),
                        fontSize = 16.sp,
                        color = Color.Black,
                    )
                    // In this function config defaults to null, so callers that need no notes
                    // button can simply omit it.
                    config?.let {
                        notesButton(
                            note = it,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }
                }
                content()
            }
        }
    }
}
