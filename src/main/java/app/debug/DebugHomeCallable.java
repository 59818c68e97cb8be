/*
 * Runs one debug sync action as an RxJava Func0: kind 0 calls the activity's pusher and any other
 * kind calls its puller. A JSONException is printed and swallowed. call returns null in both
 * branches, so callers get null whether or not the push or pull failed.
 */
package app.debug;

import com.weldetra.android.ui.debug.DebugHomeActivity;

import org.json.JSONException;

import rx.functions.Func0;

// com/weldetra/android/ui/debug/DebugHomeActivity
public final class DebugHomeCallable implements Func0 {

  public final int kind;
  public final DebugHomeActivity activity;

  public DebugHomeCallable(DebugHomeActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override public final Object call() {
    switch (this.kind) {
      case 0:
        try {
          this.activity.pusher.push();
        } catch (JSONException e) {
          e.printStackTrace();
        }
        return null;
      default:
        try {
          this.activity.puller.pull();
        } catch (JSONException e2) {
          e2.printStackTrace();
        }
        return null;
    }
  }


}
