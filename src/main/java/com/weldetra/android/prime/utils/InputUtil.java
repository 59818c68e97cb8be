/*
 * Helpers for text input: one cuts an EditText down to a maximum length, the other checks for a
 * blank or web-URL string.
 */
package com.weldetra.android.prime.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

public class InputUtil {

  public static void limitLength(final EditText editText, final int maxLength) {
    Editable text = editText.getText();
    if (text.length() > maxLength) {
      editText.setText(text.subSequence(0, maxLength));
      // Puts the cursor at the end of the cut text.
      editText.setSelection(maxLength);
    }
  }

  public static boolean isEmptyOrWebUrl(String url) {
    // Blank input passes; otherwise the whole string must match WEB_URL.
    return TextUtils.isEmpty(url) ? true : Patterns.WEB_URL.matcher(url).matches();
  }

}
