// Stand-in for com.google.firebase.dynamiclinks.FirebaseDynamicLinks (firebase-dynamic-links, not served by the
// registry here): no link service is reached, so no intent resolves to a dynamic link and the task's result is null.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {
  private static FirebaseDynamicLinks instance;

  public static synchronized FirebaseDynamicLinks getInstance() {
    if (instance == null) {
      instance = new FirebaseDynamicLinks() {
        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
          return Tasks.forResult(null);
        }
      };
    }
    return instance;
  }

  public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);
}
