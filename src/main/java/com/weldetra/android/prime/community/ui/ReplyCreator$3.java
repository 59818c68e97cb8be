package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreator$3 implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreator$3(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    // Submit button; the length check happens inside submitReply.
    replyCreator.submitReply();
  }
}
