package com.weldetra.android.di

import android.content.Context
import com.weldetra.android.video.di.VideoConfigInterface
import com.weldetra.android.video.rest.VideoApi
import dagger.Module
import retrofit2.Retrofit

@Module
class VideoModule {
    /**
     * Returns a new WatermarkVideoConfig on every call; nothing here caches it.
     */
    fun provideVideoConfig(context: Context): VideoConfigInterface {
        return WatermarkVideoConfig(context)
    }

    /**
     * The video endpoints live on the app's REST API, so the service comes from its Retrofit.
     */
    fun provideVideoApi(retrofit: Retrofit): VideoApi {
        return retrofit.create(VideoApi::class.java)
    }
}
