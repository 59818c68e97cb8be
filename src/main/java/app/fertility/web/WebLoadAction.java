/*
 * Rx callback for the general web screen. Mode 0 shows a loaded page. Any other mode handles a
 * load error by logging it at debug level, showing a long network-error toast and finishing the
 * activity.
 */
package app.fertility.web;

import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity;

import rx.functions.Action1;

import timber.log.Timber;

public final class WebLoadAction implements Action1 {
  public final int mode;

  public final FertilityGeneralWebActivity activity;

  public WebLoadAction(FertilityGeneralWebActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public void call(Object param) {
    switch (mode) {
      case 0:
        JsonHtmlResponse response = (JsonHtmlResponse) param;
        // A null response, or one whose HTML is null or empty, closes the activity instead of
        // showing a blank page.
        if (response != null && !TextUtils.isEmpty(response.getHtml())) {
          activity.webView.loadDataWithBaseURL("https://web.example", response.getHtml(),
            "text/html", "UTF-8", null);

        } else {
          activity.finish();
        }
        break;
      default:
        Throwable e = (Throwable) param;
        Timber.d(e.toString());
        activity.showMessageRes(R.string.error_network_connection, Toast.LENGTH_LONG);
        activity.finish();
        break;
    }
  }
}
