/*
 * Returns the given activity's default view-model creation extras each time this function object
 * is invoked.
 */
package com.weldetra.android.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SMTViewModelCreationExtras(@JvmField val activity: ComponentActivity) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return activity.defaultViewModelCreationExtras
  }
}
