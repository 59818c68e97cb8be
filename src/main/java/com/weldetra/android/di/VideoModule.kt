package com.weldetra.android.di

import android.content.Context
import com.weldetra.android.video.di.VideoConfigInterface
import dagger.Module

@Module
class VideoModule {
    /**
     * Returns a new WatermarkVideoConfig on every call; nothing here caches it.
     */
    fun provideVideoConfig(context: Context): VideoConfigInterface {
        return WatermarkVideoConfig(context)
    }
}
