// Stand-in for com.samsung.android.sdk.healthdata.HealthResultHolder (Samsung Health data SDK, not served by any registry): the pending result of a request.
// Here every result is known when the request is made, so listeners are called on the main thread and await
// returns it at once.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {

  public interface ResultListener<T extends BaseResult> {
    void onResult(T result);
  }

  public static class BaseResult {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_SUCCESSFUL = 1;
    public static final int STATUS_CANCELED = 2;
    public static final int STATUS_FAILED = 4;

    private final int status;
    private final int count;

    public BaseResult(int status, int count) {
      this.status = status;
      this.count = count;
    }

    public int getStatus() {
      return status;
    }

    public int getCount() {
      return count;
    }
  }

  private final T result;

  HealthResultHolder(T result) {
    this.result = result;
  }

  public T await() {
    return result;
  }

  public void setResultListener(final ResultListener<? super T> listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.onResult(result);
      }
    });
  }
}
