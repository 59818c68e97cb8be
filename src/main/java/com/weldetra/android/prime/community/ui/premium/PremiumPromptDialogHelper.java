/*
 * Shows a dialog inviting a premium user to personalize a profile that has no bio, background
 * image or profile image, at most twice per user id. A counter in ForumPrefs is checked first, so
 * a user who has reached the limit causes no network call. Otherwise the user record is fetched on
 * an io thread and inspected on the main thread. The counter goes up each time the dialog is
 * dismissed. The state for the call is kept in static fields.
 */
package com.weldetra.android.prime.community.ui.premium;

import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.prefs.ForumPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PremiumPromptDialogHelper {
  /**
   * Both statics are overwritten on every call, and the dismiss listener reads them when it runs,
   * not when the dialog was built.
   */
  static long userId;
  static ForumPrefs forumPrefs;

  public static void maybePromptProfilePhoto(UserInfo userInfo, GroupService groupService,
                                             BaseActivity activity, final String source) {
    forumPrefs = new ForumPrefs(activity);
    // A user id that is not a decimal number throws NumberFormatException to the caller before any
    // request is made.
    userId = Long.parseLong(userInfo.getUserId());
    // The key is suffixed with the user id, so each account keeps its own count: with a stored 0
    // or 1 the flow continues, and from 2 on it stops here.
    boolean shouldPrompt = forumPrefs
        .getInt("key_premium_profile_photo_edit_prompt_times_by_user_id" + String.valueOf(userId), 0) < 2;
    if (!shouldPrompt) {
      return;
    }
    // Errors from the request reach an empty handler, so nothing is shown and the counter is left
    // unchanged.
    groupService.getUser(userId).map(JsonDataResponse::getData)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            author -> {
              // The user record arrives asynchronously, so the result is dropped if the activity
              // is already closing instead of building a dialog on it.
              if (activity.isFinishing() || activity.isDestroyed()) {
                return;
              }
              // All four conditions must hold: the user is premium, and the bio, background image
              // and profile image are each null or empty.
              boolean shouldPropmt =
                  author.isPremiumUser() && TextUtils.isEmpty(author.getBio()) &&
                      TextUtils.isEmpty(author.getBackgroundImage()) && TextUtils.isEmpty(author.getProfileImage());
              if (shouldPropmt) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(R.layout.community_premium_prompt_profile_photo_add)
                    .setPositiveButton(R.string.setting, (dialog, which) -> {
                      Intent intent = ProfileDispatchActivity
                          .createIntent(activity, author, "forum_personalize_prompt");
                      activity.startActivity(intent);
                    })
                    .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    })
                    .setOnDismissListener(dialog -> {
                      // The dismiss listener runs however the dialog closes (the settings button,
                      // cancel, back, or a touch outside), so every closing uses up one of the two
                      // showings.
                      String key = "key_premium_profile_photo_edit_prompt_times_by_user_id"
                          + String.valueOf(userId);
                      forumPrefs.putInt(key, forumPrefs.getInt(key, 0) + 1);
                    });
                builder.create().show();
                // One impression is logged per shown dialog, tagged with the caller's source.
                Blaster.logEvent("page_impression_forum_personalize_prompt", new HashMap<String, String>() {
                  {
                    put("source", source);
                  }
                });
              }
            },
            t -> {
            }
        );
  }
}
