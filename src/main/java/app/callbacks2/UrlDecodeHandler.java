package app.callbacks2;

import android.app.Activity;

import com.weldetra.android.ui.DelayedAction;
import com.weldetra.android.ui.UrlDecoderActivity;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.functions.Action1;

import app.tasks2.MultiTaskRunnable;

/**
 * Receives the URL decoding result off the UI thread and passes it to the activity.
 */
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
                    final Activity decoderActivity = activity;
                    final JSONObject jsonObject = (JSONObject) result;
                    Pattern pattern = UrlDecoderActivity.URL_PATTERN;
                    Objects.requireNonNull(decoderActivity);
                    // The JSON is handed on to be handled on the UI thread, because views may not
                    // be touched from the calling thread.
                    decoderActivity.runOnUiThread(new MultiTaskRunnable(decoderActivity, jsonObject, 10));
                    break;
                }
                default: {
                    final Activity decoderActivity = activity;
                    Throwable error = (Throwable) result;
                    Pattern pattern = UrlDecoderActivity.URL_PATTERN;
                    Objects.requireNonNull(decoderActivity);
                    // The error is dropped; only a fixed follow-up action runs on the UI thread.
                    decoderActivity.runOnUiThread(new DelayedAction(decoderActivity, 4));
                    break;
                }
            }
        }
}
