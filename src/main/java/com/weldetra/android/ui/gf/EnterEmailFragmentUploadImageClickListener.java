/*
 * Forwards upload-link clicks to the fragment's onUploadImgClicked, with the base class dropping
 * clicks that arrive in quick succession.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EnterEmailFragmentUploadImageClickListener extends DebouncingOnClickListener {
  public final EnterEmailFragment fragment_;

  public EnterEmailFragmentUploadImageClickListener(EnterEmailFragment fragment_) {
    this.fragment_ = fragment_;
  }

  @Override public final void doClick(View view) {
    fragment_.onUploadImgClicked();
  }
}
