package com.weldetra.android.ui.home.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weldetra.android.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor20
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTServerAction
import com.weldetra.android.ui.home.smart.SMTServerActionEvent
import com.weldetra.android.ui.home.smart.SMTViewModel
import com.weldetra.android.ui.home.smart.getSMTCardLogMap
import com.weldetra.android.ui.widget.cardstack.CardStack
import com.weldetra.log.Blaster
import timber.log.Timber

@Composable
fun LoadingCard() {
  Box(SMTCardWrapper.cardModifier)
}

@Composable
fun SmartCards(
  modifier: Modifier = Modifier,
  model: SMTViewModel = viewModel()
) {
  val unreadCount by model.unreadCount

  val showBadge = model.isShowTutorial && unreadCount > 0

  Box(modifier = modifier) {
    SmartCardsWithStack()
    if (showBadge) {
      Box(
        modifier = Modifier
          .padding(top = 10.dp, end = 32.dp)
          .wrapContentHeight()
          .wrapContentWidth()
          .align(Alignment.TopEnd)
          .background(
            color = Color.White.copy(alpha = 0.4f),
            shape = RoundedCornerShape(4.dp)
          )
          .padding(2.dp)
      ) {
        Text(
          text = LocalContext.current.resources.getQuantityString(
            R.plurals._updates, unreadCount, unreadCount
          ),
          modifier = Modifier
            .background(
              color = paletteColor20,
              shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, end = 4.dp, bottom = 2.dp),
          color = Color.White,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold
        )
      }
    }
  }
}

@Composable
fun SmartCardsWithStack(model: SMTViewModel = viewModel()) {
  val targetSelectedIndex = model.validIndex
  val dataList = model.displayedCards.map { it.data }

  if (targetSelectedIndex !in dataList.indices) return

  val showSelectedIndexState = remember { mutableStateOf(targetSelectedIndex) }
  LaunchedEffect(targetSelectedIndex, dataList) {
    val cardData = dataList[targetSelectedIndex]

    Timber.d("pageImp: ${cardData.loggingName}")
    Blaster.e(
      "page_impression_smart_card",
      getSMTCardLogMap(cardData, dataList)
    )

    if (cardData is SMTCardData.SMTServer) {
      Train.getInstance()
        .post(
          SMTServerActionEvent(
            SMTServerAction.View,
            cardData
          )
        )
    }

    if (model.scrollPending.get()) {
      Timber.d("SMT targetSelectedIndex: $targetSelectedIndex (animate)")

      showSelectedIndexState.value = targetSelectedIndex
      model.scrollPending.set(false)
    } else {
      Timber.d("SMT targetSelectedIndex: $targetSelectedIndex (direct)")
      showSelectedIndexState.value = targetSelectedIndex
    }
  }

  val displayedCards = model.displayedCards

  Box(
    modifier = Modifier
      .padding(
        start = HomeTopCard.smtBaseMargin.dp,
        end = HomeTopCard.smtExtraMargin.dp
      )
      .fillMaxWidth(),
    contentAlignment = Alignment.Center
  ) {
    CardStack(
      selectedIndex = targetSelectedIndex,
      cardData = dataList,
      cardContents = if (displayedCards.isNotEmpty()) {
        Timber.d("smt content cards")
        displayedCards
          .map { state ->
            if (model.initialized.value) {
              @Composable { index: Int -> DebugCard(state, index) }
            } else {
              @Composable { index: Int -> state.Content(index) }
            }
          }
      } else {
        Timber.d("smt loading card")
        listOf(@Composable { _: Int -> LoadingCard() })
      },
      onIndexChangeComplete = { index ->
        Timber.d("onScrolled $index")
        Blaster.e(
          "page_impression_smart_card",
          getSMTCardLogMap(dataList[index], dataList)
        )
        val fromUser = true
        Timber.d("onScrolled index:$index fromUser:$fromUser")

        val displayedPairs = model.displayedCards
        val currentSelectedIndex = model.validIndex
        if (index in displayedPairs.indices) {
          model.selectedIndex = index
        }

        if (index != currentSelectedIndex && fromUser) {
          model.displayedCards[currentSelectedIndex]
            .data
            .readTs = System.currentTimeMillis()

          val unreadAmount = model.displayedCards.filterNot { it.data.isRead }.size
          model.unreadCount.value = unreadAmount

          model.dispatchSaveToStore(
            delay = 0L,
            cards = displayedPairs.map { it.data }
          )

          val card = model.displayedCards[currentSelectedIndex].data
          if (card is SMTCardData.SMTServer) {
            Train.getInstance()
              .post(SMTServerActionEvent(SMTServerAction.Slide, card))
          }
        }
      }
    )
  }
}

@Composable
fun DebugCard(uiState: SMT.SMTUiState<out SMTCardData>, index: Int) {
  val scrollState = rememberScrollState()
  Card(
    modifier = SMTCardWrapper.cardModifier
      .border(
        BorderStroke(1.dp, SolidColor(Color(0xff049672))),
        RoundedCornerShape(16.dp)
      ),
    backgroundColor = Color.White,
    elevation = 0.dp
  ) {
    Box(
      modifier = Modifier.verticalScroll(scrollState)
    ) {
      Text(
        text = "${uiState.data.statusDebug()}\n${uiState.data}",
        modifier = Modifier
          .padding(horizontal = 12.dp)
          .fillMaxWidth()
          .wrapContentHeight()
      )

      Text(
        text = "$index ${uiState.data::class.simpleName}",
        color = Color(0xff333aa9),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier
          .background(Color(0xffc7c7ff))
          .align(Alignment.BottomEnd)
      )
    }
  }
}
