/*
 * Bridges an asynchronous health SDK result into an RxJava SingleSubscriber. Every kind passes the
 * received BaseResult unchanged to onSuccess, so this listener never signals an error to the
 * subscriber.
 */
package app.debug;

import com.samsung.android.sdk.healthdata.HealthResultHolder;

import rx.SingleSubscriber;

// com/weldetra/android/ui/debug/DebugSamsungSDKActivity
public final class SamsungHealthResultListener implements HealthResultHolder.ResultListener {

  public final int kind;
  public final SingleSubscriber subscriber;

  public SamsungHealthResultListener(SingleSubscriber subscriber, int kind) {
    this.kind = kind;
    this.subscriber = subscriber;
  }

  @Override
  public final void onResult(HealthResultHolder.BaseResult baseResult) {
    switch (this.kind) {
      case 0:
        subscriber.onSuccess(baseResult);
        break;
      default:
        subscriber.onSuccess(baseResult);
        break;
    }
  }
}
