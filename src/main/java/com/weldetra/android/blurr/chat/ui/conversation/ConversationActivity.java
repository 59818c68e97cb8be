/*
 * Lists chat conversations and keeps the list in step with the chat manager's relations. onCreate
 * binds views, shows a non-cancelable progress dialog, then calls init. init closes the dialog,
 * installs a RoomAdapter, and subscribes to relation updates. Each update either shows the empty
 * panel, with a premium link for users who are not premium, or hides it, and then hands the
 * relations to the adapter. A notification checker is registered in onResume and removed in
 * onPause, so it is active only while the screen is in the foreground.
 */
package com.weldetra.android.blurr.chat.ui.conversation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.ResultDispatcher;
import app.click.ViewClickHandler;
import app.rx.util.SharedFunctions;

import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.swerve.widget.LinkTextView;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.utils.NotificationHelper;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjection;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ConversationActivity extends BlurrBaseActivity {

  public ProgressDialog progressDialog;

  public static final int NONE = 0;

  /**
   * Opens the list of chat conversations.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, ConversationActivity.class));
  }

  public NotificationHelper notificationHelper;

  public NotificationHelper.NotificationChecker notificationChecker;

  public ChatManager chatManager;

  public UserInfo userInfo;

  public SwipeRefreshLayout swipeRefresh;

  public RecyclerView conversationList;

  public TextView connectingText;

  public ScrollView emptyScroll;

  public TextView emptyText;

  public LinkTextView premiumLink;

  public TextView emptyButton;

  public final void init() {
    // Closes the dialog opened in onCreate before the list is set up.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    Picasso picasso = new Picasso.Builder(this).build();
    RoomAdapter roomAdapter = new RoomAdapter(this, chatManager);
    conversationList.setAdapter(roomAdapter);

    // Updates pass through ResultDispatcher with DESTROY and 5 and are then observed on the main
    // thread. onCompleted and onError do nothing, so the list keeps its last state.
    Observable action = chatManager.observeRelations();
    ((Observable) new ResultDispatcher(this, ActivityLifeCycleEvent.DESTROY, 5).transformResponse(action))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber() {
          @Override public void onCompleted() {
          }

          @Override public void onError(final Throwable e) {
          }

          @Override public void onNext(final Object relations) {
            // The emitted value is ignored; the current chatManager.relations is read directly on
            // each update.
            if (chatManager.relations.isEmpty()) {
              emptyScroll.setVisibility(View.VISIBLE);
              emptyText.setText(R.string.chat_conv_empty_text);

              boolean isPremium = Swerve.getInstance().isPremium();
              // The premium link is hidden for premium users and shown for everyone else.
              premiumLink.setVisibility(isPremium ? View.GONE : View.VISIBLE);
              premiumLink.setClickableLinks(new LinkTextView.OnLinkClickListener() {
                @Override public void onClick() {
                  NativeNavigatorUtil.openPremiumHome(
                      ConversationActivity.this, "general", "chat");
                }
              },
                  getText(R.string.chat_conv_empty_text_go_prime));

              emptyButton.setText(R.string.chat_conv_empty_btn);
              emptyButton.setOnClickListener(new ViewClickHandler(ConversationActivity.this, 3));
            } else {
              emptyScroll.setVisibility(View.GONE);
            }
            // The adapter receives the same relations object, not a copy, and then redraws every
            // row.
            roomAdapter.relations = chatManager.relations;
            roomAdapter.notifyDataSetChanged();
          }
        });
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.forum_conversation_activity);

    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    swipeRefresh.setOnRefreshListener(SharedFunctions.REFRESH_LISTENER);
    // The spinner starts off; the refresh listener is shared and not specific to this screen.
    swipeRefresh.setRefreshing(false);
    swipeRefresh.setColorSchemeResources(R.color.spin_red, R.color.spin_salmon,
        R.color.spin_yellow, R.color.spin_green, R.color.spin_blue, R.color.spin_purple);
    connectingText = (TextView) findViewById(R.id.connecting_text);

    emptyScroll = (ScrollView) findViewById(R.id.conv_empty);
    emptyScroll.setVisibility(View.GONE);
    emptyText = (TextView) findViewById(R.id.conv_empty_text);
    premiumLink = (LinkTextView) findViewById(R.id.conv_empty_text_go_premium);
    emptyButton = (TextView) findViewById(R.id.conv_empty_btn);

    conversationList = (RecyclerView) findViewById(R.id.conv_list);
    conversationList.setLayoutManager(new LinearLayoutManager(this));

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.chat_conv_action_title);
    }
    setActionBarHomeEnabled(true);
    Blaster.e("page_impression_forum_conversations_list", null);

    // Creates the dialog only when none exists. Arguments: indeterminate false, cancelable false.
    if (progressDialog == null) {
      progressDialog =
          ProgressDialog.show(this, "", getString(R.string.chat_common_init_messenger), false,
              false);
    } else if (!progressDialog.isShowing()) {
      progressDialog.show();
    }

    // init must run after every view field above is bound, because its update handler writes to
    // them.
    init();

    notificationChecker = new NotificationHelper.NotificationChecker() {
      @Override public boolean check(Map<String, String> params) {
        String ntf_type = params.get("ntf_type");
        // A missing or empty ntf_type counts as NONE (0), so check returns true. "1103" returns
        // false. A non-numeric value throws NumberFormatException from Long.valueOf.
        long type = !TextUtils.isEmpty(ntf_type) ? Long.valueOf(ntf_type) : NONE;
        return type != 1103L;
      }
    };
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.blurr_conv, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      Blaster.e("button_click_forum_click_conversations_close", null);
      onBackPressed();
    }
    // This check is independent of the home check above, and the method returns false in both
    // cases.
    if (item.getItemId() == R.id.menu_contact) {
      Blaster.e("button_click_forum_click_conversations_contacts", null);
      Intent intent = new Intent(this, ContactActivity.class);
      startActivityForResult(intent, 299);
    }
    return false;
  }

  @Override public void onPause() {
    super.onPause();
    // Removes from the helper's checker collection directly, matching addChecker in onResume.
    notificationHelper.checkers.remove(notificationChecker);
  }

  @Override public void onResume() {
    super.onResume();
    notificationHelper.addChecker(notificationChecker);
  }
}
