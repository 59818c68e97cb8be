package com.weldetra.android.ui.home;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity;
import com.weldetra.log.Blaster;

/**
 * Opens the article list from the read-all button and logs the click. The card's context
 * must be an Activity.
 */
final class HealthTipCardReadMoreClickListener extends DebouncingOnClickListener {
  final HealthTipCard target;

  HealthTipCardReadMoreClickListener(HealthTipCard target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    Activity activity = (Activity) this.target.getContext();
    activity.startActivity(GlowArticleHomeActivity.createIntent(activity));
    Blaster.logEvent("button_click_home_article_readall");
  }
}
