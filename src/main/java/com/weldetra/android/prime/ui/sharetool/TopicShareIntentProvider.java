/*
 * Fills a share intent with text about one topic, built from the context's string resources. SMS
 * and other apps get the title plus the web link in EXTRA_TEXT. Mail gets a subject with the title
 * and a body with the user's name and the link. The base class decides which builder runs.
 */
package com.weldetra.android.prime.ui.sharetool;

import android.content.Context;
import android.content.Intent;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.user.UserInfo;

public class TopicShareIntentProvider extends ShareIntentProvider {

  private Context context;
  private Topic topic;
  private UserInfo userInfo;

  public TopicShareIntentProvider(Context context, Topic topic, UserInfo user) {
    this.context = context;
    this.topic = topic;
    this.userInfo = user;
  }

  /**
   * Writes the extra onto the passed intent and returns that same intent rather than a new one.
   */
  @Override protected final Intent buildSmsIntent(Intent intent) {
    String sms = context.getString(
        R.string.community_share_text_sms, topic.getTitle(), topic.getWebUrl(true));
    intent.putExtra(Intent.EXTRA_TEXT, sms);
    return intent;
  }

  @Override protected final Intent buildMailIntent(Intent intent) {
    String subject = context.getString(R.string.community_share_text_mail_subject, topic.getTitle());
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    String mail = context.getString(
        R.string.community_share_text_mail_body, userInfo.getName(), topic.getWebUrl(true));
    intent.putExtra(Intent.EXTRA_TEXT, mail);
    return intent;
  }

  @Override protected final Intent buildOtherIntent(Intent intent) {
    String others = context.getString(
        R.string.community_share_text_others, topic.getTitle(), topic.getWebUrl(true));
    intent.putExtra(Intent.EXTRA_TEXT, others);
    return intent;
  }
}
