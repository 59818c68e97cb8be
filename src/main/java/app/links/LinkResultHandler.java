/*
 * Handles the reply to a link request for LinkDispatcher: on success it opens the returned url
 * outside the app, on failure it shows a network error, and in both cases it finishes the
 * dispatcher.
 */
package app.links;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.utils.RXUtil;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import rx.functions.Action1;

import timber.log.Timber;

/** Opens the url from the response (mode 0) or reports a network error (any other mode). */
public final class LinkResultHandler implements Action1 {
  public final int mode;
  public final LinkDispatcher dispatcher;

  public LinkResultHandler(LinkDispatcher dispatcher, int mode) {
    this.mode = mode;
    this.dispatcher = dispatcher;
  }

  @Override
  public void call(Object o) {
    switch (mode) {
      case 0: {
        JSONObject jsonObject = RXUtil.toJSONObject((JsonObject) o);
        // optString returns an empty string when url is absent, which sends the reply to the
        // logging branch.
        String url = jsonObject.optString("url");
        if (!TextUtils.isEmpty(url)) {
          LinkDispatcher.openUriExternally(dispatcher, Uri.parse(url));
        } else {
          Timber.d("No url in response");
        }
        // Finishing happens whether or not a url was opened.
        dispatcher.finish();
        return;
      }
      default: {
        // No message is shown once the dispatcher is already finishing; the argument is not read
        // in this branch.
        if (!dispatcher.isFinishing()) {
          dispatcher.showMessage(dispatcher.getString(R.string.common_network_error), Toast.LENGTH_SHORT);
        }
        dispatcher.finish();
        return;
      }
    }
  }
}
