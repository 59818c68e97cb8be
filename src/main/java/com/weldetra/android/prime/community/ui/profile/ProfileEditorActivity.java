/*
 * Shows and edits a community author's profile, then posts all the fields back in one request.
 * onCreate loads the author and fills the form through bindAuthor. Tapping either picture opens a
 * system picker, and onActivityResult keeps the chosen Uri and previews it. save() reads every
 * field and switch, builds text/plain parts plus optional image parts, and sends them through
 * groupService. When the call succeeds it updates the Lazy listener, returns RESULT_OK and
 * finishes. profileImageUri and backgroundImageUri carry the picks from onActivityResult into
 * save().
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.JsonDataResponse;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.utils.RXUtils;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * Edits the user's community profile: names, bio, location, website, the profile and background
 * pictures and the privacy switches (hide posts, chat off, signature on, discoverable, hidden from
 * the web community). Saving sends them all (pictures only when a new one was picked) and ends with
 * RESULT_OK.
 */
public class ProfileEditorActivity extends PrimeBaseActivity {
  /**
   * Request codes that tell onActivityResult which picture a picker result belongs to; the two
   * values must differ.
   */
  private static final int REQUEST_PROFILE_IMAGE = 801;
  private static final int REQUEST_BACKGROUND_IMAGE = 802;

  /**
   * Resolved only inside the success path of save(), so nothing builds the listener unless a save
   * succeeds.
   */
  Lazy<OnUserInfoUpdateListener> userInfoUpdateListener;
  GroupService groupService;
  UserInfo userInfo;
  PhotoStore photoStore;

  /**
   * 0 means no id was passed; onCreate then replaces it with the signed-in user's id when one is
   * known.
   */
  long userId;
  String source;
  /**
   * Stay null until the user picks a picture; a null here makes save() send null for that image
   * part instead of a TypedImage.
   */
  Uri profileImageUri;
  Uri backgroundImageUri;

  private EditText firstNameText;
  private EditText lastNameText;
  private EditText bioText;
  private EditText locationText;
  private EditText websiteText;
  private ImageView profileImageView;
  private ImageView backgroundImageView;
  private CompoundButton hidePostsSwitch;
  private CompoundButton chatOffSwitch;
  private CompoundButton signatureOnSwitch;
  private CompoundButton discoverableSwitch;
  private CompoundButton hideFromWebSwitch;

  /**
   * Packs the id and source under "keyUserId" and "keySource", the keys onCreate reads back.
   */
  public static Intent newIntent(Context context, long userId, String source) {
    Intent intent = new Intent(context, ProfileEditorActivity.class);
    intent.putExtra("keyUserId", userId);
    intent.putExtra("keySource", source);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_profile_editor);
    setActionBarHomeEnabled(true);

    // Without an id the signed-in user's own profile is edited.
    userId = getIntent().getLongExtra("keyUserId", 0L);
    // The stored id is parsed with Long.parseLong, so it must be numeric text or a
    // NumberFormatException ends onCreate. With no stored id, userId stays 0 and that id is
    // requested.
    if (userId == 0L && !TextUtils.isEmpty(userInfo.getUserId())) {
      userId = Long.parseLong(userInfo.getUserId());
    }
    source = getIntent().getStringExtra("keySource");

    firstNameText = (EditText) findViewById(R.id.profile_first_name);
    lastNameText = (EditText) findViewById(R.id.profile_last_name);
    bioText = (EditText) findViewById(R.id.profile_bio);
    locationText = (EditText) findViewById(R.id.profile_location);
    websiteText = (EditText) findViewById(R.id.profile_website);
    profileImageView = (ImageView) findViewById(R.id.profile_image);
    backgroundImageView = (ImageView) findViewById(R.id.profile_background_image);
    hidePostsSwitch = (CompoundButton) findViewById(R.id.profile_hide_posts);
    chatOffSwitch = (CompoundButton) findViewById(R.id.profile_chat_off);
    signatureOnSwitch = (CompoundButton) findViewById(R.id.profile_signature_on);
    discoverableSwitch = (CompoundButton) findViewById(R.id.profile_discoverable);
    hideFromWebSwitch = (CompoundButton) findViewById(R.id.profile_hide_from_web);

    profileImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        pickImage(REQUEST_PROFILE_IMAGE);
      }
    });
    backgroundImageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        pickImage(REQUEST_BACKGROUND_IMAGE);
      }
    });
    findViewById(R.id.profile_save).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        save();
      }
    });

    // Loads the current profile to prefill the form. The subscription is dropped at DESTROY, so
    // bindAuthor never runs on a destroyed activity.
    groupService.getUser(userId)
        .compose(RXUtils.<JsonDataResponse<Author>>applySchedulers())
        .compose(this.<JsonDataResponse<Author>>bindUntilEvent(ActivityLifeCycleEvent.DESTROY))
        .subscribe(new Action1<JsonDataResponse<Author>>() {
          @Override public void call(JsonDataResponse<Author> response) {
            // A response without data leaves the form empty but editable.
            if (response.getData() != null) {
              bindAuthor(response.getData());
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // On failure only a toast appears; the form stays open and save() still works with
            // whatever was typed.
            showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
          }
        });
  }

  /**
   * Copies the server profile into the form. The first-name box takes getRealFirstName, while
   * other screens show getFirstName.
   */
  final void bindAuthor(Author author) {
    firstNameText.setText(author.getRealFirstName());
    lastNameText.setText(author.getLastName());
    bioText.setText(author.getBio());
    locationText.setText(author.getLocation());
    websiteText.setText(author.getWebsite());
    hidePostsSwitch.setChecked(author.getHidePosts());
    chatOffSwitch.setChecked(author.isChatOff());
    signatureOnSwitch.setChecked(author.isSignatureOn());
    discoverableSwitch.setChecked(author.isDiscoverable());
    hideFromWebSwitch.setChecked(author.isHideFromWebCommunity());
    // An empty URL skips loading, so the layout's own image stays in place.
    if (!TextUtils.isEmpty(author.getProfileImage())) {
      Picasso.with(this).load(author.getProfileImage()).fit().centerCrop().into(profileImageView);
    }
    if (!TextUtils.isEmpty(author.getBackgroundImage())) {
      Picasso.with(this).load(author.getBackgroundImage()).fit().centerCrop()
          .into(backgroundImageView);
    }
  }

  private void pickImage(int requestCode) {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or an empty result returns early, so an earlier pick, if any, is kept.
    if (resultCode != RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    // A requestCode that matches neither constant is ignored.
    if (requestCode == REQUEST_PROFILE_IMAGE) {
      profileImageUri = data.getData();
      Picasso.with(this).load(profileImageUri).fit().centerCrop().into(profileImageView);
    } else if (requestCode == REQUEST_BACKGROUND_IMAGE) {
      backgroundImageUri = data.getData();
      Picasso.with(this).load(backgroundImageUri).fit().centerCrop().into(backgroundImageView);
    }
  }

  /**
   * Wraps a string as a text/plain request body; save() uses it for every text field and switch.
   */
  private static RequestBody text(String value) {
    return RequestBody.create(MediaType.parse("text/plain"), value);
  }

  /**
   * Encodes a switch as "1" when checked and "0" otherwise.
   */
  private static RequestBody flag(CompoundButton button) {
    return text(button.isChecked() ? "1" : "0");
  }

  /**
   * Every text field is trimmed before sending, so "  Ann  " is sent as "Ann" and a blank field is
   * sent as an empty string.
   */
  final void save() {
    final String firstName = firstNameText.getText().toString().trim();
    final String lastName = lastNameText.getText().toString().trim();
    final String bio = bioText.getText().toString().trim();
    final String location = locationText.getText().toString().trim();
    String website = websiteText.getText().toString().trim();
    Picasso picasso = Picasso.with(this);
    // The argument order must match updateBasicInfo: the five texts, then the background image,
    // the profile image, and the five flags in the order the switches are declared. The background
    // TypedImage is built with an extra argument of 1 and the profile one without it.
    groupService.updateBasicInfo(text(firstName), text(lastName), text(bio), text(location),
        text(website),
        backgroundImageUri == null ? null : new TypedImage(picasso, backgroundImageUri.toString(), 1),
        profileImageUri == null ? null : new TypedImage(picasso, profileImageUri.toString()),
        flag(hidePostsSwitch), flag(chatOffSwitch), flag(signatureOnSwitch),
        flag(discoverableSwitch), flag(hideFromWebSwitch))
        .compose(RXUtils.<JsonResponse>applySchedulers())
        .subscribe(new Action1<JsonResponse>() {
          @Override public void call(JsonResponse response) {
            // A non-zero rc counts as failure. The server's message is shown when present,
            // otherwise the generic connection text, and the screen stays open.
            if (response.getRc() != 0) {
              showToast(TextUtils.isEmpty(response.getMessage())
                  ? getString(R.string.common_connect_server_failed) : response.getMessage(), Toast.LENGTH_SHORT);
              return;
            }
            OnUserInfoUpdateListener listener = userInfoUpdateListener.get();
            // The name is rebuilt from the trimmed parts, so "Ann" with an empty last name gives
            // "Ann " and then "Ann" after trim.
            listener.updateName((firstName + " " + lastName).trim());
            listener.updateBio(bio);
            listener.updateLocation(location);
            // RESULT_OK is set only after the listener updates, so a caller that sees it can rely
            // on the updated name, bio and location.
            setResult(RESULT_OK);
            finish();
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
          }
        });
  }
}
