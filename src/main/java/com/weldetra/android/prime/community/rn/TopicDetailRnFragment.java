/*
 * Shows one forum topic in a React Native screen and adds native bookmark and share actions to the
 * options menu. The topic arrives as JSON in the fragment arguments and is parsed in onCreate. The
 * parsed topic then feeds both the initial props of the React view and the menu handlers.
 * Bookmarking flips the local flag and icon first, then sends the new state to the group service.
 */
package com.weldetra.android.prime.community.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.callbacks.ResponseCallbackDispatcher;

import com.weldetra.android.freeway.rn.BaseRNFragment;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.utils.GuestChecker;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import observables.ObservableHelper;

import rx.Observable;

public class TopicDetailRnFragment extends BaseRNFragment {

  @Inject
  public Lazy<GroupService> groupService;

  @Inject
  public UserInfo userInfo;

  @Inject
  public Lazy<AccountMissingHandler> accountMissingHandler;

  public Topic topic;

  @Override public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // A missing "topic" argument makes getString return null and Gson return null. The share
    // branch and the menu preparation test topic for null.
    String topicJson = getArguments().getString("topic");
    topic = new Gson().fromJson(topicJson, Topic.class);
  }

  @Override
  public Bundle getInitialProps() {
    Bundle props = new Bundle();
    // For a topic with id 42, the url prop becomes /community/topic/42.
    props.putString("url", "/community/topic/" + topic.getId());
    // -1 marks "no reply". For example, a reply_id of 7 adds replyId "7", so the React side
    // receives the id as text.
    if (getArguments().getLong("reply_id", -1L) != -1L) {
      props.putString("replyId", String.valueOf(getArguments().getLong("reply_id", -1L)));
    }
    props.putBoolean("hide_toolbar", true);
    // The props are nested under the key initialProps inside an outer bundle, and that outer
    // bundle is what gets returned.
    Bundle bundle = new Bundle();
    bundle.putBundle("initialProps", props);
    return bundle;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.menu_item_add_bookmark) {
      GuestChecker.requireAccount(userInfo, accountMissingHandler.get(), activity);
      // The local flag and icon change before the request is sent, so the UI shows the new state
      // at once. The request sends 1 to bookmark and 0 to unbookmark.
      topic.toggleBookmarked();
      if (topic.isBookmarked()) {
        item.setIcon(R.drawable.ic_community_bookmarked);
      } else {
        item.setIcon(R.drawable.ic_community_bookmark);
      }

      Observable<JsonResponse> observable = groupService.get()
          .bookmark(topic.getId(), topic.isBookmarked() ? 1 : 0);
      ((Observable) ObservableHelper.prepare(observable, observable))
          .subscribe(new ResponseCallbackDispatcher(this, 4),
              new WebFailAction(activity, true));
      return true;
    } else if (itemId == R.id.menu_item_share) {
      if (topic != null) {
        // Shares plain text through the system chooser, with the title as the subject. The body
        // comes from community_share_text, filled with the title and web URL. The click is then
        // logged with the topic and group ids.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, topic.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT,
            getString(R.string.community_share_text, topic.getTitle(), topic.getWebUrl(true)));
        startActivity(Intent.createChooser(intent, getString(R.string.share_to_friends_chooser_title)));
        Blaster.logEventWithParams("button_click_forum_topic_share", "topic_id", String.valueOf(topic.getId()), "group_id", String.valueOf(topic.getGroupId()));
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The bookmark item stays hidden until a topic exists. Its icon is reset from the bookmark
    // flag every time the menu is prepared, so it stays in sync after the menu is invalidated.
    menu.findItem(R.id.menu_item_add_bookmark).setVisible(topic != null);
    MenuItem add_bookmark = menu.findItem(R.id.menu_item_add_bookmark);
    if (topic != null && topic.isBookmarked()) {
      add_bookmark.setIcon(R.drawable.ic_community_bookmarked);
    } else {
      add_bookmark.setIcon(R.drawable.ic_community_bookmark);
    }
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // Only inflates the menu; visibility and icons are set in onPrepareOptionsMenu.
    inflater.inflate(R.menu.community_topic, menu);
  }

}
