/*
 * Builds fixed sample content for the most-logged-symptoms card, with one hard-coded set of three
 * items for each energy index type. The caller's locked and empty flags pass through unchanged,
 * while isSample is always true.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.ui.dailylog.symptom.Symptom

data class EnergyIdxMostLogged(
  val type: EnergyIdxType,
  val isSample: Boolean,
  val isLocked: Boolean,
  val isEmpty: Boolean,
  val itemList: List<MostLoggedItem>
) {
  companion object {
    /**
     * The when covers all three EnergyIdxType constants, so a new constant will not compile until
     * it gets a branch here. Every item reuses the ACNE icon and name; only the count and the text
     * lines differ.
     */
    fun create(type: EnergyIdxType, locked: Boolean, empty: Boolean): EnergyIdxMostLogged = when (type) {
      EnergyIdxType.Period -> {
        EnergyIdxMostLogged(
          type = type,
          isSample = true,
          isLocked = locked,
          isEmpty = empty,
          itemList = listOf(
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "CD 4") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 15, "CD 5") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 13, "CD 2") }
          )
        )
      }
      // PMS and Fertile items fill the second text line, which Period items leave at its empty
      // default.
      EnergyIdxType.PMS -> {
        EnergyIdxMostLogged(
          type = type,
          isSample = true,
          isLocked = locked,
          isEmpty = empty,
          itemList = listOf(
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "1 day", "before period") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "2 days", "before period") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "4 days", "before period") }
          )
        )
      }
      EnergyIdxType.Fertile -> {
        EnergyIdxMostLogged(
          type = type,
          isSample = true,
          isLocked = locked,
          isEmpty = empty,
          itemList = listOf(
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "1 day", "before ovu") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "Ovu") },
            Symptom.ACNE.run { MostLoggedItem(symptomIconRes, getName(), 18, "4 days", "before ovu") }
          )
        )
      }
    }
  }
}
