/*
 * Makes a sticker view's handle lead to buying the sticker's pack. A pack update event, received
 * while the view is attached, re-runs showHandle on the UI thread. Both showHandle and handleClick
 * fetch the pack asynchronously from the pack manager: the first refreshes the purchase tip, and
 * the second opens a purchase screen only when needsPurchase holds. Lookup errors are swallowed,
 * leaving the view as it was.
 */
package com.weldetra.android.prime.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.PackInfo.StickerPackPurchaseType;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.functions.Action1;

import timber.log.Timber;

public class PurchaseStrategy extends AbsStickerHandleStrategy {

  @Inject PackManager packManager;
  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;

  public PurchaseStrategy(StickerWrapperView view) {
    super(view);
    // Injection comes first because packManager is used by every later lookup.
    CommunityComponentGetter.getComponent(view.getContext()).inject(this);
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

      @Override public void onViewAttachedToWindow(View v) {
        try {
          // The listener itself is what gets registered, so its onEvent receives pack updates
          // while the view is attached. Bus exceptions are only logged.
          EventBus.getDefault().register(this);
        } catch (Exception e) {
          Timber.e("Register event bus fail");
        }
      }

      @Override public void onViewDetachedFromWindow(View v) {
        try {
          EventBus.getDefault().unregister(this);
        } catch (Exception e) {
          Timber.e("Unregister event bus fail");
        }
      }

      public void onEvent(PackManager.PackUpdatedEvent event) {
        if (getView() == null || getView().sticker == null) { return; }
        // Posting moves the refresh onto the view's UI thread. The sticker is checked again
        // because a delete may clear it before the runnable runs.
        getView().post(new Runnable() {
          @Override public void run() {
            if (getView() == null || getView().sticker == null) { return; }
            showHandle();
          }
        });
      }
    });
  }

  @Override
  public final void handleClick() {
    if (getView() == null || getView().sticker == null) { return; }
    final Context context = getView().getContext();
    packManager.getPack(getView().sticker.getPackId())
        .compose(RXUtils.<PackInfo>applySchedulers())
        .subscribe(new Action1<PackInfo>() {
          @Override public void call(PackInfo packInfo) {
            if (getView() == null) { return; }
            // Free or already enabled packs end the click here, with no logging or navigation.
            if (!needsPurchase(packInfo)) { return; }
            Blaster.logEvent("button_click_sticker_get_your_own", "sticker_id", getView().sticker.getId(), "source", source);
            // Without the purchase-tip attribute the gating dialog opens. With it, ALC packs go to
            // the pricing screen and PREMIUM packs to the purchase screen.
            if (!getView().getShowPurchaseTip()) {
              context.startActivity(StickerPackGatingDialogActivity.newIntent(context,
                  packInfo.getPid(),
                  getView().sticker.getId(), source));
            } else {
              if (StickerPackPurchaseType.ALC == packInfo.getPurchaseType()) {
                context.startActivity(AlcPricingTransparentActivity.createIntent(context,
                    packInfo.getPid(),
                    getView().sticker.getId(), source));

              } else if (StickerPackPurchaseType.PREMIUM == packInfo.getPurchaseType()) {
                Constants.Plans plan = Constants.Plans.PREMIUM;
                context.startActivity(Swerve.createPurchaseIntent(context, "stickerPack Purchase"));
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // Errors are ignored.
          }
        });
  }

  @Override
  public final void showHandle() {
    if (getView() == null) {
      return;
    }
    packManager.getPack(getView().sticker.getPackId())
        .compose(RXUtils.<PackInfo>applySchedulers())
        .subscribe(new Action1<PackInfo>() {
          @Override public void call(PackInfo packInfo) {
            if (getView() == null) {
              return;
            }
            // Clearing the handle drawable leaves the purchase tip as the only cue; setPurchaseTip
            // decides whether the tip shows.
            getView().setHandleDrawable(0);
            getView().setPurchaseTip(packInfo);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            // Errors are ignored.
          }
        });
  }

  @Override
  public final void hideHandle() {
  }

  /**
   * True only for a locked, non-free pack that is either PREMIUM, or ALC with both a product id
   * and an ALC glow id. For example, an ALC pack with an empty product id gives false, so clicks
   * on it do nothing.
   */
  public static boolean needsPurchase(PackInfo pack) {
    return pack != null &&
        !pack.isEnable() &&
        (pack.getPurchaseType() != StickerPackPurchaseType.FREE &&
            (pack.getPurchaseType() == StickerPackPurchaseType.PREMIUM ||
                (pack.getPurchaseType() == StickerPackPurchaseType.ALC &&
                    !TextUtils.isEmpty(pack.getProductId()) &&
                    !TextUtils.isEmpty(pack.getAlcGlowId()))));
  }
}
