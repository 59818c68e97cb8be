/*
 * Holds a composable lambda that shows LoadingCard and ignores its Int argument.
 */
package com.weldetra.android.ui.home.cards

import androidx.compose.runtime.Composable

object SmartCardsSingletons {
  val lambda1: @Composable (Int) -> Unit = {
    LoadingCard()
  }
}
