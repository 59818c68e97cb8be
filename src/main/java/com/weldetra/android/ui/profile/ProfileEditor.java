/*
 * Lets the user edit their profile name, bio, location, photos and hide-posts setting. On first
 * creation the fields are filled from UserPrefs. Picked images come back through onActivityResult
 * as content URIs, are kept in profileUrl and bgUrl, and survive recreation through the saved
 * state. The done action checks the names and starts UpdateBasicInfoTask, which reads userPrefs
 * and userService from this activity. Leaving the screen cancels a task that is still running.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.utils.InputUtil;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.ui.RoundImageViewHelper;
import com.weldetra.android.utils.IntentUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.inject.Inject;

public class ProfileEditor extends BaseInjectionActivity {
  EditText firstNameView;
  EditText lastNameView;
  EditText bioView;
  EditText locationView;
  ImageView profilePhoto;
  ImageView bgPhoto;
  SwitchCompat hidePostSwitch;
  @Inject UserService userService;

  /**
   * These stay null until an image is picked in this session. A null value tells the update task
   * not to upload that photo.
   */
  private String profileUrl;
  private String bgUrl;
  /**
   * Set in onCreate and read by the update task, both to compare values and to save the results.
   */
  UserPrefs userPrefs;
  private ProfileEditor$UpdateBasicInfoTask updateTask;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_editor);
    // Views must be bound before the action bar and field setup below use them.
    ButterKnife.inject(this);
    ActionBar actionBar = getSupportActionBar();
    actionBar.show();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.menu_edit_profile);

    userPrefs = UserPrefs.getInstance(this);

    // Only a fresh start fills the text fields and the switch from preferences. On recreation,
    // only the picked image URLs are restored here, and the stored images are the fallback.
    if (savedInstanceState == null) {
      firstNameView.setText(userPrefs.getString("firstName", null));
      lastNameView.setText(userPrefs.getString("lastName", null));
      bioView.setText(userPrefs.getString("bio", null));
      locationView.setText(userPrefs.getString("location", null));
      setProfileImage(userPrefs.getString("profileImageUrl", null));
      setBgImage(userPrefs.getString("backgroundImage", null));
      hidePostSwitch.setChecked(userPrefs.getBoolean("hide_posts", false));
    } else {
      profileUrl = savedInstanceState.getString("keyProfileUrl");
      bgUrl = savedInstanceState.getString("keyBgUrl");
      setProfileImage(TextUtils.isEmpty(profileUrl) ?
          userPrefs.getString("profileImageUrl", null) : profileUrl);
      setBgImage(TextUtils.isEmpty(bgUrl) ? userPrefs.getString("backgroundImage", null) : bgUrl);
    }
    // The listener is attached after the initial setChecked, so filling the switch from
    // preferences does not trigger it.
    hidePostSwitch.setOnCheckedChangeListener(new ProfileEditorHidePostsCheckedChangeListener(this));
  }

  @Override
  protected void onActivityResult(final int reqCode, int resultCode, Intent data) {
    super.onActivityResult(reqCode, resultCode, data);
    // 300 and 500 are the request codes passed to pickImage by the profile-photo and
    // background-photo click handlers.
    switch (reqCode) {
      case 300:
        if (resultCode == RESULT_OK) {
          // A picker that returns RESULT_OK without a URI leaves the previous choice in place.
          Uri uri = data.getData();
          if (uri != null) {
            profileUrl = uri.toString();
            setProfileImage(profileUrl);
          }
        }
        break;
      case 500:
        if (resultCode == RESULT_OK) {
          Uri uri = data.getData();
          if (uri != null) {
            bgUrl = uri.toString();
            setBgImage(bgUrl);
          }
        }
        break;
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.profile_editor, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.action_done:
        // Both names are trimmed first, so a value of only spaces counts as empty; either name
        // being empty shows a toast and sends no request.
        String firstName = firstNameView.getText().toString().trim();
        if (TextUtils.isEmpty(firstName)) {
          showToast(R.string.must_have_first_name, Toast.LENGTH_LONG);
        } else {
          String lastName = lastNameView.getText().toString().trim();
          if (TextUtils.isEmpty(lastName)) {
            showToast(R.string.must_have_first_name, Toast.LENGTH_LONG);
          } else {
            String bio = bioView.getText().toString().trim();
            String location = locationView.getText().toString().trim();
            // The current picked URLs and switch state are passed in, and the task holds them from
            // then on.
            updateTask = new ProfileEditor$UpdateBasicInfoTask(this,
                firstName, lastName, bio, location, bgUrl, profileUrl,
                hidePostSwitch.isChecked());
            updateTask.execute();
          }
        }
        // The done item is reported as handled whether or not validation passed.
        return true;
      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }

  /**
   * Each field change trims its text to a fixed maximum: 50 characters for each name, 200 for the
   * bio and 100 for the location.
   */
  void onFirstNameChanged() {
    InputUtil.limitLength(firstNameView, 50);
  }

  void onLastNameChanged() {
    InputUtil.limitLength(lastNameView, 50);
  }

  void onBioChanged() {
    InputUtil.limitLength(bioView, 200);
  }

  void onLocationChanged() {
    InputUtil.limitLength(locationView, 100);
  }

  /**
   * The request code chosen here decides which image onActivityResult updates.
   */
  void clickChangeProfilePhoto() {
    IntentUtils.pickImage(this, 300);
  }

  void clickChangeBgPhoto() {
    IntentUtils.pickImage(this, 500);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Only the picked URLs are saved explicitly; they are read back in onCreate when the activity
    // is recreated.
    outState.putString("keyProfileUrl", profileUrl);
    outState.putString("keyBgUrl", bgUrl);
    super.onSaveInstanceState(outState);
  }

  @Override public void onPause() {
    super.onPause();
    // Cancelling with interruption allowed drops the pending result, so edits in flight are
    // neither saved locally nor followed by finish.
    if (updateTask != null) {
      updateTask.cancel(true);
      updateTask = null;
    }
  }

  private void setProfileImage(String url) {
    RoundImageViewHelper.loadRoundImage(profilePhoto, url, true);
  }

  /**
   * An empty URL falls back to a bundled drawable: default_female_bg when the stored appPurPose is
   * 3, otherwise default_male_bg. Both paths scale the image with fit and centerCrop to fill
   * bgPhoto.
   */
  private void setBgImage(String url) {
    if (TextUtils.isEmpty(url)) {
      boolean isFemale = userPrefs.getInt("appPurPose", 0) == 3;
      RequestCreator creator = Picasso.with(this).load(isFemale
          ? R.drawable.default_female_bg
          : R.drawable.default_male_bg);
      creator.fit();
      creator.centerCrop().into(bgPhoto, null);
    } else {
      RequestCreator creator = Picasso.with(this).load(url);
      creator.fit();
      creator.centerCrop().into(bgPhoto, null);
    }
  }
}
