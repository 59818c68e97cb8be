package com.weldetra.android.trion.di

import android.content.Context
import dagger.android.HasAndroidInjector

/**
 * Members injection for objects that Android does not create through dagger.android's own hooks
 * (views, view holders, view models): the application's dispatching injector finds the factory
 * bound for the target's class. A target class with no bound factory makes it throw.
 */
object Injection {

  /** The same injector, under the names its callers reach it by. */
  @JvmField val instance: Injection = this
  @JvmField val injector: Injection = this
  @JvmField val component: Injection = this
  @JvmField val INJECTOR: Injection = this
  @JvmField val a: Injection = this

  fun inject(context: Context, target: Any) {
    val application = context.applicationContext
    if (application !is HasAndroidInjector) {
      throw RuntimeException(application.javaClass.canonicalName + " does not implement " + HasAndroidInjector::class.java.canonicalName)
    }
    application.androidInjector().inject(target)
  }

  fun a(context: Context, target: Any) = inject(context, target)

  fun register(context: Context, target: Any) = inject(context, target)

  fun smartHealthInjection(context: Context, target: Any) = inject(context, target)
}
