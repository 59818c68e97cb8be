package com.weldetra.android.prime.di

import com.weldetra.android.prime.mfa.rest.MFAService
import javax.inject.Provider
import retrofit2.Retrofit

class PrimeModule_ProvideMFAServiceFactory(
  val module: PrimeModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<MFAService> {
  /**
   * A new MFAService proxy is created from the Retrofit instance on each get call.
   */
  public override fun `get`(): MFAService = retrofitProvider.get().create(MFAService::class.java)
}
