/*
 * Starts the purchase screen for one sticker pack and closes once that screen returns.
 * createIntent packs the pack id, sticker id and logging source as extras, and onCreate reads them
 * back. onCreate looks the pack up through the injected PackManager, then starts the Swerve intent
 * for the pack's product id and glow id with request code 709. onActivityResult refreshes packs on
 * an OK result and then finishes.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.utils.RXUtils;

import dagger.android.AndroidInjection;

import java.util.Objects;

import javax.inject.Inject;

import rx.functions.Action1;

import timber.log.Timber;

public class AlcPricingTransparentActivity extends Activity {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Starts the ALC purchase of the pack; the sticker id and source are read back for the logs.
   */
  public static Intent createIntent(Context context, String packId, String stickerId,
      String source) {
    // The extra keys must match the ones onCreate reads, and pack_id must not be null or onCreate
    // throws.
    Intent intent = new Intent(context, AlcPricingTransparentActivity.class);
    intent.putExtra("pack_id", packId);
    intent.putExtra("sticker_id", stickerId);
    intent.putExtra("logging_source", source);
    return intent;
  }
  /**
   * Both fields are filled from the launching intent in onCreate; loggingSource is passed on to
   * the Swerve intent.
   */
  public String packId;
  public String loggingSource;

  /**
   * Set by AndroidInjection at the start of onCreate, so it is ready before the pack lookup uses
   * it.
   */
  @Inject
  public PackManager packManager;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only codes 709 and 710 go on to the refresh-and-finish steps; any other request code returns
    // here and leaves the activity open. 709 is the code onCreate starts the purchase with.
    switch (requestCode) {
      case 709:
      case 710:
        break;
      default:
        return;
    }

    // A cancelled or failed result skips the refresh but still reaches finish().
    if (resultCode == RESULT_OK) {
      packManager.refreshPacksIfStale();
    }

    finish();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so packManager is set before any lifecycle code can
    // use it.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    packId = intent.getStringExtra("pack_id");
    // sticker_id is read but not used
    intent.getStringExtra("sticker_id");
    loggingSource = intent.getStringExtra("logging_source");

    // Throws NullPointerException here when the pack_id extra is missing, before any lookup
    // starts.
    Objects.requireNonNull(packId);

    packManager.getPack(packId)
        .compose(RXUtils.defaultTransformer())
        .subscribe(new Action1<PackInfo>() {
          @Override
          public void call(final PackInfo packInfo) {
            // With no pack there is nothing to buy, so the activity closes without starting the
            // purchase screen.
            if (packInfo == null) {
              Timber.Forest.d("StickerPackGatingDialogActivity Cannot get packInfo from " +
                  "packId %s", packId);
              finish();
              return;
            }

            // show subscription activity
            Intent intent = Swerve.INSTANCE
                .createIntent(AlcPricingTransparentActivity.this,
                    packInfo.getProductId(),
                    packInfo.getAlcGlowId(),
                    loggingSource
                );
            // The result returns to onActivityResult under code 709.
            startActivityForResult(intent, 709);
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // The error is only logged; the activity is not finished on this path.
            Timber.Forest.e(throwable);
          }
        });
  }

}
