/*
 * Each get() asks the held component for its SleepDialogFragment subcomponent factory, typed as
 * Any.
 */
package com.weldetra.android.di

import javax.inject.Provider

internal class SleepDialogFragmentInjectorFactoryProvider(
  @JvmField val component: DaggerApplicationComponent) : Provider<Any> {
  override fun get(): Any = component.SleepDialogFragmentSubcomponentFactory()
}
