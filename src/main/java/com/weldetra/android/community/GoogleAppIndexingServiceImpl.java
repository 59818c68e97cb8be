package com.weldetra.android.community;

import android.app.Activity;

import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.bean.Topic;

import timber.log.Timber;

/**
 * App indexing of the screens the user views. No indexing client is part of this build, so
 * indexing is only recorded in the log, and only while connected.
 */
public class GoogleAppIndexingServiceImpl implements GoogleAppIndexingService {
  private boolean connected;

  @Override public void connect() {
    connected = true;
  }

  @Override public void startIndexing(Activity activity) {
    if (connected) {
      Timber.d("Start indexing %s", activity.getClass().getSimpleName());
    }
  }

  @Override public void startTopicIndexing(Activity activity, Topic topic) {
    if (connected && topic != null) {
      Timber.d("Start indexing topic %d in %s", topic.getId(), activity.getClass().getSimpleName());
    }
  }

  @Override public void disconnect() {
    connected = false;
  }

  @Override public void endTopicIndexing(Activity activity, Topic topic) {
    if (connected && topic != null) {
      Timber.d("End indexing topic %d in %s", topic.getId(), activity.getClass().getSimpleName());
    }
  }
}
