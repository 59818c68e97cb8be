/*
 * Shows another author's profile, or the viewer's own, with follow, block and unblock. onCreate
 * reads the extras, works out isOwnProfile, checks block status for other users, and binds
 * whatever author came in the intent. Each onResume fetches the author again and rebinds. author,
 * the server copy, takes priority over intentAuthor through currentAuthor(). isBlocked is shared
 * by bindProfile, the menu and setBlocked. Block changes go to the server first and update the UI
 * only on a response.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.ui.customizeview.AuthorWithBadgeImageView;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Profile screen of a community author without premium (ProfileDispatchActivity sends premium
 * authors to UserProfilePremiumActivity). Takes the same extras: "keyUserId", "keySource" and,
 * optionally, the author as JSON under "keyAuthor", shown until the server copy arrives.
 */
public class UserProfileActivity extends PrimeBaseActivity {

  /**
   * Supplies the drawable resource used as background when the author has no background image.
   */
  public interface DefaultBackgroundImageGetter {
    /**
     * Returns a drawable resource id that Picasso loads directly.
     */
    int getDefaultImage();
  }

  /**
   * All four are filled by the inject call in onCreate, which must come before any of them is
   * read.
   */
  @Inject DefaultBackgroundImageGetter defaultBackgroundImageGetter;
  @Inject UserInfo userInfo;
  @Inject GroupService groupService;
  @Inject AccountMissingHandler accountMissingHandler;

  long userId;
  String source;
  boolean isOwnProfile;
  /**
   * Written by the block-status check and by setBlocked; read by bindProfile, updateFollowButtons
   * and the menu.
   */
  boolean isBlocked;
  /**
   * Null until the first successful refreshUser; intentAuthor fills in until then.
   */
  Author author;
  private Author intentAuthor;

