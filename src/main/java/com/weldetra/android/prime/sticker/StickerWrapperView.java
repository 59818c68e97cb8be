/*
 * A sticker slot that shows either placeholder text or a Fresco-loaded sticker image, plus a small
 * handle view whose meaning comes from a pluggable strategy. Loading a sticker stores it in the
 * public sticker field and swaps the placeholder for the image, then calls the strategy's
 * showHandle and the callback's onStickerLoaded, in that order. Clicks on the handle go to the
 * callback first and the strategy second; clicks anywhere else report the current sticker, which
 * may be null. The strategies read and write sticker, stickerImage, holderText, callback and
 * handleStrategy directly.
 */
package com.weldetra.android.prime.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.PackInfo.StickerPackPurchaseType;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.google.common.base.Preconditions;

public class StickerWrapperView extends RelativeLayout {

  /**
   * Receives the view's events; onStickerReset is fired by the delete strategy after it clears the
   * sticker.
   */
  public interface StickerWarpperCallback {
    void onHandleClicked();

    void onStickerLoaded();

    void onStickerReset();

    void onClick(StickerInfo sticker);
  }

  /**
   * Null until a sticker is loaded, and set back to null by a delete; the strategies check it
   * before acting.
   */
  public StickerInfo sticker;
  TextView holderText;
  public SimpleDraweeView stickerImage;

  private View handleView;
  private View anchorView;
  private TextView purchaseTipText;
  /**
   * Read from the ShowPurchaseTip XML attribute, default false. It gates setPurchaseTip and
   * chooses the purchase flow in PurchaseStrategy.
   */
  private boolean showPurchaseTip = false;

  StickerWarpperCallback callback;

  AbsStickerHandleStrategy handleStrategy;

  public StickerWrapperView(Context context) {
    this(context, null);
  }

  public StickerWrapperView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StickerWrapperView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBackgroundResource(R.drawable.bg_sticker_holder);

    // The typed array is recycled right after reading because it is a pooled resource.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StickerWrapperView);
    showPurchaseTip = array.getBoolean(R.styleable.StickerWrapperView_ShowPurchaseTip, false);
    array.recycle();

    // Inflating with attachToRoot true makes the layout's children part of this view, so the
    // findById lookups below search this view.
    LayoutInflater.from(context).inflate(R.layout.stick_place_holder, this, true);
    holderText = (TextView) ButterKnife.findById(this, R.id.stick_holder_text);
    stickerImage = (SimpleDraweeView) ButterKnife.findById(this, R.id.sticker);
    handleView = ButterKnife.findById(this, R.id.sticker_handle);
    anchorView = ButterKnife.findById(this, R.id.anchor);
    purchaseTipText = (TextView) ButterKnife.findById(this, R.id.sticker_purchase_tip);

