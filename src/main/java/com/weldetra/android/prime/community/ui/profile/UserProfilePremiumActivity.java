/*
 * Shows a community member's profile with header details, social counts, a header list of
 * most-used stickers and top posts, and a paged feed of latest activity. onCreate reads the user
 * id, the source and an optional JSON author from the intent, binds what that author offers at
 * once, and checks the blocking status for someone else's profile. Each resume fetches the server
 * author through refreshUser, which stores it in the author field and runs bindProfile again.
 * bindProfile builds the feed adapter once, after a server author exists, by zipping the sticker
 * and top-post requests into header views. Block, unblock and follow changes update isBlocked and
 * rebind the buttons, menu and counts.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.PluralsRes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.loader.UserLatestPostLoader;
import com.weldetra.android.prime.community.rest.FeedsResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.prime.community.rest.StickersResponse;
import com.weldetra.android.prime.community.ui.CreatedTopicActivity;
import com.weldetra.android.prime.community.ui.MyGroupsActivity;
import com.weldetra.android.prime.community.ui.PreviewActivity;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.customizeview.AuthorWithBadgeImageView;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity;
import com.weldetra.android.prime.ui.widget.HeaderRecyclerViewAdapter;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.prime.utils.ViewUtil;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Registers itself on the app bar in onCreate so onOffsetChanged can switch between the large name
 * text and the collapsed toolbar title as the header scrolls.
 */
