package com.weldetra.android.di

import com.weldetra.android.prima.gdpr.GDPRService
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for GDPRService; each get() builds the service from the current Retrofit through the
 * module.
 */
class PrimaModule_ProvideGDPRServiceFactory(
  private val module: PrimaModule,
  private val retrofitProvider: Provider<Retrofit>
) : Provider<GDPRService> {
  override fun get(): GDPRService {
    return provideGDPRService(module, retrofitProvider.get())
  }

  companion object {
    @JvmStatic
    fun provideGDPRService(instance: PrimaModule, retrofit: Retrofit): GDPRService {
      // Throws if the module returns null, so consumers always get a non-null service.
      return Preconditions.checkNotNullFromProvides(instance.provideGDPRService(retrofit))
    }
  }
}