    handleView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (callback != null) {
          callback.onHandleClicked();
        }
        if (handleStrategy != null) {
          handleStrategy.handleClick();
        }
      }
    });

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (callback != null) {
          callback.onClick(sticker);
        }
      }
    });
  }

  public View getAnchor() {
    return anchorView;
  }

  public View getHandle() {
    return handleView;
  }

  /**
   * bringToFront keeps the handle drawn above the sticker image in this RelativeLayout after its
   * background changes. A resId of 0 removes the background.
   */
  public void setHandleDrawable(int resId) {
    handleView.setBackgroundResource(resId);
    handleView.bringToFront();
  }

  public void setPurchaseTip(PackInfo pack) {
    // The tip is hidden when the view does not show tips, when the pack is missing or already
    // enabled, or when the pack is neither ALC nor PREMIUM.
    if (!showPurchaseTip ||
        pack == null ||
        pack.isEnable() ||
        (pack.getPurchaseType() != StickerPackPurchaseType.ALC &&
            pack.getPurchaseType() != StickerPackPurchaseType.PREMIUM)) {
      purchaseTipText.setVisibility(View.GONE);
      return;
    }

    purchaseTipText.setVisibility(View.VISIBLE);
    SpannableStringBuilder s = new SpannableStringBuilder();

    s.append("Want to stick together?  ");
    // startIndex marks where the price or upgrade text begins, so only that appended part gets the
    // link color. For example, with the 25-character lead text the span runs from 25 to the end.
    int startIndex = s.length();
    if (StickerPackPurchaseType.ALC == pack.getPurchaseType()) {
      s.append(getContext().getString(R.string.pack_iap_dialog_price, pack.getPrice()));
    } else if (StickerPackPurchaseType.PREMIUM == pack.getPurchaseType()) {
      s.append(getContext().getString(R.string.upgrade_to_glow_premium));
    }
    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link)),
        startIndex,
        s.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    purchaseTipText.setText(s);
  }

  public void setCallback(StickerWarpperCallback callback) {
    this.callback = callback;
  }

  public void setHandleStrategy(AbsStickerHandleStrategy strategy) {
    this.handleStrategy = strategy;
  }

  public final void loadStickerWithThumbnail(StickerInfo sticker) {
    // Unlike loadSticker, a null sticker fails fast here with a NullPointerException.
    Preconditions.checkNotNull(sticker);
    this.sticker = sticker;
    stickerImage.setController(null);

    // The full image is decoded at most at the community sticker max size in both dimensions, and
    // the thumbnail below at 100 by 100.
    int size = getContext().getResources().getDimensionPixelSize(R.dimen.community_sticker_max_size);

    ImageRequest request = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(sticker.getIcon()))
        .setResizeOptions(new ResizeOptions(size, size))
        .build();

    final String imageUrl = sticker.getThumbnail_icon();
    ImageRequest thumbnailRequest = null;
    // A thumbnail request is made only for a non-empty thumbnail URL. Otherwise the low-res
    // request stays null and only the full image loads.
    if (imageUrl != null && imageUrl.length() != 0) {
      Uri imageUri = Uri.parse(sticker.getThumbnail_icon());
      if (imageUri != null) {
        thumbnailRequest = ImageRequestBuilder
            .newBuilderWithSource(imageUri)
            .setResizeOptions(new ResizeOptions(100, 100))
            .build();
      }
    }
    ImageRequest emojiThumbnailRequest = ImageRequest.fromUri(sticker.getThumbnail_icon());

    AbstractDraweeController
        controller = Fresco.newDraweeControllerBuilder()
        .setLowResImageRequest(thumbnailRequest)
        .setImageRequest(request)
        .setOldController(stickerImage.getController())
        .build();
    GenericDraweeHierarchy hierarchy =
        new GenericDraweeHierarchyBuilder(getResources()).setProgressBarImage(
            new ProgressBarDrawable())
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build();
    stickerImage.setHierarchy(hierarchy);
    stickerImage.setController(controller);
    showSticker();
    if (handleStrategy != null) {
      handleStrategy.showHandle();
    }
    if (callback != null) {
      callback.onStickerLoaded();
    }
  }

  /**
   * The placeholder is made INVISIBLE rather than GONE, so it keeps its space in the layout; the
   * delete strategy later brings it back with VISIBLE.
   */
  private void showSticker() {
    stickerImage.setVisibility(VISIBLE);
    holderText.setVisibility(INVISIBLE);
  }

  /**
   * Same flow as loadStickerWithThumbnail, but with no null check, no low-resolution thumbnail,
   * and animated images set to play automatically.
   */
  public final void loadSticker(StickerInfo sticker) {
    this.sticker = sticker;
    stickerImage.setController(null);

    int size = getContext().getResources().getDimensionPixelSize(R.dimen.community_sticker_max_size);

    ImageRequest request = ImageRequestBuilder
        .newBuilderWithSource(Uri.parse(sticker.getIcon()))
        .setResizeOptions(new ResizeOptions(size, size))
        .build();

    AbstractDraweeController
        controller = Fresco.newDraweeControllerBuilder()
        .setImageRequest(request)
        .setAutoPlayAnimations(true)
        .build();
    GenericDraweeHierarchy hierarchy =
        new GenericDraweeHierarchyBuilder(getResources()).setProgressBarImage(
            new ProgressBarDrawable())
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build();
    stickerImage.setHierarchy(hierarchy);
    stickerImage.setController(controller);
    showSticker();
    if (handleStrategy != null) {
      handleStrategy.showHandle();
    }
    if (callback != null) {
      callback.onStickerLoaded();
    }
  }

  public boolean getShowPurchaseTip() {
    return showPurchaseTip;
  }
}
