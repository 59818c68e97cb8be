/*
 * Each get() asks the held component for its LogRecapFragment subcomponent factory, typed as Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class LogRecapFragmentInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.LogRecapFragmentSubcomponentFactory()
}
