/*
 * Lets React Native render a Google native ad view and say which of its child views show each ad
 * asset. React creates the NativeAdView through createViewInstance and registers it under the name
 * from getName. Each tag prop then arrives as an Int, and its setter hands it to bindAdView with
 * the matching NativeAdView registration method. bindAdView looks the tag up inside the ad view,
 * so the child must already be attached under the ad view when its prop is applied, or that slot
 * stays unbound.
 */
package com.weldetra.android.freeway.rn.ads

import android.view.View
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.android.gms.ads.nativead.NativeAdView
import timber.log.Timber

class RNDFPNativeAdViewManager : ViewGroupManager<NativeAdView>() {

  companion object {
    /**
     * Name the JavaScript side must use to request this native component, returned from getName.
     */
    private const val RN_CLS_NAME = "RNGADUnifiedNativeAdView"
    /**
     * Prop names set from JavaScript, each carrying the React tag of the child view for one ad
     * asset slot.
     */
    private const val PROP_ADVERTISER_VIEW_TAG = "advertiserViewTag"
    private const val PROP_AD_CHOICES_VIEW_TAG = "adChoicesViewTag"
    private const val PROP_BODY_VIEW_TAG = "bodyViewTag"
    private const val PROP_CALL_TO_ACTION_VIEW_TAG = "callToActionViewTag"
    private const val PROP_CLICK_CONFIRMING_VIEW_TAG = "clickConfirmingViewTag"
    private const val PROP_HEADLINE_VIEW_TAG = "headlineViewTag"
    private const val PROP_ICON_VIEW_TAG = "iconViewTag"
    private const val PROP_IMAGE_VIEW_TAG = "imageViewTag"
    private const val PROP_MEDIA_VIEW_TAG = "mediaViewTag"
    private const val PROP_PRICE_VIEW_TAG = "priceViewTag"
    private const val PROP_START_RATING_VIEW_TAG = "starRatingViewTag"
    private const val PROP_STORE_VIEW_TAG = "storeViewTag"
  }

  public override fun createViewInstance(reactContext: ThemedReactContext): NativeAdView {
    return NativeAdView(reactContext)
  }

  /**
   * Bind the [View] in [NativeAdView] by user passed-in react tag,
   * call [setter] with actual view to bind to [NativeAdView].
   */
  private fun <T : View> bindAdView(adView: NativeAdView,
                                    viewId: Int?,
                                    setter: (T) -> Unit) {
    // With no tag there is nothing to bind, so the slot keeps whatever view it had.
    if (viewId == null) return

    // Treats the React tag as the Android view id and searches the ad view and its descendants for
    // it.
    val child = adView.findViewById<View>(viewId)
    if (child != null) {
      // The cast is unchecked because of erasure, so a view of the wrong type fails with
      // ClassCastException only when the typed setter receives it, for example a plain View passed
      // to setMediaView.
      @Suppress("UNCHECKED_CAST")
      setter(child as T)
      Timber.v("bindAdView done, viewId: $viewId, setterName: $setter")
    } else {
      // A missing child is only logged and not retried, so the slot stays unbound.
      Timber.d("bindAdView failed, viewId: $viewId, setterName: $setter")
    }
  }

  @ReactProp(name = PROP_AD_CHOICES_VIEW_TAG)
  fun setPropAdChoicesViewTag(adView: NativeAdView, viewTag: Int) {
    // Each setter below differs only in its prop name and the NativeAdView method that registers
    // the found view for that asset.
    bindAdView(adView, viewTag, adView::setAdChoicesView)
  }

  @ReactProp(name = PROP_ADVERTISER_VIEW_TAG)
  fun setPropAdvertiserViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setAdvertiserView)
  }

  @ReactProp(name = PROP_BODY_VIEW_TAG)
  fun setPropBodyViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setBodyView)
  }

  @ReactProp(name = PROP_CALL_TO_ACTION_VIEW_TAG)
  fun setPropCallToActionViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setCallToActionView)
  }

  @ReactProp(name = PROP_CLICK_CONFIRMING_VIEW_TAG)
  fun setPropClickConfirmingViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setClickConfirmingView)
  }

  @ReactProp(name = PROP_HEADLINE_VIEW_TAG)
  fun setPropHeadlineViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setHeadlineView)
  }

  @ReactProp(name = PROP_ICON_VIEW_TAG)
  fun setPropIconViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setIconView)
  }

  @ReactProp(name = PROP_IMAGE_VIEW_TAG)
  fun setPropImageViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setImageView)
  }

  @ReactProp(name = PROP_MEDIA_VIEW_TAG)
  fun setPropMediaViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setMediaView)
  }

  @ReactProp(name = PROP_PRICE_VIEW_TAG)
  fun setPropPriceViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setPriceView)
  }

  @ReactProp(name = PROP_START_RATING_VIEW_TAG)
  fun setPropStartRatingViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setStarRatingView)
  }

  @ReactProp(name = PROP_STORE_VIEW_TAG)
  fun setPropStoreViewTag(adView: NativeAdView, viewTag: Int) {
    bindAdView(adView, viewTag, adView::setStoreView)
  }

  override fun getName(): String {
    return RN_CLS_NAME
  }
}
