package com.weldetra.android.trion.file;

import android.net.Uri;
import android.util.Base64;

import com.google.common.base.Preconditions;

public class UriUtil {
  // decode data uri and return the decode byte array
  public static byte[] decodeDataUri(String uri) {
    // The uri must be at least 5 characters long, or substring throws before the check can run.
    Preconditions.checkArgument(uri.substring(0, 5).equals("data:"));

    // get the media meta data for the uri
    int commaPos = uri.indexOf(',');
    String body = uri.substring(commaPos + 1, uri.length());
    String meta = uri.substring(0, commaPos);

    // test whether encode with base64
    boolean isBase64 = false;
    if (meta.contains(";")) {
      String[] metaArray = meta.split(";");
      // Only the last parameter decides base64. For example, "data:image/png;base64,..." is
      // decoded as base64, while "data:text/plain,..." is percent-decoded.
      String encodingFlag = metaArray[metaArray.length - 1];
      isBase64 = encodingFlag.equals("base64");
    }

    // decode body part
    byte[] result;
    if (isBase64) {
      result = Base64.decode(body, Base64.DEFAULT);
    } else {
      // getBytes uses the platform default charset.
      result = Uri.decode(body).getBytes();
    }
    return result;
  }

  // get uri scheme safely
  public static String getUriScheme(Uri uri) {
    return uri == null ? null : uri.getScheme();
  }

  public static boolean isHttpUri(Uri uri) {
    final String scheme = getUriScheme(uri);
    return scheme != null && ("https".equals(scheme) || "http".equals(scheme));
  }
}
