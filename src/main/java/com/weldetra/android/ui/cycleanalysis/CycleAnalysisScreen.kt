/*
 * Builds the cycle analysis screen in Compose: a top bar whose height follows the model's slider
 * progress, an optional warning banner, and a scrolling list of cards grouped by tab.
 * CycleAnalysisContent reads the ui state from CycleAnalysisViewModel and keeps an InternalState
 * with the tabs, cards, selected tab, selected card and scroll position. Picking a tab moves the
 * scroll position to that tab's first card. Scrolling the list moves the selected tab to match the
 * first visible card but leaves the scroll position alone. A Logging and an event handler reach
 * the cards through composition locals, and each card gets its own Logging built from its slug.
 */
package com.weldetra.android.ui.cycleanalysis

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.ui.colors as ThemeColors
import com.weldetra.android.ui.cycleanalysis.compose.theme.CycleColor
import com.weldetra.android.ui.cycleanalysis.compose.theme.FertileColor
import com.weldetra.android.ui.cycleanalysis.compose.theme.PeriodColor
import com.weldetra.android.ui.cycleanalysis.compose.widget.ViewInteropNestedScrollConnection
import com.weldetra.android.ui.cycleanalysis.compose.widget.Wrapper
import com.weldetra.android.ui.editor.freeForTodayLabel
import com.weldetra.android.ui.widget.compose.AutoScrollTrackingList
import com.weldetra.log.Blaster
import timber.log.Timber

/**
 * Default used only where no provider is above; CycleAnalysisContent provides a Logging built from
 * the page source, and each card overrides it with one built from its slug.
 */
internal val LocalLogging = compositionLocalOf { Logging("") }
/**
 * Fallback handler built with an empty callback, replaced inside CycleAnalysisContent by one
 * carrying the real add-period action.
 */
internal val LocalEventHandler = compositionLocalOf {
  CycleAnalysisEventHandler({})
}

/**
 * Draws one tab per entry with its title upper-cased. A click only reports the index, so the
 * highlight moves only when the caller passes a new selectedIndex.
 */
@Composable
internal fun CATabBar(
  tabs: List<CycleAnalysisTab>,
  selectedIndex: Int,
  onSelectTab: (Int) -> Unit,
) {
  MaterialTheme(colors = ThemeColors) {
    TabRow(selectedTabIndex = selectedIndex) {
      tabs.forEachIndexed { index, tab ->
        Tab(
          selected = selectedIndex == index,
          onClick = { onSelectTab(index) },
          text = {
            Text(
              text = tab.title().uppercase(),
              letterSpacing = 0.sp,
            )
          }
        )
      }
    }
  }
}


@Composable
internal fun CATopBar(
  internalState: InternalState,
  onClickClose: () -> Unit,
  onSelectTab: (Int) -> Unit,
  isPremium: Boolean,
) {
  val model = viewModel<CycleAnalysisViewModel>()
  val offsetState = model.sliderProgressData.observeAsState()
  Timber.d("cycle analysis top bar, viewmodel $model")
  // The height is in dp: 56 for the app bar alone, or 104 when the tab row is drawn below it.
  val height = when (internalState.tabs.isEmpty()) {
    true -> 56
    else -> 56 + 48
  }
  // With no progress value yet, the offset counts as 0, which gives a ratio of 0 and a bar with no
  // height.
  val offset = offsetState.value ?: 0f

  // Only the last fifth of the progress opens the bar. For example, an offset of 0.9 gives (0.9 -
  // 0.8) / 0.2 = 0.5, an offset of 1 gives 1, and any offset at or below 0.8 gives 0.
  val ratio = if (offset > 0.8f) (offset - 0.8f) / 0.2f else 0f
  model.collapsedLiveData.observeAsState(false)
  // The dp height is turned into pixels, scaled by the ratio, then turned back into Dp. With tabs
  // and a ratio of 0.5, the result is 52 dp.
  val barHeight = LocalDensity.current.run {
    (PixelUtils.dpToPx(height, LocalContext.current.resources) * ratio).toDp()
  }

  Timber.d("offset $offset ratio $ratio height $barHeight")

  Column(
    modifier = Modifier.height(barHeight),
  ) {
    Box {
      TopAppBar(
        title = {},
        modifier = Modifier.fillMaxWidth().alpha(1f),
        navigationIcon = {
          IconButton(onClick = { onClickClose() }) {
            // Premium users see a down arrow and everyone else a back arrow. Both call
            // onClickClose.
            Icon(
              imageVector = if (isPremium) Icons.Filled.KeyboardArrowDown else Icons.Filled.ArrowBack,
              contentDescription = null,
            )
          }
        },
        actions = {},
        backgroundColor = Color(0xFF5A62D2),
        contentColor = Color.White,
      )
      // The label shows only when the special offer is active and the bar is fully open, that is,
      // when the offset is exactly 1.
      freeForTodayLabel(
        isFree = model.specialOffer.value?.isActive == true && offset == 1f,
        shape = RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp),
      )
    }
    // This uses the same tabs check as the height above, so the 48 extra dp are set aside only
    // when the tab row is present.
    if (internalState.tabs.isNotEmpty()) {
      Timber.d("CATabBar ${internalState.selectedTabIndex}")
      CATabBar(
        tabs = internalState.tabs,
        selectedIndex = internalState.selectedTabIndex,
        onSelectTab = onSelectTab,
      )
    }
  }
}

