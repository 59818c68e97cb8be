/*
 * Drives PostVideoActivity through one session, starting it with a video path, a length in
 * milliseconds and a cover path, then tapping each of its three clickable areas and checking the
 * intent it starts. The preview tap uses a plain start. The topic and group taps start for a
 * result, so the test hands a result back through the shadow and then reads the labels the
 * activity refreshes from it.
 */
package com.weldetra.android.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.weldetra.android.prime.R;
import com.weldetra.android.video.rest.Group;
import com.weldetra.android.video.rest.HotTopic;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The post screen of a trimmed video: it previews the video, and shows the topics and the group chosen on the
 * chooser screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a view's text as a String; the id must belong to a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void previewsTheVideoAndShowsTheChosenTopicsAndGroup() {
        PostVideoActivity activity = Robolectric.buildActivity(PostVideoActivity.class,
                new Intent(app, PostVideoActivity.class)
                        .putExtra("videoPath", "/data/v.mp4")
                        .putExtra("videoLength", 12_500L)
                        .putExtra("imagePath", "/data/c.jpg")).setup().get();
        // 12,500 ms gives 12 seconds, so the half second is dropped rather than rounded up to 13.
        assertEquals(12, activity.getVideoLengthSeconds());
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.previewLayout).performClick();
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Uri.parse("file:///data/v.mp4"), preview.getParcelableExtra("URI"));

        activity.findViewById(R.id.selectTopicsButton).performClick();
        ShadowActivity.IntentForResult chooseTopics = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseTopicActivity.class.getName(), chooseTopics.intent.getComponent().getClassName());
        ArrayList<HotTopic> topics = new ArrayList<>();
        for (String tag : new String[] {"ttc", "ivf"}) {
            HotTopic topic = new HotTopic();
            topic.setTag(tag);
            topics.add(topic);
        }
        // The result carries an ArrayList of HotTopic under "topics". The screen joins their tags
        // with a comma and a space, and relabels the button to Edit.
        shadow.receiveResult(chooseTopics.intent, Activity.RESULT_OK, new Intent().putExtra("topics", topics));
        assertEquals("ttc, ivf", text(activity, R.id.topicsTextView));
        assertEquals("Edit", text(activity, R.id.selectTopicsButton));

        activity.findViewById(R.id.selectGroupClickableLayout).performClick();
        ShadowActivity.IntentForResult chooseGroup = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseGroupActivity.class.getName(), chooseGroup.intent.getComponent().getClassName());
        Group group = new Group();
        group.setName("Trying to conceive");
        // Only the group's name is set, and the screen shows it unchanged.
        shadow.receiveResult(chooseGroup.intent, Activity.RESULT_OK, new Intent().putExtra("group", group));
        assertEquals("Trying to conceive", text(activity, R.id.selectedGroupTextView));
    }
}
