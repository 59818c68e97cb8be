/*
 * Click listener that holds a ReplyCreator and forwards every click to its goBack method,
 * whichever view was clicked.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreatorCancelClickListener implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreatorCancelClickListener(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    // Cancel button; leaves the screen without posting.
    replyCreator.goBack();
  }
}
