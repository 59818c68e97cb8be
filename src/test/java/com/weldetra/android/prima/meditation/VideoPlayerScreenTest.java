/*
 * Starts the video player activity through its companion's intent factory and checks the player
 * attached to its player view. The current media item's URI must be the URL that was given, and
 * the player must be set to play when ready once setup() has resumed the screen.
 */
package com.weldetra.android.prima.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The video screen plays the url it was started with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerScreenTest {

    @Test
    public void playsTheGivenUrlWhileVisible() {
        // The assertions read only the media item's URI and the play-when-ready flag, never
        // playback state.
        String url = "file:///android_asset/missing.mp4";
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class,
                VideoPlayerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        PlayerView view = activity.findViewById(R.id.playerView);
        Player player = view.getPlayer();
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
    }
}
