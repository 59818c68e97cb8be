package com.weldetra.android.ui.cycleanalysis.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weldetra.android.offer.SpecialOfferManager

/**
 * Drawn over the cycle analysis for users without premium: a bar at the bottom that opens the sale
 * page, with the special offer when an active one is given (null opens the premium page), and a
 * close button for the offer. While the offer's data is loading, only a progress indicator shows.
 */
@Composable
fun CycleAnalysisSpecialOfferLayer(
  modifier: Modifier = Modifier,
  offer: SpecialOfferManager.SpecialOffer?,
  isSpecialOfferDataLoading: Boolean = false,
  onCloseClick: () -> Unit,
  onGoSalePageClicked: (SpecialOfferManager.SpecialOffer?) -> Unit,
) {
  Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
    if (isSpecialOfferDataLoading) {
      CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    } else {
      val activeOffer = offer?.takeIf { it.isActive }
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .background(Color(0xFF5A62D2))
          .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Button(onClick = { onGoSalePageClicked(activeOffer) }, modifier = Modifier.weight(1f)) {
          Text(if (activeOffer != null) "Get Special Offer" else "Get Premium")
        }
        if (activeOffer != null) {
          TextButton(onClick = onCloseClick) {
            Text("Close", color = Color.White)
          }
        }
      }
    }
  }
}
