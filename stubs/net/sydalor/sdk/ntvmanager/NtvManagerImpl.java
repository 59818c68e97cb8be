// Stand-in for net.sydalor.sdk.ntvmanager.NtvManagerImpl (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them). Plain: it serves no ads.
package net.sydalor.sdk.ntvmanager;

import android.util.Log;

public class NtvManagerImpl {
  /** The SDK's logger. */
  public static final NtvManagerImpl a = new NtvManagerImpl();

  /** Logs an error message. */
  public void b(String message) {
    Log.e("NativoSDK", message);
  }
}
