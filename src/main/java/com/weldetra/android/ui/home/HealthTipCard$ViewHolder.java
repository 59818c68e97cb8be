/*
 * Holds one inflated article row: its views, the owning card and the thumbnail resize options,
 * with the view fields filled during construction.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

class HealthTipCard$ViewHolder
{
  final HealthTipCard card;

  final View itemView;

  TextView tagLabel;

  SimpleDraweeView thumbnailView;

  TextView contentView;

  ImageView tagIcon;

  TextView titleView;

  /**
   * Shared by every row of one setArticles call and applied to that row's thumbnail image request.
   */
  final ResizeOptions resizeOptions;

  public HealthTipCard$ViewHolder(HealthTipCard card, View itemView, ResizeOptions resizeOptions)
  {
    this.card = card;
    this.itemView = itemView;
    ButterKnife.inject(this, itemView);
    this.resizeOptions = resizeOptions;
  }
}
