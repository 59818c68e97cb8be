package com.weldetra.android.di

import javax.inject.Provider

internal class ChooseGroupActivityInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  /**
   * Provider that returns a new ChooseGroupActivity subcomponent factory from the shared component on each
   * call.
   */
  override fun get(): Any = component.ChooseGroupActivitySubcomponentFactory()
}
