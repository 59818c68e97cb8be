package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

/**
 * Listeners of remote config tasks.
 */
public final class RemoteConfigCallbacks {

  /** Logs the outcome of a fetch (Puller starts one on each pull and does not wait for it). */
  public static final OnCompleteListener<Boolean> FETCH_COMPLETE = new OnCompleteListener<Boolean>() {
    @Override
    public void onComplete(Task<Boolean> task) {
      if (task.isSuccessful()) {
        Timber.d("Remote Config Fetch Succeeded");
      } else {
        Timber.d("Remote Config Fetch Failed");
      }
    }
  };

  private RemoteConfigCallbacks() {
  }
}
