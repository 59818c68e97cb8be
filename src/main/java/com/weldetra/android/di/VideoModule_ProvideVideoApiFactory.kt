package com.weldetra.android.di

import com.weldetra.android.video.rest.VideoApi
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Provider for VideoApi; each get() builds the service from the current Retrofit through the
 * module.
 */
class VideoModule_ProvideVideoApiFactory(
    private val module: VideoModule,
    private val retrofitProvider: Provider<Retrofit>
) : Provider<VideoApi> {
    override fun get(): VideoApi {
        return provideVideoApi(module, retrofitProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideVideoApi(instance: VideoModule, retrofit: Retrofit): VideoApi {
            // Throws if the module returns null, so consumers always get a non-null service.
            return Preconditions.checkNotNullFromProvides(instance.provideVideoApi(retrofit))
        }
    }
}
