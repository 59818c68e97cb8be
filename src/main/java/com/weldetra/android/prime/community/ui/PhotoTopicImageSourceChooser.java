/*
 * Activity that lets the user take a photo or pick one from the gallery, then opens
 * TopicCreatorActivity with it for a new photo topic. onCreate reads the group from the JSON extra
 * written by createIntent and shows ChooseFragment. The fragment starts the camera with request
 * 706 or a gallery chooser with 301, and onActivityResult passes photoUri on to
 * TopicCreatorActivity with 703. When that returns, the activity finishes and reports RESULT_OK to
 * its caller only on success. photoUri is shared by the fragment and the activity, and
 * onSaveInstanceState keeps it across recreation.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseDialogFragment;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.community.CommunityLog;
import androidx.core.content.FileProvider;
import com.weldetra.android.prime.community.bean.Group;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class PhotoTopicImageSourceChooser extends BaseInjectionActivity {

  @Inject CommunityLog communityLog;
  /**
   * The fragment sets this before starting the camera, and the gallery result replaces it. The
   * camera result does not carry the URI, so the value set before launch is the one used at 706,
   * which is why it must survive recreation.
   */
  Uri photoUri;

  private Group group;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Expects the JSON written by createIntent; with no extra, Gson returns null for the null
    // string and group is null.
    String json = getIntent().getStringExtra("keyGroup");
    group = new Gson().fromJson(json, Group.class);
    if (savedInstanceState == null) {
      // The chooser dialog is shown only on a fresh start. After a restore, an open dialog comes
      // back with the fragment manager and a pick result may still be pending, so showing the
      // dialog again would start a second pick.
      new ChooseFragment().show(getSupportFragmentManager(), ChooseFragment.class.getName());
    } else if (savedInstanceState.getString("photo_uri") != null) {
      photoUri = Uri.parse(savedInstanceState.getString("photo_uri"));
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      // image picked from the gallery
      case 301: {
        // data is checked as well because a failed or cancelled pick can return no intent; any
        // failure ends the activity.
        if (resultCode == RESULT_OK && data != null) {
          photoUri = data.getData();
          // The creator is started with 703 so its result comes back to the case below.
          startActivityForResult(TopicCreatorActivity.createIntent(
              this, group, TopicCreatorActivity.TOPIC_TYPE.PHOTO_TOPIC, photoUri),
              703);
        } else {
          finish();
        }
        break;
      }
      // topic creation finished
      case 703: {
        // Any other result finishes with the default cancelled result.
        if (resultCode == RESULT_OK) {
          setResult(Activity.RESULT_OK);
        }
        finish();
        break;
      }
      // photo taken with the camera
      case 706: {
        // The camera writes into the file prepared before launch, so photoUri already points at
        // the photo and data is not read.
        if (resultCode == RESULT_OK) {
          startActivityForResult(TopicCreatorActivity.createIntent(
              this, group, TopicCreatorActivity.TOPIC_TYPE.PHOTO_TOPIC, photoUri),
              703);
        } else {
          finish();
        }
        break;
      }
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // This is written before super so the value is in the bundle when it is saved. A null URI is
    // stored as null, and onCreate then leaves photoUri unset.
    outState.putString("photo_uri", photoUri == null ? null : photoUri.toString());
    super.onSaveInstanceState(outState);
  }

  /**
   * The whole group travels as one JSON string under keyGroup, which onCreate turns back into a
   * Group.
   */
  public static Intent createIntent(Context context, Group group) {
    Intent intent = new Intent(context, PhotoTopicImageSourceChooser.class);
    String json = new Gson().toJson(group);
    intent.putExtra("keyGroup", json);
    return intent;
  }

  // helper fragments

  public static class ChooseFragment extends BaseDialogFragment implements DialogInterface
      .OnClickListener {

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      // Item 0 must be the camera source and item 1 the gallery, because onClick maps the indexes
      // that way.
      builder.setItems(R.array.photo_topic_image_sources, this);
      return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      PhotoTopicImageSourceChooser activity = (PhotoTopicImageSourceChooser) getActivity();
      switch (which) {
        case 0:
          ((PhotoTopicImageSourceChooser) getActivity()).communityLog.logTabSwitch();
          Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          // Nothing is started when no app resolves the capture intent or when the image file
          // cannot be created.
          if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
              // photoUri keeps a file URI for the creator screen. The camera gets a content URI
              // from the FileProvider whose authority is the package name plus .FileProvider, and
              // getUriForFile throws if no provider with that authority is declared.
              activity.photoUri = Uri.fromFile(photoFile);
              Uri photoURI =
                  FileProvider.getUriForFile(activity,
                      activity.getPackageName() + ".FileProvider", photoFile);
              takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
              // Lets the camera app write into the content URI it was given.
              takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              activity.startActivityForResult(takePictureIntent, 706);
            }
          }
          break;
        case 1:
          ((PhotoTopicImageSourceChooser) getActivity()).communityLog.logDialogOpen();
          Intent intent = new Intent();
          intent.setType("image/*");
          intent.setAction(Intent.ACTION_GET_CONTENT);
          // Started on the activity, not the fragment, so the result arrives in the activity's
          // onActivityResult under 301.
          activity.startActivityForResult(
              Intent.createChooser(intent, "Select Picture"),
              301);
          break;
      }
    }

    /**
     * Always returns the same path under the app files directory, so every capture reuses one
     * file. It returns null only when creating a missing file throws.
     */
    private File createImageFile() {
      File folder = new File(getActivity().getFilesDir(), "captured_photos_cache");
      File file = new File(folder, "photo_topic_image_captured_from_camera.jpg");
      if (!file.exists()) {
        try {
          folder.mkdirs();
          file.createNewFile();
        } catch (IOException e) {
          file = null;
        }
      }
      return file;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      Activity activity = getActivity();
      // Cancelling the dialog ends the whole activity; the isFinishing check keeps it from
      // finishing twice.
      if (activity != null && !activity.isFinishing()) {
        activity.finish();
      }
    }
  }
}
