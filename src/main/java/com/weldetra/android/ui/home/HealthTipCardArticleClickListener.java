/*
 * Handles a tap on one article row: type 1 articles open GlowArticleActivity, every other type
 * opens the topic detail screen, and the click is then logged with the article id.
 */
package com.weldetra.android.ui.home;

import android.app.Activity;
import android.view.View;

import com.weldetra.android.data.Article;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

import java.util.HashMap;
import java.util.Map;

class HealthTipCardArticleClickListener extends OnSingleClickListener {
  final HealthTipCard$ViewHolder vh;
  final Article article;

  HealthTipCardArticleClickListener(HealthTipCard$ViewHolder vh, Article article) {
    this.vh = vh;
    this.article = article;
  }

  @Override
  public final void onSingleClick(View view)
  {
    // The row's context must be an Activity; any other context makes this cast throw.
    Activity activity = (Activity) this.vh.itemView.getContext();
    if (this.article.getType() == 1) {
      GlowArticleActivity.start(activity, this.article.getId(), "home article card");
    } else {
      activity.startActivity(TopicDetailActivity.createIntent(activity, this.article.getId()));
    }
    Map<String, String> param = new HashMap<>();
    // The id is logged as a decimal string, so 42 becomes "42".
    param.put("article_id", String.valueOf(this.article.getId()));
    Blaster.logEvent("button_click_home_article_item", param);
  }
}
