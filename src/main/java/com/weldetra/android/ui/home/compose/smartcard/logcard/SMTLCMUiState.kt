/*
 * Draws the home smart card for a logged CM texture. Content unpacks the card data and wraps it in
 * a titled container whose click opens the CM insight card. It then picks one of two layouts:
 * LoggedItemsContent when todayLoggedHint is null, otherwise CMCardWithHint. Both layouts mark the
 * logged day at cdCm minus cdStart and end with the last-seven-days items.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.card.BaseCard.CardType

class SMTLCMUiState(data: SMTCardData.SMTClient.SMTLog.SMTLCm) :
  SMT.SMTUiState<SMTCardData.SMTClient.SMTLog.SMTLCm>(data) {

  @Composable
  override fun Content(index: Int) {
    // Both locals are read here, inside composition, because the onClick lambda runs later and
    // outside it.
    val context = LocalContext.current
    val onSmartClick = LocalHomeSmartClick.current.onClick

    // Destructuring is positional, so the names bind by the order of data's component functions,
    // not by field name.
    val (cdStart, cdCurrent, cdCm, texture, todayLoggedHint, last7LoggedItems) = data
    SMTCardWrapper.ContainerTitleContent(
        data = data,
        onClick = {
          launchInsightCard(
              context = context,
              data = data,
              type = CardType.CM,
              clickHandler = onSmartClick
          )
        },
    ) {
      // The texture text is resolved once. It is the summary in the first branch and the bold
      // heading in the second.
      val cmHint = context.getString(texture.textRes)
      if (todayLoggedHint == null) {
        // The heading says "today" only when cdCurrent equals cdCm. Otherwise it shows a one-based
        // day, so cdCm 4 reads "CD 5". With cdStart 10 and cdCm 13, todayIndex is 3.
        LoggedItemsContent(
            todayLoggedHint = if (cdCurrent == cdCm)
              "Your CM texture today"
            else "Your CM texture on CD ${cdCm + 1}",
            todayLoggedSummary = cmHint,
            todayLoggedIcons = listOf(texture.iconRes),
            last7LoggedItems = last7LoggedItems,
            todayIndex = cdCm - cdStart
        )
      } else {
        // The roles swap here: the texture text goes on top and todayLoggedHint becomes the muted
        // line below it.
        CMCardWithHint(
            todayLoggedHint = cmHint,
            todayLoggedSummary = todayLoggedHint,
            last7LoggedItems = last7LoggedItems,
            index = cdCm - cdStart
        )
      }
    }
  }

  @Composable
  fun CMCardWithHint(
      modifier: Modifier = Modifier,
      todayLoggedHint: String,
      todayLoggedSummary: String,
      last7LoggedItems: LoggedItemsData<out LoggedItemData>,
      index: Int,
  ) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Spacer(modifier = Modifier.height(2.dp))
      // The text block has a fixed 120 by 60 dp size with 12 dp of side padding, so longer text
      // must fit in that box.
      Column(
          verticalArrangement = Arrangement.SpaceEvenly,
          horizontalAlignment = Alignment.CenterHorizontally,
          modifier = Modifier
              .size(height = 120.dp, width = 60.dp)
              .padding(horizontal = 12.dp)
      ) {
        Text(
            text = todayLoggedHint,
            style = TextStyle(
                color = Color.Unspecified,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Text(
            text = todayLoggedSummary,
            modifier = Modifier.fillMaxWidth(),
            style = bodyStyle.copy(color = mutedColor),
        )
      }

      // This spacer and the one after the divider have equal weight, so any spare column height is
      // split evenly around the divider.
      Spacer(
          modifier = Modifier
              .size(width = 4.dp, height = 12.dp)
              .weight(1f, fill = true)
      )

      // The divider gets the same day offset as the list below it, cdCm minus cdStart.
      IndicatorDivider(index = index)

      Spacer(
          modifier = Modifier
              .size(width = 4.dp, height = 12.dp)
              .weight(1f, fill = true)
      )
      Last7DaysLogged(loggedItemsData = last7LoggedItems)
    }
  }
}
