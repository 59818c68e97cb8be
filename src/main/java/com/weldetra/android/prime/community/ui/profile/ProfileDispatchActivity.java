/*
 * Sends a profile request to either the premium or the regular profile screen, then closes itself.
 * If the launching intent carries a serialized author, that author's premium flag decides at once.
 * Otherwise the user id is sent to groupService.isPremium, and the reply decides. The static
 * createIntent and start helpers write the same extras that onCreate reads and openProfile
 * forwards.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.RXUtils;
import com.google.gson.Gson;

import javax.inject.Inject;

public class ProfileDispatchActivity extends Activity {
  private long userId;
  @Inject GroupService groupService;
  private String source;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must happen here, before groupService is used below.
    CommunityComponentGetter.getComponent(this).inject(this);

    Intent intent = getIntent();
    String user = intent.getStringExtra("keyAuthor");
    source = intent.getStringExtra("keySource");
    userId = intent.getLongExtra("keyUserId", 0L);

    if (!TextUtils.isEmpty(user)) {
      Author author = new Gson().fromJson(user, Author.class);
      openProfile(author.isPremiumUser(), user);
    } else {
      if (userId == 0L) {
        finish();
      }
      // Errors go to WebFailAction. On success the returned flag picks the screen, and no author
      // JSON is forwarded, so the target gets only the id and the source.
      groupService.isPremium(userId)
          .compose(RXUtils.<JsonDataResponse<Boolean>>defaultTransformer())
          .subscribe((jsonDataResponse) -> openProfile(jsonDataResponse.getData(), null),
              new WebFailAction(this, true));
    }
  }

  /**
   * Forwards the author JSON only when it is present, always forwards userId and source, and then
   * finishes so this screen is not left behind the profile.
   */
  final void openProfile(boolean isPremium, String user) {
    Intent nextIntent;
    if (isPremium) {
      nextIntent = new Intent(this, UserProfilePremiumActivity.class);
    } else {
      nextIntent = new Intent(this, UserProfileActivity.class);
    }

    if (!TextUtils.isEmpty(user)) {
      nextIntent.putExtra("keyAuthor", user);
    }

    nextIntent.putExtra("keyUserId", userId);
    nextIntent.putExtra("keySource", source);
    startActivity(nextIntent);
    finish();
  }

  public static Intent createIntent(Context context, long userId, String source) {
    Intent intent = new Intent(context, ProfileDispatchActivity.class);
    intent.putExtra("keyUserId", userId);
    intent.putExtra("keySource", source);
    return intent;
  }

  public static Intent createIntent(Context context, Author author, String source) {
    Intent intent = new Intent(context, ProfileDispatchActivity.class);
    intent.putExtra("keyAuthor", new Gson().toJson(author));
    // The id is written next to the JSON, so onCreate can read keyUserId without parsing the
    // author.
    intent.putExtra("keyUserId", author.getId());
    intent.putExtra("keySource", source);
    return intent;
  }

  public static void start(Context context, Author author, String source) {
    context.startActivity(createIntent(context, author, source));
  }

  public static void start(Activity context, long userId, String source) {
    context.startActivity(createIntent(context, userId, source));
  }

  public static void start(Activity context, Author author, String source) {
    context.startActivity(createIntent(context, author, source));
  }
}
