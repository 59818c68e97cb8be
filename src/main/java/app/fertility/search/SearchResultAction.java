/*
 * Rx callback for the search result screen. Mode 0 loads the response HTML into the web view
 * against a fixed base URL. Any other mode treats the value as an error: it shows a long
 * network-error message and closes the activity.
 */
package app.fertility.search;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;

import rx.functions.Action1;

public final class SearchResultAction implements Action1 {
  public final int mode;

  public SearchResultAction(FertilitySearchResultActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  public final FertilitySearchResultActivity activity;

  @Override
  public void call(Object t) {
    switch (mode) {
      case 0:
        JsonHtmlResponse response = (JsonHtmlResponse) t;
        activity.webView.loadDataWithBaseURL(
          "https://web.example",
          response.getHtml(),
          "text/html",
          "UTF-8",
          null
        );
        break;
      default:
        Throwable e = (Throwable) t;
        activity.showMessageRes(R.string.error_network_connection, Toast.LENGTH_LONG);
        // The toast is shown before finish, so it stays visible after the activity closes.
        activity.finish();
        break;
    }
  }
}
