package com.weldetra.android.video.ads

import android.content.Context
import com.weldetra.android.prime.R
import net.sydalor.sdk.ntvadtype.video.fullscreen.DefaultFullscreenVideo

/**
 * Extends the SDK's default fullscreen video, and its override of m returns the app's own
 * fullscreen layout resource.
 */
class NTVFullScreenVideo : DefaultFullscreenVideo() {
    override fun m(context: Context?): Int {
        return R.layout.prime_ntv_video_full_screen
    }
}
