/*
 * Adapts an RxJava Action1 to an OperatorCallback, with the index fixed at construction choosing
 * whether each value reports success or an error.
 */
package app.dialog.listener2;

import com.weldetra.android.blurr.chat.ui.operator.OperatorCallback;

import rx.functions.Action1;

public final class DialogResultAction implements Action1 {

  public final int index;

  public final OperatorCallback callback;

  public DialogResultAction(OperatorCallback c, int at) {
    this.index = at;
    callback = c;
  }

  @Override
  public final void call(Object o) {
    switch (index) {
      case 0:
        callback.onSuccess();
        return;
      case 1:
        // Index 1 and any unmatched index cast the value to Throwable.
        callback.onError((Throwable) o);
        return;
      case 2:
        callback.onSuccess();
        return;
      default:
        callback.onError((Throwable) o);
        return;
    }
  }

}
