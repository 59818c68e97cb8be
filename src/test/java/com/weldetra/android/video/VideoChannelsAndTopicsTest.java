/*
 * Exercises the MelreRo channel picker, its post variant MelreRoForPostActivity, and
 * ChooseTopicActivity, each built with Robolectric and driven by clicks. The pickers are started
 * from their companion intent factories, and the main looper is idled after setup and after each
 * event so queued work has run before assertions. MelreRoForPostActivity reports through a
 * listener set on its companion, which is why the listener is cleared after each test. Selected
 * channels come back as a JSON string extra that ChannelUtil parses into Channel objects.
 */
package com.weldetra.android.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.weldetra.android.prime.R;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.video.events.ChannelItemClickEvent;
import com.weldetra.android.video.rest.Channel;
import com.weldetra.android.video.rest.HotTopic;
import com.weldetra.android.video.videoeditor.PickVideoActivity;
import com.weldetra.android.video.videoeditor.melrero.ChannelUtil;
import com.weldetra.android.video.videoeditor.melrero.MelreRoActivity;
import com.weldetra.android.video.videopost.MelreRoForPostActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing where a video goes: the channel picker returns the channels it was opened with, the post variant picks a
 * video next and hands both on, and the topic chooser shows the topics it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelsAndTopicsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropListeners() {
        // The listener is set on the companion object, which outlives the activity, so clearing it
        // stops one test's listener and its captured list from reaching the next test.
        MelreRoForPostActivity.Companion.setChooseListener(null);
    }

    private static Channel channel(String name) {
        Channel channel = new Channel();
        channel.setName(name);
        return channel;
    }

    /**
     * Maps channels to names in order, so assertions compare plain strings rather than Channel
     * objects.
     */
    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    @Test
    public void channelPickerReturnsTheSelectedChannels() {
        Intent intent = MelreRoActivity.Companion.createIntent(app, List.of(channel("ttc"), channel("ivf")));
        MelreRoActivity activity = Robolectric.buildActivity(MelreRoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened with channels already given, the plain picker labels its button with the done
        // string.
        assertEquals(app.getString(R.string.done), ((TextView) activity.findViewById(R.id.nextButton)).getText().toString());
        activity.findViewById(R.id.nextButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result extra is JSON. getListFromGson turns it back into Channel objects, and the
        // order ttc then ivf matches the list the intent was built with.
        assertEquals(List.of("ttc", "ivf"), names(ChannelUtil.INSTANCE.getListFromGson(
                shadowOf(activity).getResultIntent().getStringExtra("key.selected.channels"))));
    }

    @Test
    public void channelPickerKeepsAPickAcrossARotation() {
        Intent intent = MelreRoActivity.Companion.createIntent(app, List.of(channel("ttc")));
        ActivityController<MelreRoActivity> controller = Robolectric.buildActivity(MelreRoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Posting a ChannelItemClickEvent for ivf with true on the shared Train instance adds it
        // to the selection. recreate() then rebuilds the activity as a rotation would, and the
        // result must still hold both ttc and ivf.
        Train.getInstance().post(new ChannelItemClickEvent(channel("ivf"), true));
        shadowOf(Looper.getMainLooper()).idle();
        MelreRoActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(List.of("ttc", "ivf"), names(ChannelUtil.INSTANCE.getListFromGson(
                shadowOf(activity).getResultIntent().getStringExtra("key.selected.channels"))));
    }

    @Test
    public void postChannelPickerPicksAVideoAndHandsItOn() {
        List<String> chosen = new ArrayList<>();
        // Each callback is recorded as one string, so a single list entry shows both that it fired
        // once and what it received.
        MelreRoForPostActivity.Companion.setChooseListener(new MelreRoForPostActivity.VideoChooseListener() {
            @Override public void onVideoChosen(String filepath, String thumbnailPath, List<Channel> channels) {
                chosen.add(filepath + " " + thumbnailPath + " " + names(channels));
            }

            @Override public void onCanceled() {
                chosen.add("canceled");
            }
        });
        MelreRoForPostActivity activity = Robolectric.buildActivity(MelreRoForPostActivity.class,
                MelreRoForPostActivity.Companion.newIntent(app, "ttc", "community")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike the plain picker, this variant labels its button next, and pressing it starts
        // PickVideoActivity for a result instead of finishing.
        assertEquals(app.getString(R.string.next), ((TextView) activity.findViewById(R.id.nextButton)).getText().toString());
        activity.findViewById(R.id.nextButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PickVideoActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picked video's path and cover come back under the trimmer's extra keys. The activity
        // passes them, with the ttc channel it was opened for, to the listener and then finishes.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("VideoTrimmerActivity.videoPath", "/data/v.mp4")
                .putExtra("VideoTrimmerActivity.coverPath", "/data/c.jpg"));
        assertEquals(List.of("/data/v.mp4 /data/c.jpg [ttc]"), chosen);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topicChooserShowsTheGivenTopicsAndClosesOnDone() {
        ArrayList<HotTopic> topics = new ArrayList<>();
        for (String tag : new String[] {"ttc", "ivf"}) {
            HotTopic topic = new HotTopic();
            topic.setTag(tag);
            topics.add(topic);
        }
        ChooseTopicActivity activity = Robolectric.buildActivity(ChooseTopicActivity.class,
                new Intent(app, ChooseTopicActivity.class).putExtra("topics", topics)).setup().get();
        // Each tag is shown with a leading hash and a trailing space, so two tags give "#ttc #ivf
        // " with a space at the end.
        assertEquals("#ttc #ivf ", ((TextView) activity.findViewById(R.id.selectedTopicsTextView)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectedTopicsLayout).getVisibility());
        activity.findViewById(R.id.selectedDoneBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Done returns the topics under the same "topics" key they arrived in, and only their
        // count is compared.
        assertEquals(topics.size(), ((List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("topics")).size());
    }
}
