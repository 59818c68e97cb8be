/*
 * Provider that builds a UserApi implementation from the Retrofit instance supplied by
 * retrofitProvider, anew on each get.
 */
package com.weldetra.android.prime.di

import com.weldetra.android.prime.service.UserApi
import javax.inject.Provider
import retrofit2.Retrofit

class PrimeModule_ProvideUserApiFactory(
  val module: PrimeModule,
  val retrofitProvider: Provider<Retrofit>
) : Provider<UserApi> {
  public override fun `get`(): UserApi = retrofitProvider.get().create(UserApi::class.java)
}
