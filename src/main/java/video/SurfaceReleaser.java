/*
 * Releases the surface held by a spherical GL surface view. If a surface is set, it is first
 * handed to the attached player's R method. The surface texture and the surface are then released,
 * and both fields are set to null.
 */
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;

public final class SurfaceReleaser implements Runnable {
    public final SphericalGLSurfaceView surfaceView;

    public SurfaceReleaser(SphericalGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void run() {
        SphericalGLSurfaceView sphericalGLSurfaceView = this.surfaceView;
        Surface surface = sphericalGLSurfaceView.h;
        // With no surface set nothing happens, so a second run is a no-op because both fields were
        // cleared.
        if (surface != null) {
            Player.VideoComponent videoComponent = sphericalGLSurfaceView.i;
            if (videoComponent != null) {
                ((SimpleExoPlayer) videoComponent).R(surface);
            }
            SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
            Surface surface2 = sphericalGLSurfaceView.h;
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (surface2 != null) {
                surface2.release();
            }
            // Both fields are nulled after release so the released objects are not handed out
            // again.
            sphericalGLSurfaceView.g = null;
            sphericalGLSurfaceView.h = null;
        }
    }
}
