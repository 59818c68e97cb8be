package subscribers;

import com.weldetra.android.ui.gg.GeniusActivity;

import rx.functions.Action1;

/**
 * Marks the insights tab (page id 1) while there are new insights, and clears the mark otherwise.
 */
public final class GeniusSubscriber implements Action1<Long> {
  public final GeniusActivity activity;

  public GeniusSubscriber(GeniusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Long count) {
    if (count > 0) {
      activity.showTabIndicator(1);
    } else {
      activity.hideTabIndicator(1);
    }
  }
}
