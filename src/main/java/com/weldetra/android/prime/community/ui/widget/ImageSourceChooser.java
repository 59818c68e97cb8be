package com.weldetra.android.prime.community.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.weldetra.android.prime.base.PrimeBaseActivity;

/**
 * Lets the user pick an image and returns its uri and the request code as result extras.
 */
public class ImageSourceChooser extends PrimeBaseActivity {

  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent result) {
    // Any non-OK result is passed back unchanged with no data, so callers never see photo extras
    // on cancel.
    if (Activity.RESULT_OK != resultCode) {
      super.onActivityResult(requestCode, resultCode, result);
      setResult(resultCode, null);
      finish();
      return;
    }

    Uri imageUri = null;
    // Only request code 301, the chooser started in onCreate, yields an image uri from the result
    // data.
    if (requestCode == 301 && result != null) {
      imageUri = result.getData();
    }

    // Creates an empty intent when none came back so the source code extra can always be attached.
    if (null == result) {
      result = new Intent();
    }

    if (imageUri != null) {
      result.putExtra("photo_uri", imageUri);
    }
    // The request code is always returned as photo_src, even when no uri was found.
    result.putExtra("photo_src", requestCode);

    super.onActivityResult(requestCode, resultCode, result);
    setResult(resultCode, result);
    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Skips launching the chooser again on recreation, since the pending result is still delivered.
    if (savedInstanceState == null) {
      Intent intent = new Intent(Intent.ACTION_PICK,
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType("image/*");
      startActivityForResult(Intent.createChooser(intent, "Select Picture"),
          301);
    }
  }
}
