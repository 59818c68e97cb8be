/*
 * When the reply field gains focus, reapplies the same soft-input mode that onCreate sets: a
 * resizing window with the keyboard always visible. Losing focus changes nothing.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;
import android.view.WindowManager;

class ReplyCreatorReplyTextFocusChangeListener implements View.OnFocusChangeListener {

  final ReplyCreator replyCreator;

  ReplyCreatorReplyTextFocusChangeListener(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      replyCreator.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
          | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
  }
}
