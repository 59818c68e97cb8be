/*
 * Robolectric tests that build the real video list activities from their own factory intents and
 * then check what the screens do: the list fragment's arguments, the intent a button starts, a
 * popup and dialog chain, whether a rotation keeps one fragment, and which thread draws a view.
 * The tests share only the application. Each one builds its own activity, idles the main looper so
 * posted work runs, and only then looks up fragments and views.
 */
package com.weldetra.android.video.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import com.google.gson.Gson;
import androidx.fragment.app.Fragment;
import com.weldetra.android.prime.R;
import com.weldetra.android.video.ads.NativoVideoAdsFeed;
import com.weldetra.android.video.dailymotion.DailyMotionListFragment;
import com.weldetra.android.video.dailymotion.DailyMotionVideo;
import com.weldetra.android.video.dailymotion.DailyMotionVideoListActivity;
import com.weldetra.android.video.events.DailyMotionVideoListActionEvent;
import com.weldetra.android.video.events.VideoListActionType;
import com.weldetra.android.video.videopost.MelreRoForPostActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The video lists: a tag's list shows the tag as its title, lists that topic and posts a video to that tag; a
 * Dailymotion play list hands its ids to the list it shows and closes on its close button; an ad row's share draws
 * the row on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTagsListPostsToThatTag() {
        VideoListActivity2 activity = Robolectric.buildActivity(VideoListActivity2.class,
                VideoListActivity2.Companion.newIntent(app, 42L, "ttc", "home", false)).setup().get();
        // Runs the work queued on the main looper during setup, such as a pending fragment commit,
        // so the tag lookup below can find the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ttc", ((TextView) activity.findViewById(R.id.viewTitle)).getText().toString());
        // The tag must match the activity's own tag exactly; otherwise the lookup returns null and
        // the next line throws instead of failing an assertion.
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("VideoListActivity2.videoListFragmentTag");
        assertEquals(42L, list.requireArguments().getLong("TOPIC_ID"));
        assertEquals("ttc", list.requireArguments().getString("TAG"));

        activity.findViewById(R.id.buttonPostVideo).performClick();
        // Holds the intent the click recorded; it is null if the click started nothing.
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(MelreRoForPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("ttc", post.getStringExtra("key.video.tag"));
        // The page source is expected to be "vlogTab" even though the activity was opened with
        // "home".
        assertEquals("vlogTab", post.getStringExtra("key.page.source"));
    }

    @Test
    public void aTagsListKeepsOneListAfterARotation() {
        // recreate() destroys the activity and rebuilds it from its saved state, which is the path
        // a rotation takes.
        VideoListActivity2 activity = Robolectric.buildActivity(VideoListActivity2.class,
                VideoListActivity2.Companion.newIntent(app, 42L, "ttc", "home", false)).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 2 would mean onCreate added a new list on top of the one restored from saved
        // state.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(list -> list.getId() == R.id.contentContainer).count());
    }

    @Test
    public void aDailymotionPlayListKeepsOneListAfterARotation() {
        // The arguments map in order to the VIDEO_ID, PLAT_LIST_ID, OWNER_ID and SHOW_COMMENT
        // values that the other test reads back.
        DailyMotionVideoListActivity activity = Robolectric.buildActivity(DailyMotionVideoListActivity.class,
                DailyMotionVideoListActivity.Companion.createIntent(app, "x7v", "pl9", "own3", "home", true))
                .setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(list -> list.getId() == R.id.contentContainer).count());
    }

    @Test
    public void aDailymotionPlayListShowsItsVideosAndCloses() {
        DailyMotionVideoListActivity activity = openPlayList();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        assertTrue(list instanceof DailyMotionListFragment);
        Bundle args = list.requireArguments();
        assertEquals("x7v", args.getString("VIDEO_ID"));
        assertEquals("pl9", args.getString("PLAT_LIST_ID"));
        assertEquals("own3", args.getString("OWNER_ID"));
        assertTrue(args.getBoolean("SHOW_COMMENT"));

        activity.findViewById(R.id.closeButton).performClick();
        // performClick runs the handler at once, so the finish call has already happened here.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDailymotionVideosReportAsksForAReason() {
        DailyMotionVideoListActivity activity = openPlayList();
        DailyMotionListFragment list = (DailyMotionListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.contentContainer);
        // Only id and title are set; fields absent from the JSON keep their default values.
        DailyMotionVideo video = new Gson().fromJson("{\"id\":\"x7v\",\"title\":\"Morning stretch\"}",
                DailyMotionVideo.class);
        // Calls the handler directly rather than posting an event. It passes position 0, the MENU
        // action and the list's root view as the anchor.
        list.onEventMainThread(new DailyMotionVideoListActionEvent(video, 0, VideoListActionType.MENU, list.requireView()));

        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the popup's listener with the report item, as a tap on that item would.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.report));
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The reasons dialog must be showing, with "Wrong group" as its first list entry.
        assertEquals("Wrong group", reasons.getListView().getAdapter().getItem(0));
    }

    @Test
    public void anAdRowsShareDrawsTheRowOnTheMainThread() throws InterruptedException {
        VideoListActivity2 activity = Robolectric.buildActivity(VideoListActivity2.class,
                VideoListActivity2.Companion.newIntent(app, 42L, "ttc", "home", false)).setup().get();
        // The row is built on its own and is not attached to the activity's window.
        NativoVideoAdsFeed row = new NativoVideoAdsFeed(activity);
        // A one-slot array lets the anonymous view's onDraw write its result where the test can
        // read it.
        Thread[] drawnOn = new Thread[1];
        row.addView(new View(activity) {
            @Override protected void onDraw(Canvas canvas) {
                drawnOn[0] = Thread.currentThread();
            }
        }, new ViewGroup.LayoutParams(10, 10));
        // Gives the row a 100x100 size and places its 10x10 child, so the share has a laid-out row
        // to draw.
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 100, 100);

        row.findViewById(R.id.viewSeeMore).performClick();
        // Polls for at most 500 rounds of 10 ms, about 5 seconds. Each round runs main-looper
        // tasks that background work may have posted, and the loop stops as soon as the child has
        // drawn.
        for (int i = 0; i < 500 && drawnOn[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If nothing was drawn in time, drawnOn[0] is still null and this check fails.
        assertEquals(Looper.getMainLooper().getThread(), drawnOn[0]);
    }

    /** Opens the Dailymotion play list pl9 at its video x7v. */
    private DailyMotionVideoListActivity openPlayList() {
        DailyMotionVideoListActivity activity = Robolectric.buildActivity(DailyMotionVideoListActivity.class,
                DailyMotionVideoListActivity.Companion.createIntent(app, "x7v", "pl9", "own3", "home", true))
                .setup().get();
        // Lets the fragment commit finish so that callers can use findFragmentById right away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
