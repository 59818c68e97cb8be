/*
 * Shows one incoming chat request and lets the user open the sender's profile, accept the request
 * or block the sender. onCreate reads the Relation from the intent, looks up the sender in the
 * chat manager's cache, fills the avatar, name and hint text, and binds the three controls to
 * RequestInClickListener with action codes 0, 1 and 2. Those listeners, and the block dialog
 * listeners they create, read this activity's public fields (user, roomId, progressDialog,
 * groupService), so those fields must be set in onCreate before any click can arrive. Page views
 * and block choices are logged through Blaster with the sender's raw uid.
 */
package com.weldetra.android.blurr.chat.ui.request;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.ui.BlurrAvatar;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.chat.data.Relation;
import com.weldetra.android.chat.data.User;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class RequestInActivity extends BlurrBaseActivity {
    /**
     * Set in onCreate from the chat manager's cache; listeners read its raw uid for logging and
     * requests.
     */
    public User user;
    public Relation relation;
    /**
     * Copied from the relation; the accept action sends it with the sender's id.
     */
    public String roomId;
    @Inject public ChatManager chatManager;

    @Inject public UserInfo userInfo;

    /**
     * Built in onCreate and shown by the accept action; it cannot be dismissed by the user.
     */
    public ProgressDialog progressDialog;

    @Inject public GroupService groupService;

    @Inject public AccountMissingHandler accountMissingHandler;

    /**
     * Action code for the hint text, which opens the profile editor in RequestInClickListener.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Logs the user's choice in the block dialog: true on confirm, false on cancel, with item_id
     * always "0"; reads user, so it is valid only after onCreate.
     */
    public static void logBlockClick(RequestInActivity activity, boolean positive) {
        Blaster.logEvent("button_click_forum_click_chat_request_block",
                ImmutableMap.of("tgt_user_id", activity.user.getRawUid(), "item_id", "0",
                        "positive", String.valueOf(positive)));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so chatManager and the other injected fields are
        // set before the rest of onCreate uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blurr_request_in_activity);

        // The "room" extra must hold a Relation; without it the next line throws on a null
        // relation.
        relation = (Relation) getIntent().getSerializableExtra("room");
        user = chatManager.getCachedUser(relation.getTargetUserId());
        roomId = relation.getRoomId();

        BlurrAvatar blurrAvatar = (BlurrAvatar) findViewById(R.id.req_in_avatar);
        BlurrParticipant p = new BlurrParticipant().setName(user.getFirstName())
                .setAvatarUrl(user.getProfileImage());
        blurrAvatar.setParticipant(p);
        blurrAvatar.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                userInfo.logout();
                try {
                    // A raw uid that is not a number is caught below, and then no profile opens.
                    final long userId = Long.parseLong(user.getRawUid());
                    NativeNavigatorUtil.openUserProfile(RequestInActivity.this,userId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        ((TextView) findViewById(R.id.sender_name)).setText(user.getFullName());
        TextView hitMsg = (TextView) findViewById(R.id.hit_msg);
        String htmlQuesDis = getString(R.string.chat_req_in_src_discovery);
        // The hint joins the sender's full name and the discovery text and is parsed as HTML, so
        // the resource markup is rendered.
        final String hit = getString(R.string.chat_req_in_hint, user.getFullName(), htmlQuesDis);
        hitMsg.setText(Html.fromHtml(hit));

        // Codes 0, 1 and 2 choose the edit-profile, accept and block branches in
        // RequestInClickListener's switch.
        hitMsg.setOnClickListener(new RequestInClickListener(this, ZERO_VALUE));
        findViewById(R.id.confirm_btn).setOnClickListener(new RequestInClickListener(this, 1));
        findViewById(R.id.block_btn).setOnClickListener(new RequestInClickListener(this, 2));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(user.getFullName());
            // Close icon for the home button, which onOptionsItemSelected maps to onBackPressed.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
        }
        setActionBarHomeEnabled(true);

        // make sure user can't back off the progress bar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.chat_req_in_accepting));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        // Logged on each onCreate, so a recreated activity logs another impression.
        Blaster.logEvent("page_impression_forum_response_chat_request",
                ImmutableMap.of("tgt_user_id", user.getRawUid()));
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling home.
        return false;
    }

}
