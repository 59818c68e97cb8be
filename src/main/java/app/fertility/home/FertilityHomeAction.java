/*
 * Rx callback for the fertility home screen whose mode decides how the emitted value is cast and
 * handled. Mode 0 renders the response's HTML in the web view, mode 1 shows a long network-error
 * message, and other modes treat the value as a picked location.
 */
package app.fertility.home;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.fertility.home.FertilityHome;

import rx.functions.Action1;

public final class FertilityHomeAction implements Action1 {
  public final int mode;

  public FertilityHomeAction(FertilityHome home, int mode) {
    this.mode = mode;
    this.home = home;
  }

  public final FertilityHome home;

  @Override
  public void call(Object param) {
    switch (mode) {
      case 0:
        JsonHtmlResponse response = (JsonHtmlResponse) param;
        home.webView.loadDataWithBaseURL(
          "https://web.example",
          response.getHtml(),
          "text/html",
          "UTF-8",
          null);
        break;
      case 1:
        Throwable e = (Throwable) param;
        home.showMessageRes(R.string.error_network_connection, Toast.LENGTH_LONG);
        break;
      default:
        LocationItem locationItem = (LocationItem) param;
        // A null location does nothing, and the item itself is not passed on to
        // onLocationSelected.
        if (locationItem != null) {
          home.onLocationSelected();
        }
        break;
    }
  }
}
