/*
 * Resolves ViewModels by looking up the requested class in the injected map and calling get() on
 * the Provider stored under that exact key; both create overloads end in this same lookup.
 */
package com.weldetra.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import javax.inject.Provider

/**
 * Factory used to resolve ViewModels.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory @Inject constructor(
  private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    // The extras are ignored, and the call falls through to the single-argument overload.
    return create(modelClass)
  }
  override fun <T : ViewModel> create(modelClass: Class<T>) =
    viewModels[modelClass]?.get() as T
}
