/*
 * Screen that lists the articles of the one Category passed in its intent. onCreate sizes image
 * decoding to the screen width and adds a premium promotion header for non-premium users in
 * category 1001. It then requests the category's articles on an IO thread and hands result and
 * error to ArticleResponseAction on the main thread, which installs an ArticleAdapter. Each row
 * shows title, counts, and a thumbnail or introduction, and opens the article's topic when tapped.
 * onResume logs a page impression carrying the category id.
 */
package com.weldetra.android.ui.article;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.R;
import com.weldetra.android.data.Article;
import com.weldetra.android.event.GoPremiumClickEvent;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.home.cards.PremiumPromotionCard;
import com.weldetra.android.utils.NumberUtil;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChapterActivity extends BaseActivity {
  public static final int DEFAULT_INDEX = 0;
  public ListView listView;
  public Category category;
  public ResizeOptions resizeOptions;
  @Inject public UserService userService;

  /**
   * The category travels as a Parcelable extra under the same key that onCreate reads back.
   */
  public static Intent createIntent(Context context, Category category) {
    Intent intent = new Intent(context, ChapterActivity.class);
    intent.putExtra("com.weldetra.android.ui.article.category", category);
    return intent;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so userService is set before any use.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setContentView(R.layout.article_chapter_activity);

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int resizeWidth = metrics.widthPixels;
    // Thumbnails decode at the screen width and a third of it; on a 1080-pixel-wide screen that is
    // 1080 by 360.
    int resizeHeight = metrics.widthPixels / 3;
    resizeOptions = new ResizeOptions(resizeWidth, resizeHeight);

    listView = (ListView) findViewById(R.id.container);
    // setDivider(null) resets the divider height, so the height must be set after it; rows are
    // then separated by empty space of margin_vertical_8dp.
    listView.setDivider(null);
    listView.setDividerHeight(
        (int)getResources().getDimension(R.dimen.margin_vertical_8dp));

    category = getIntent().getParcelableExtra("com.weldetra.android.ui.article.category");
    // Without a category the screen stays empty, with no title, header or request; onResume checks
    // the same field and skips logging.
    if (category == null) {
      Timber.d("category == null", new Object[0]);
      return;
    }
    setTitle(category.getTitle());


    // The header appears only when the user lacks premium and the category id is 1001, and it is
    // added before any adapter is set.
    if (!PremiumManager.instance.hasPremium() && (category.getId() ==
        1001)) {
      // Show the premium promotion card above the articles for non-premium users
      View headerView = getLayoutInflater().inflate(R.layout.premium_card_vertical_margins, listView, false);
      final PremiumPromotionCard card = (PremiumPromotionCard) headerView.findViewById(R.id.premiumCard);
      PremiumPromotionCard.PremiumPromotionData data = new PremiumPromotionCard.PremiumPromotionData(getResources().getString(R.string.upgrade_to_premium),
          getResources().getString(R.string.upgrade_to_premium_more_metrics_more_analysis), "ChapterActivity", "pattern_detection");
      card.bindData(data);
      listView.addHeaderView(headerView);
    }

    // The first ArticleResponseAction handles the response and the second the error; both run on
    // the main thread after the request runs on an IO scheduler.
    userService.getArticlesByCategory(category.getId()).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribe(new ArticleResponseAction(this, 0), new ArticleResponseAction(this, 1));
  }

  /**
   * Receives GoPremiumClickEvent and opens the premium flow with the feature and page source
   * carried by the event.
   */
  public void onEventMainThread(GoPremiumClickEvent event) {
    PremiumManager.instance.navigateToPremium(this, event.getFeature(), event.getPageSource());
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // The up button finishes the activity; the item is still passed on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();
    if (category == null) {
      Timber.d("category == null", new Object[0]);
      return;
    }

    Map<String, String> eventData = new HashMap();
    eventData.put("category_id", String.valueOf(category.getId()));
    Blaster.logEvent("page_impression_article_chapter", eventData);
  }

  /**
   * Adapter over the article list from the response; a null list shows no rows.
   */
  public class ArticleAdapter extends BaseAdapter {
    public List<Article> articles;

    public ArticleAdapter(List list) {
      articles = list;
    }

    public final int getCount() {
      return articles != null ? articles.size() : 0;
    }

    public final Object getItem(int position) {
      return articles != null ? articles.get(position) : null;
    }

    /**
     * Row ids are the article ids, or 0 when there is no list.
     */
    public final long getItemId(int position) {
      return articles != null ? articles.get(position).getId() : 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only when
      // convertView is null, otherwise the stored holder is reused, so every field below must be
      // set on each call to clear the previous article's values.
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, parent, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      final Article article = articles != null ? articles.get(position) : null;

      // Titles may contain HTML, which Html.fromHtml renders.
      holder.title.setText(Html.fromHtml(article.getTitle()));
      Resources resources = getResources();
      List<String> items = new ArrayList();

      // Each non-zero count adds a pluralised, compactly formatted phrase; zero counts are left
      // out.
      if (article.getViewCount() != 0) {
        String view = resources.getQuantityString(R.plurals.plurals_view, article.getViewCount(),
            NumberUtil.formatCompact(article.getViewCount()));
        items.add(view);
      }

      if (article.getLikeCount() != 0) {
        String upVote =
            resources.getQuantityString(R.plurals.plurals_upvote, article.getLikeCount(),
                NumberUtil.formatCompact(article.getLikeCount()));
        items.add(upVote);
      }

      if (article.getCommentCount() != 0) {
        String response =
            resources.getQuantityString(R.plurals.plurals_response, article.getCommentCount(),
                NumberUtil.formatCompact(article.getCommentCount()));
        items.add(response);
      }

      String subtitle = "";
      if (items.size() > 0) {
        // For example, a view count and a response count with zero upvotes give two phrases joined
        // by a spaced bullet; with no phrases the subtitle row is hidden.
        subtitle = TextUtils.join(" \u2022 ", items);
      }

      if (!TextUtils.isEmpty(subtitle)) {
        holder.subtitle.setText(subtitle);
        holder.subtitle.setVisibility(View.VISIBLE);
      } else {
        holder.subtitle.setVisibility(View.GONE);
      }

      // A thumbnail takes precedence over the introduction: at most one of image and briefContent
      // is visible, and both are hidden when neither exists.
      if (!TextUtils.isEmpty(article.getThumbnailUrl())) {
        holder.briefContent.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(article.getThumbnailUrl())).setResizeOptions(resizeOptions).build();
        // Passing the old controller lets Fresco reuse it for the recycled view.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
            .setOldController(holder.image.getController()).setImageRequest(request).build();
        holder.image.setController(controller);
      } else {
        holder.image.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(article.getIntroduction())) {
          holder.briefContent.setVisibility(View.VISIBLE);
          holder.briefContent.setText(article.getIntroduction());
        } else {
          holder.briefContent.setVisibility(View.GONE);
        }
      }

      // A new listener is set on every bind, so a click opens the topic of the article now in this
      // row and logs that topic id as article_id.
      holder.itemView.setOnClickListener(new OnSingleClickListener() {
        public void onSingleClick(View view) {
          NativeNavigatorUtil.openTopic(ChapterActivity.this, article.getTopicId());
          Map<String, String> eventData = new HashMap();
          eventData.put("article_id", String.valueOf(article.getTopicId()));
          Blaster.logEvent("button_click_article_list_item", eventData);
        }
      });

      return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    public class ViewHolder {
      public View itemView;
      public TextView subtitle;
      public SimpleDraweeView image;
      public TextView briefContent;
      public TextView title;

      public ViewHolder(View view) {
        itemView = view;
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        image = (SimpleDraweeView) view.findViewById(R.id.image);
        briefContent = (TextView) view.findViewById(R.id.brief_content);
      }
    }
  }
}