  private ImageView backgroundImage;
  private AuthorWithBadgeImageView avatarView;
  private TextView nameText;
  private TextView locationText;
  private TextView descriptionText;
  private FollowButton followButton;
  private BlockButton blockButton;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_user_profile_activity);
    CommunityComponentGetter.getComponent(this).inject(this);

    Intent intent = getIntent();
    userId = intent.getLongExtra("keyUserId", 0);
    source = intent.getStringExtra("keySource");
    // An absent or empty source falls back to "forum_unknown", so the impression log always has a
    // value.
    if (TextUtils.isEmpty(source)) {
      source = "forum_unknown";
    }
    String authorJson = intent.getStringExtra("keyAuthor");
    // Parsed only to show something before the network returns; it never sets the avatar.
    if (!TextUtils.isEmpty(authorJson)) {
      intentAuthor = new Gson().fromJson(authorJson, Author.class);
    }

    backgroundImage = (ImageView) findViewById(R.id.background_image);
    avatarView = (AuthorWithBadgeImageView) findViewById(R.id.user_image);
    nameText = (TextView) findViewById(R.id.user_name);
    locationText = (TextView) findViewById(R.id.user_location);
    descriptionText = (TextView) findViewById(R.id.user_description);
    followButton = (FollowButton) findViewById(R.id.follow_button);
    blockButton = (BlockButton) findViewById(R.id.block_button);

    // A missing user id defaults to 0, which counts as the viewer's own profile.
    isOwnProfile = userId == 0 || String.valueOf(userId).equals(userInfo.getUserId());

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(null);
    }

    if (!isOwnProfile) {
      // Your own profile is never checked for blocking. For another user, a failed check closes
      // the screen as if it could not be shown.
      groupService.getBlockingStatus(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new Func1<JsonDataResponse<Boolean>, Boolean>() {
            // getData may return null, which the next step treats as not blocked.
            @Override public Boolean call(JsonDataResponse<Boolean> response) {
              return response.getData();
            }
          })
          .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean blocked) {
              // A blocked profile is not shown
              if (Boolean.TRUE.equals(blocked)) {
                showToast(R.string.community_blocked_user_warning, Toast.LENGTH_SHORT);
                finish();
              }
              // Assigned even after finish() has been called, so a late bindProfile or menu build
              // sees the right state.
              isBlocked = Boolean.TRUE.equals(blocked);
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              finish();
            }
          });
    }

    // Binds the intent's author right away. With none, bindProfile returns and the screen stays
    // empty until refreshUser completes.
    bindProfile();
  }

  /**
   * Runs on every resume, so returning from another screen refetches the author. The impression is
   * logged with the target id and source each time.
   */
  @Override protected void onResume() {
    super.onResume();
    refreshUser();
    Blaster.log("page_impression_forum_profile", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(userId));
      put("source", source);
    }});
  }

  /**
   * Prefers the server copy and falls back to the intent's author; it may return null.
   */
  final Author currentAuthor() {
    return author == null ? intentAuthor : author;
  }

  /**
   * Safe to call repeatedly. It rebinds name, bio, location, buttons and background from
   * currentAuthor() each time.
   */
  final void bindProfile() {
    Author finalAuthor = currentAuthor();
    if (finalAuthor == null) {
      return;
    }
    nameText.setText(finalAuthor.getFirstName());

    String desc = finalAuthor.getBio();
    // Empty text hides the view so no blank line takes up space.
    descriptionText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    descriptionText.setText(desc);

    String location = finalAuthor.getLocation();
    locationText.setVisibility(TextUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
    locationText.setText(location);

    // Your own profile hides both buttons. Otherwise exactly one is visible, depending on
    // isBlocked.
    if (isOwnProfile) {
      followButton.setVisibility(View.GONE);
      blockButton.setVisibility(View.GONE);
    } else {
      updateFollowButtons();
      // The follow button gets the holder and author only when the user is not blocked, because it
      // is hidden otherwise.
      if (!isBlocked) {
        followButton.setHolder(this);
        followButton.setAuthor(finalAuthor);
      }
    }

    // Only the fetched author sets the avatar, so the server copy replaces the intent's.
    if (author != null) {
      avatarView.setup(author);
    }

    // Authors without a background image get the app's default background.
    RequestCreator creator = TextUtils.isEmpty(finalAuthor.getBackgroundImage())
        ? Picasso.with(this).load(defaultBackgroundImageGetter.getDefaultImage())
        : Picasso.with(this).load(finalAuthor.getBackgroundImage());
    creator.fit().centerCrop()
        .transform(new GradientTransformation(436175013, -1775943531))
        .into(backgroundImage);
  }

  /**
   * Keeps follow and block visibility mutually exclusive: blocked shows the block button,
   * otherwise the follow button.
   */
  final void updateFollowButtons() {
    followButton.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
    blockButton.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
  }

  /**
   * A userId of 0 is never fetched, so an own profile opened without an id shows only the intent's
   * author.
   */
  private void refreshUser() {
    if (userId == 0) {
      return;
    }
    // The request is bound to STOP, so a fetch still running when the screen stops is dropped and
    // onResume starts a new one.
    groupService.getUser(userId)
        .map(new Func1<JsonDataResponse<Author>, Author>() {
          @Override public Author call(JsonDataResponse<Author> response) {
            return response.getData();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Author>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new Action1<Author>() {
          @Override public void call(Author user) {
            author = user;
            bindProfile();
          }
        }, new Action1<Throwable>() {
          // A failed fetch closes the screen, even when the intent's author is already shown.
          @Override public void call(Throwable throwable) {
            finish();
          }
        });
  }

  /**
   * A follow or unfollow changes the author, so the user is fetched again.
   */
  public void onEvent(FollowButton.FollowStateChangeEvent event) {
    refreshUser();
  }

  /**
   * Your own profile gets no extra menu items; others get the block and unblock pair.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    if (!isOwnProfile) {
      getMenuInflater().inflate(R.menu.community_profile_other_action, menu);
      // Block and unblock are mutually exclusive, driven by isBlocked.
      menu.findItem(R.id.block_user).setVisible(!isBlocked);
      menu.findItem(R.id.un_block_user).setVisible(isBlocked);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
      return true;
    } else if (itemId == R.id.block_user) {
      // Blocking asks for confirmation and needs a known author for the dialog text; unblocking
      // below runs right away.
      final Author finalAuthor = currentAuthor();
      if (finalAuthor != null) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.community_block_dialog_title)
            .setMessage(getString(R.string.community_block_dialog_content, finalAuthor.getFirstName()))
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                setBlocked(true);
              }
            })
            .show();
      }
      return true;
    } else if (itemId == R.id.un_block_user) {
      setBlocked(false);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Blocks or unblocks the author on the server, then swaps the follow and block buttons and
   * rebuilds the menu.
   */
  final void setBlocked(final boolean block) {
    (block ? groupService.blockUser(userId, "") : groupService.unblockUser(userId, ""))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<JsonResponse>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new Action1<JsonResponse>() {
          // The response body is not read. Any response sets isBlocked, clears the
          // GroupServiceProxy cache, rebinds the buttons and rebuilds the menu through
          // invalidateOptionsMenu, which runs onCreateOptionsMenu again.
          @Override public void call(JsonResponse response) {
            isBlocked = block;
            GroupServiceProxy.evictCache();
            bindProfile();
            invalidateOptionsMenu();
          }
        }, new Action1<Throwable>() {
          // On failure isBlocked and the UI stay as they were.
          @Override public void call(Throwable throwable) {
            showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
          }
        });
  }
}
