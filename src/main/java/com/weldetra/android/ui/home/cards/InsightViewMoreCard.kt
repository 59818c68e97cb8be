/*
 * Builds a static home-feed card that opens InsightHistoryActivity when tapped. The layout and
 * click handling are set up once in init. The holder binds nothing, so every item shows the same
 * content.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView

import com.weldetra.android.R
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.ui.gg.InsightHistoryActivity
import com.weldetra.log.Blaster

class InsightViewMoreCard(context: Context, attrs: AttributeSet? = null)
  : BaseHomeFeedCard(context, attrs) {
  class ViewMoreInsightHolder(itemView: CardView) : BaseHomeFeedViewHolder(itemView) {
    override fun bindItem(item: CardItem, context: Context) {
      // Static card; nothing to bind.
    }
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.home_card_recent_insights, this, true)
    layoutParams = createLayoutParams(context)
    setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        // When no activity is found the tap does nothing, and nothing is logged.
        val activity = findActivity(context)
        if (activity != null) {
          activity.startActivity(Intent(activity, InsightHistoryActivity::class.java))
          Blaster.logEvent("button_click_home_analysis_recent_insights", null)
        }
      }
    })
    // A radius of zero gives this card square corners.
    radius = 0f
  }

  override fun createViewHolder(): BaseHomeFeedViewHolder {
    return ViewMoreInsightHolder(this)
  }

}
