/*
 * Lists the health-library articles in a RecyclerView with one header row, one article row per
 * article and one footer row. Each onResume clears the list, shows the loading view and fetches
 * the article list again, with the result and the end of the call handled by helper objects on the
 * main thread. The adapter places articles at positions 1 to size, binds each row's price from the
 * prices cache or from an in-app SKU query, and sends taps to the article screen or the purchase
 * flow. The header and footer holders read isPremiumUser when they are built to decide what
 * premium labels to show.
 */
package com.weldetra.android.prime.healthlib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.freeway.premium.IapAgent;
import com.weldetra.android.freeway.premium.model.IapProduct;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.swerve.util.PixelUtils;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;

import article.callbacks.ArticleHideCallback;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GlowArticleHomeActivity extends BaseActivity {

  public RecyclerView recycleView;
  public View loadingView;
  public ArrayList<Article> articles;
  /**
   * Cached display prices keyed by Android product id; a missing or empty entry makes the bound
   * row query the store.
   */
  public HashMap<String, String> prices = new HashMap<>();
  public IapAgent.Factory iapAgentFactory;
  public IapAgent iapAgent;
  public GroupService groupService;
  /**
   * Read only when the header and footer holders are constructed, so a later change has no effect
   * on holders that already exist.
   */
  public boolean isPremiumUser = false;
  public FooterHolder footerHolder;
  public HeaderHolder headerHolder;

  public int imageWidth;

  public static Intent createIntent(Context context) {
    return new Intent(context, GlowArticleHomeActivity.class);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.community_glow_article_home_activity);

    setActionBarHomeEnabled(true);

    recycleView = findViewById(R.id.recycle_view);
    loadingView = findViewById(R.id.loading_view);

    // initialize in-app purchase agent
    iapAgent = iapAgentFactory.create();

    articles = new ArrayList<>();

    recycleView.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false));
    recycleView.setAdapter(new HealthLibAdapter());

    ResourceUtil res = new ResourceUtil(this);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // Screen width less 16 dp. This is the decode width for each row thumbnail.
    imageWidth = displaymetrics.widthPixels - res.dpToPx(16);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    //handle when Up button was clicked
    if (android.R.id.home == item.getItemId()) {
      // When a parent activity is declared, CLEAR_TOP brings it back instead of stacking a new
      // copy. This activity finishes in either case.
      Intent upIntent = NavUtils.getParentActivityIntent(this);
      if (upIntent != null) {
        upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(upIntent);
      }
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void onResume() {
    super.onResume();

    loadingView.setVisibility(View.VISIBLE);
    // Clearing before the reload means the list shows only header and footer while the request
    // runs, and every resume starts from an empty list.
    articles.clear();
    recycleView.getAdapter().notifyDataSetChanged();

    Observable<ArticleListResponse> observable = groupService.getGlowArticleList().subscribeOn(Schedulers.io());
    // Ties the subscription to the STOP lifecycle event, so reloading on each onResume pairs with
    // the end of the request on stop.
    observable = observable.compose(this.<ArticleListResponse>bindUntilEvent(ActivityLifeCycleEvent.STOP));

    observable.observeOn(AndroidSchedulers.mainThread()).doOnTerminate(new ArticleHideCallback(GlowArticleHomeActivity.this, 1)).observeOn(AndroidSchedulers.mainThread()).subscribe(new
        ArticleLoadAction(GlowArticleHomeActivity.this, 2), new
        WebFailAction(getApplicationContext(), false));

    Blaster.logEvent("page_impression_alc_article_list", null);
  }

  @Override public final void onDestroy() {
    super.onDestroy();
  }

  /**
   * Row layout is header at 0, articles at 1..size, footer at size+1. With 3 articles the count is
   * 5, positions 1 to 3 map to articles.get(0..2) and position 4 is the footer. With no articles,
   * header 0 and footer 1.
   */
  public class HealthLibAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemViewType(int position) {
      if (position == 0) {
        return 1;
      } else if (position == articles.size() + 1) {
        return 2;
      } else {
        return 0;
      }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (viewType) {
        case 1: /* HEADER TYPE */
          // The holder is kept in a field, so the field points at the most recently created
          // header.
          headerHolder = new HeaderHolder(getLayoutInflater().inflate(R.layout
              .community_glow_article_home_header, parent, false));
          return headerHolder;
        case 2: /* FOOTER TYPE */
          footerHolder = new FooterHolder(getLayoutInflater().inflate(R.layout
              .community_glow_article_home_footer, parent, false));
          return footerHolder;
        case 0: /* ARTICLE TYPE */
          return new ArticleHolder(getLayoutInflater().inflate(R.layout
              .community_glow_article_item, parent, false));
        default:
          return null;
      }
    }

    /**
     * Only article rows are bound here; header and footer are fully set up in their constructors.
     */
    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      if (getItemViewType(position) == 0) {
        final ArticleHolder articleHolder = (ArticleHolder) holder;
        final Article article = articles.get(position - 1);

        articleHolder.rootView.setOnClickListener(new OnSingleClickListener() {
          @Override public void onSingleClick(View v) {
            HashMap<String, String> map = new HashMap<>();
            map.put("article_id", String.valueOf(article.getReferenceId()));
            map.put("reference_id", String.valueOf(article.getReferenceId()));
            map.put("alc_glow_id", article.getAlcGlowId());
            Blaster.logEvent("button_click_alc_article", map);

            GlowArticleActivity.start(GlowArticleHomeActivity.this, article.getReferenceId(),
                "alc_chapter");
          }
        });

        articleHolder.title.setText(article.getTitle());
        articleHolder.introduction.setText(article.getIntroduction());
        // Readable articles show the check mark and hide the price and preview; the others show
        // the price, which starts the purchase flow with request code 711.
        if (article.isCanAccess()) {
          //already paid
          articleHolder.check.setVisibility(View.VISIBLE);
          articleHolder.price.setVisibility(View.GONE);
          articleHolder.preview.setVisibility(View.GONE);

        } else {
          articleHolder.check.setVisibility(View.GONE);
          articleHolder.preview.setVisibility(View.VISIBLE);
          articleHolder.price.setVisibility(View.VISIBLE);
          articleHolder.price.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View v) {
              Intent intent = Swerve.createIntent(GlowArticleHomeActivity.this,
                  article.getAndroidProductId(), article.getAlcGlowId(), "glow article home");
              startActivityForResult(intent, 711);
            }
          });

          String priceString = prices.get(article.getAndroidProductId());
          // Also taken when the product id has no entry in prices. PriceLoadAction gets the holder
          // and article once the SKU query returns on the main thread, and any query error goes to
          // ErrorLogAction.IGNORING.
          if (TextUtils.isEmpty(priceString)) {
            iapAgent.querySkuDetails(article.getAndroidProductId(), IapProduct.INAPP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PriceLoadAction(articleHolder, article), ErrorLogAction.IGNORING);
          } else {
            articleHolder.price.setText(priceString);
          }
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(article.getThumbnail()))
                .setResizeOptions(new ResizeOptions(imageWidth, articleHolder.thumbnail.getLayoutParams().height))
                .build();
        Timber.d("Resize Article Image: " + imageWidth + "*" + articleHolder.thumbnail.getLayoutParams().height);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(articleHolder.thumbnail.getController())
                .setImageRequest(request)
                .build();
        articleHolder.thumbnail.setController(controller);
      }
    }

    /**
     * Two extra rows for the header and footer.
     */
    @Override public int getItemCount() {
      return articles.size()  + 2;
    }
  }

  public class FooterHolder extends RecyclerView.ViewHolder {
    public final GlowArticleHomeActivity activity = GlowArticleHomeActivity.this;
    public View premiumLayout;

    public FooterHolder(View itemView) {
      super(itemView);
      premiumLayout = itemView.findViewById(R.id.premium_layout);

      if (isPremiumUser) {
        premiumLayout.setVisibility(View.GONE);
      }
    }
  }

  public class ArticleHolder extends RecyclerView.ViewHolder {
    public final GlowArticleHomeActivity activity = GlowArticleHomeActivity.this;
    public View rootView;
    public SimpleDraweeView thumbnail;
    public TextView title, price, introduction, preview;
    public View check;

    public ArticleHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      thumbnail = itemView.findViewById(R.id.thumbnail);
      title = itemView.findViewById(R.id.title);
      price = itemView.findViewById(R.id.price);
      check = itemView.findViewById(R.id.check);
      introduction = itemView.findViewById(R.id.introduction);
      preview = itemView.findViewById(R.id.preview);

      PointF newFocusPoint = new PointF(0.5f, 0.0f);
      thumbnail.getHierarchy().setActualImageFocusPoint(newFocusPoint);
    }
  }

  public class HeaderHolder extends RecyclerView.ViewHolder {
    public View premiumOnlyLabel;

    public HeaderHolder(View headerView) {
      super(headerView);
      premiumOnlyLabel = headerView.findViewById(R.id.premiumOnlyLabel);

      if (isPremiumUser) {
        showPremiumLabel();
      }
    }

    public final void showPremiumLabel() {
      premiumOnlyLabel.setVisibility(View.VISIBLE);
      TextView premiumOnlyText = premiumOnlyLabel.findViewById(R.id.premiumOnlyText);
      // Gradient width in dp is 10 per character minus 5: a 12-character label gives 115 dp. CLAMP
      // keeps the end colour past that width.
      int width = Math.round(PixelUtils.dpToPx(premiumOnlyText.getText().toString().length() * 10 - 5, getResources()));
      LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
              new int[]{Color.parseColor("#2530dd"), Color.parseColor("#c688f6")},
        new float[]{0, 1}, Shader.TileMode.CLAMP);
      premiumOnlyText.getPaint().setShader(linearGradient);
    }
  }
}
