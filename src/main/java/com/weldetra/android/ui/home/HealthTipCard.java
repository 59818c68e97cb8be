/*
 * Home-screen card that renders articles as inflated rows, each with a title, an HTML
 * introduction, an optional tag and an optional thumbnail. Each non-empty setArticles call
 * rebuilds the container, and null or empty input hides the whole card. No list of holders is
 * kept; each row's holder stays reachable through the click listener attached to that row, which
 * opens the article.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.data.Article;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.utils.HomeCardsUtil;
import com.google.common.base.Preconditions;

public class HealthTipCard extends CardViewWithTitle {

  public static int defaultCardType = HomeCardsUtil.healthTipCardType;

  /** This card's bit in the home cards hide mask. */
  public static final int HIDE_MASK = 1 << HomeCardsUtil.CARD_HEALTH_TIP;

  /**
   * Bound by the card's view injector during the constructor's ButterKnife.inject call.
   */
  LinearLayout articlesContainer;

  public HealthTipCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The injector called next requires articlesContainer and read_more_button to be found in this
    // view, so the content layout is set first.
    setContentLayout(2130968909);
    ButterKnife.inject(this);
  }

  public void setArticles(Article[] articles) {
    if (articles != null && articles.length > 0) {
      // checkNotNull throws a NullPointerException if no inflater is returned.
      LayoutInflater inflater = Preconditions.checkNotNull(LayoutInflater.from(getContext()));
      articlesContainer.removeAllViews();
      // Every thumbnail is resized to one square of 118 dp converted to pixels.
      int thumbnailSize = new ResourceUtil(getContext()).dpToPx(118);
      ResizeOptions resizeOptions = new ResizeOptions(thumbnailSize, thumbnailSize);
      for (Article article : articles) {
        // Inflated with attachToRoot false so the container supplies layout params, then added
        // explicitly on the next line.
        View articleView = inflater.inflate(2130968900, articlesContainer, false);
        articlesContainer.addView(articleView);
        HealthTipCard$ViewHolder vh = new HealthTipCard$ViewHolder(this, articleView, resizeOptions);
        vh.titleView.setText(article.getTitle());
        vh.contentView.setText(Html.fromHtml(article.getIntroduction()));
        // Only article types 1 and 8 carry a tag
        if (article.getType() == 1) {
          vh.tagIcon.setVisibility(VISIBLE);
          vh.tagLabel.setVisibility(VISIBLE);
          vh.tagIcon.setImageResource(2130837714);
          vh.tagLabel.setText(2131297971);
        } else if (article.getType() == 8) {
          vh.tagIcon.setVisibility(VISIBLE);
          vh.tagLabel.setVisibility(VISIBLE);
          vh.tagIcon.setImageResource(2130838141);
          vh.tagLabel.setText(2131297972);
        } else {
          vh.tagIcon.setVisibility(GONE);
          vh.tagLabel.setVisibility(GONE);
        }

        // isEmpty covers both a null and an empty URL, and either one hides the thumbnail.
        if (TextUtils.isEmpty(article.getThumbnailUrl())) {
          vh.thumbnailView.setVisibility(GONE);
        } else {
          vh.thumbnailView.setVisibility(VISIBLE);
          ImageRequest imageRequest = ImageRequestBuilder
              .newBuilderWithSource(Uri.parse(article.getThumbnailUrl()))
              .setResizeOptions(vh.resizeOptions)
              .build();
          // Passing the view's current controller lets Fresco reuse it instead of always
          // allocating a new one.
          AbstractDraweeController controller =
              Fresco.newDraweeControllerBuilder()
                  .setOldController(vh.thumbnailView.getController())
                  .setImageRequest(imageRequest)
                  .build();
          vh.thumbnailView.setController(controller);
        }

        vh.itemView.setOnClickListener(new HealthTipCardArticleClickListener(vh, article));
      }
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }
}
