/*
 * Exposes VideoModule.provideVideoConfig as a Provider<VideoConfigInterface>: get() takes a
 * Context from contextProvider, and the module wraps it in a WatermarkVideoConfig.
 */
package com.weldetra.android.di

import android.content.Context
import com.weldetra.android.video.di.VideoConfigInterface
import dagger.internal.Preconditions
import javax.inject.Provider

class VideoModule_ProvideVideoConfigFactory(
    private val module: VideoModule,
    private val contextProvider: Provider<Context>
) : Provider<VideoConfigInterface> {
    override fun get(): VideoConfigInterface {
        return provideVideoConfig(module, contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun provideVideoConfig(instance: VideoModule, context: Context): VideoConfigInterface {
            // Preconditions rejects a null from the module with NullPointerException.
            return Preconditions.checkNotNullFromProvides(instance.provideVideoConfig(context))
        }
    }
}
