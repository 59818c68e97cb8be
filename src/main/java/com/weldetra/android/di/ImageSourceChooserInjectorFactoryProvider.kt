package com.weldetra.android.di

import javax.inject.Provider

internal class ImageSourceChooserInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  /**
   * Provider that returns a new ImageSourceChooser subcomponent factory from the shared component on each
   * call.
   */
  override fun get(): Any = component.ImageSourceChooserSubcomponentFactory()
}
