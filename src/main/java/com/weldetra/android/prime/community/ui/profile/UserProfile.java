/*
 * Activity that shows a community author's profile. The author arrives as JSON in the intent;
 * onCreate binds the views, and populateViews fills the header, the images and a two-tab pager.
 * After each resume the header height is measured off the UI queue to give scrollRange.
 * onParentScroll then maps a scroll offset to sliding the header, fading in the toolbar and
 * shrinking the profile image, and forwards the offset to live pages. When the author is the
 * signed-in user, the edit button opens the editor, and a successful result repopulates the views
 * from the user's stored info.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.ImageHelper;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class UserProfile extends BaseInjectionActivity implements ScrollHolder {
  /**
   * Request code for the profile editor; onActivityResult acts only on this code.
   */
  private static final int REQ_EDIT_PROFILE = 800;

  @Inject UserInfo userInfo;
  @Inject CommunityLog communityLog;
  @Inject UserProfileActivity.DefaultBackgroundImageGetter defaultBackgroundImageGetter;

  /**
   * Toolbar colour components; only the alpha changes with scrolling.
   */
  private static final int[] toolbarColorRgb = new int[] {90, 98, 210}; // RGB
  Author author;
  private View editProfileButton;
  private Toolbar toolbar;
  View profileHeader;
  private ImageView profileImageView;
  private TextView locationView;
  private TextView descriptionView;
  private TextView nameView;
  private ImageView backgroundImageView;
  private SlidingTabLayout tabLayout;
  private ViewPager viewPager;
  /**
   * Set by UserProfileScrollRangeRunnable after layout; while it is zero, onParentScroll ignores
   * scrolling.
   */
  int scrollRange;

  /**
   * Recreated on each populateViews call; onParentScroll also reads its page references.
   */
  UserProfile$ChildAdapter adapter;

  private boolean isOwnProfile;

  public static void start(Context context, Author author) {
    context.startActivity(createIntent(context, author));
  }

  public static Intent createIntent(Context context, Author author) {
    final Intent intent = new Intent(context, UserProfile.class);
    // The author travels as a JSON string under keyAuthor, which onCreate parses back.
    intent.putExtra("keyAuthor", new Gson().toJson(author));
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_user_profile);

    ButterKnife.inject(this);
    final String authorStr = getIntent().getStringExtra("keyAuthor");

    // Without an author string there is nothing to show, so the activity closes and no view fields
    // are set.
    if (TextUtils.isEmpty(authorStr)) {
      finish();
    } else {
      profileHeader = findViewById(R.id.profile_header);
      editProfileButton = findViewById(R.id.edit_profile_button);

      author = new Gson().fromJson(authorStr, Author.class);
      locationView = (TextView)findViewById(R.id.user_location);
      descriptionView = (TextView)findViewById(R.id.user_description);
      nameView = (TextView)findViewById(R.id.user_name);
      backgroundImageView = (ImageView)findViewById(R.id.background_image);
      profileImageView = (ImageView)findViewById(R.id.user_image);
      tabLayout = (SlidingTabLayout)findViewById(R.id.tabs);
      viewPager = (ViewPager)findViewById(R.id.view_pager);

      tabLayout.setOnPageChangeListener(new UserProfileTabPageChangeListener(this));

      ViewCompat.setTransitionName(profileImageView, "community:profile:image");
      // Compares the author's id with the signed-in user's id; only a match shows the edit button
      // and makes populateViews use the stored user's names and images.
      isOwnProfile = author.getId() == Long.valueOf(userInfo.getUserId()).longValue();
      editProfileButton.setVisibility(isOwnProfile ? View.VISIBLE : View.GONE);
      toolbar = (Toolbar)findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      final ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle((CharSequence) null);
      }
      populateViews();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // For the editor's code, super is not called. A successful edit re-runs populateViews, which
      // copies the fresh user info into author and builds a new adapter.
      case REQ_EDIT_PROFILE:
        if (resultCode == RESULT_OK) {
          populateViews();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();

    // measure scrollRange once the header is laid out
    profileHeader.post(new UserProfileScrollRangeRunnable(this));

    // This runs on every resume and reports the author's id through communityLog.
    communityLog.logGroupLeave(author.getId());
  }

  @Override public final void onParentScroll(float offset, int position) {
    // Only the current tab's scroll counts, and only once scrollRange is known, so the division
    // below never divides by zero.
    if (position == viewPager.getCurrentItem() && scrollRange > 0) {
      profileHeader.setTranslationY(offset);

      // offset is negative when scrolled up, so ratio grows from 0 toward 1; for example, offset
      // -100 with scrollRange 200 gives ratio 0.5.
      float ratio = (-offset) / scrollRange;
      // alpha is 1.1 times ratio, capped at 0.99. Ratio 0.5 gives 0.55, which argb below turns
      // into 140; ratio 1 is capped to 0.99, which gives 253.
      float alpha = 1.1f * ratio > 0.99f ? 0.99f : 1.1f * ratio;

      // adjust Top bar transparency
      toolbar.setBackgroundColor(Color.argb((int) (256 * alpha), toolbarColorRgb[0],
          toolbarColorRgb[1], toolbarColorRgb[2]));
      // The title appears once alpha passes 0.9, which happens when ratio exceeds about 0.82.
      if (alpha > 0.9f) {
        toolbar.setTitle(author.getFirstName());
      } else {
        toolbar.setTitle(null);
      }

      // adjust profileImageView
      profileImageView.setScaleX(1 - ratio);
      // Scale and alpha follow the same curve: at ratio 0.5 the image shows at half size and half
      // opacity.
      profileImageView.setScaleY(1 - ratio);
      profileImageView.setAlpha(1 - ratio);

      // pass the scroll on to the attached pages
      final int size = adapter.pages.size();
      // Pages are looked up by key from 0 to size minus 1; collected or detached pages are
      // skipped.
      for (int i = 0; i < size; i++) {
        WeakReference<ChildPage> weakReference = adapter.pages.get(i);
        if (weakReference != null) {
          ChildPage page = weakReference.get();
          if (page != null && !page.isDetached()) {
            page.onParentScroll(offset, position);
          }
        }
      }
    }
  }

  private void populateViews() {
    // Overwriting the author's fields with the stored user's values lets a finished edit show when
    // onActivityResult repopulates.
    if (isOwnProfile) {
      // Bio and hidden posts are community-only fields the app does not keep, so they stay as the
      // author came.
      author.setFirstName(userInfo.getFirstName());
      author.setLastName(userInfo.getLastName());
      author.setBackgroundImage(userInfo.getBackgroundImage());
      author.setProfileImage(userInfo.getProfileImage());
    }

    nameView.setText(author.getFirstName());

    // user bio
    if (TextUtils.isEmpty(author.getBio())) {
      descriptionView.setVisibility(View.GONE);
    } else {
      descriptionView.setText(author.getBio());
    }

    // location
    if (TextUtils.isEmpty(author.getLocation())) {
      locationView.setVisibility(View.GONE);
    } else {
      locationView.setText(author.getLocation());
    }

    // user profile image
    if (TextUtils.isEmpty(author.getProfileImage())) {
      // With no profile image, the default drawable is loaded and no click listener is attached.
      RequestCreator creator = Picasso.with(this)
          .load(R.drawable.drawer_default_user);
      creator.fit();
      creator.centerCrop()
          .transform(new ImageHelper.RoundWhiteBorderTransformation())
          .into(profileImageView, null);
    } else {
      final String url = author.getProfileImage();
      RequestCreator creator = Picasso.with(this)
          .load(author.getProfileImage());
      creator.fit();
      creator.centerCrop()
          .transform(new ImageHelper.RoundWhiteBorderTransformation())
          .into(profileImageView, null);

      // Only a real profile image gets a click listener, and the listener receives its URL.
      profileImageView.setOnClickListener(new UserProfileImageClickListener(this, url));
    }

    // background image
    if (TextUtils.isEmpty(author.getBackgroundImage())) {
      // The fallback background comes from the injected getter; both branches blur the loaded
      // image.
      RequestCreator creator = Picasso.with(this)
          .load(defaultBackgroundImageGetter.getDefaultImage());
      creator.fit();
      creator.centerCrop()
          .transform(new ImageHelper.BlurTransformation(this))
          .into(backgroundImageView, null);
    } else {
      RequestCreator creator = Picasso.with(this)
          .load(author.getBackgroundImage());
      creator.fit();
      creator.centerCrop()
          .transform(new ImageHelper.BlurTransformation(this))
          .into(backgroundImageView, null);
    }

    editProfileButton.setOnClickListener(new UserProfileEditProfileClickListener(this));

    Resources resources = getResources();
    final String[] titles = resources.getStringArray(R.array.community_profile_tab_titles);
    tabLayout.setCustomTabColorizer(new UserProfileTabColorizer(this, resources));

    // A fresh adapter is made on each call, with scrollOffset zero until the runnable posted in
    // onResume sets it.
    adapter = new UserProfile$ChildAdapter(getSupportFragmentManager(), author, titles, this);
    viewPager.setAdapter(adapter);
    tabLayout.setViewPager(viewPager);
  }
}
