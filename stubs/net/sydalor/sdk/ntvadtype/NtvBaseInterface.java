// Stand-in for net.sydalor.sdk.ntvadtype.NtvBaseInterface (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's ad views implement them.
package net.sydalor.sdk.ntvadtype;

import android.view.View;

public interface NtvBaseInterface {
  /** Binds the ad's views inside the inflated template. */
  void M(View v);

  /** The ad's container view. */
  View C();
}
