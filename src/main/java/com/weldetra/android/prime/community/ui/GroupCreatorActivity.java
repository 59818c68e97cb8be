/*
 * Collects a name, description, category and picture, then posts them to GroupService as a
 * multipart request. A picked image is resized and cached through PhotoStore first, and its file
 * path is what createGroup later uploads. The four fields are checked in a fixed order, and the
 * create button stays disabled while the request is running.
 */
package com.weldetra.android.prime.community.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.community.rest.GroupResponse;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.utils.RXUtils;

import java.io.File;

import dagger.Lazy;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

/**
 * Form to create a community group: name, description, one of the categories the server offered
 * (passed in under "categories") and a picture. On success the result is RESULT_OK, so the caller
 * (request 704) reloads its groups.
 */
public class GroupCreatorActivity extends PrimeBaseActivity {
  /**
   * Request code that marks results from the image picker in onActivityResult.
   */
  private static final int REQUEST_IMAGE = 301;

  GroupService groupService;
  PhotoStore photoStore;
  Lazy<UserInfo> userInfo;
  Lazy<AccountMissingHandler> accountMissingHandler;

  /**
   * Starts empty rather than null, so chooseCategory works even when the intent brought no
   * categories; the dialog then just lists nothing.
   */
  Category[] categories = new Category[0];
  Category selectedCategory;
  /**
   * Stays null until a picture has been cached, which createGroup treats as no picture chosen.
   */
  Uri imageCacheUri;

  private EditText nameText;
  private EditText descriptionText;
  private TextView categoryText;
  private ImageView imageView;
  private View createButton;

  /**
   * The id of the group a finished creation made, or 0 when the result carries none.
   */
  public static long getGroupId(Intent data) {
    // data must not be null; an intent without "keyGroupId" yields 0, the same value sent when the
    // response had no group.
    return data.getLongExtra("keyGroupId", 0L);
  }

  public static Intent createIntent(Context context, Category[] categories) {
    Intent intent = new Intent(context, GroupCreatorActivity.class);
    intent.putExtra("categories", categories);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_group_creator);
    setTitle(R.string.community_create_group_hint);

    // Arrays of parcelables are read back typed as Parcelable[], so each element is cast to
    // Category one at a time instead of casting the array as a whole.
    Parcelable[] parcelables = getIntent().getParcelableArrayExtra("categories");
    if (parcelables != null) {
      categories = new Category[parcelables.length];
      for (int i = 0; i < parcelables.length; i++) {
        categories[i] = (Category) parcelables[i];
      }
    }

    nameText = (EditText) findViewById(R.id.group_name);
    descriptionText = (EditText) findViewById(R.id.group_description);
    categoryText = (TextView) findViewById(R.id.group_category);
    imageView = (ImageView) findViewById(R.id.group_image);
    createButton = findViewById(R.id.group_create);

    categoryText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        chooseCategory();
      }
    });
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_IMAGE);
      }
    });
    createButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        createGroup();
      }
    });
  }

  /**
   * names[i] is taken from categories[i], so the index the dialog returns picks the matching
   * category; with two categories, tapping the second gives which = 1 and selects categories[1].
   */
  final void chooseCategory() {
    String[] names = new String[categories.length];
    for (int i = 0; i < categories.length; i++) {
      names[i] = categories[i].getName();
    }
    new AlertDialog.Builder(this)
        .setTitle(R.string.community_create_group_category_hint)
        .setItems(names, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            selectedCategory = categories[which];
            categoryText.setText(selectedCategory.getName());
          }
        })
        .show();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick that carries a content uri goes on to caching; a cancelled picker
    // leaves any earlier picture in place.
    if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null
        && data.getData() != null) {
      photoStore.cacheResizedPhotoAsync(data.getData(), 1024)
          .compose(RXUtils.<PhotoStore.PhotoInfo>applySchedulers())
          .subscribe(new Action1<PhotoStore.PhotoInfo>() {
            @Override public void call(PhotoStore.PhotoInfo photoInfo) {
              // The upload reads the cached file itself: uri is its file path (cacheUri is the
              // provider's content uri, whose path names no file).
              imageCacheUri = photoInfo.uri;
              imageView.setImageURI(photoInfo.cacheUri);
            }
          }, new Action1<Throwable>() {
            // A failed resize or cache shows the same message as a missing picture, and
            // imageCacheUri keeps its earlier value.
            @Override public void call(Throwable throwable) {
              showToast(R.string.community_create_group_error_empty_image, Toast.LENGTH_SHORT);
            }
          });
    }
  }

  /**
   * Checks the form (name and description of at least the community's minimum length, a category
   * and a picture), then uploads it.
   */
  final void createGroup() {
    // Both texts are trimmed before measuring, so surrounding spaces never count toward the
    // minimum lengths; "  abc " counts as 3.
    String name = nameText.getText().toString().trim();
    String description = descriptionText.getText().toString().trim();
    // Checks run name, description, category, picture; only the first failure is shown, and
    // nothing is sent.
    if (name.length() < CommunityConstants.MIN_LENGTH) {
      showToast(R.string.community_create_group_error_name_too_short, Toast.LENGTH_SHORT);
      return;
    }
    if (description.length() < CommunityConstants.MIN_CONTENT_LENGTH) {
      showToast(R.string.community_create_group_error_description_too_short, Toast.LENGTH_SHORT);
      return;
    }
    if (selectedCategory == null) {
      showToast(R.string.community_create_group_error_empty_category, Toast.LENGTH_SHORT);
      return;
    }
    // The picture is read from a file path when the upload is built, so a uri without a path is
    // rejected here along with a missing one.
    if (imageCacheUri == null || TextUtils.isEmpty(imageCacheUri.getPath())) {
      showToast(R.string.community_create_group_error_empty_image, Toast.LENGTH_SHORT);
      return;
    }
    accountMissingHandler.get();
    // Disabled before sending so repeated taps cannot post the group twice; both callbacks turn it
    // back on.
    createButton.setEnabled(false);
    MediaType text = MediaType.parse("text/plain");
    Call<GroupResponse> call = groupService.createGroup(
        RequestBody.create(text, name),
        RequestBody.create(text, description),
        RequestBody.create(text, String.valueOf(selectedCategory.getId())),
        RequestBody.create(MediaType.parse("image/jpeg"), new File(imageCacheUri.getPath())));
    call.enqueue(new Callback<GroupResponse>() {
      @Override public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
        createButton.setEnabled(true);
        GroupResponse body = response.body();
        // rc 0 in a non-null body counts as success; any other outcome keeps the form open so the
        // user can try again.
        if (body != null && body.getRc() == 0) {
          // The new group joins the user's groups, so the cached list is stale.
          GroupServiceProxy.evictCache();
          // The new group's id is returned under "keyGroupId" for getGroupId to read, with 0 when
          // the response has no group.
          setResult(RESULT_OK, new Intent().putExtra("keyGroupId",
              body.getGroup() == null ? 0L : body.getGroup().getId()));
          finish();
        } else if (body != null && !TextUtils.isEmpty(body.getMessage())) {
          Toast.makeText(GroupCreatorActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
          showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
        }
      }

      // Network or conversion failures also re-enable the button and show the generic connection
      // error.
      @Override public void onFailure(Call<GroupResponse> call, Throwable t) {
        createButton.setEnabled(true);
        showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
      }
    });
  }
}
