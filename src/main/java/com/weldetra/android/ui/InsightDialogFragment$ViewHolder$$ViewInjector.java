/*
 * Binds the eight views of one insight list row onto an InsightDialogFragment.ViewHolder and
 * attaches the share and like clicks to that holder. The ViewHolder constructor runs this through
 * ButterKnife.inject, so every field is set before bind is first called. findRequiredView fails
 * with the given description string when an id is missing from the row layout.
 */
package com.weldetra.android.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

public class InsightDialogFragment$ViewHolder$$ViewInjector implements ButterKnife.Injector<InsightDialogFragment.ViewHolder> {

  public void reset(InsightDialogFragment.ViewHolder target) {
    target.title = null;
    target.headerBadge = null;
    target.premiumBadge = null;
    target.body = null;
    target.source = null;
    target.likeIcon = null;
    target.likeNumber = null;
    target.webView = null;
  }

  public void inject(ButterKnife.Finder finder, final InsightDialogFragment.ViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.insightTitle, "field 'title'");
    target.headerBadge = (ImageView) finder.findRequiredView(source, R.id.insightHeaderBadge, "field 'headerBadge'");
    target.premiumBadge = finder.findRequiredView(source, R.id.premiumBadge, "field 'premiumBadge'");
    target.body = (TextView) finder.findRequiredView(source, R.id.insightBody, "field 'body'");
    target.source = (TextView) finder.findRequiredView(source, R.id.insightSource, "field 'source'");
    target.likeIcon = finder.findRequiredView(source, R.id.likeIcon, "field 'likeIcon'");
    target.likeNumber = (TextView) finder.findRequiredView(source, R.id.insightLikeNumber, "field 'likeNumber'");
    target.webView = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    // Both row listeners are debounced, so rapid repeat taps are dropped. This matters for like,
    // because each call flips the liked state and moves the count by one.
    finder.<View>findRequiredView(source, R.id.insightShareIcon, "method 'shareInsight'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.share();
      }
    });
    finder.<View>findRequiredView(source, R.id.likeInsight, "method 'likeInsight'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.likeInsight();
      }
    });
  }
}
