/*
 * Covers PickVideoActivity's record path and its cancel path, plus the close buttons of
 * VideoRecorderActivity and VideoTrimmerActivity. Each intent the picker starts is taken from the
 * shadow and answered by hand with receiveResult, so no recorder or trimmer runs in the first
 * test. Paths travel between screens as string extras whose keys carry the recorder's and
 * trimmer's names. The picker also reports to a listener on its companion, which the test sets and
 * then clears after each test.
 */
package com.weldetra.android.video.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.prime.R;
import com.weldetra.android.video.videoeditor.recorder.VideoRecorderActivity;
import com.weldetra.android.video.videoeditor.trimmer.VideoTrimmerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Picking a video to post: the picker records one with the camera, sends it to the trimmer and hands the trimmed
 * video to its caller; the recorder and the trimmer close on their close buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPickingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects listener calls as strings, one entry per call.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void grantCameraAndMicrophone() {
        // Camera, microphone and storage permissions are granted before each test, ahead of
        // building any activity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void dropListener() {
        // The listener lives on the companion, so it is reset to keep one test's listener from
        // reaching the next.
        PickVideoActivity.Companion.setListener(null);
    }

    @Test
    public void aRecordedVideoGoesThroughTheTrimmerToTheCaller() {
        PickVideoActivity.Companion.setListener(new PickVideoActivity.VideoChooseListener() {
            @Override public void onVideoChosen(String videoPath, String screenshotPath) {
                chosen.add(videoPath + " " + screenshotPath);
            }

            @Override public void onCanceled() {
                chosen.add("canceled");
            }
        });
        PickVideoActivity picker = Robolectric.buildActivity(PickVideoActivity.class,
                new Intent(app, PickVideoActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        picker.findViewById(R.id.recordVideoButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
        assertEquals(VideoRecorderActivity.class.getName(), record.intent.getComponent().getClassName());

        // The recorder's file path comes back under the recorder's own key and is forwarded to the
        // trimmer as VideoTrimmerActivity.videoPath.
        shadow.receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("VideoRecorderActivity.filePath", "/data/rec.mp4"));
        ShadowActivity.IntentForResult trim = shadow.getNextStartedActivityForResult();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.intent.getComponent().getClassName());
        assertEquals("/data/rec.mp4", trim.intent.getStringExtra("VideoTrimmerActivity.videoPath"));

        shadow.receiveResult(trim.intent, Activity.RESULT_OK, new Intent()
                .putExtra("VideoTrimmerActivity.videoPath", "/data/trimmed.mp4")
                .putExtra("VideoTrimmerActivity.coverPath", "/data/cover.jpg"));
        // On the trimmer's OK the picker does two things: it calls the listener with the video and
        // cover paths, and it finishes with the trimmed path in its own result.
        assertEquals(List.of("/data/trimmed.mp4 /data/cover.jpg"), chosen);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("/data/trimmed.mp4", shadow.getResultIntent().getStringExtra("VideoTrimmerActivity.videoPath"));
    }

    @Test
    public void aCancelledRecordingCancelsThePick() {
        PickVideoActivity picker = Robolectric.buildActivity(PickVideoActivity.class,
                new Intent(app, PickVideoActivity.class)).setup().get();
        // onActivityResult is called directly with RESULT_CANCELED and no data, and no listener is
        // set. The picker finishes and passes the cancellation on as its own result code.
        picker.onActivityResult(PickVideoActivity.RECORD_VIDEO_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    @Test
    public void recorderAndTrimmerCloseOnTheirCloseButtons() {
        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class,
                new Intent(app, VideoRecorderActivity.class)).setup().get();
        // A freshly set-up recorder is not recording, so the close button is pressed from idle.
        assertFalse(recorder.isRecordingVideo());
        recorder.findViewById(R.id.closeButton).performClick();
        assertTrue(recorder.isFinishing());

        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class,
                new Intent(app, VideoTrimmerActivity.class)
                        .putExtra("VideoTrimmerActivity.videoPath", "/data/rec.mp4")).setup().get();
        // getPath returns the videoPath extra the trimmer was started with.
        assertEquals("/data/rec.mp4", trimmer.getPath());
        trimmer.findViewById(R.id.closeButton).performClick();
        // Closing the trimmer leaves the loading view gone as it finishes.
        assertEquals(View.GONE, trimmer.findViewById(R.id.loadingView).getVisibility());
        assertTrue(trimmer.isFinishing());
    }
}
