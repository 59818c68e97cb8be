package listeners;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.trion.rest.JsonDataResponse;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * The results of FertilityDetailsActivity's requests: mode 0 the entity page (a JsonHtmlResponse),
 * 2 the bookmark toggle (a JsonDataResponse); 1 and 3 their failures (a Throwable).
 */
public final class ActivityCallback implements Action1 {
  public final int mode;

  public final FertilityDetailsActivity activity;

  public ActivityCallback(FertilityDetailsActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void call(Object param) {
    switch (mode) {
      case 0:
        JsonHtmlResponse response = (JsonHtmlResponse) param;
        activity.webView.loadDataWithBaseURL("https://web.example", response.getHtml(),
          "text/html", "UTF-8", null);
        break;
      case 2:
        JsonDataResponse bookmarkResponse = (JsonDataResponse) param;
        // The toggle took effect only when the server answered rc 0; the icon then shows the new
        // state, the one the request sent.
        if (bookmarkResponse != null && bookmarkResponse.getRc() == 0) {
          activity.bookmarkState = activity.bookmarkState == 1 ? 0 : 1;
          activity.updateBookmarkIcon();
        } else {
          activity.showMessageRes(R.string.error_network_connection, Toast.LENGTH_LONG);
        }
        break;
      default:
        Throwable e = (Throwable) param;
        Timber.d(e.toString());
        activity.showMessageRes(R.string.error_network_connection, Toast.LENGTH_LONG);
        break;
    }
  }
}
