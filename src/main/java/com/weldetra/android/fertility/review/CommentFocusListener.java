package com.weldetra.android.fertility.review;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focus listener of a review's comment field: when the field loses focus, the soft keyboard it
 * opened is hidden.
 */
public final class CommentFocusListener implements View.OnFocusChangeListener {
  public static final CommentFocusListener INSTANCE = new CommentFocusListener();

  private CommentFocusListener() {
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      InputMethodManager imm =
          (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    }
  }
}
