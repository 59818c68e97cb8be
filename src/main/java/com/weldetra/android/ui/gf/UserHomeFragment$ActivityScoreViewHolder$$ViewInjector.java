/*
 * Binds the five view fields of one ActivityScoreViewHolder from a row view and nulls them in
 * reset. Each lookup is required, so a row layout missing any of these ids fails at binding time.
 */
package com.weldetra.android.ui.gf;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class UserHomeFragment$ActivityScoreViewHolder$$ViewInjector<T extends UserHomeFragment.ActivityScoreViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The source is the view given to the holder's constructor, so each id is looked up within
    // that row only, not across the whole screen.
    target.monthView = (TextView) finder.findRequiredView(source, R.id.activity_month, "field 'monthView'");
    target.levelView = (TextView) finder.findRequiredView(source, R.id.activity_level, "field 'levelView'");
    target.scoreView = (TextView) finder.findRequiredView(source, R.id.activity_score, "field 'scoreView'");
    target.glowBg = (View) finder.findRequiredView(source, R.id.gf_activity_glow_bg, "field 'glowBg'");
    target.containerView = (View) finder.findRequiredView(source, R.id.gf_month_activity_container, "field 'containerView'");
  }

  @Override
  public void reset(T target) {
    target.monthView = null;
    target.levelView = null;
    target.scoreView = null;
    target.glowBg = null;
    target.containerView = null;
  }
}
