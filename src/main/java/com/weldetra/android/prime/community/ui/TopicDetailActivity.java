package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.utils.PageInfo;

import javax.inject.Inject;

/**
 * Hosts a TopicDetailFragment for one topic. The intent extras are the fragment's arguments (see
 * TopicDetailFragment.newArguments): the topic id and, to open at a linked comment, a reply id or a
 * replier id, plus the page the user came from.
 */
public class TopicDetailActivity extends PrimeBaseActivity {

  @Inject GroupService groupService;
  @Inject Context appContext;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_topic_detail_activity);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    if (savedInstanceState == null) {
      TopicDetailFragment fragment = new TopicDetailFragment();
      fragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.topic_detail_container, fragment)
          .commit();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static Intent createIntent(Context context, Topic topic) {
    return createIntent(context, topic.getId());
  }

  public static Intent createIntent(Context context, long topicId) {
    return newIntent(context, topicId, 0L, 0L, null);
  }

  /** Opens the topic at a comment: the reply with replyId, or the latest one by replierId. */
  public static Intent createIntentForReply(Context context, long topicId, long replyId,
      long replierId, PageInfo pageInfo) {
    return newIntent(context, topicId, replyId, replierId, pageInfo);
  }

  public static Intent newIntent(Context context, long topicId, long replyId, long replierId,
      PageInfo pageInfo) {
    Intent intent = new Intent(context, TopicDetailActivity.class);
    intent.putExtras(
        TopicDetailFragment.newArguments(topicId, replyId, replierId, pageInfo, 0, null, null));
    return intent;
  }
}
