/*
 * Supplies composable lambdas for the home top card: a chart card and a smart-cards row whose
 * opacity follows visibility flags, plus a fading loading placeholder. The chart and smart-cards
 * lambdas both get HomeTopCardViewModel with the activity as owner, so they share one instance.
 * The last lambda resolves SMTViewModel from LocalViewModelStoreOwner, which the smart-cards
 * lambda provides for its own subtree.
 */
package com.weldetra.android.ui.home.cards

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCard
import com.weldetra.android.ui.home.smart.SMTViewModel
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel

object HomeTopCardSingletons {
  /**
   * Requires the context to be an AppCompatActivity, or the cast throws; alpha animates toward 1
   * or 0 whenever isChartVisible flips.
   */
  val lambda1: @Composable () -> Unit = {
    val context = LocalContext.current as AppCompatActivity
    val viewModel = viewModel<HomeTopCardViewModel>(
      viewModelStoreOwner = context
    )
    val alpha = animateFloatAsState(
      if (viewModel.isChartVisible.value) 1f else 0f
    )
    HomeChartCard.showChartCard(alpha.value)
  }
  val lambda2: @Composable () -> Unit = {

    val context = LocalContext.current
    val onSmartCardAction : (Intent) -> Unit = {
      context.startActivity(it)
    }

    val viewModel = viewModel<HomeTopCardViewModel>(
      viewModelStoreOwner = context as AppCompatActivity
    )

    val alpha = animateFloatAsState(
      if (viewModel.isCardsVisible.value) 1f else 0f
    )

    CompositionLocalProvider(
      LocalHomeSmartClick provides SmartCardClick(
        onClick = onSmartCardAction
      ),
      LocalViewModelStoreOwner provides context as ViewModelStoreOwner
    ) {
      // Alpha only changes opacity, so at 0 the cards stay composed and keep their layout space;
      // clicks reported through LocalHomeSmartClick start the given Intent from this context.
      SmartCards(
        modifier = Modifier
          .alpha(alpha.value)
      )
    }
  }
  val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
    HomeTopCardLoading()
  }
  /**
   * Throws IllegalStateException with this message when composed outside any ViewModelStoreOwner;
   * showInsightPrompt then drives a fade in and out of HomeTopCardLoading.
   */
  val lambda4: @Composable () -> Unit = {
    val viewModel = checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.run {
      viewModel<SMTViewModel>(
        viewModelStoreOwner = this
      )
    }
    AnimatedVisibility(
      viewModel.showInsightPrompt.value,
      enter = fadeIn(),
      exit = fadeOut(),
      content = lambda3
    )
  }
}
