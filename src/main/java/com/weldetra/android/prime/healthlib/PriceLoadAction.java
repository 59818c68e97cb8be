/*
 * Fills the price of one article row once its product query returns, taking only the first product
 * and formatting it with PriceUtil. The price is written both to the activity's prices store,
 * keyed by the article's product id, and to the row's price view. An empty product list changes
 * nothing.
 */
package com.weldetra.android.prime.healthlib;

import com.weldetra.android.freeway.premium.model.IapProduct;
import com.weldetra.android.swerve.util.PriceUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * Action to populate price info of {@link Article} after load request finished.
 */
public final class PriceLoadAction implements Action1<List<IapProduct>> {
  public final GlowArticleHomeActivity.ArticleHolder holder;
  public final Article article;

  public PriceLoadAction(GlowArticleHomeActivity.ArticleHolder holder, Article article) {
    this.holder = holder;
    this.article = article;
  }

  @Override public final void call(List<IapProduct> products) {
    GlowArticleHomeActivity.ArticleHolder articleHolder = holder;
    Article article = this.article;

    if (products.size() > 0) {
      String price = PriceUtil.formatPrice(products.get(0));

      articleHolder.activity.prices.put(article.getAndroidProductId(), price);

      // The row view is updated only after the price has been stored on the activity.
      articleHolder.price.setText(price);
    }
  }
}
