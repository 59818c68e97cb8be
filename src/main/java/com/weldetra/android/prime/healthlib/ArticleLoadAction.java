/*
 * Fills article screens once an Rx load finishes, and the kind passed to the constructor picks
 * which result is expected. Kind 0 handles a single-article response, kind 1 handles the product
 * list fetched for a locked article, and kind 2 or any other value handles the article-list
 * response for the home screen. Kind 0 chains to kind 1 when access is denied, so a locked
 * article's preview appears only once its product details arrive. Each branch casts the activity
 * and the result to the types its kind needs, so a mismatched pair throws ClassCastException.
 */
package com.weldetra.android.prime.healthlib;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weldetra.android.freeway.premium.model.IapProduct;
import com.weldetra.android.prime.R;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.swerve.util.PriceUtil;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.exception.ResponseCodeError;

import java.util.List;

import rx.functions.Action1;

/**
 * Action to populate {@link Article} views after a load request finished.
 */
public final class ArticleLoadAction implements Action1 {
  /**
   * Cast in call to GlowArticleActivity for kinds 0 and 1, and to GlowArticleHomeActivity for
   * every other kind.
   */
  public final BaseActivity activity;
  /**
   * Any value other than 0 or 1 falls through to the article-list branch.
   */
  public final int kind;

  public ArticleLoadAction(BaseActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public final void call(Object obj) {
    List list;
    switch (kind) {
      case 0:
        GlowArticleActivity articleActivity = (GlowArticleActivity) activity;
        ArticleResponse response = (ArticleResponse) obj;

        // A response code of 0 is treated as success; any other code throws ResponseCodeError out
        // of call, whereas the list branch only returns.
        if (response.getRc() == 0) {
          // Stored on the activity because the kind 1 follow-up reads its preview content from
          // there, not from the response.
          articleActivity.article = response.getArticle();
          if (articleActivity.article.isCanAccess()) {
            articleActivity.showArticle();
            articleActivity.content.loadDataWithBaseURL(null,
                articleActivity.renderContent(articleActivity.article.getContent()),
                "text/html", "utf-8", null);

            articleActivity.referenceLabel.setVisibility(View.VISIBLE);
            // A null or empty reference hides both the label and the reference view, so no empty
            // reference block is shown.
            if (TextUtils.isEmpty(articleActivity.article.getReference())) {
              articleActivity.referenceLabel.setVisibility(View.GONE);
              articleActivity.reference.setVisibility(View.GONE);
            } else {
              articleActivity.referenceLabel.setVisibility(View.VISIBLE);
              articleActivity.reference.setVisibility(View.VISIBLE);
              articleActivity.reference.loadDataWithBaseURL(null,
                  articleActivity.article.getReference(), "text/html", "utf-8", null);
            }

            // This is the reverse of the locked layout set by kind 1: the divider shows, and the
            // purchase sheet and spacer are hidden.
            articleActivity.exclusiveDivider.setVisibility(View.VISIBLE);
            articleActivity.purchaseSheet.setVisibility(View.GONE);
            articleActivity.contentSpace.setVisibility(View.GONE);
          } else {
            // If cannot access the article, load skuDetails and show purchase button
            articleActivity.iapAgent.querySkuDetails(articleActivity.article.getAndroidProductId(),
                IapProduct.PRODUCT_TYPE_SUBS)
                .subscribe(new ArticleLoadAction(articleActivity, 1), ErrorLogAction.LOGGING);
          }
        } else {
          throw new ResponseCodeError(response.getMessage());
        }
        return;
      case 1:
        GlowArticleActivity articleActivity1 = (GlowArticleActivity) activity;
        list = (List) obj;
        // With an empty product list, showArticle is never called and no view changes, so a locked
        // article stays hidden.
        if (list.size() > 0) {
          articleActivity1.showArticle();
          // Only the first product is used for the price shown on the button.
          IapProduct product = (IapProduct) list.get(0);
          // Only the preview content is loaded here; the full content is loaded solely by the kind
          // 0 branch.
          articleActivity1.content.loadDataWithBaseURL(null,
              articleActivity1.renderContent(articleActivity1.article.getPreviewContent()),
              "text/html", "utf-8", null);

          articleActivity1.referenceLabel.setVisibility(View.GONE);
          articleActivity1.reference.setVisibility(View.GONE);
          articleActivity1.exclusiveDivider.setVisibility(View.GONE);
          articleActivity1.purchaseSheet.setVisibility(View.VISIBLE);

          articleActivity1.purchaseButton.setText(
              articleActivity1.getString(R.string.glow_article_continue_for,
                  PriceUtil.formatPrice(product)));

          articleActivity1.contentSpace.setVisibility(View.VISIBLE);
        }
        return;
      case 2:
      default:
        GlowArticleHomeActivity articleHomeActivity = (GlowArticleHomeActivity) activity;
        ArticleListResponse listResponse = (ArticleListResponse) obj;

        // A failed list load returns quietly and leaves the previous article list and adapter
        // untouched.
        if (listResponse.getRc() != 0) {
          return;
        }
        articleHomeActivity.articles = listResponse.getArticles();
        // The whole list is replaced, so the adapter is told that all of its data changed rather
        // than given item-level updates.
        articleHomeActivity.recycleView.getAdapter().notifyDataSetChanged();

        // The premium flag is read fresh on every list load and cached on the activity for its
        // other views.
        articleHomeActivity.isPremiumUser = Swerve.getUserPlanManager().isPremium();
        GlowArticleHomeActivity.HeaderHolder headerHolder = articleHomeActivity.headerHolder;
        // The header and footer holders may be null, and then their premium views are simply
        // skipped.
        if (headerHolder != null) {
          if (articleHomeActivity.isPremiumUser) {
            headerHolder.showPremiumLabel();
          } else {
            headerHolder.premiumOnlyLabel.setVisibility(View.GONE);
          }
        }

        GlowArticleHomeActivity.FooterHolder footerHolder = articleHomeActivity.footerHolder;
        if (footerHolder != null) {
          if (articleHomeActivity.isPremiumUser) {
            footerHolder.premiumLayout.setVisibility(View.GONE);
          } else {
            footerHolder.premiumLayout.setVisibility(View.VISIBLE);

            // A positive discount picks the string that shows the discount number; zero or a
            // negative value picks the free-trial string.
            int discount = Swerve.getUserPlanManager().getPremiumDiscount();
            TextView tryPremiumBtn = footerHolder.premiumLayout.findViewById(R.id.tryPremiumBtn);
            tryPremiumBtn.setText(discount > 0 ?
                footerHolder.activity.getString(R.string.try_premium_with_discount, discount) :
                footerHolder.activity.getString(R.string.try_premium_free));
            // Kind 2 makes the listener treat its target as this FooterHolder and open premium
            // home from the footer's activity.
            tryPremiumBtn.setOnClickListener(new NavigationClickListener(footerHolder, 2));
          }
        }
        return;
    }
  }
}
