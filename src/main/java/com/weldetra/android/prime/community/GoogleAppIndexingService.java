package com.weldetra.android.prime.community;

import android.app.Activity;

import com.weldetra.android.prime.community.bean.Topic;

/**
 * Callers connect before indexing and disconnect afterwards. Each startTopicIndexing is paired
 * with an endTopicIndexing that takes the same activity and topic.
 */
public interface GoogleAppIndexingService {

  /**
   * Connects to the indexing service.
   */
  void connect();

  /**
   * Indexes current activity
   *
   * @param activity activity to index.
   */
  void startIndexing(Activity activity);

  /**
   * Indexes current activity which hosts topic data.
   *
   * @param activity activity to index.
   * @param topic    topic to index.
   */
  void startTopicIndexing(Activity activity, Topic topic);

  /**
   * Disconnects from the indexing service.
   */
  void disconnect();

  /**
   * Ends indexing an activity which hosts topic data.
   *
   * @param activity activity being indexed.
   * @param topic    topic being indexed.
   */
  void endTopicIndexing(Activity activity, Topic topic);
}
