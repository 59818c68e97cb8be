/*
 * Shows a dialog-style screen for a sticker whose pack the user has not bought, offering premium
 * or, for ALC packs, a direct pack purchase. newIntent puts the pack id, sticker id and log source
 * into extras, which onCreate reads back before loading the pack asynchronously to fill in banner,
 * texts, name and buy button. Both purchase buttons start another activity for a result, and an OK
 * result under either code refreshes inventory and closes the dialog. Each button click and each
 * resume logs an event carrying the three extras.
 */
package com.weldetra.android.prime.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjection;

import java.util.Objects;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * a simple dialog activity for encouraging user to buy sticker pack.
 */
public class StickerPackGatingDialogActivity extends Activity {
  public static final int defaultCode = 0;

  /**
   * Opens the gating dialog for one sticker of a pack the user has not bought; source names the
   * screen for the logs.
   */
  public static Intent newIntent(Context context, String packId, String stickerId, String source) {
    Intent intent = new Intent(context, StickerPackGatingDialogActivity.class);
    intent.putExtra("pack_id", packId);
    intent.putExtra("sticker_id", stickerId);
    intent.putExtra("logging_source", source);
    // No transition animation is played, so the dialog appears at once.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    return intent;
  }

  /**
   * Set by AndroidInjection at the start of onCreate, before any other use.
   */
  @Inject public PackManager packManager;

  public String packId;
  public String stickerId;
  public String loggingSource;

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 710 and 709 match the premium and pack purchase launches in onCreate. Any other code,
    // or a non-OK result, leaves the dialog open so the user can try again.
    switch (requestCode) {
      case 710: // premium purchase
      case 709: // pack purchase by ALC
        if (resultCode == RESULT_OK) {
          // Inventory is queried again before closing so the new purchase is taken into account.
          packManager.queryInventory();
          finish();
        }
        break;
      default:
        // noop
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // dagger-android expects injection before super.onCreate, so packManager is ready for anything
    // the superclass triggers.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    packId = intent.getStringExtra("pack_id");
    stickerId = intent.getStringExtra("sticker_id");
    loggingSource = intent.getStringExtra("logging_source");

    setContentView(R.layout.sticker_pack_gating_dlg);

    final Context context = this;

    // OnSingleClickListener drops a second tap within 500 ms, so a double tap launches only one
    // premium screen.
    findViewById(R.id.buy_premium).setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        final Intent redirect =
          NativeNavigatorUtil.openPremiumHashtagIntent(context, "sticker", "stickerPack Purchase");
        startActivityForResult(redirect, 710);
        Blaster.logEvent("button_click_sticker_gating_dlg_go_premium",
          "pack_id", packId, "sticker_id", stickerId, "source", loggingSource);
      }
    });

    // A missing pack_id extra throws NullPointerException here. The premium button is already
    // wired by then, but no lookup has been made.
    Objects.requireNonNull(packId);
    Observable<PackInfo> observable = packManager.getPack(packId);
    // If the lookup fails, errorSinkE drops the error and the dialog keeps its layout defaults
    // with no pack details filled in.
    observable.compose(RXUtils.<PackInfo>applySchedulers())
      .subscribe(new Action1<PackInfo>() {
        @Override public void call(final PackInfo packInfo) {
          // A null pack cannot fill the dialog, so it logs the id and closes.
          if (packInfo == null) {
            Timber.d("StickerPackGatingDialogActivity Cannot get packInfo from packId %s by queryPackInfo()", packId);
            finish();
          } else {
            final ImageView previewImage =
              (ImageView) findViewById(R.id.sticker_pack_gating_preview_image);
            final TextView title =
              (TextView) findViewById(R.id.sticker_pack_gating_title);
            final TextView description =
              (TextView) findViewById(R.id.sticker_pack_gating_description);
            final TextView buyButton = (TextView) findViewById(R.id.buy_pack);
            final TextView name = (TextView) findViewById(R.id.sticker_pack_gating_name);

            Picasso.with(context).load(packInfo.getBanner())
              .into(previewImage, null);

            final String gatingTitle = packInfo.getPackGatingTitle();
            final String gatingDescription = packInfo.getPackGatingDesc();

            // Server texts may hold a literal backslash-n, which is turned into a real line break;
            // for example "Get it\\nnow" shows on two lines. A null text shows empty.
            title.setText(gatingTitle == null ? "" : gatingTitle.replace("\\n", "\n"));
            description.setText(gatingDescription == null ? "" : gatingDescription.replace("\\n", "\n"));
            name.setText(packInfo.getName());

            // Only ALC packs get a visible, priced buy button. Other purchase types hide it,
            // leaving premium as the only offer.
            if (PackInfo.StickerPackPurchaseType.ALC == packInfo.getPurchaseType()) {
              buyButton.setVisibility(View.VISIBLE);
              buyButton.setText(getString(R.string.pack_iap_dialog_price, packInfo.getPrice()));
              buyButton.setOnClickListener(new OnSingleClickListener() {
                @Override public void onSingleClick(View v) {
                  // The final packInfo captured here fixes which product and ids the later click
                  // buys.
                  final Intent redirect = Swerve.createIntent(context, packInfo.getProductId(), packInfo.getAlcGlowId(), loggingSource);
                  startActivityForResult(redirect, 709);
                  Blaster.logEvent("button_click_sticker_gating_dlg_buy_alc",
                    "pack_id", packId, "sticker_id", stickerId, "source", loggingSource);
                }
              });
            } else {
              buyButton.setVisibility(View.GONE);
            }
          }
        }
      }, ErrorIgnoringAction.errorSinkE);
  }

  @Override public final void onResume() {
    super.onResume();
    // This runs on every resume, so coming back from a purchase screen without buying logs another
    // impression.
    Blaster.logEvent("page_impression_sticker_gating_dlg",
      "pack_id", packId, "sticker_id", stickerId, "source", loggingSource);
  }
}
