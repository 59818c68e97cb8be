/*
 * Builds the cycle-length card from the two most recent valid cycles: createClient packs both
 * cycles' lengths and period spans into an SMTCCycleLength, createState wraps that data in a
 * UiState, and Content renders it with SMTCycleLengthCard.
 */
package com.weldetra.android.ui.home.compose.smartcard.cyclecard

import androidx.compose.runtime.Composable

import com.weldetra.android.ui.home.smart.AboutCycles
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTCycle.SMTCCycleLength

class SMTCycleLengthFactory(
  private val aboutCycles: AboutCycles
) : SMT.CardFactory<SMTCCycleLength>() {

  override suspend fun createClient(): SMTCCycleLength? {
    // No card is produced unless both a last and a previous valid cycle exist.
    val lastCycle = aboutCycles.lastValidCycle ?: return null
    val prevCycle = aboutCycles.prevValidCycle ?: return null

    // Adding one counts both the begin and end day, so a period whose pe is four days after pb
    // gives 5.
    val currentPeriod = lastCycle.pe.daysSince(lastCycle.pb) + 1
    val lastPeriod = prevCycle.pe.daysSince(prevCycle.pb) + 1
    return SMTCCycleLength(
      currentCycleLength = lastCycle.cl,
      lastCycleLength = prevCycle.cl,
      currentPeriod = currentPeriod,
      lastPeriod = lastPeriod
    )
  }

  override fun createState(data: SMTCardData): UiState {
    // The cast throws ClassCastException if data is any other card type.
    return UiState(cycle = data as SMTCCycleLength)
  }

  class UiState(
    cycle: SMTCCycleLength
  ) : SMT.SMTUiState<SMTCCycleLength>(
    data = cycle
  ) {
    val currentCycleLength: Int = cycle.currentCycleLength
    val lastCycleLength: Int = cycle.lastCycleLength
    val currentPeriod: Int = cycle.currentPeriod
    val lastPeriod: Int = cycle.lastPeriod

    @Composable
    override fun Content(position: Int) = SMTCycleLengthCard(this)
  }
}
