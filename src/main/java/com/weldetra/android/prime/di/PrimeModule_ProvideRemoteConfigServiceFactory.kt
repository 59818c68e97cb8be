/*
 * Provider that creates a RemoteConfigService implementation on each get, from the Retrofit
 * instance retrofitProvider returns; module is held but not read.
 */
package com.weldetra.android.prime.di

import com.weldetra.android.prime.security.RemoteConfigService
import javax.inject.Provider
import retrofit2.Retrofit

class PrimeModule_ProvideRemoteConfigServiceFactory(
  val module: PrimeModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<RemoteConfigService> {
  public override fun `get`(): RemoteConfigService =
      retrofitProvider.get().create(RemoteConfigService::class.java)
}
