package com.weldetra.android.di

import javax.inject.Provider

internal class CustomizeLogActivityInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  /**
   * Provider that returns a new CustomizeLogActivity subcomponent factory from the shared
   * component on each call.
   */
  override fun get(): Any = component.CustomizeLogActivitySubcomponentFactory()
}
