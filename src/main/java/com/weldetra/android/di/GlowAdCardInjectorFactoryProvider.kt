/*
 * Each get() asks the held component for its GlowAdCard subcomponent factory, typed as Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class GlowAdCardInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.GlowAdCardSubcomponentFactory()
}
