/*
 * Rx callback for UrlDecoderActivity that moves the result of a decode request onto the UI thread.
 * On success it gives the JSON object to a MultiTaskRunnable with code 10. On error it drops the
 * Throwable and runs a DelayedAction with code 4.
 */
package app.callbacks2;

import com.weldetra.android.ui.DelayedAction;
import com.weldetra.android.ui.UrlDecoderActivity;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.functions.Action1;

import app.tasks2.MultiTaskRunnable;

public final class UrlDecodeHandler implements Action1 {
    public final int mode;
    public final UrlDecoderActivity activity;

        public UrlDecodeHandler(UrlDecoderActivity urlDecoderActivity, int mode) {
            this.mode = mode;
            this.activity = urlDecoderActivity;
        }

        // Mode 0 handles the decoded JSON, any other mode the error; both continue on the UI thread.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0: {
                    final JSONObject jsonObject = (JSONObject) result;
                    Pattern pattern = UrlDecoderActivity.URL_PATTERN;
                    Objects.requireNonNull(activity);
                    // runOnUiThread runs the task at once when called on the UI thread and
                    // otherwise posts it.
                    activity.runOnUiThread(new MultiTaskRunnable(activity, jsonObject, 10));
                    break;
                }
                default: {
                    // The error details are not passed on, so the activity learns only that the
                    // request failed.
                    Throwable error = (Throwable) result;
                    Pattern pattern = UrlDecoderActivity.URL_PATTERN;
                    Objects.requireNonNull(activity);
                    activity.runOnUiThread(new DelayedAction(activity, 4));
                    break;
                }
            }
        }
}
