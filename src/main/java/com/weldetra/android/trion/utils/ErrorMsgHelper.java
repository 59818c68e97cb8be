/*
 * Syncs a TextInputLayout's error display with a validity flag, and returns the flag so callers
 * can chain checks.
 */
package com.weldetra.android.trion.utils;

import com.google.android.material.textfield.TextInputLayout;

public class ErrorMsgHelper {

  public static boolean updateErrorState(TextInputLayout inputLayout, boolean isValid,
                                         String errorMsg) {
    // hasError is true when error display is off. The layout is changed only when its state
    // disagrees with isValid, so an error already shown is not replaced by a new errorMsg.
    boolean hasError = !inputLayout.isErrorEnabled();
    if (isValid && !hasError || !isValid && hasError) {
      if (isValid) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
      } else {
        inputLayout.setError(errorMsg);
      }
    }

    return isValid;
  }
}
