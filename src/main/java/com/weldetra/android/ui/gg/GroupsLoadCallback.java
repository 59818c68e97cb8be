package com.weldetra.android.ui.gg;

import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Subscriber callback for the group list: type 0 fills the adapter with the
 * loaded groups, any other type logs the error and closes the activity.
 */
public final class GroupsLoadCallback implements Action1 {
  public final int type;
  public final ShareActivity activity;

  public GroupsLoadCallback(ShareActivity shareActivity, int type) {
    this.type = type;
    this.activity = shareActivity;
  }

  /**
   * o is the loaded group list for type 0 and a Throwable otherwise; the casts depend on this
   * pairing.
   */
  @Override public void call(Object o) {
    switch (type) {
      case 0: {
        List groups = (List) o;
        // A null list means the default groups asset could not be read, so the screen is closed.
        if (groups == null) {
          this.activity.finish();
        } else {
          // The list is cleared before adding so repeated loads never duplicate rows.
          this.activity.adapter.items.clear();
          this.activity.adapter.items.addAll(groups);
          this.activity.adapter.notifyDataSetChanged();
        }
        return;
      }
      default: {
        Throwable error = (Throwable) o;
        Timber.e(error);
        this.activity.finish();
        return;
      }
    }
  }
}
