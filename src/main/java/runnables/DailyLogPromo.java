package runnables;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.ui.gg.GeniusActivity;

/**
 * Once the genius screen has settled, tells the user that logging daily feeds the charts, and stores
 * that the promo was shown so later visits skip it.
 */
public final class DailyLogPromo implements Runnable {
  public final GeniusActivity activity;

  public DailyLogPromo(GeniusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.isFinishing()) return;
    Toast.makeText(activity, R.string.genius_promote_daily_log, Toast.LENGTH_LONG).show();
    activity.localPrefs.prefsSupplier.get().edit()
        .putBoolean("com.weldetra.android.genius.promote_daily_log", true).apply();
  }
}
