/*
 * Holds composable lambdas as shared singleton values: one shows HomePageFragment and one is a
 * lazy-list spacer item.
 */
package com.weldetra.android.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weldetra.android.ui.homeredesign.HomePageFragment

internal object ComposableSingletons {
  internal object MainActivityKt {
    val lambda1: @Composable () -> Unit = {
      HomePageFragment()
    }
  }

  internal object WhatIsNewDialogFragmentLambdas {
    /**
     * Adds a full-width 175 dp gap; its LazyItemScope receiver limits it to lazy list items.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(175.dp).fillMaxWidth())
    }
  }
}
