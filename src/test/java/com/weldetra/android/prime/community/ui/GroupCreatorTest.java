package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.Gson;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.standin.backend.BackendStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a group: the form refuses an incomplete group with a toast, and a complete one is posted to the
 * forum and closes the screen with the new group's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class GroupCreatorTest {

    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void refusesAnIncompleteGroupThenPostsACompleteOne() throws Exception {
        // Sign-in comes first because it stores the account whose token the create request
        // carries.
        CommunityTestSupport.signUpAndIn(backend, context);
        // Two categories, ids 3 and 4; the dialog later picks index 1, which is Food.
        Category[] categories = new Gson().fromJson("[{\"id\":3,\"name\":\"Fitness\"},{\"id\":4,\"name\":\"Food\"}]",
                Category[].class);
        GroupCreatorActivity creator = Robolectric.buildActivity(GroupCreatorActivity.class,
                GroupCreatorActivity.createIntent(context, categories)).setup().get();

        ((EditText) creator.findViewById(com.weldetra.android.prime.R.id.group_name)).setText("R");
        // With only a one-letter name filled in, the toast expected is about the name's length.
        creator.findViewById(com.weldetra.android.prime.R.id.group_create).performClick();
        // The toast is posted through the main looper, so it must be idled before it is read.
        idle();
        assertEquals("The name is too short.", ShadowToast.getTextOfLatestToast());

        ((EditText) creator.findViewById(com.weldetra.android.prime.R.id.group_name)).setText("Runners");
        ((EditText) creator.findViewById(com.weldetra.android.prime.R.id.group_description)).setText("Who runs");
        creator.findViewById(com.weldetra.android.prime.R.id.group_create).performClick();
        idle();
        assertEquals("Please choose a category.", ShadowToast.getTextOfLatestToast());

        // The category comes from the dialog listing the categories passed in.
        TextView category = creator.findViewById(com.weldetra.android.prime.R.id.group_category);
        category.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // clickOnItem(1) picks the second category listed, Food, which the category field then
        // shows.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("Food", category.getText().toString());
        creator.findViewById(com.weldetra.android.prime.R.id.group_create).performClick();
        idle();
        assertEquals("Please choose a picture.", ShadowToast.getTextOfLatestToast());

        // The picture: the chooser's answer is resized into the photo cache.
        creator.findViewById(com.weldetra.android.prime.R.id.group_image).performClick();
        // The image click starts an activity for result; the test answers it as the chooser would,
        // with a file uri to the PNG that png writes.
        Intent asked = shadowOf(creator).getNextStartedActivityForResult().intent;
        shadowOf(creator).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        // Up to 20 rounds of idle, each a 100 ms sleep plus 500 ms of looper time, stopping once
        // the screen sets imageCacheUri.
        for (int i = 0; i < 20 && creator.imageCacheUri == null; i++) {
            idle();
        }
        assertTrue("the picture was not taken", creator.imageCacheUri != null);

        creator.findViewById(com.weldetra.android.prime.R.id.group_create).performClick();
        // Same bounded poll, this time until the screen finishes after the backend answers the
        // create request.
        for (int i = 0; i < 20 && !creator.isFinishing(); i++) {
            idle();
        }
        assertTrue(creator.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        // The id is read back from the result intent through the screen's own getGroupId and must
        // be nonzero.
        long groupId = GroupCreatorActivity.getGroupId(shadowOf(creator).getResultIntent());
        assertNotEquals(0L, groupId);
        // The screen is finishing but not destroyed, since nothing drove its lifecycle past
        // finish().
        assertFalse(creator.isDestroyed());
    }

    /**
     * Writes a 64 by 48 ARGB bitmap as a PNG into the app's cache dir, so the picture result
     * points at a real, decodable file.
     */
    private File png() throws Exception {
        File file = new File(context.getCacheDir(), "group.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The 100 ms of wall time lets HTTP callbacks on other threads arrive; idleFor then runs
     * main-looper tasks due within the next 500 ms of simulated time.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
