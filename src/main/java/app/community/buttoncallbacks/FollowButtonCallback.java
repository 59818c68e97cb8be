/*
 * Serves as an RxJava Action1 for a FollowButton. Kind 0 receives an error and shows a generic
 * toast; any other kind applies a Boolean checked state.
 */
package app.community.buttoncallbacks;

import com.weldetra.android.prime.R;

import android.widget.Toast;

import com.weldetra.android.prime.community.ui.customizeview.FollowButton;

import rx.functions.Action1;

public final class FollowButtonCallback implements Action1 {public final int kind;public final FollowButton button;

@Override
public final void call(Object p1) {
// The kinds are the reverse of BlockButtonCallback, where 0 is the checked-state path.
switch (kind) {
case 0: {
  Throwable ex = (Throwable) p1;
  Toast.makeText(button.getContext().getApplicationContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show();
  return;
}
default:
  FollowButton.applyChecked(button, (Boolean) p1);return;
      }
}public FollowButtonCallback(FollowButton button, int kind) {this.kind = kind;this.button = button;}}
