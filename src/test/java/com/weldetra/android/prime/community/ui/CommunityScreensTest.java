/*
 * Robolectric tests for single community screens against a BackendStandIn server started fresh for
 * each test. Setup signs one user up and in through CommunityTestSupport, gets the app's
 * GroupService and creates the group "Runners". Each test seeds topics or replies through that
 * service, builds one screen with Robolectric's setup(), and drives its views. It then waits with
 * waitFor for a load or for the screen to finish and reads the outcome back through the same
 * service. The base-URL properties point the app's clients at the server and are cleared
 * afterwards.
 */
package com.weldetra.android.prime.community.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.TEXT;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.postTopic;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.signUpAndIn;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.texts;
import static com.weldetra.android.prime.community.ui.CommunityTestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.Collections;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The community screens (most inject themselves through CommunityComponentGetter), against the
 * backend stand-in: the topic page shows a topic, the topic and reply creators post, the profile
 * dispatcher opens the author's profile screen, and the profile editor saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class CommunityScreensTest {


    private BackendStandIn backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private GroupService forum;
    private long groupId;
    /**
     * The signed-in user's id, as returned by signUpAndIn.
     */
    private long userId;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // Signing in comes before any forum call, so the group and every seeded post belong to
        // this user.
        userId = signUpAndIn(backend, context);
        forum = CommunityComponentGetter.getComponent(context).getGroupService();
        // Only the group is shared; each test seeds its own topics and replies.
        groupId = forum.createGroup(RequestBody.create(TEXT, "Runners"), RequestBody.create(TEXT, "Who runs"),
                RequestBody.create(TEXT, "3"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[] {1, 2}))
                .execute().body().getGroup().getId();
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    @Test
    public void topicDetailShowsTheTopicAndItsReplies() throws Exception {
        long topicId = postTopic(forum, groupId, "First topic", "Hello forum");
        forum.addReply(topicId, Collections.singletonMap("content", RequestBody.create(TEXT, "Same here"))).execute();
        ActivityController<TopicDetailActivity> page = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createIntent(context, topicId)).setup();
        TopicDetailActivity detail = page.get();
        TextView title = detail.findViewById(R.id.topic_title);
        ListView replies = detail.findViewById(R.id.reply_list);
        // Both conditions are checked together, because a shown title does not mean the reply rows
        // are filled.
        waitFor(() -> "First topic".equals(title.getText().toString()) && replyShown(replies));
        assertEquals("First topic", title.getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.topic_content)).getText().toString().contains("Hello forum"));
        assertTrue(replyShown(replies));
        // Its add-reply button shows (an empty one draws at 0x0) and opens the reply screen.
        assertTrue(detail.findViewById(R.id.add_reply_btn).getWidth() > 0);
        detail.findViewById(R.id.add_reply_btn).performClick();
        assertEquals(ReplyCreatorActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // leaves the event bus, which outlives the test: its sticker handle can't take the pack
        // updates there (see CommunityListsTest), and a later post of them would fail
        page.pause().stop().destroy();
    }

    /** Whether a row of the list shows the reply posted above. */
    private static boolean replyShown(ListView list) {
        // measure(0, 0) is unspecified in both directions. The layout then gives the list 1080 by
        // 4000, so it creates rows for its items.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Only rows the list has created are checked, which is why the layout above comes first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.reply_content);
            if (content != null && content.getText().toString().contains("Same here")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void topicCreatorPostsToTheGroup() throws Exception {
        // A Group that carries only the id and name is enough for createIntent.
        Group group = new Gson().fromJson("{\"id\":" + groupId + ",\"name\":\"Runners\"}", Group.class);
        TopicCreatorActivity creator = Robolectric.buildActivity(TopicCreatorActivity.class,
                TopicCreatorActivity.createIntent(context, group, TopicCreatorActivity.TOPIC_TYPE.TOPIC)).setup().get();
        ((EditText) creator.findViewById(R.id.title_editor)).setText("Morning runs");
        ((EditText) creator.findViewById(R.id.content_editor)).setText("Who runs before work?");
        // The toolbar's done button submits the title and content.
        creator.findViewById(R.id.tool_bar_done).performClick();
        waitFor(creator::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(creator).getResultCode());
        // Read back from the server: the group started empty, so the posted topic must be its only
        // one.
        Topic[] topics = forum.getGroupTopics(groupId, 0).toBlocking().first().getData();
        assertEquals(1, topics.length);
        assertEquals("Morning runs", topics[0].getTitle());
    }

    @Test
    public void replyCreatorPostsTheReply() throws Exception {
        long topicId = postTopic(forum, groupId, "First topic", "Hello forum");
        ReplyCreatorActivity replier = Robolectric.buildActivity(ReplyCreatorActivity.class,
                ReplyCreatorActivity.newIntent(context, topicId, "First topic")).setup().get();
        ((EditText) replier.findViewById(R.id.reply_text)).setText("Count me in for tomorrow");
        replier.findViewById(R.id.tool_bar_done).performClick();
        waitFor(replier::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(replier).getResultCode());
        TopicReply[] replies = forum.getTopicReplies(topicId, 0, 0).execute().body().getReplies();
        // The topic was just posted, so this reply is its only one.
        assertEquals(1, replies.length);
        assertTrue(replies[0].getContent().contains("Count me in for tomorrow"));
    }

    @Test
    public void profileDispatchOpensThePremiumProfileWhichShowsTheUser() throws Exception {
        // Her topic, and a reply of a sticker as StickerReplyActivity posts it.
        long topicId = postTopic(forum, groupId, "First topic", "Hello forum");
        // HtmlUtil.appendSticker builds the reply content from this sticker, using its sticker and
        // pack ids.
        StickerInfo smile = new Gson().fromJson("{\"sticker_id\":\"basics-smile\",\"pack_id\":\"basics\"}", StickerInfo.class);
        forum.addReply(topicId, Collections.singletonMap("content",
                RequestBody.create(TEXT, HtmlUtil.appendSticker("", null, smile)))).execute();
        // A topic row's author, as TopicItemViewHolder hands it on: premium, under the name it had then.
        Author author = new Gson().fromJson("{\"id\":" + userId + ",\"first_name\":\"Ann\",\"is_premium\":true}",
                Author.class);
        ProfileDispatchActivity dispatch = Robolectric.buildActivity(ProfileDispatchActivity.class,
                ProfileDispatchActivity.createIntent(context, author, "forum_topic")).setup().get();
        // The dispatcher starts the profile screen and finishes itself.
        Intent opened = shadowOf(dispatch).getNextStartedActivity();
        assertEquals(UserProfilePremiumActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(dispatch.isFinishing());

        // The profile shows the user as the forum has it now.
        UserProfilePremiumActivity profile = Robolectric.buildActivity(UserProfilePremiumActivity.class, opened)
                .setup().get();
        TextView name = profile.findViewById(R.id.user_name);
        // The intent's author was named Ann, so seeing "Jane" shows the screen loads the user from
        // the forum.
        waitFor(() -> "Jane".equals(name.getText().toString()));
        assertEquals("Jane", name.getText().toString());
        // Her list: the sticker she used most, and her topics.
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("First topic"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("First topic"));
        ViewGroup stickers = profile.findViewById(R.id.profile_list_header_stickers);
        // The sticker header's first child holds one entry, since the user has posted only one
        // sticker.
        assertEquals(1, ((ViewGroup) stickers.getChildAt(0)).getChildCount());
    }

    @Test
    public void profileEditorSavesTheBio() throws Exception {
        // As the Me page opens it: no extras, so the signed-in user's own profile.
        ProfileEditorActivity editor = Robolectric.buildActivity(ProfileEditorActivity.class,
                new Intent(context, ProfileEditorActivity.class)).setup().get();
        EditText firstName = editor.findViewById(R.id.profile_first_name);
        // The first name is filled only after the signed-in user's profile loads, so the bio is
        // edited after that.
        waitFor(() -> "Jane".equals(firstName.getText().toString()));
        assertEquals("Jane", firstName.getText().toString());
        ((EditText) editor.findViewById(R.id.profile_bio)).setText("Runs at dawn");
        editor.findViewById(R.id.profile_save).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The saved bio is read back from the server.
        assertEquals("Runs at dawn", forum.getUser(userId).toBlocking().first().getData().getBio());
    }
}
