package com.weldetra.android.trion.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the share intents offered in a share chooser, one for each app activity.
 */
public class ShareUtils {

  /**
   * An ACTION_SEND intent aimed at the given activity of the given package, carrying the text. An
   * image on the device (a content or file uri) goes along as the stream, with an image type;
   * otherwise the intent is plain text.
   */
  public static Intent buildShareIntent(String packageName, ResolveInfo resolveInfo, String text,
      String image) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
    intent.setPackage(packageName);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    Uri imageUri = TextUtils.isEmpty(image) ? null : Uri.parse(image);
    if (imageUri != null
        && ("content".equals(imageUri.getScheme()) || "file".equals(imageUri.getScheme()))) {
      intent.setType("image/*");
      intent.putExtra(Intent.EXTRA_STREAM, imageUri);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setType("text/plain");
    }
    return intent;
  }
}
