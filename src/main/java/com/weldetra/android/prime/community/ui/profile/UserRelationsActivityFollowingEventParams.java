/*
 * Analytics parameters for a following-page impression: one tgt_user_id entry with the user id as
 * a decimal string, for example 42 becomes "42".
 */
package com.weldetra.android.prime.community.ui.profile;

import java.util.HashMap;

class UserRelationsActivityFollowingEventParams extends HashMap<String, String> {
      final UserRelationsActivity activity;
      final long userId;

      UserRelationsActivityFollowingEventParams(final UserRelationsActivity activity, final long userId) {
        super();
        this.activity = activity;
        this.userId = userId;
        put("tgt_user_id", String.valueOf(userId));
      }
    }
