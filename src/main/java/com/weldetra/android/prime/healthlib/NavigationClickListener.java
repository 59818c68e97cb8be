/*
 * Handles clicks on the health library screens, with the kind passed to the constructor choosing
 * both the target's type and the destination. Kind 0 opens premium home from a
 * GlowArticleActivity. Kind 1 logs a click event, then starts the article home screen. Kind 2 or
 * any other value opens premium home through a FooterHolder's activity.
 */
package com.weldetra.android.prime.healthlib;

import android.content.Context;
import android.view.View;

import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.log.Blaster;

/**
 * Click listener that handles navigation to the panels represented by its target.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final Object target;
  public final int kind;

  public NavigationClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onClick(View v) {
    switch (kind) {
      case 0:
        GlowArticleActivity activity = (GlowArticleActivity) target;
        NativeNavigatorUtil.openPremiumHome(activity, "articles", "glow article");
        return;
      case 1:
        // The target must match its kind, or these casts throw ClassCastException.
        Context activity1 = (GlowArticleActivity) target;
        Blaster.logEvent("button_click_alc_article_bottom_card", null);
        activity1.startActivity(GlowArticleHomeActivity.createIntent(activity1));
        return;
      case 2:
      default:
      GlowArticleHomeActivity.FooterHolder holder = (GlowArticleHomeActivity.FooterHolder) target;
      NativeNavigatorUtil.openPremiumHome(holder.activity, "articles", "health library home");
      break;
    }
  }
}
