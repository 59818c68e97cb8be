/*
 * Returns the given activity's view-model store each time this function object is invoked.
 */
package com.weldetra.android.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class HomeTopCardViewModelStore(@JvmField val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
