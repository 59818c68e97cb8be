/*
 * Shows one author's profile from an Author passed as JSON in the intent. start serializes the
 * author with Gson under KEY_AUTHOR, and onCreate parses it back and fills the avatar, badge,
 * first name, bio, location and blurred background. Empty text fields hide their views, and empty
 * image fields fall back to bundled drawables. Tapping the avatar opens a preview of the profile
 * image only when one exists, and the Up arrow acts as back.
 */
package com.weldetra.android.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.PreviewActivity;
import com.weldetra.android.prime.utils.ImageHelper;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class UserProfile extends BaseInjectionActivity {

  /**
   * Set only after the intent extra is parsed; it stays null if the activity finishes early, so
   * avatar taps then do nothing.
   */
  String profileImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_profile);

    TextView tvLocation = (TextView) findViewById(R.id.location);
    TextView tvAbout = (TextView) findViewById(R.id.about);
    ImageView ivGooroHat = (ImageView) findViewById(R.id.ivGooroHat);
    TextView tvTicker = (TextView) findViewById(R.id.ticker);
    ImageView ivBackground = (ImageView) findViewById(R.id.background);
    ImageView ivAvatar = (ImageView) findViewById(R.id.ivAvatar);
    // The listener is registered before the extra is checked, so it reads profileImage at click
    // time rather than at setup.
    ivAvatar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!TextUtils.isEmpty(profileImage)) {
          startActivity(PreviewActivity.createIntent(UserProfile.this, profileImage));
        }
      }
    });

    // checkNotNull throws NullPointerException here if the theme gives no action bar, instead of
    // failing on the next call.
    ActionBar actionBar = Preconditions.checkNotNull(getSupportActionBar());
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.show();
    actionBar.setTitle(R.string.user_profile);

    String json = getIntent().getStringExtra(KEY_AUTHOR);
    // Without the extra, the activity finishes and stops, leaving all views unfilled.
    if (TextUtils.isEmpty(json)) {
      finish();
      return;
    }

    Gson gson = new Gson();
    // Gson throws JsonSyntaxException if the extra holds malformed JSON, which ends onCreate.
    Author author = gson.fromJson(json, Author.class);
    profileImage = author.getProfileImage();

    // Both branches fit the image to the view, centre-crop it and round it; only the source
    // differs, the bundled default avatar or the author's image URL.
    if (TextUtils.isEmpty(profileImage)) {
      RequestCreator request = Picasso.with(this).load(R.drawable.avatar_gooroo);
      request.fit();
      request.centerCrop().transform(new ImageHelper.RoundTransformation()).into(ivAvatar, null);
    } else {
      RequestCreator request = Picasso.with(this).load(author.getProfileImage());
      request.fit();
      request.centerCrop().transform(new ImageHelper.RoundTransformation()).into(ivAvatar, null);
    }

    // When both flags are true the admin hat wins; with neither flag the badge view is removed
    // from the layout.
    if (author.isAdmin() || author.isAmbassador()) {
      ivGooroHat.setImageResource(author.isAdmin() ? R.drawable.gooroo_hat_admin : R.drawable
          .gooroo_hat_ambassador);
    } else {
      ivGooroHat.setVisibility(View.GONE);
    }

    tvTicker.setText(author.getFirstName());

    if (TextUtils.isEmpty(author.getBio())) {
      tvAbout.setVisibility(View.GONE);
    } else {
      tvAbout.setText(author.getBio());
    }

    if (TextUtils.isEmpty(author.getLocation())) {
      tvLocation.setVisibility(View.GONE);
    } else {
      tvLocation.setText(author.getLocation());
    }

    if (TextUtils.isEmpty(author.getBackgroundImage())) {
      // Reads the int pref "appPurPose" with default 0; a value of 3 picks
      // background_cover_try_glow, and any other value, including a missing pref, picks
      // background_cover_ttc.
      boolean isTryGlow = UserPrefs.getInstance(this).getInt("appPurPose", 0) == 3;
      int defaultCover = isTryGlow ? R.drawable.background_cover_try_glow :
          R.drawable.background_cover_ttc;

      RequestCreator request = Picasso.with(this).load(defaultCover);
      request.fit();
      // The blur is applied to the default cover as well as to a custom one, so both look the same
      // behind the header.
      request.centerCrop().transform(new ImageHelper.BlurTransformation(this))
          .into(ivBackground, null);
    } else {
      RequestCreator request = Picasso.with(this).load(author.getBackgroundImage());
      request.fit();
      request.centerCrop().transform(new ImageHelper.BlurTransformation(this))
          .into(ivBackground, null);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up is handled as back, so it returns to whatever screen opened the profile.
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Serializes the author with Gson; onCreate parses it back into Author, so only fields Gson can
   * map reach the profile screen.
   */
  public static void start(Context context, Author author) {
    Gson gson = new Gson();
    Intent intent = new Intent(context, UserProfile.class);
    intent.putExtra(KEY_AUTHOR, gson.toJson(author));
    context.startActivity(intent);
  }

  /**
   * Shared by start and onCreate; both must use this key for the extra to be found.
   */
  public static final String KEY_AUTHOR = "keyAuthor";
}
