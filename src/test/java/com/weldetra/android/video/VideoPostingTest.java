/*
 * Runs the whole posting path end to end against a backend started before each test, whose API and
 * forum base URLs are set as system properties and cleared afterwards. After sign-up and sign-in,
 * the video picker native module is found among the modules the forum React package creates, and
 * openSelectDialog starts PickVideoActivity from the home screen. The test then hands results
 * between the picker, the album and the trimmer by hand, waits on background work with polling
 * loops, and builds the post screen from what the module's success callback received. Finally it
 * reads the posted video back from the backend's list.
 */
package com.weldetra.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import com.coremedia.iso.boxes.Container;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonParser;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rn.VideoPickerModule;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.video.rest.Group;
import com.weldetra.android.video.rest.HotTopic;
import com.weldetra.android.video.videoeditor.PickVideoActivity;
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Posting a video from the community page (GLRNVideoPicker.openSelectDialog): a clip chosen from the album goes
 * through the trimmer to the page, and on the post screen, after a preview, it is posted and listed with the videos.
 * Its cover is a real image, so the host draws natively.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPostingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final OkHttpClient client = new OkHttpClient();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // These properties point at this backend's URLs before sign-up, and stopBackend clears
        // them again.
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // The e-mail and password here must match the signIn call in the test.
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}");
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static void idle() throws InterruptedException {
        // Sleeps so background threads can progress, then runs main-looper tasks due in the next
        // 200 ms. The polling loops call this until their condition holds or their count runs out.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String call(Request.Builder request) throws Exception {
        try (Response response = client.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void aChosenClipIsTrimmedPostedAndListed() throws Exception {
        MainActivity home = SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // The context's current activity is overridden to return the signed-in home screen, so the
        // module has an activity to start the picker from.
        ReactApplicationContext page = new ReactApplicationContext(home) {
            @Override public Activity getCurrentActivity() {
                return home;
            }
        };
        VideoPickerModule videoPicker = null;
        // Scans the native modules the forum package creates for this context and keeps the
        // VideoPickerModule among them.
        for (NativeModule module : ((GlowApplication) app).applicationComponent.forumReactPackageProvider.get()
                .createNativeModules(page)) {
            if (module instanceof VideoPickerModule) {
                videoPicker = (VideoPickerModule) module;
            }
        }
        List<Object> chosen = new ArrayList<>();
        // The success callback appends every argument it gets, and the cancel callback appends
        // "canceled", so chosen ends up holding either the callback's values or that marker.
        videoPicker.openSelectDialog(Arguments.createMap(), args -> chosen.addAll(Arrays.asList(args)), args -> chosen.add("canceled"));

        // Storage permissions are granted before PickVideoActivity is built from the intent the
        // home screen started when openSelectDialog ran.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickVideoActivity picker = Robolectric.buildActivity(PickVideoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.pickVideoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult album = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals("Choose a video", album.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        // a two-second clip in the album
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // mp4parser writes a real MP4 with one text track of two one-second lines, 0–1000 ms and
        // 1000–2000 ms, which gives a two-second file.
        TextTrackImpl track = new TextTrackImpl();
        track.getSubs().add(new TextTrackImpl.Line(0, 1000, "one"));
        track.getSubs().add(new TextTrackImpl.Line(1000, 2000, "two"));
        Movie movie = new Movie();
        movie.addTrack(track);
        Container mp4 = new DefaultMp4Builder().build(movie);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            mp4.writeContainer(out.getChannel());
        }
        shadowOf(picker).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ShadowActivity.IntentForResult trim = null;
        // Polls up to 50 rounds of idle() until the picker has started the trimmer for a result.
        for (int i = 0; i < 50 && trim == null; i++) {
            idle();
            trim = shadowOf(picker).getNextStartedActivityForResult();
        }
        // what the host's media retriever reads of the copy
        String copy = trim.intent.getStringExtra("VideoTrimmerActivity.videoPath");
        // Robolectric's media retriever returns only metadata and frames registered for a path.
        // The copy that the picker passed to the trimmer is therefore given a 2000 ms duration and
        // two 64 by 36 frames.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(copy, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(copy, 1, frame);
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, trim.intent).setup().get();
        // Waits up to 50 rounds until the trimmer's view model has published source info, and only
        // then presses done.
        for (int i = 0; i < 50 && trimmer.getViewModel().getSourceInfoData().getValue() == null; i++) {
            idle();
        }
        trimmer.findViewById(R.id.doneButton).performClick();
        // This wait allows up to 100 rounds, twice the others, for the trimmer to finish itself.
        for (int i = 0; i < 100 && !trimmer.isFinishing(); i++) {
            idle();
        }
        Intent trimmed = shadowOf(trimmer).getResultIntent();
        // The trimmer's result is delivered to the picker by hand, and the picker passes it to the
        // module. The success callback then holds two values, which are read below as the video
        // URI and the cover URI.
        shadowOf(picker).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), trimmed);
        assertEquals(2, chosen.size());
        assertTrue(picker.isFinishing());

        // the post screen, with the video and cover the page got
        Intent post = new Intent(app, PostVideoActivity.class)
                .putExtra("videoPath", Uri.parse((String) chosen.get(0)).getPath())
                .putExtra("videoLength", trimmed.getLongExtra("VideoTrimmerActivity.lengthMS", 0))
                .putExtra("imagePath", Uri.parse((String) chosen.get(1)).getPath());
        // The post screen gets the paths of the callback's two URIs and the trimmed length in ms,
        // which is 0 if the extra is missing.
        PostVideoActivity poster = Robolectric.buildActivity(PostVideoActivity.class, post).setup().get();
        ShadowActivity shadow = shadowOf(poster);
        poster.findViewById(R.id.previewLayout).performClick();
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        preview.onBackPressed();
        assertTrue(preview.isFinishing());

        String token = new GlowAccounts(app).getToken();
        // A group is created directly on the forum backend, with this token in the Authorization
        // header, and its id is read from the group object of the JSON reply.
        String groupId = JsonParser.parseString(call(new Request.Builder().url(backend.forumBaseUrl() + "forum/group")
                .header("Authorization", token).post(new FormBody.Builder().add("name", "Vlogs").build())))
                .getAsJsonObject().getAsJsonObject("group").get("id").getAsString();
        ((EditText) poster.findViewById(R.id.topicTitle)).setText("My first vlog");
        poster.findViewById(R.id.selectTopicsButton).performClick();
        HotTopic topic = new HotTopic();
        topic.setTag("ttc");
        // The topic and group results are handed back by hand. The group carries the id from the
        // server, so the post is filed under a group that exists.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("topics", new ArrayList<>(List.of(topic))));
        poster.findViewById(R.id.selectGroupClickableLayout).performClick();
        Group group = new Group();
        group.setId(groupId);
        group.setName("Vlogs");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("group", group));
        poster.findViewById(R.id.postVideoBtn).performClick();
        // Polls up to 50 rounds for the post screen to finish after posting, and the next line
        // asserts that it did.
        for (int i = 0; i < 50 && !poster.isFinishing(); i++) {
            idle();
        }
        assertTrue(poster.isFinishing());

        String listed = call(new Request.Builder().url(backend.apiBaseUrl() + "forum/videos?tag=ttc").header("Authorization", token));
        // The list filtered by the ttc tag must hold the title typed above and the video_url
        // videos/1.mp4. The whole body is passed as the assertion message, so a failure shows it.
        assertTrue(listed, listed.contains("\"title\":\"My first vlog\""));
        assertTrue(listed, listed.contains("\"video_url\":\"videos/1.mp4\""));
    }
}
