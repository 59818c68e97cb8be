/*
 * Single-method callback that reports a chosen TopicCreatorActivity.TOPIC_TYPE value.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.community.ui.TopicCreatorActivity.TOPIC_TYPE;

public interface OnTopicCreateFabsClickListener {
  void onTopicTypeSelected(TOPIC_TYPE topicType);
}
