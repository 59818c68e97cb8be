/*
 * Wires one insight card's views into an InsightViewHolder. Five required views are looked up in
 * the card's layout and stored on the holder. The share area and the like area get debounced click
 * listeners that call the holder's share and likeInsight. Each findRequiredView fails when its id
 * is absent, so the card layout must contain every id used here. reset drops the five view
 * references again.
 */
package com.weldetra.android.ui;

import android.view.View;

import com.weldetra.android.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InsightPopupActivity$InsightViewHolder$$ViewInjector implements ButterKnife.Injector<InsightPopupActivity.InsightViewHolder>
{
  public void inject(final ButterKnife.Finder finder, final InsightPopupActivity.InsightViewHolder target, Object source)
  {
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_insight_card_title, "field 'title'");
    target.body = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_insight_card_body, "field 'body'");
    target.source = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_insight_card_source, "field 'source'");
    // This is a wrapper layout, not an image; bind sets its selected state to show whether the
    // insight is liked.
    target.likeIcon = (android.view.View) finder.findRequiredView(source, R.id.rl_insight_like_wrapper, "field 'likeIcon'");
    target.likeNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_insight_like_count, "field 'likeNumber'");
    finder.<View>findRequiredView(source, R.id.ll_insight_like_share, "method 'shareInsight'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.share();
      }
    });
    // This click target uses a different id from the likeIcon field above, so tapping here toggles
    // the like and rebinds the card.
    finder.<View>findRequiredView(source, R.id.ll_insight_like_wrapper, "method 'likeInsight'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public final void doClick(
        android.view.View view
      )
      {
        target.likeInsight();
      }
    });
  }
  public void reset(InsightPopupActivity.InsightViewHolder target)
  {
    target.title = null;
    target.body = null;
    target.source = null;
    target.likeIcon = null;
    target.likeNumber = null;
  }
}
