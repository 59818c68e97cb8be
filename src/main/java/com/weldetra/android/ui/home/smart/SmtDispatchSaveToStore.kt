/*
 * Suspends for delay milliseconds, then passes smtCards to cardRegistry.smtStore.saveData. If the
 * coroutine is cancelled during the wait, the save is skipped.
 */
package com.weldetra.android.ui.home.smart

import kotlinx.coroutines.delay

internal suspend fun saveCardsAfterDelay(
  delay: Long,
  tmpViewModel: SMTViewModel,
  smtCards: List<SMTCardData>
) {
  delay(delay)
  tmpViewModel.cardRegistry
    .smtStore
    .saveData(smtCards)
}
