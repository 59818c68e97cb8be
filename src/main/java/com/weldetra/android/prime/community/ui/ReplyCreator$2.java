package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreator$2 implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreator$2(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    // Cancel button; leaves the screen without posting.
    replyCreator.goBack();
  }
}
