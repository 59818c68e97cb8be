/*
 * Serves as an RxJava Action1 for a BlockButton. Kind 0 receives the new checked state; any other
 * kind receives an error and shows a generic toast.
 */
package app.community.buttoncallbacks;

import com.weldetra.android.prime.R;

import android.widget.Toast;

import com.weldetra.android.prime.community.ui.customizeview.BlockButton;

import rx.functions.Action1;

public final class BlockButtonCallback implements Action1 {public final int kind;public final BlockButton button;

@Override
public final void call(Object p1) {
switch (kind) {
case 0:
  // The payload must be a Boolean here, or the cast throws ClassCastException.
  BlockButton.applyChecked(button, (Boolean) p1);return;
default: {
  Throwable ex = (Throwable) p1;
  Toast.makeText(button.getContext().getApplicationContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show();
  return;
}
      }
}public BlockButtonCallback(BlockButton button, int kind) {this.kind = kind;this.button = button;}}
