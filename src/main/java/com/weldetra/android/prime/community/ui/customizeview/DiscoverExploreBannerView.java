package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.ui.ExploreActivity;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;

import dagger.Lazy;

/**
 * Banner slider on the discover page. It shows explore, premium and sticker banners, and hides the
 * premium banner from premium users.
 */
public class DiscoverExploreBannerView extends FrameLayout {

  BuildInfo buildInfo;
  Lazy<UserInfo> userInfoLazy;
  Lazy<AccountMissingHandler> accountMissingHandlerLazy;

  Context context;
  private SliderLayout sliderLayout;
  private DefaultSliderView exploreBanner;
  private DefaultSliderView premiumBanner;
  private DefaultSliderView stickerBanner;
  private ImageView image;

  private Author author;

  public DiscoverExploreBannerView(Context context) {
    this(context, null);
  }

  public DiscoverExploreBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscoverExploreBannerView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // Injection must come before the banners are built, because their image URLs read buildInfo.
    CommunityComponentGetter.getComponent(this.context).inject(this);

    LayoutInflater.from(this.context).inflate(R.layout.community_discover_banner, this);

    image = (ImageView) findViewById(R.id.single_image);
    sliderLayout = (SliderLayout) findViewById(R.id.slider_holder);
    sliderLayout.b();
    exploreBanner = new DefaultSliderView(this.context);
    exploreBanner.a(BaseSliderView$ScaleType.CenterCrop);
    // The URL is formatted from a string resource using the base URL and the package name.
    exploreBanner.a(this.context.getString(
        R.string.community_discover_banner_explore_image_url, buildInfo.getBaseUrl(), context.getPackageName()));
    exploreBanner.a(new BaseSliderView$OnSliderClickListener() {
      @Override
      public void a() {
        Intent intent = ExploreActivity.createIntent(DiscoverExploreBannerView.this.context);
        DiscoverExploreBannerView.this.context.startActivity(intent);
      }
    });

    premiumBanner = new DefaultSliderView(this.context);
    premiumBanner.a(BaseSliderView$ScaleType.CenterCrop);
    premiumBanner.a(this.context.getString(
        R.string.community_discover_banner_premium_image_url, buildInfo.getBaseUrl(), context.getPackageName()));
    premiumBanner.a(new BaseSliderView$OnSliderClickListener() {
      @Override
      public void a() {
        // The lazies are resolved here, on click, rather than when the view is built.
        userInfoLazy.get();
        accountMissingHandlerLazy.get();
        getContext();
        Context bannerContext = DiscoverExploreBannerView.this.context;
        Constants.Plans plans = Constants.Plans.PREMIUM;
        // The feature intent is created with the tag MESSAGING and the source label "forum group
        // discover".
        Intent intent = Swerve.createFeatureIntent(bannerContext, Constants.FeatureTag.MESSAGING, "forum group discover");
        DiscoverExploreBannerView.this.context.startActivity(intent);
      }
    });

    stickerBanner = new DefaultSliderView(this.context);
    stickerBanner.a(BaseSliderView$ScaleType.CenterCrop);
    stickerBanner.a(this.context.getString(
        R.string.community_discover_banner_sticker_image_url, buildInfo.getBaseUrl(), context.getPackageName()));
    stickerBanner.a(new BaseSliderView$OnSliderClickListener() {
      @Override
      public void a() {
        DiscoverExploreBannerView.this.context.startActivity(
            TopicDetailActivity.createIntent(DiscoverExploreBannerView.this.context, 72057594039052500L));
      }
    });

  }

  /**
   * Rebuilds the slider only when the premium state changes. If either the slider or the author is
   * null, nothing happens. Calling it again with the same premium state does nothing and keeps the
   * old author.
   */
  public void setup(Author author) {
    if (sliderLayout == null || author == null) return;
    if (this.author != null && this.author.isPremiumUser() ==  author.isPremiumUser()) return;

    this.author = author;
    boolean premiumUser = this.author.isPremiumUser();
    // Once an author is known, the single image is hidden and the slider is shown instead.
    image.setVisibility(GONE);
    sliderLayout.setVisibility(VISIBLE);

    // Banner order is explore, then premium (non-premium users only), then sticker.
    if (premiumUser) {
      sliderLayout.c();
      sliderLayout.a(exploreBanner);
      sliderLayout.a(stickerBanner);
    } else {
      sliderLayout.c();
      sliderLayout.a(exploreBanner);
      sliderLayout.a(premiumBanner);
      sliderLayout.a(stickerBanner);
    }

  }
}
