/*
 * Renders a date header card as one Compose text line, made of the fixed title and the card's
 * date, with the date formatted as month and day and uppercased.
 */
package com.weldetra.android.ui.homeredesign

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard

class DateHeaderViewHolder(
  view: ComposeView
) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {

  /**
   * Cards whose data is not HomeHeaderData are left untouched, so a recycled view keeps whatever
   * content it had before.
   */
  override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
    if (cardItem.data is HomeHeaderData) {
      (itemView as ComposeView).setContent {
        // The first padding leaves a 10dp gap above the white background, and the second insets
        // the text inside it.
        Text(
          text = "SCOOP OF THE DAY \u00b7 ${(cardItem.data as HomeHeaderData).date.format("MMM dd").uppercase()}",
          modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp)
            .background(Color.White)
            .padding(start = 12.dp, top = 16.dp, end = 12.dp),
          style = TextStyle(
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
          )
        )
      }
    }
  }

}
