package com.weldetra.android.ui.widget;

import android.text.Editable;

/**
 * An {@link android.text.TextWatcher} whose callbacks do nothing; each caller overrides only the
 * ones it needs.
 */
public abstract class TextWatcher implements android.text.TextWatcher {
  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
  }
}
