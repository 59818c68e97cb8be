/*
 * Returns the given activity's default view-model provider factory each time this function object
 * is invoked, without caching it.
 */
package com.weldetra.android.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class HomeTopCardViewModelFactory(@JvmField val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
