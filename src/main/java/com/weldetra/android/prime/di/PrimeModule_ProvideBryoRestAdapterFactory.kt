/*
 * Provider for the Retrofit adapter: each get pulls an OkHttpClient, Gson and BuildInfo from their
 * providers and hands them to the static provideBryoRestAdapter. That method builds a new Retrofit
 * instance on every call.
 */
package com.weldetra.android.prime.di

import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.trion.rx.RxErrorHandlingCallAdapterFactory
import com.google.gson.Gson
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PrimeModule_ProvideBryoRestAdapterFactory(
  val module: PrimeModule,
  val okHttpClientProvider: Provider<OkHttpClient>,
  val gsonProvider: Provider<Gson>,
  val buildInfoProvider: Provider<BuildInfo>
) : Provider<Retrofit> {
  public override fun `get`(): Retrofit = provideBryoRestAdapter(module, okHttpClientProvider.get(),
      gsonProvider.get(), buildInfoProvider.get())

  public companion object {
    // JvmStatic lets Java callers reach this as a static method on the factory class.
    @JvmStatic
    public fun provideBryoRestAdapter(
      instance: PrimeModule,
      okHttpClient: OkHttpClient,
      gson: Gson,
      buildInfo: BuildInfo
    ): Retrofit {
      // Result unused; the base URL below is fixed.
      buildInfo.host
      // The injected Gson parses responses and RxErrorHandlingCallAdapterFactory adapts the calls;
      // the base URL ends in a slash, as Retrofit requires for relative endpoint paths.
      return Retrofit.Builder()
          .baseUrl("https://account.service.example" + "/android/")
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
          .build()
    }
  }
}
