/*
 * Binds InsightHistoryActivity's listView, emptyView and premiumPromptButton to the views with
 * matching ids in a ButterKnife source, and reset clears all three again. Each view is fetched
 * with findRequiredView, which takes a field description for its error message, and listView is
 * cast to RecyclerView.
 */
package com.weldetra.android.ui.gg

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.weldetra.android.R

class `InsightHistoryActivity$$ViewInjector`<T : InsightHistoryActivity> : ButterKnife.Injector<T> {
  override fun inject(finder: ButterKnife.Finder, target: T, source: Any) {
    var view: View
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'")
    target.listView = view as RecyclerView
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'")
    target.emptyView = view
    view = finder.findRequiredView(source, R.id.premiumPromptButton, "field 'premiumPromptButton'")
    target.premiumPromptButton = view
  }

  override fun reset(target: T) {
    target.listView = null
    target.emptyView = null
    target.premiumPromptButton = null
  }
}
