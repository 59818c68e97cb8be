package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreator$1 implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreator$1(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    // Opens the image chooser.
    replyCreator.pickImage();
  }
}
