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

import androidx.core.content.FileProvider;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.BaseDialogFragment;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Group;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Lets the user pick a photo from the camera or the gallery, then opens TopicCreatorActivity for a
 * photo topic in the given group and passes its OK result back to the caller (request 703).
 */
public class PhotoTopicImageSourceChooserActivity extends PrimeBaseActivity {

  @Inject CommunityLog communityLog;
  Uri photoUri;
  private Group group;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    group = new Gson().fromJson(getIntent().getStringExtra("keyGroup"), Group.class);
    if (savedInstanceState == null || savedInstanceState.getString("photo_uri") == null) {
      // Only a fresh start shows the chooser; after a restore a camera result is still pending.
      new ChooseFragment().show(getSupportFragmentManager(), ChooseFragment.class.getName());
    } else {
      photoUri = Uri.parse(savedInstanceState.getString("photo_uri"));
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 301: // picked from the gallery
        if (resultCode == RESULT_OK && data != null) {
          photoUri = data.getData();
          openCreator();
        } else {
          finish();
        }
        break;
      case 706: // taken with the camera, written to photoUri
        if (resultCode == RESULT_OK) {
          openCreator();
        } else {
          finish();
        }
        break;
      case 703: // topic creation finished
        if (resultCode == RESULT_OK) {
          setResult(Activity.RESULT_OK);
        }
        finish();
        break;
    }
  }

  private void openCreator() {
    startActivityForResult(TopicCreatorActivity.createIntent(
        this, group, TopicCreatorActivity.TOPIC_TYPE.PHOTO_TOPIC, photoUri), 703);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    outState.putString("photo_uri", photoUri == null ? null : photoUri.toString());
    super.onSaveInstanceState(outState);
  }

  /** The group travels as Gson JSON under "keyGroup". */
  public static Intent createIntent(Context context, Group group) {
    Intent intent = new Intent(context, PhotoTopicImageSourceChooserActivity.class);
    intent.putExtra("keyGroup", new Gson().toJson(group));
    return intent;
  }

  /** Camera (0) or gallery (1), in the order of R.array.photo_topic_image_sources. */
  public static class ChooseFragment extends BaseDialogFragment
      implements DialogInterface.OnClickListener {

    @Override public void onSaveInstanceState(Bundle outState) {
      // Not saved: the activity decides on its own whether to show the dialog again.
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(getActivity())
          .setItems(R.array.photo_topic_image_sources, this)
          .create();
    }

    @Override public void onClick(DialogInterface dialog, int which) {
      PhotoTopicImageSourceChooserActivity activity =
          (PhotoTopicImageSourceChooserActivity) getActivity();
      switch (which) {
        case 0:
          activity.communityLog.logTabSwitch();
          Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
          if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
              // The file URI is kept for the creator; the camera app gets a content URI it may
              // write to.
              activity.photoUri = Uri.fromFile(photoFile);
              Uri contentUri = FileProvider.getUriForFile(activity,
                  activity.getPackageName() + ".FileProvider", photoFile);
              takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
              takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              activity.startActivityForResult(takePictureIntent, 706);
            }
          }
          break;
        case 1:
          activity.communityLog.logDialogOpen();
          Intent intent = new Intent();
          intent.setType("image/*");
          intent.setAction(Intent.ACTION_GET_CONTENT);
          activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 301);
          break;
      }
    }

    /** One fixed file, overwritten by each capture; null when it cannot be made. */
    private File createImageFile() {
      File folder = new File(getActivity().getFilesDir(), "captured_photos_cache");
      folder.mkdirs();
      File file = new File(folder, "photo_topic_image_captured_from_camera.jpg");
      if (!file.exists()) {
        try {
          file.createNewFile();
        } catch (IOException e) {
          file = null;
        }
      }
      return file;
    }

    @Override public void onCancel(DialogInterface dialog) {
      super.onCancel(dialog);
      Activity activity = getActivity();
      if (activity != null && !activity.isFinishing()) {
        activity.finish();
      }
    }
  }
}
