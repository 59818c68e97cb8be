/*
 * Click listener that holds a ReplyCreator and forwards every click to its pickImage method,
 * whichever view was clicked.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreatorInsertImageClickListener implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreatorInsertImageClickListener(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    // Opens the image chooser.
    replyCreator.pickImage();
  }
}
