/*
 * Holds the ConstraintLayout root, a TextView and an HTMLTextView. It has no inflate or bind, so
 * whoever creates it must find these views and pass them to the constructor.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.widget.HTMLTextView;

public final class HintEmptyDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final HTMLTextView htmlText;

  public HintEmptyDataBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView messageText, @NonNull HTMLTextView htmlText) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
