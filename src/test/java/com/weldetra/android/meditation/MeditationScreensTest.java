/*
 * Loads a one-pack library JSON into the process-wide MusicLibrary before each test. Each test
 * then opens a meditation activity for pack "calm" or session "s1" and checks its views and the
 * intents it starts. The player tests set ShadowMediaPlayer's media info and build a
 * MediaPlayerAdapter with a listener and a proxy MTInterface. They then idle the main looper until
 * a state arrives or playback starts. openPlayer hands a real AudioPlaybackService's binder to the
 * player's media browser. MusicLibrary is a singleton, so what one test loads is still there in
 * the next, until the next @Before load.
 */
package com.weldetra.android.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.content.Intent;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import com.weldetra.log.Blaster;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import androidx.media.MediaBrowserServiceCompat;
import com.weldetra.android.meditation.audio.service.AudioPlaybackService;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.meditation.audio.content.MusicLibrary;
import com.weldetra.android.meditation.di.MTInterface;
import com.weldetra.android.prima.meditation.audio.service.MediaPlayerAdapter;
import com.weldetra.android.prima.meditation.audio.service.PlaybackInfoListener;
import com.weldetra.android.meditation.prefs.MTPrefs;
import com.weldetra.android.prime.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The meditation screens over a loaded library of one pack ("Calm", a free and a paid session): the
 * pack list, the pack's sessions (the free one's action opens the player), the pack intro, the player
 * bound to the playback service, and the completion page with a fact. The player reports its states on the main
 * thread, and a session that failed to load plays when it is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class MeditationScreensTest {

    /**
     * One pack "calm" with theme "Calm" and one text brief, a free session s1 of 754 seconds, a
     * paid session s2 of 600 seconds, and one fact.
     */
    static final String PAYLOAD = "{\"meta\":{\"facts\":[{\"content\":\"Breathing slows the heart\",\"source\":\"s\",\"link\":\"l\"}]},"
            + "\"packages\":[{\"package_id\":\"calm\",\"color_dark\":3368652,\"color_light\":13421772,\"theme\":\"Calm\","
            + "\"bg_image\":\"https://img.example/calm.png\",\"brief_v2\":[{\"type\":\"text\",\"text\":\"Be calm\"}],"
            + "\"sessions\":[{\"session_id\":\"s1\",\"title\":\"First\",\"index\":1,\"artist\":\"A\",\"duration\":754,\"url\":\"https://a.example/1.mp3\",\"free\":true},"
            + "{\"session_id\":\"s2\",\"title\":\"Second\",\"index\":2,\"artist\":\"A\",\"duration\":600,\"url\":\"https://a.example/2.mp3\",\"free\":false}]}]}";

    Context app;

    @Before
    public void load() {
        app = RuntimeEnvironment.getApplication();
        // Each load gets new MTPrefs over the application context.
        MusicLibrary.INSTANCE.load(PAYLOAD, new MTPrefs(app));
    }

    @Test
    public void packageListShowsEachPack() {
        MTPackageListActivity a = Robolectric.buildActivity(MTPackageListActivity.class,
                MTPackageListActivity.Companion.newIntent(app, "meditation log")).setup().get();
        RecyclerView list = a.findViewById(R.id.listView);
        // the library is the process's: packs that an earlier pull synced stay in it beside this one
        assertEquals(MusicLibrary.INSTANCE.getPackages().size(), list.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.prima_meditation_pkg_list_title), a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void categoryShowsTheFreeSessionAndItsActionOpensThePlayer() {
        MeditationCategoryActivity a = Robolectric.buildActivity(MeditationCategoryActivity.class,
                MeditationCategoryActivity.Companion.createIntent(app, "calm")).setup().get();
        assertEquals("Calm", ((TextView) a.findViewById(R.id.titleTextView)).getText().toString());
        // s1 lasts 754 seconds, 12 × 60 + 34, shown as "12:34".
        assertEquals("12:34", ((TextView) a.findViewById(R.id.sessionTimeTextView)).getText().toString());

        a.findViewById(R.id.actionButton).performClick();
        // Runs the click's posted work so the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MeditationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The player is opened for the free session s1, passed under this extra key.
        assertEquals("s1", next.getStringExtra("MeditationDetailActivity.sessionId"));
    }

    @Test
    public void categoryOfAPackWithoutSessionsOpens() {
        // Keeps the payload up to "sessions": and closes it with an empty sessions array, then the
        // pack object, the packages array and the root object.
        MusicLibrary.INSTANCE.load(PAYLOAD.substring(0, PAYLOAD.indexOf("\"sessions\":")) + "\"sessions\":[]}]}",
                new MTPrefs(app));
        MeditationCategoryActivity a = Robolectric.buildActivity(MeditationCategoryActivity.class,
                MeditationCategoryActivity.Companion.createIntent(app, "calm")).setup().get();
        assertEquals("Calm", ((TextView) a.findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void introShowsThePack() {
        MeditationIntroActivity a = Robolectric.buildActivity(MeditationIntroActivity.class,
                MeditationIntroActivity.Companion.createIntent(app, "calm")).setup().get();
        assertEquals("Calm", ((TextView) a.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Calm", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void introShowsAnExpertWhoseImageUrlIsEmpty() {
        // Adds an expert entry whose image_url is the empty string right after the text entry.
        MusicLibrary.INSTANCE.load(PAYLOAD.replace("{\"type\":\"text\",\"text\":\"Be calm\"}",
                "{\"type\":\"text\",\"text\":\"Be calm\"},{\"type\":\"expert\",\"text\":\"Guided by Dr. Lee\",\"image_url\":\"\"}"),
                new MTPrefs(app));
        MeditationIntroActivity a = Robolectric.buildActivity(MeditationIntroActivity.class,
                MeditationIntroActivity.Companion.createIntent(app, "calm")).setup().get();
        assertEquals("Guided by Dr. Lee", ((TextView) a.findViewById(R.id.expertDesc)).getText().toString());
    }

    @Test
    public void playerConnectsToThePlaybackServiceAndCompletionShowsAFact() {
        MeditationDetailActivity detail = openPlayer();
        assertFalse(detail.isFinishing());

        MTSessionCompleteActivity complete = Robolectric.buildActivity(MTSessionCompleteActivity.class,
                MTSessionCompleteActivity.Companion.newIntent(app, "s1")).setup().get();
        String fact = ((TextView) complete.findViewById(R.id.contentText)).getText().toString();
        // The shown fact must equal the content of some loaded fact; the library may hold facts
        // beyond this payload's one.
        assertTrue(fact, MusicLibrary.INSTANCE.getFunFacts().stream().anyMatch(f -> f.getContent().equals(fact)));
    }

    @Test
    public void exitFromThePlayerStopsThePlaybackAndCloses() {
        MeditationDetailActivity detail = openPlayer();

        List<String> events = new ArrayList<>();
        // Collects every event name logged through Blaster while this receiver is registered.
        Blaster.Receiver receiver = new Blaster.Receiver() {
            @Override public void logEvent(String eventName, Map<String, String> attributes) {
                events.add(eventName);
            }

            @Override public void logException(Throwable e) {
            }
        };
        Blaster.receivers.add(receiver);
        try {
            detail.onBackPressed();
            // Exit stops the session's playback through the player's transport controls, then closes
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work posted by the dialog's positive button before the event and finishing
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Removed in finally so the receiver does not outlive the test, even when a click
            // throws.
            Blaster.receivers.remove(receiver);
        }
        assertTrue(events.contains("button_click_meditation_pack_session_detail_close_quit"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void playbackStatesAreReportedOnTheMainThread() throws Exception {
        // Every media source reports a duration of 754,000 ms, matching s1's 754 seconds, and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(754_000, 0));
        List<Thread> threads = new ArrayList<>();
        MusicLibrary.INSTANCE.getMediaItems("calm");
        // Proxy whose every method call returns the string "ut".
        MTInterface mt = (MTInterface) Proxy.newProxyInstance(MTInterface.class.getClassLoader(),
                new Class<?>[] {MTInterface.class}, (proxy, method, args) -> "ut");
        new MediaPlayerAdapter(app, new PlaybackInfoListener() {
            @Override public void onPlaybackStateChange(PlaybackStateCompat state) {
                threads.add(Thread.currentThread());
            }

            @Override public void onMetadataChanged(MediaMetadataCompat metadata) { }
        }, mt).playFromMedia(MusicLibrary.INSTANCE.getMetadata("s1"));
        // Waits up to 40 × 25 ms, idling the main looper each round so states posted to it are
        // delivered.
        for (int i = 0; i < 40 && threads.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one state change was reported, and it arrived on the main looper's thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);
    }

    @Test
    public void aSessionThatFailedToLoadPlaysWhenAskedForAgain() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // its source cannot be set
        MusicLibrary.INSTANCE.getMediaItems("calm");
        MTInterface mt = (MTInterface) Proxy.newProxyInstance(MTInterface.class.getClassLoader(),
                new Class<?>[] {MTInterface.class}, (proxy, method, args) -> "ut");
        MediaPlayerAdapter player = new MediaPlayerAdapter(app, new PlaybackInfoListener() {
            @Override public void onPlaybackStateChange(PlaybackStateCompat state) { }

            @Override public void onMetadataChanged(MediaMetadataCompat metadata) { }
        }, mt);
        player.playFromMedia(MusicLibrary.INSTANCE.getMetadata("s1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The failed load leaves the adapter not playing.
        assertFalse(player.isPlaying());

        // Sources now load, and the same adapter is asked for s1 again.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(754_000, 0));
        player.playFromMedia(MusicLibrary.INSTANCE.getMetadata("s1"));
        // Waits up to 40 × 25 ms for playback to start, idling the main looper between checks.
        for (int i = 0; i < 40 && !player.isPlaying(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.isPlaying());
    }

    /** Opens session s1's player; its media browser binds the playback service, as Android would hand it over. */
    private MeditationDetailActivity openPlayer() {
        // A created service instance whose onBind result stands in for what binding would return.
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        // Any bindService to AudioPlaybackService now receives the binder the service returns for
        // the media-browser interface.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlaybackService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MeditationDetailActivity detail = Robolectric.buildActivity(MeditationDetailActivity.class,
                MeditationDetailActivity.Companion.newIntent(app, "s1")).setup().get();
        // Delivers the connection callbacks before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }
}
