/*
 * Each get() asks the held component for its PatternChartView subcomponent factory, typed as Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class PatternChartViewInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.PatternChartViewSubcomponentFactory()
}
