package com.weldetra.android.di

import com.weldetra.android.prima.gdpr.GDPRService
import retrofit2.Retrofit

/**
 * Holds no state, so it can be created freely.
 */
class PrimaModule {
  /**
   * The consent endpoint lives on the app's REST API, so the service comes from its Retrofit.
   */
  fun provideGDPRService(retrofit: Retrofit): GDPRService {
    return retrofit.create(GDPRService::class.java)
  }
}
