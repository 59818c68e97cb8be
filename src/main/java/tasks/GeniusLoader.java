package tasks;

import com.weldetra.android.ui.gg.GeniusActivity;

import rx.Observable;
import rx.functions.Func0;

/**
 * Counts the insights, free and premium, created since the user last saw the insights page.
 */
public final class GeniusLoader implements Func0<Observable<Long>> {
  public final GeniusActivity activity;

  public GeniusLoader(GeniusActivity activity) {
    this.activity = activity;
  }

  @Override
  public Observable<Long> call() {
    long lastSeen = activity.localPrefs.getLong2("lastSeeInsights", Long.MIN_VALUE);
    return Observable.just(activity.insightDao.countInsights(0, lastSeen)
        + activity.insightDao.countInsights(1, lastSeen));
  }
}
