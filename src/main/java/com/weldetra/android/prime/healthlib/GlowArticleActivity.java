/*
 * Shows one health-library article in a collapsing app-bar screen, with a header image, a
 * reference section that folds open and closed, and a purchase flow for articles the user cannot
 * yet read. onCreate binds the views, reads the article id and page source from the launching
 * intent, wires the click handlers and starts loadArticle. loadArticle fetches the article on an
 * IO thread and hands the result and the end of the call to helper objects on the main thread.
 * showArticle then fills the title, image and reference state from the article field, and a
 * purchase result brings control back through onActivityResult to load again.
 */
package com.weldetra.android.prime.healthlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.freeway.premium.IapAgent;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.log.Blaster;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.collect.ImmutableMap;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import article.callbacks.ArticleHideCallback;
import article.callbacks.ArticleScrollTask;

import dagger.android.AndroidInjection;

import de.greenrobot.event.EventBus;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GlowArticleActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

  public GroupService groupService;
  public AppBarLayout appBarLayout;
  public Toolbar toolbar;
  public TextView title;
  public View subtitle;
  public View titleContainer;
  public SimpleDraweeView background;
  public NestedScrollView scrollView;
  public WebView content;
  public TextView referenceLabel;
  public WebView reference;
  public View exclusiveDivider;

  public View purchaseSheet;
  public Button purchaseButton;
  public TextView tryPremiumButton, readMoreButton;
  public View contentSpace;
  public View loadingView;

  public long articleId;
  public Article article;
  public IapAgent iapAgent;
  public IapAgent.Factory iapAgentFactory;
  public int screenWidth;
  public String pageSource;

  /**
   * Launches the screen with the two intent extras that onCreate reads back. The keys must match
   * those reads exactly, or onCreate gets article id 0 and a null page source.
   */
  public static void start(Activity context, long articleId, String pageSource) {
    Intent intent = new Intent(context, GlowArticleActivity.class);
    intent.putExtra("com.weldetra.android.prime.healthlib.extra.id", articleId);
    intent.putExtra("com.weldetra.android.prime.healthlib.article.key_page_source", pageSource);
    context.startActivity(intent);
  }

  /**
   * Hides the header title as soon as the app bar starts to collapse and shows it again once fully
   * expanded. The percentage is |offset| / total scroll range: with a range of 400 px, an offset
   * of -4 gives 0.01, which already hides it. If the range is 0 and the offset 0, the float
   * division gives NaN, the comparison fails and the title stays visible.
   */
  @Override public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    int maxScroll = appBarLayout.getTotalScrollRange();
    float percentage = (float) Math.abs(verticalOffset) / maxScroll;

    if (percentage >= 0.01f) {
      // The visibility check stops the fade from restarting on every offset callback while the
      // state stays the same.
      if (titleContainer.getVisibility() == View.VISIBLE) {
        fadeView(titleContainer, View.INVISIBLE);
        titleContainer.setVisibility(View.INVISIBLE);
      }
    } else {
      if (titleContainer.getVisibility() != View.VISIBLE) {
        fadeView(titleContainer, View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Both request codes reload the article on RESULT_OK so access changes show up. Code 711 is the
   * one the purchase button starts, and it also posts a purchased event on the default EventBus.
   */
  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 711:
        if (resultCode == Activity.RESULT_OK) {
          EventBus.getDefault().post(new AlcArticlePurchasedEvent());
          loadArticle();
        }
        break;
      case 712:
        if (resultCode == Activity.RESULT_OK) {
          loadArticle();
        }
        break;
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that injected fields such as groupService and
    // iapAgentFactory are set before anything uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.community_glow_article_activity);
    // Clears the activity title so that the toolbar shows nothing until showArticle sets the
    // article title.
    setTitle(null);

    appBarLayout = findViewById(R.id.appbar);
    toolbar = findViewById(R.id.toolbar);
    title = findViewById(R.id.title);
    subtitle = findViewById(R.id.subtitle);
    titleContainer = findViewById(R.id.title_container);
    background = findViewById(R.id.background);
    scrollView = findViewById(R.id.scroll_view);
    content = findViewById(R.id.content);
    referenceLabel = findViewById(R.id.reference_label);
    reference = findViewById(R.id.reference);
    exclusiveDivider = findViewById(R.id.exclusive_divider);
    purchaseSheet = findViewById(R.id.purchase_sheet);
    purchaseButton = findViewById(R.id.purchase);
    tryPremiumButton = findViewById(R.id.tryPremiumBtn);
    readMoreButton = findViewById(R.id.read_more_button);
    contentSpace = findViewById(R.id.content_space);
    loadingView = findViewById(R.id.loading_view);

    //noinspection ConstantConditions
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    Intent intent = getIntent();
    // pageSource stays null when the extra is missing. It is passed as-is to analytics and to the
    // purchase intent.
    if (intent != null && intent.hasExtra("com.weldetra.android.prime.healthlib.article.key_page_source")) {
      pageSource = getIntent().getStringExtra("com.weldetra.android.prime.healthlib.article.key_page_source");
    }

    // Defaults to 0 when the launching intent carries no id.
    articleId = getIntent().getLongExtra("com.weldetra.android.prime.healthlib.extra.id", 0);

    appBarLayout.addOnOffsetChangedListener(this);

    referenceLabel.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        // Toggles the section: expand when the reference is currently GONE, otherwise collapse.
        setReferenceExpanded(reference.getVisibility() == View.GONE);
      }
    });

    purchaseButton.setOnClickListener(new OnSingleClickListener() {
      // Reads the article field, so it expects loadArticle to have set it before the button is
      // tapped.
      @Override public void onSingleClick(View v) {

        HashMap<String, String> map = new HashMap<>();
        map.put("article_id", String.valueOf(article.getReferenceId()));
        map.put("reference_id", String.valueOf(article.getReferenceId()));
        map.put("alc_glow_id", article.getAlcGlowId());
        map.put("page_source", pageSource);
        Blaster.logEvent("button_click_alc_article_continue", map);

        Intent intent = Swerve.createIntent(GlowArticleActivity.this, article.getAndroidProductId(),
            article.getAlcGlowId(), pageSource);
        // Request code 711 routes the result to the purchase branch of onActivityResult.
        startActivityForResult(intent, 711);
      }
    });

    // Horizontal centre, top edge: Fresco uses this point when the image is drawn with focus-crop
    // scaling, so cropping keeps the top of the picture.
    PointF newFocusPoint = new PointF(0.5f, 0.0f);
    background.getHierarchy().setActualImageFocusPoint(newFocusPoint);

    DisplayMetrics displaymetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // The full screen width in pixels, later used as the decode width for the header image in
    // showArticle.
    screenWidth = displaymetrics.widthPixels;

    loadArticle();

    // initialize in-app purchase agent
    iapAgent = iapAgentFactory.create();

    tryPremiumButton.setOnClickListener(new NavigationClickListener(this, 0));

    // A discount above 0 picks the text that includes the discount value; 0 or below picks the
    // plain free-trial text.
    int discount = Swerve.getInstance().getDiscount();
    String btnTxt =
        discount > 0 ? getString(R.string.try_premium_with_discount, discount) : getString(R.string.try_premium_free);
    tryPremiumButton.setText(btnTxt);

    readMoreButton.setOnClickListener(new NavigationClickListener(this, 1));
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void onResume() {
    super.onResume();

    Blaster.logEventWithParams("page_impression_alc_article", "article_id", String.valueOf(articleId), "reference_id",
        String.valueOf(articleId), "page_source", pageSource);
  }

  @Override public final void onDestroy() {
    super.onDestroy();
  }

  /**
   * Compiles the template held in a string resource and fills its content key with body, returning
   * the rendered text. The compiler is built again on each call.
   */
  @SuppressLint("DefaultLocale") public final String renderContent(String body) {
    // instantiate mustache with its default formatter, loader, collector, delimiters and HTML
    // escaping
    Mustache.Compiler mustacheCompiler = Mustache.compiler();

    String s = getString(R.string.glow_article_template);
    Template tmpl = mustacheCompiler.compile(new StringReader(s));

    // Fill template
    ImmutableMap<String, String> ctx = ImmutableMap.of("content", body);
    StringWriter sw = new StringWriter();
    tmpl.execute(ctx, sw);

    return sw.toString();
  }

  /**
   * Shows the loading view, then subscribes to the article request. The call ends when the STOP
   * lifecycle event comes, through bindUntilEvent. Completion or error runs ArticleHideCallback, a
   * result goes to ArticleLoadAction, and a failure goes to WebFailAction with false as its flag.
   */
  public final void loadArticle() {
    loadingView.setVisibility(View.VISIBLE);

    Observable<ArticleResponse> call = groupService.getGlowArticle(articleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    call = call.compose(this.<ArticleResponse>bindUntilEvent(ActivityLifeCycleEvent.STOP));
    call.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new ArticleHideCallback(this, 0))
        .subscribe(new ArticleLoadAction(this, 0), new WebFailAction(getApplicationContext(), false));
  }

  /**
   * Returns early, with the label icon left unchanged, when the article has no reference text. An
   * expand shows the reference and posts ArticleScrollTask, so it runs after the next layout pass
   * and not in the middle of this one.
   */
  public final void setReferenceExpanded(boolean expand) {
    if (TextUtils.isEmpty(article.getReference())) {
      return;
    }

    int iconRes;
    if (expand) {
      reference.setVisibility(View.VISIBLE);
      iconRes = R.drawable.ic_expand_less_24dp;
      scrollView.post(new ArticleScrollTask(this));
    } else {
      reference.setVisibility(View.GONE);
      iconRes = R.drawable.ic_expand_more_24dp;
    }

    // The arrow goes in the end (right) compound slot: an expand-less icon while the reference is
    // open, an expand-more icon while it is closed.
    referenceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
  }

  /**
   * Runs a 200 ms alpha fade, 0 to 1 for VISIBLE and 1 to 0 for any other target. setFillAfter
   * keeps the final alpha after the animation ends. Callers set the real visibility themselves.
   */
  public final void fadeView(View view, int targetVisibility) {
    Animation anim = targetVisibility == View.VISIBLE ? new AlphaAnimation(0.0f, 1.0f)
        : new AlphaAnimation(1.0f, 0.0f);
    anim.setDuration(200);
    anim.setFillAfter(true);
    view.startAnimation(anim);
  }

  /**
   * Expects article to be set. Uses it to set the toolbar title and the header title, then loads
   * the thumbnail at screen width by the background's layout height.
   */
  public final void showArticle() {
    setTitle(article.getTitle());
    title.setText(article.getTitle());

    ImageRequest request = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(article.getThumbnail()))
        .setResizeOptions(new ResizeOptions(screenWidth, background.getLayoutParams().height))
        .build();
    Timber.d("Resize Article Large Image: " + screenWidth + "*" + background.getLayoutParams().height);

    // Passing the old controller lets Fresco reuse it when the view gets a new request.
    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(background.getController())
        .setImageRequest(request)
        .build();

    background.setController(controller);

    // Each load starts with the reference collapsed before the scroll view and subtitle are shown.
    setReferenceExpanded(false);
    scrollView.setVisibility(View.VISIBLE);
    subtitle.setVisibility(View.VISIBLE);
  }
}
