package com.weldetra.android.prime.community.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.Train;

public class SearchedCommentItemViewHolder {

  public final TextView lastActionView;
  public final ImageView userImageView;
  public final TextView replyContentView;
  public final View itemView;
  public final Context context;
  final Train train;
  // Set by SearchedCommentItemViewHolder_MembersInjector
  public UserInfo userInfo;
  public AccountMissingHandler accountMissingHandler;

  /**
   * Dependency injection runs before the child views are looked up, which fills userInfo and
   * accountMissingHandler through the members injector.
   */
  public SearchedCommentItemViewHolder(View itemView, Context context) {

    this.itemView = itemView;
    this.context = context;
    train = Train.getInstance();
    CommunityComponentGetter.getComponent(context).inject(this);

    lastActionView = (TextView) itemView.findViewById(R.id.last_action);
    userImageView = (ImageView) itemView.findViewById(R.id.user_image);
    replyContentView = (TextView) itemView.findViewById(R.id.reply_content);

  }
}