public class UserProfilePremiumActivity extends PrimeBaseActivity
  implements AppBarLayout.OnOffsetChangedListener {

  private static final int layoutId = R.layout.community_user_profile_premium;
  private static final int[] presetValues = {90, 98, 210};
  RecyclerView recyclerView;
  /**
   * Stays null until the first bindProfile with a server author finishes the header requests; a
   * non-null value is what stops later binds from building the list again.
   */
  HeaderRecyclerViewAdapter<Identifiable> adapter;

  UserProfileActivity.DefaultBackgroundImageGetter backgroundImageGetter;

  @Inject UserInfo userInfo;
  @Inject Lazy<AccountMissingHandler> accountMissingHandler;
  @Inject GroupService groupService;
  @Inject PackManager packManager;

  /**
   * Set from the blocking-status request in onCreate and by the block and unblock menu actions;
   * read by updateFollowButtons, bindSocialStats and onCreateOptionsMenu.
   */
  boolean isBlocked;
  /**
   * True when the intent id matches the signed-in user or no id was passed; it hides chat, follow
   * and block, suppresses the options menu, and keeps posts visible even when the author hides
   * them.
   */
  boolean isOwnProfile;
  long userId;
  /**
   * Server copy of the profile, set only by refreshUser; until it arrives currentAuthor falls back
   * to intentAuthor, and the avatar, chat action and feed list stay unbound.
   */
  Author author;
  /**
   * Lets the avatar setup run once per server author; refreshUser clears it before each rebind so
   * a new image or click target is applied.
   */
  boolean profileImageBound = false;
  /**
   * Sent with the page-impression event; replaced by "forum_unknown" when the extra is missing or
   * empty.
   */
  String source;
  /**
   * Parsed from the "keyAuthor" extra so the header can be filled before the network answers;
   * stays null when that extra is empty.
   */
  private Author intentAuthor;
  private Toolbar toolbar;
  private CollapsingToolbarLayout collapsingToolbar;
  private AppBarLayout appBarLayout;
  private ImageView backgroundImage;
  private TextView nameText;
  private TextView badgeText;
  private TextView websiteText;
  private TextView phoneText;
  private TextView descriptionText;
  private TextView locationText;
  private TextView chatButton;
  private FollowButton followButton;
  private BlockButton blockButton;
  private LinearLayout socialStatsLayout;
  private AuthorWithBadgeImageView avatarView;
  private View editProfileButton;
  private View upgradeButton;

  ResourceUtil resourceUtil;

  View topPostsView;
  /**
   * Created once by initFeedLoader and handed to the auto-load wrapper, which pages the
   * latest-activity items through it.
   */
  ItemLoader<? extends  Identifiable> feedLoader;
  AutoLoadRecycleViewWrapper autoLoadWrapper;
  View retryView;
  View loadingBar;
  RelativeLayout headerLayout;
  /**
   * Holds the sticker group and the top-posts section; each section is removed from it when its
   * request fails or returns nothing.
   */
  ViewGroup listHeaderLayout;
  ViewGroup stickersGroup;
  ImageWithNameScrollable stickersView;
  /**
   * Order matters: ButterKnife and the community component must inject views, userInfo and
   * groupService before they are used, and bindProfile runs last because it reads every view
   * looked up here.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(layoutId);
    ButterKnife.inject(this);
    resourceUtil = new ResourceUtil(this);
    CommunityComponentGetter.getComponent(this).inject(this);

    Intent intent = getIntent();
    // The id defaults to 0 when the extra is absent, and 0 is later treated as the viewer's own
    // profile.
    userId = intent.getLongExtra("keyUserId", 0);
    source = intent.getStringExtra("keySource");
    if (TextUtils.isEmpty(source)) {
      source = "forum_unknown";
    }
    String authorJson = intent.getStringExtra("keyAuthor");
    if (!TextUtils.isEmpty(authorJson)) {
      intentAuthor = new Gson().fromJson(authorJson, Author.class);
    }

    appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
    appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);

    recyclerView =(RecyclerView) ButterKnife.findById(this, R.id.user_latest_activities);

    LinearLayoutManager layoutManager = new LinearLayoutManager(UserProfilePremiumActivity.this);
    recyclerView.setLayoutManager(layoutManager);
    // Inflated against the list only to get matching layout params, not attached; it becomes the
    // first header row once the adapter is built.
    headerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.community_user_profile_premium_header, recyclerView, false);

    editProfileButton = headerLayout.findViewById(R.id.edit_profile_button);
    collapsingToolbar =
      (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
    locationText = (TextView) headerLayout.findViewById(R.id.user_location);
    descriptionText = (TextView) headerLayout.findViewById(R.id.user_description);
    nameText = (TextView) findViewById(R.id.user_name);
    backgroundImage = (ImageView) findViewById(R.id.background_image);
    avatarView = (AuthorWithBadgeImageView) findViewById(R.id.user_image);
    badgeText = (TextView) headerLayout.findViewById(R.id.user_badge);
    websiteText = (TextView) headerLayout.findViewById(R.id.user_website);
    followButton = (FollowButton) headerLayout.findViewById(R.id.follow_button);
    blockButton = (BlockButton) headerLayout.findViewById(R.id.block_button);
    chatButton = (TextView) headerLayout.findViewById(R.id.chat_btn);
    phoneText = (TextView) headerLayout.findViewById(R.id.user_phone_num);
    socialStatsLayout = (LinearLayout) ButterKnife.findById(headerLayout, R.id.user_social_stats_list);

    // Reads the server author rather than the intent author, so taps before refreshUser delivers
    // one do nothing; otherwise it opens a chat with the author's name, id and avatar and logs the
    // click with the target id and a fixed source.
    chatButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Timber.d("chatButton clicked");
        final Author author1 = author;
        if (author1 != null) {
          InitChatActivity.launch(UserProfilePremiumActivity.this,
            new BlurrParticipant().setName(author1.getFirstName()).setGlowId(author1.getId())
              .setAvatarUrl(author1.getProfileImage()), 14);
          Blaster.log("button_click_forum_click_chat_button", new HashMap<String, String>() {{
            put("tgt_user_id", String.valueOf(author1.getId()));
            put("src", "forum_profile");
          }});
        }
      }
    });

    retryView = findViewById(R.id.retry_view);
    loadingBar = findViewById(R.id.loading_bar);

    // Example: the signed-in id equals the intent id, or the intent carried no id and gave 0;
    // either way the screen acts as the viewer's own profile.
    isOwnProfile = userId == Long.valueOf(userInfo.getUserId()) || userId == 0;

    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      // The action bar title is cleared because the collapsing toolbar and the name text show the
      // name instead.
      actionBar.setTitle((CharSequence) null);
    }

    ViewUtil.setup(blockButton);

    // Only another user's profile is checked. The response is unwrapped on the main thread after
    // observeOn, and a failed request closes the screen just as a block does.
    if (!isOwnProfile) {
      groupService.getBlockingStatus(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(
          new Func1<JsonDataResponse<Boolean>, Boolean>() {
            @Override public Boolean call(JsonDataResponse<Boolean> booleanJsonDataResponse) {
              return booleanJsonDataResponse.getData();
            }
          }
        )
        .subscribe(
          new Action1<Boolean>() {
            @Override public void call(Boolean isBlocked) {
              // A blocked profile is not shown
              if (isBlocked) {
                showToast(R.string.community_blocked_user_warning, 0);
                finish();
              }
              // Stored even when finish was called above, since finish only schedules the close
              // and the following code still runs.
              UserProfilePremiumActivity.this.isBlocked = isBlocked;
            }
          },
          new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              finish();
            }
          }
        );
    }

    // On this first call author is still null, so only the intent author, if any, is bound.
    bindProfile();
  }

  /**
   * Looks up and wires the button on the first call only; later calls change only its visibility.
   * Example: a viewer without premium on another user's profile gets VISIBLE, while a failed
   * premium check passes true and hides it.
   */
  private void updateUpgradeButton(boolean isPremium) {
    if (upgradeButton == null) {
      upgradeButton = findViewById(R.id.profile_upgrade);
      upgradeButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Constants.Plans plan = Constants.Plans.PREMIUM;
          // Opens the upgrade flow for the customization feature, tagged with "premium profile".
          startActivity(
            Swerve.newUpgradeIntent(
              UserProfilePremiumActivity.this,
              Constants.FeatureTag.CUSTOMIZATION,
              "premium profile"
            )
          );
        }
      });
    }
    // only shown to viewers without premium on someone else's profile
    upgradeButton.setVisibility(!isPremium && !isOwnProfile ? View.VISIBLE : View.GONE);
  }

  /**
   * Only the first call creates the loader, so the author id, isOwnProfile and the hide-posts flag
   * are captured then; when an intent author was passed, onCreate binds it first and its values
   * are the ones kept.
   */
  private void initFeedLoader(Author author) {
    if (feedLoader == null) {
      feedLoader = new UserLatestPostLoader(
        author.getId(), isOwnProfile, author.shouldHidePosts());
    }
  }

  /**
   * Request 800 is the profile editor started from the edit button; its result is consumed here
   * without reaching the superclass, and any other code is passed on.
   */
  @Override protected void onActivityResult(
    int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 800:
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Stays true for the three handled ids; any other item's result comes from the superclass.
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
    } else if (itemId == R.id.block_user) {
      accountMissingHandler.get();
      // Uses currentAuthor, so the intent author is enough to name the user in the dialog before
      // the server copy arrives.
      final Author finalAuthor = currentAuthor();
      if (finalAuthor != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.community_block_dialog_title)
          .setMessage(getString(R.string.community_block_dialog_content, finalAuthor.getFirstName()))
          .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {

            }
          })
          .setPositiveButton(R.string.normal_ok, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              // Runs only after the user confirms, and blocks by the intent userId rather than the
              // author's id; the request is dropped if the screen stops first.
              groupService.blockUser(userId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
                .subscribe(new Action1<Object>() {
                  @Override public void call(Object o) {
                    // On success the flag is set, the follow and block buttons swap, the proxy
                    // cache is evicted, and invalidateOptionsMenu re-runs onCreateOptionsMenu so
                    // unblock replaces block.
                    isBlocked = true;
                    updateFollowButtons();

                    GroupServiceProxy.evictCache();
                    invalidateOptionsMenu();
                  }
                }, new Action1<Throwable>() {
                  @Override public void call(Throwable throwable) {
                    showToast(R.string.common_connect_server_failed, 0);
                  }
                });
            }
          });
        builder.show();
      }
    } else if (itemId == R.id.un_block_user) {
      accountMissingHandler.get();
      // Unblocking runs at once without a confirmation dialog, bound until STOP like the block
      // request.
      groupService.unblockUser(userId, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new Action1<Object>() {
          @Override public void call(Object o) {
            isBlocked = false;
            updateFollowButtons();
            // bindSocialStats runs again because it hands the author to the follow button only
            // while the user is not blocked.
            bindSocialStats();

            invalidateOptionsMenu();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            showToast(R.string.common_connect_server_failed, 0);
          }
        });
    } else if (itemId == R.id.report_user) {
      accountMissingHandler.get();
      // The chosen reason is the text at the tapped index of the resource array; it is sent with
      // the current author's id, success shows a toast, and failures are ignored.
      final String[] reportReasons = getResources().getStringArray(R.array.blurr_report_user_reason);
      new AlertDialog.Builder(this).setTitle(R.string.blurr_report_user_dlg_title)
        .setItems(reportReasons, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            final String reason = reportReasons[which];
            final Author finalAuthor = currentAuthor();
            if (finalAuthor != null) {
              groupService.reportUser(finalAuthor.getId(), reason)
                .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP)).compose(RXUtils.applySchedulers())
                .subscribe(new Action1<Object>() {
                  @Override public void call(Object voiResponse) {
                    showToast(R.string.blurr_report_user_done, 0);
                  }
                }, new Action1<Throwable>() {
                  @Override public void call(Throwable throwable) {
                  }
                });
            }
          }
        }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {

        }
      }).create().show();
    } else {
      handled = super.onOptionsItemSelected(item);

    }
    return handled;
  }

  /**
   * On each resume the author is fetched again; for another user's profile the premium check is
   * made on the signed-in viewer's id, not the profile's, to decide the upgrade button, and then
   * the impression is logged with the target id and source.
   */
  @Override final protected void onPageResumed() {
    super.onPageResumed();
    refreshUser();
    if (!isOwnProfile) {
      groupService.isPremium(Long.valueOf(userInfo.getUserId()))
        .map(new Func1<JsonDataResponse<Boolean>, Boolean>() {
          @Override public Boolean call(JsonDataResponse<Boolean> booleanJsonDataResponse) {
            return booleanJsonDataResponse.getData();
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean isPremium) {
            updateUpgradeButton(isPremium);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // if error happens, set as premium we wont show the button
            updateUpgradeButton(true);
          }
        });
    }
    Blaster.log("page_impression_forum_profile", new HashMap<String, String>() {{
      put("tgt_user_id", String.valueOf(userId));
      put("source", source);
    }});
  }

  /**
   * Called from onCreate with the intent author and again after each refreshUser; each call resets
   * every header field from the chosen author, so a value cleared on the server is hidden again.
   * Nothing is bound when neither author exists.
   */
  final void bindProfile() {
    Author finalAuthor = this.author != null ? this.author : intentAuthor;
    if (finalAuthor != null) {
      initFeedLoader(finalAuthor);

      // The viewer's own profile shows only the edit button; another profile shows chat and the
      // follow or block button chosen by isBlocked.
      if (isOwnProfile) {
        chatButton.setVisibility(View.GONE);
        editProfileButton.setVisibility(View.VISIBLE);
        followButton.setVisibility((View.GONE));
        blockButton.setVisibility(View.GONE);
      } else {
        // Chat is hidden when the author turned it off; a locked chat gets a lock icon on the
        // left, and 0 clears any icon from a previous bind.
        chatButton.setVisibility(finalAuthor.isChatOff() ? View.GONE : View.VISIBLE);
        chatButton.setCompoundDrawablesWithIntrinsicBounds(
          finalAuthor.isLockChat() ? R.drawable.blurr_ic_chat_lock_white : 0, 0, 0, 0);
        editProfileButton.setVisibility(View.GONE);
        updateFollowButtons();
      }
      collapsingToolbar.setTitle(finalAuthor.getFirstName());
      nameText.setText(finalAuthor.getFirstName());
      // Authors hiding their posts get an eye icon after the name; the else branch clears it so a
      // refresh that turns hiding off removes it.
      if (finalAuthor.shouldHidePosts()) {
        nameText.setCompoundDrawablesWithIntrinsicBounds(
          0, 0, R.drawable.ic_community_forbid_eye, 0);
        nameText.setCompoundDrawablePadding(
          getResources().getDimensionPixelSize(R.dimen.community_drawable_normal_padding));
      } else {
        nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      // A non-NORMAL badge wins over the premium label: a premium author with a special badge
      // shows the badge text in that badge's colour.
      Author.TypeBadge typeBadge = finalAuthor.getBadgeInfo();
      if (typeBadge != Author.TypeBadge.NORMAL) {
        badgeText.setVisibility(View.VISIBLE);
        badgeText.setText(finalAuthor.getBadgeDescription(this));
        badgeText.setTextColor(getResources().getColor(typeBadge.colorResId));
      } else if (finalAuthor.isPremiumUser()) {
        badgeText.setVisibility(View.VISIBLE);
        badgeText.setText(R.string.premium);
        badgeText.setTextColor(getResources().getColor(R.color.community_premium_color));
      } else {
        badgeText.setVisibility(View.GONE);
      }

      String desc = finalAuthor.getBio();
      if (TextUtils.isEmpty(desc)) {
        descriptionText.setVisibility(View.GONE);
      } else {
        descriptionText.setText(desc);
        descriptionText.setVisibility(View.VISIBLE);
      }

      String location = finalAuthor.getLocation();
      if (TextUtils.isEmpty(location)) {
        locationText.setVisibility(View.GONE);
      } else {
        locationText.setText(location);
        locationText.setVisibility(View.VISIBLE);
      }
      // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
      final String phoneNum = finalAuthor.getPhoneNum();
      if (TextUtils.isEmpty(phoneNum)) {
        phoneText.setVisibility(View.GONE);
      } else {
        phoneText.setVisibility(View.VISIBLE);
        phoneText.setText(phoneNum);
        phoneText.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (!TextUtils.isEmpty(phoneNum)) {
              Uri uri = Uri.parse("tel:" + phoneNum);
              startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
          }
        });
      }

      final String website = finalAuthor.getWebsite();
      // Shown only for premium authors. htmlEncode escapes quotes and angle brackets so the text
      // stays inside the href and the link label, and LinkMovementMethod makes the anchor
      // tappable.
      if (!TextUtils.isEmpty(website) && finalAuthor.isPremiumUser()) {
        websiteText.setVisibility(View.VISIBLE);
        String escapedWebsite = TextUtils.htmlEncode(website);
        websiteText.setText(Html.fromHtml("<a href=\"" + escapedWebsite + "\">" + escapedWebsite + "</a>"));
        websiteText.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
        websiteText.setVisibility(View.GONE);
      }

      // Needs the server author; the tap-to-preview listener is attached only when the author has
      // a non-empty image URL.
      if (!profileImageBound && this.author != null) {
        profileImageBound = true;

        avatarView.setup(finalAuthor);
        final String profileImage = finalAuthor.getProfileImage();
        if (!TextUtils.isEmpty(profileImage)) {
          avatarView.setOnClickListener(new OnSingleClickListener() {
            @Override public final void onSingleClick(View v) {
              Intent intent =
                PreviewActivity.newIntent(UserProfilePremiumActivity.this,
                  profileImage);
              startActivity(intent);
              Blaster.log("button_click_forum_profile_image", new HashMap<String, String>() {{
                put("tgt_user_id", String.valueOf(userId));
              }});
            }
          });
        }
      }

      // Without a background URL a bundled drawable is loaded; both paths fit and center-crop to
      // the view and apply the same gradient transformation.
      if (TextUtils.isEmpty(finalAuthor.getBackgroundImage())) {
        RequestCreator creator = Picasso.with(this).load(2130837707);
        creator.fit();
        creator.centerCrop()
          .transform(new GradientTransformation(436175013, -1775943531))
          .into(backgroundImage, null);
      } else {
        RequestCreator creator = Picasso.with(this).load(finalAuthor.getBackgroundImage());
        creator.fit();
        creator.centerCrop()
          .transform(new GradientTransformation(436175013, -1775943531))
          .into(backgroundImage, null);
      }

      // Opens the editor for this userId with the "forum_profile" source, under request 800, which
      // onActivityResult consumes.
      editProfileButton.setOnClickListener(new OnSingleClickListener() {
        @Override public final void onSingleClick(View v) {
          Intent intent =
            ProfileEditorActivity.newIntent(UserProfilePremiumActivity.this,
              userId, "forum_profile");
          startActivityForResult(intent, 800);
        }
      });

      bindSocialStats();

      // The list is built once, after a server author exists; initFeedLoader here does nothing if
      // the loader was already made from the intent author.
      if (this.author != null && adapter == null) {
        initFeedLoader(this.author);
 
        Observable<ArrayList<View>> dataObservable;
        // Hidden posts skip both header requests and go straight to an empty list of extra rows.
        if (isPostsHidden()) {
          dataObservable = Observable.just(new ArrayList<View>());
        } else {
          final LayoutInflater inflater = LayoutInflater.from(this);
          listHeaderLayout = (ViewGroup)inflater.inflate(R.layout.community_profile_list_header, recyclerView, false);
          stickersView = (ImageWithNameScrollable)ButterKnife.findById(listHeaderLayout, R.id.profile_list_header_stickers);
          stickersGroup = (ViewGroup)ButterKnife.findById(listHeaderLayout, R.id.profile_list_header_stickers_group);
          topPostsView = ButterKnife.findById(listHeaderLayout, R.id.profile_list_header_top_posts);
          // Each request removes its own section on error before the error reaches the zip below.
          Observable<StickersResponse> stickersObs = groupService.getMostUsedStickers(this.author.getId())
            .compose(RXUtils.applySchedulers())
            .doOnError(new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                listHeaderLayout.removeView(stickersGroup);
              }
            });
          Observable<FeedsResponse> feedsObs = groupService.getPremiumProfileTopPosts(this.author.getId())
            .compose(RXUtils.applySchedulers())
            .doOnError(new Action1<Throwable>() {
              @Override public void call(Throwable throwable) {
                listHeaderLayout.removeView(topPostsView);
              }
            });
          // zip waits for both responses; if either fails the whole zip fails and onErrorReturn
          // yields an empty list, so neither the stickers nor the top posts are shown even when
          // one request succeeded.
          dataObservable = Observable.zip(
            stickersObs,
            feedsObs,
            new Func2<StickersResponse, FeedsResponse, ArrayList<View>>() {
              @Override public final ArrayList<View> call(StickersResponse stickersResponse, FeedsResponse feedsResponse) {
                ArrayList<View> footers = new ArrayList<>();
                final StickerInfo[] stickerInfos = stickersResponse.getMostUsedStickers();
                // A null or empty sticker array removes the sticker group and leaves the top-posts
                // section.
                if (null == stickerInfos || stickerInfos.length == 0) {
                  listHeaderLayout.removeView(stickersGroup);
                } else {
                  for (final StickerInfo stickerInfo : stickerInfos) {
                    ImageWithNameScrollable.ViewTag viewTag = new ImageWithNameScrollable.ViewTag();
                    // A tap loads the sticker's pack and opens the purchase dialog only when
                    // PurchaseStrategy says the pack needs buying; otherwise nothing happens, and
                    // load errors are ignored.
                    viewTag.clickListener = new View.OnClickListener() {
                      @Override public void onClick(View v) {
                        packManager.getPack(stickerInfo.getPackId())
                          .compose(RXUtils.applySchedulers())
                          .subscribe(new Action1<PackInfo>() {
                            @Override
                            public void call(PackInfo packInfo) {
                              if (PurchaseStrategy.needsPurchase(packInfo)) {
                                Intent intent =
                                  StickerPackGatingDialogActivity.newIntent(UserProfilePremiumActivity.this,
                                    stickerInfo.getPackId(), stickerInfo.getId(), "premium profile page");
                                startActivity(intent);
                              }
                            }
                          }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                          });
                      }
                    };
                    viewTag.imageUrl = stickerInfo.getIcon();
                    stickersView.addItem(viewTag);
                  }
                }
                // The container goes first in the list, ahead of any top-post views, and is added
                // even when both its sections were removed.
                footers.add(listHeaderLayout);
                if (feedsResponse == null || feedsResponse.getData() == null || feedsResponse.getData().length == 0) {
                  listHeaderLayout.removeView(topPostsView);
                } else {
                  Identifiable[] data = feedsResponse.getData();
                  // Only TopicReply and Topic items produce views; null items and other types are
                  // skipped.
                  for (int i = 0; i < data.length; ++i) {
                    Identifiable item = data[i];
                    if (item != null) {
                      View view = null;
                      if (item instanceof TopicReply) {
                        view = inflater.inflate(
                            R.layout.community_feed_reply_item, recyclerView, false);
                        ProfileFeedsReplyViewHolder replyVH = new ProfileFeedsReplyViewHolder(view,
                          UserProfilePremiumActivity.this,
                          UserProfilePremiumActivity.this.author);
                        replyVH.bind((TopicReply) item);
                      } else if (item instanceof Topic) {
                        view = inflater.inflate(
                          R.layout.community_topic_item, recyclerView, false);
                        TopicItemViewHolder topicVH = new TopicItemViewHolder(view, new PageInfo(0, null));
                        // The previous item is passed only when it is a Topic. Example: for [Topic
                        // A, TopicReply B, Topic C], A and C both get null, because C follows a
                        // reply.
                        topicVH.bind(i, (Topic)item, getResources(), UserProfilePremiumActivity.this, i == 0 ? null : (data[i - 1] instanceof Topic ? (Topic) data[i - 1] : null), null);
                      }
                      if (null != view) {
                        footers.add(view);
                      }
                    }
                  }
                }
                return footers;
              }
            }
          );
          dataObservable.doOnError(new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
              throwable.printStackTrace();
            }
          });
        }
        // The loading bar is hidden when the stream ends. On failure an empty list is used, so the
        // adapter is still built with the profile header and latest posts.
        dataObservable
          .compose(RXUtils.applySchedulers())
          .onErrorReturn(new Func1<Throwable, ArrayList<View>>() {
            @Override public ArrayList<View> call(Throwable throwable) {
              return new ArrayList<View>();
            }
          })
          //remove loading view
          .doOnTerminate(new Action0() {
            @Override public void call() {
              loadingBar.setVisibility(View.GONE);
            }
          })
          .subscribe(new Action1<ArrayList<View>>() {
            // Rows are added in this order: profile header, separator, the extra views with a
            // second separator when there are any, the latest-activities row, then the empty,
            // load-more and retry views before the first page loads.
            @Override public void call(ArrayList<View> footerViews) {
              MixFeedsRecycleViewDelegate delegate = new MixFeedsRecycleViewDelegate(
                UserProfilePremiumActivity.this,
                UserProfilePremiumActivity.this.author, new PageInfo(0, null));
              adapter = new HeaderRecyclerViewAdapter<Identifiable>(delegate);
              autoLoadWrapper = new AutoLoadRecycleViewWrapper<>(
                recyclerView, adapter, groupService,
                UserProfilePremiumActivity.this, feedLoader);
              // The delegate needs the adapter that wraps it, so the reference is set after both
              // exist.
              delegate.adapter = adapter;
              ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
              headerLayout.setLayoutParams(layoutParams);

              autoLoadWrapper.addEmptyHeader(headerLayout);

              View separatorView = new View(recyclerView.getContext());
              // An 8 dp light-grey strip separates the profile header from what follows.
              separatorView.setMinimumHeight(resourceUtil.dpToPx(8));
              separatorView.setBackgroundColor(0xffeeeeee);
              autoLoadWrapper.addEmptyHeader(separatorView);

              // With posts hidden neither the extra views nor the latest-activities row is added,
              // and the empty view shows the privacy hint instead of the no-content hint.
              if (!isPostsHidden()) {
                if (footerViews != null && footerViews.size() != 0) {
                  for (View v : footerViews) {
                    autoLoadWrapper.addEmptyHeader(v);
                  }
                  separatorView = new View(recyclerView.getContext());
                  separatorView.setMinimumHeight(resourceUtil.dpToPx(8));
                  separatorView.setBackgroundColor(0xffeeeeee);
                  autoLoadWrapper.addEmptyHeader(separatorView);
                }
                TextView latestPostView = new TextView(UserProfilePremiumActivity.this);
                latestPostView.setText(R.string.community_latest_activities);
                latestPostView.setTextColor(0xff333333);
                latestPostView.setAllCaps(true);
                latestPostView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                TextView viewAllTextView = new TextView(UserProfilePremiumActivity.this);
                viewAllTextView.setText("View topics only");
                viewAllTextView.setTextColor(0xff5c62d2);
                viewAllTextView.setAllCaps(true);
                viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Checks the author and the hide state again at tap time, since a later refresh
                // can change both; it opens the topic list for the current author's id.
                viewAllTextView.setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    if (currentAuthor() != null && !isPostsHidden()) {
                      startActivity(CreatedTopicActivity.newIntent(
                        UserProfilePremiumActivity.this,
                        currentAuthor().getId()));
                    }
                  }
                });
                // createRow places the label and the link in one row, sized to full width and 40
                // dp high.
                View header = ViewUtil.createRow(UserProfilePremiumActivity.this, latestPostView, viewAllTextView);
                header.setLayoutParams(new ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  resourceUtil.dpToPx(40)));

                autoLoadWrapper.addEmptyHeader(header);
              }
              int errorStringId = isPostsHidden() ?
                R.string.community_profile_privacy_restriction_hint :
                R.string.community_profile_no_content_hint;
              TextView emptyText = new TextView(UserProfilePremiumActivity.this);
              emptyText.setText(errorStringId);
              emptyText.setTextColor(0x33333333);
              emptyText.setAllCaps(true);
              emptyText.setGravity(Gravity.CENTER);
              emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
              emptyText.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
              autoLoadWrapper.setEmptyView(emptyText);

              autoLoadWrapper.inflateLoadMoreView(UserProfilePremiumActivity.this);
              autoLoadWrapper.setErrorView(retryView, R.id.retry_button);
              // Starts loading the first page of latest activity through feedLoader.
              autoLoadWrapper.refresh();
            }
          }, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {
            }
          })
        ;
      }
    }
  }

  /**
   * Example: another user's profile whose author hides posts gives true; the viewer's own profile
   * gives false whatever the flag; no author at all gives true.
   */
  final boolean isPostsHidden() {
    Author finalAuthor = currentAuthor();
    return finalAuthor == null ||
      (!isOwnProfile && finalAuthor.shouldHidePosts());
  }
  final void bindSocialStats() {
    final Author finalAuthor = currentAuthor();
    if (finalAuthor == null) {
      return;
    }
    // The follow button gets the author only on another user's unblocked profile, which is why
    // unblocking calls this method again.
    if (!isOwnProfile && !isBlocked) {
      followButton.setHolder(this);
      followButton.setAuthor(finalAuthor);
    }

    // Cleared first so repeated calls rebuild the row instead of appending duplicates.
    socialStatsLayout.removeAllViews();

    @PluralsRes int labelResId;
    int count;
    // Stats are added in a fixed order: visits, followers, following, groups, upvotes, posts; any
    // count of 0 or less is skipped.
    count = finalAuthor.getProfileVisitCount();
    labelResId = R.plurals.community_social_stats_visit;
    SocialStatsItem visitItem =
      addSocialStat(socialStatsLayout, count, labelResId, null);
    // Null when the visit count is 0 or less, so the eye icon is added only when the visit stat
    // exists.
    if (visitItem != null) {
      int drawableId = R.drawable.ic_eye;
      if (drawableId != 0) {
        visitItem.labelText.setCompoundDrawablePadding(resourceUtil.dpToPx(2));
        Drawable drawable = ContextCompat.getDrawable(visitItem.getContext(), drawableId);
        if (drawable != null) {
          // setCompoundDrawables draws with the bounds as set, so the icon is sized here to 13 by
          // 8 dp.
          drawable.setBounds(0, 0, resourceUtil.dpToPx(13), resourceUtil.dpToPx(8));
        }
        visitItem.labelText.setCompoundDrawables(drawable, null, null, null);
      }
    }

    count = finalAuthor.getFollowerCnt();
    labelResId = R.plurals.community_social_stats_follower;
    // The last argument to the relations screen is false for followers and true for the following
    // list below.
    addSocialStat(socialStatsLayout, count, labelResId, new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(
          UserRelationsActivity.newIntent(UserProfilePremiumActivity.this, userId, false));
      }
    });

    count = finalAuthor.getFollowingCnt();
    labelResId = R.plurals.community_social_stats_following;
    addSocialStat(socialStatsLayout, count, labelResId, new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(
          UserRelationsActivity.newIntent(UserProfilePremiumActivity.this, userId, true));
      }
    });

    count = finalAuthor.getFollowedGroupCnt();
    labelResId = R.plurals.community_social_stats_groups;
    addSocialStat(socialStatsLayout, count, labelResId, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The viewer's own groups open the group manager under request 401; another user's open
        // the subscribed-groups screen for that author.
        if (isOwnProfile) {
          startActivityForResult(
            new Intent(UserProfilePremiumActivity.this, MyGroupsActivity.class),
            401);
        } else {
          startActivity(SubscribedGroupsActivity.createIntent(UserProfilePremiumActivity.this, finalAuthor));
        }
      }
    });

    count = finalAuthor.getUpVoteCount();
    labelResId = R.plurals.community_social_stats_upvote;
    addSocialStat(socialStatsLayout, count, labelResId, null);

    count = finalAuthor.getPostsCount();
    labelResId = R.plurals.community_social_stats_post;
    addSocialStat(socialStatsLayout, count, labelResId, null);

    // Example: visits 0, followers 5, following 0, groups 2, upvotes 0, posts 0 gives two stats
    // and one separator, three children, so the row shows; all zeros give none and hide it.
    if (socialStatsLayout.getChildCount() > 0) {
      socialStatsLayout.setVisibility(View.VISIBLE);
    } else {
      socialStatsLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The server author wins over the intent author; the result is null only when neither is set.
   */
  final Author currentAuthor() {
    return author == null ? intentAuthor : author;
  }

  /**
   * Returns the new item so callers can decorate it, or null when nothing was added.
   */
  private SocialStatsItem addSocialStat(
    LinearLayout layout,
    int count, @PluralsRes int labelResId, View.OnClickListener listener) {
    if (count <= 0) {
      return null;
    }

    // A separator is added only when something is already present, so there is none before the
    // first stat; three stats give five children.
    if (layout.getChildCount() > 0) {
      View separator = new View(layout.getContext());
      separator.setBackgroundColor(0xffe2e2e2);
      ViewGroup.LayoutParams separatorParams = new LinearLayout.LayoutParams(
        1,
        resourceUtil.dpToPx(26));
      layout.addView(separator, separatorParams);
    }

    final Resources resources = getResources();
    SocialStatsItem socialStatsItem = new SocialStatsItem(UserProfilePremiumActivity.this, layout.getContext());

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
      resourceUtil.dpToPx(96),
      ViewGroup.LayoutParams.WRAP_CONTENT);
    socialStatsItem.setOnClickListener(listener);
    layout.addView(socialStatsItem, p);

    String countText = ResourceUtil.formatCount((long) count);
    // getQuantityString picks the plural form by count and fills its format argument with the same
    // count, while the count row shows the formatCount text.
    String labelText = resources.getQuantityString(labelResId, count, count);
    socialStatsItem.countText.setText(countText);
    socialStatsItem.labelText.setText(labelText);
    return socialStatsItem;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Only another user's profile gets a menu; block and unblock are shown one at a time by
    // isBlocked, and report is always visible. The method returns true in both cases.
    if (!isOwnProfile) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.community_profile_other_action, menu);
      menu.findItem(R.id.block_user).setVisible(!isBlocked);
      menu.findItem(R.id.un_block_user).setVisible(isBlocked);
      menu.findItem(R.id.report_user).setVisible(true);

    }
    return true;
  }

  /**
   * Example: a scroll range of 200 and an offset of -100 give 0.5, so the name text is hidden and
   * the title is empty; -199 gives 0.995 and the title shows the first name. A range of 0 divides
   * to NaN at offset 0, which fails both tests, leaving the name visible and the title empty.
   */
  @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int scrollRange = appBarLayout.getTotalScrollRange();
    float offset = (float) Math.abs(verticalOffset) / scrollRange;
    if (offset > 0.01f) {
      nameText.setVisibility(View.INVISIBLE);
    } else {
      nameText.setVisibility(View.VISIBLE);
    }
    if (offset >= 0.99f && currentAuthor() != null) {
      collapsingToolbar.setTitle(currentAuthor().getFirstName());
    } else {
      collapsingToolbar.setTitle("");
    }
  }

  /**
   * A vertical, centred column with the count above an all-caps label; its constructor reads the
   * activity's resourceUtil, which onCreate sets before any stat is built.
   */
  private static class SocialStatsItem extends LinearLayoutCompat {
    AppCompatTextView countText;
    AppCompatTextView labelText;
    final UserProfilePremiumActivity activity;

    public SocialStatsItem(UserProfilePremiumActivity activity, Context context) {
      super(context);
      this.activity = activity;
      setOrientation(VERTICAL);
      setGravity(Gravity.CENTER);
      countText = new AppCompatTextView(getContext());
      countText.setGravity(Gravity.CENTER);
      countText.setTextColor(ContextCompat.getColor(getContext(), R.color.community_black));
      countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      LinearLayout.LayoutParams countParams =
        new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      countText.setCompoundDrawablePadding(this.activity.resourceUtil.dpToPx(1));
      addView(countText, countParams);
      labelText = new AppCompatTextView(getContext());
      labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.community_grey));
      labelText.setGravity(Gravity.CENTER);
      labelText.setAllCaps(true);
      labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      LinearLayout.LayoutParams labelParams =
        new LinearLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      addView(labelText, labelParams);
    }
  }

  /**
   * Exactly one of the two buttons is visible at a time, chosen by isBlocked.
   */
  final void updateFollowButtons() {
    followButton.setVisibility(isBlocked ? View.GONE : View.VISIBLE);
    blockButton.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
  }

  /**
   * Fetches the profile by the intent userId, bound until STOP; the result replaces the server
   * author and drives a full rebind, and a failed fetch closes the screen.
   */
  private void refreshUser() {
    groupService.getUser(userId)
      .map(new Func1<JsonDataResponse<Author>, Author>() {
        @Override public Author call(
          JsonDataResponse<Author> ads) {
          return ads.getData();
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
      .subscribe(new Action1<Author>() {
        @Override public final void call(Author user) {
          // Cleared so bindProfile sets up the avatar again from the new author.
          profileImageBound = false;
          UserProfilePremiumActivity.this.author = user;
          bindProfile();
          // reload when the list is still empty
          if (adapter != null && adapter.items.size() == 0) {
            // Another page load is tried when the list exists but has no items; while adapter is
            // null, the first build in bindProfile does its own refresh.
            autoLoadWrapper.refresh();
          }
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable throwable) {
          finish();
        }
      });
  }

  /**
   * A follow change alters the counts shown, so the author is fetched again and the header
   * rebound.
   */
  public void onEvent(FollowButton.FollowStateChangeEvent event) {
    refreshUser();
  }
}
