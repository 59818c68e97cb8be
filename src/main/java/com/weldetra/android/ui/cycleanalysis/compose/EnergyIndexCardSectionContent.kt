/*
 * Draws the centred empty-state message for a most-logged chart. The text comes from the Resources
 * passed in and is chosen by the type of the logged item. ChartMask extends BoxScope, so it has to
 * be called from within a Box's content.
 */
package com.weldetra.android.ui.cycleanalysis.compose

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.EnergyIdxMostLogged
import com.weldetra.android.ui.cycleanalysis.EnergyIdxType
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor8
import com.weldetra.android.ui.cycleanalysis.compose.theme.BoldText

/**
 * Provides the empty text shown in the chart mask when there are no most logged items.
 */
internal class EnergyIndexCardSectionContent(
    private val logged: EnergyIdxMostLogged,
    private val resources: Resources
) {
    /**
     * The Column centres its content in both directions, so the padded text sits in the middle of
     * the mask.
     */
    @Composable
    fun BoxScope.ChartMask() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This when has no else branch, so each EnergyIdxType value needs its own string here,
            // and a new type will not compile until one is added.
            val textId = when (logged.type) {
                EnergyIdxType.Period -> R.string.ca_energy_most_logged_empty_period
                EnergyIdxType.PMS -> R.string.ca_energy_most_logged_empty_cycle
                EnergyIdxType.Fertile -> R.string.ca_energy_most_logged_empty_fertile
            }
            val description = resources.getString(textId)
            BoldText(
                text = description,
                modifier = Modifier.padding(horizontal = 32.dp),
                fontSize = 16.sp,
                color = paletteColor8,
                textAlign = TextAlign.Center
            )
        }
    }
}
