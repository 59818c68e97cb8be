/*
 * Each get() asks the held component for its PeriodSimpleEditorFragment subcomponent factory,
 * returned as Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class PeriodSimpleEditorFragmentInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.PeriodSimpleEditorFragmentSubcomponentFactory()
}
