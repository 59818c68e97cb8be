/*
 * Fills an InsightLinkActivity's view fields from the link_insight layout and attaches the share
 * click listener, so it must run after setContentView. reset clears only the fields it set.
 */
package com.weldetra.android.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class InsightLinkActivity$$ViewInjector<T extends InsightLinkActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a renamed view fails at injection time.
    target.body = (TextView) finder.findRequiredView(source, R.id.insight_body, "field 'body'");
    target.source = (TextView) finder.findRequiredView(source, R.id.insight_source, "field 'source'");
    target.likeIcon = (View) finder.findRequiredView(source, R.id.like_icon, "field 'likeIcon'");
    target.likeNumber = (TextView) finder.findRequiredView(source, R.id.like_number, "field 'likeNumber'");
    // The share button is not stored in a field, so reset has nothing to clear for it; only its
    // listener keeps the activity.
    View view = (View) finder.findRequiredView(source, R.id.share_button, "method 'shareInsight'");
    view.setOnClickListener(new InsightLinkActivityShareClickListener(target));
  }

  @Override public void reset(T target) {
    target.body = null;
    target.source = null;
    target.likeIcon = null;
    target.likeNumber = null;
  }
}
