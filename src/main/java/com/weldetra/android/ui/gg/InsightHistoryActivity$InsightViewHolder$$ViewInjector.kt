/*
 * Binds an InsightViewHolder's insightCard and dataDetected fields to the views with those ids in
 * the row, casting them to InsightCard and TextView, and reset sets both back to null.
 */
package com.weldetra.android.ui.gg

import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.weldetra.android.R

import com.weldetra.android.ui.home.cards.InsightCard

class `InsightHistoryActivity$InsightViewHolder$$ViewInjector`<T : InsightHistoryActivity.InsightViewHolder> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
    var view: View
    view = finder.findRequiredView(source, R.id.insightCard, "field 'insightCard'")
    target.insightCard = view as InsightCard
    view = finder.findRequiredView(source, R.id.dataDetected, "field 'dataDetected'")
    target.dataDetected = view as TextView
  }

  override fun reset(target: T) {
    target.insightCard = null
    target.dataDetected = null
  }
}
