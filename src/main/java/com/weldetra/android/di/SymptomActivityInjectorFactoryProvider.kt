/*
 * Each get() asks the held component for its SymptomActivity subcomponent factory, typed as Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class SymptomActivityInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.SymptomActivitySubcomponentFactory()
}