@Composable
internal fun CycleAnalysisContent(
  modifier: Modifier = Modifier,
  onClickClose: (() -> Unit)?,
  onClickAddPeriod: () -> Unit,
  pageSource: String,
  model: CycleAnalysisViewModel = viewModel()
) {
  // A null ui state composes nothing at all: no bar, no list, and no impression event.
  val uiState = model.getUiState() ?: return
  LogUiState(model.getUiState())

  // rememberUpdatedState makes the one-time effect below call the newest lambda, so it sends the
  // current page source and data type.
  val loggingSend by rememberUpdatedState(newValue = {
    Blaster.emit("page_impression_cycle_analysis", "page_source", pageSource, "data_type", model.dataType())
  })
  // Keyed on a constant, so the impression is sent once each time this content enters composition,
  // not on every recomposition.
  LaunchedEffect(true) {
    loggingSend()
  }

  Timber.d("CycleAnalysisViewModel ${model.hashCode()}")
  // Keyed on the ui state and the reset count, so a new ui state from the model, or a reset asked
  // by the host, rebuilds the tab and card positions and drops any local scroll or tab selection.
  var internalState by remember(model.getUiState(), model.resetCount.value) {
    Timber.d("InternalState @1")
    // A card held by the model decides where the state starts. Without one, InternalState picks
    // its own default position.
    val initialCard = model.cycleAnalysisCard
    val state = if (initialCard == null) {
      InternalState.create(uiState, model.smtUserState.showOv)
    } else {
      InternalState.create(uiState, initialCard, model.smtUserState.showOv)
    }
    Timber.d("InternalState create ${state.selectedTabIndex} ${state.selectedCardIndex} ${state.tabs}")
    mutableStateOf(state)
  }
  Timber.d("InternalState ${internalState.selectedTabIndex} ${internalState.selectedCardIndex}")

  // This is rebuilt on every recomposition. It is cheap because it only wraps the page source.
  val logging = Logging(pageSource)

  CompositionLocalProvider(
    LocalLogging provides logging,
    LocalEventHandler provides CycleAnalysisEventHandler(
      onClickAddPeriod = onClickAddPeriod,
    )
  ) {
    val view: View = LocalView.current
    // Remembered per host View, so the same connection is kept across recompositions and is
    // replaced only when the View changes.
    val nestedScrollConnection = remember(view) { ViewInteropNestedScrollConnection(view) }

    Surface(
      modifier = modifier.nestedScroll(nestedScrollConnection),
    ) {
      Scaffold(
        topBar = {
          CATopBar(
            internalState = internalState,
            onClickClose = { onClickClose?.invoke() },
            onSelectTab = { newIndex ->
              Timber.d("onSelectTab $newIndex")
              val tabName = when (newIndex) {
                0 -> "cycle"
                1 -> "period"
                2 -> "fertile window"
                else -> "empty"
              }
              val current = internalState
              // Jump to the first card of the newly selected tab
              val newState = if (current.selectedTabIndex != newIndex) {
                // newIndex comes from CATabBar, which only reports indices of existing tabs.
                val tab = current.tabs[newIndex]
                // If no card belongs to the tab, indexOfFirst returns -1, and that value is stored
                // below.
                val cardIndex = current.cards.indexOfFirst { it.tab == tab }
                // The card index is stored both as the selected card and as the scroll position,
                // so the list jumps there. For example, with cards [cycle, cycle, period], picking
                // the period tab scrolls to index 2.
                InternalState(current.tabs, current.cards, newIndex, cardIndex, cardIndex)
              } else {
                // Picking the tab that is already selected leaves the state and the scroll as they
                // are, but the click event is still emitted below.
                null
              }
              if (newState != null) {
                internalState = newState
              }
              Blaster.emit("button_click_cycle_analysis_tab", "tab_name", tabName)
            },
            isPremium = uiState.isPremium,
          )
        },
        content = {
          Column(
            modifier = Modifier.background(Color(0xFFF5F5F5)),
          ) {
            val userState = model.smtUserState
            // Purpose 2 (pregnancy) is tested as the after-pregnancy case; that warning takes priority over the
            // prediction-off one when both apply.
            val afterPregnancy = userState.appPurpose == 2
            val predictionOff = !userState.isPredictionOn
            // The banner appears only when at least one of the two conditions holds. The string
            // chosen below follows the priority noted above.
            if (afterPregnancy || predictionOff) {
              Text(
                text = stringResource(
                  if (afterPregnancy) {
                    R.string.cycle_analysis_after_pregnancy_waring
                  } else {
                    R.string.cycle_analysis_prediction_turned_off_waring
                  }
                ),
                modifier = Modifier
                  .padding(horizontal = 12.dp, vertical = 16.dp)
                  .background(Color(0xFFADB1E9), RoundedCornerShape(16.dp))
                  .padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
              )
            }
            AutoScrollTrackingList(
              modifier = Modifier
                .fillMaxHeight()
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
              index = internalState.scrollPosition,
              onFirstVisibleIndex = { index ->
                Timber.d("onFirstVisibleChanged $index")
                val current = internalState
                // Keep the selected tab in sync with the first visible card
                val newState = if (index == current.selectedCardIndex) {
                  null
                } else {
                  val card = current.cards[index]
                  val tabIndex = current.tabs.indexOf(card.tab)
                  // The old scroll position is kept, so the list is not told to scroll to where
                  // the user already is. Only the tab and card selection follow the scroll. For
                  // example, scrolling to card 2 of [cycle, cycle, period] selects tab index 1
                  // while the scroll position stays as it was.
                  InternalState(current.tabs, current.cards, tabIndex, index, current.scrollPosition)
                }
                if (newState != null) {
                  Timber.d("onFirstVisibleChanged: changed ${newState.hashCode()} ${newState.selectedTabIndex} ${newState.selectedCardIndex}")
                  internalState = newState
                }
              },
            ) {
              // Each card becomes one lazy item keyed by its slug. Slugs must be unique, because
              // Compose lazy list keys may not repeat.
              for (card in internalState.cards) {
                val cardLogging = Logging(card.slug)
                item(key = card.slug) {
                  CompositionLocalProvider(LocalLogging provides cardLogging) {
                    Wrapper.CardView(
                      card.title,
                      card.infoConfig,
                      when (card.tab) {
                        CycleAnalysisTab.Cycle -> CycleColor
                        CycleAnalysisTab.Period -> PeriodColor
                        CycleAnalysisTab.Ovulation -> FertileColor
                      }.primary,
                    ) {
                      card.render()
                    }
                  }
                }
              }
            }
          }
        }
      )
    }
  }
}

/**
 * Writes the ui state, the current Context and the current ViewModelStoreOwner to the debug log on
 * each composition, and draws nothing.
 */
@Composable
internal fun LogUiState(uiState: CycleAnalysisUiState?) {
  Timber.d(">>>>>>>>>>>>>")
  Timber.d(uiState.toString())
  Timber.d(LocalContext.current.toString())
  Timber.d("LocalViewModelStoreOwner" + LocalViewModelStoreOwner.current)
}
