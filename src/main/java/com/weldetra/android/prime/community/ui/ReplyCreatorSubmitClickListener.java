/*
 * Click listener that passes each tap on its view to submitReply of the ReplyCreator it was
 * constructed with.
 */
package com.weldetra.android.prime.community.ui;

import android.view.View;

class ReplyCreatorSubmitClickListener implements View.OnClickListener {

  final ReplyCreator replyCreator;

  ReplyCreatorSubmitClickListener(ReplyCreator replyCreator) {
    this.replyCreator = replyCreator;
  }

  @Override
  public void onClick(View v) {
    replyCreator.submitReply();
  }
}
