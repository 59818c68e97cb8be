/*
 * Once Mobile Ads initialization completes, logs the per-adapter status map at debug level through
 * Timber. The shared instance keeps no state, so one object can serve every caller.
 */
package app.click;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

public final class AdsInitLogger implements OnInitializationCompleteListener {
  public static final AdsInitLogger instance = new AdsInitLogger();

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    Timber.d("MobileAds initialize completed: " + status.getAdapterStatusMap(), new Object[0]);
  }
}
