// Stand-in for net.sydalor.sdk.ntvadtype.display.NtvStandardDisplayInterface (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's standard display ads implement them.
package net.sydalor.sdk.ntvadtype.display;

import android.webkit.WebView;
import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

public interface NtvStandardDisplayInterface extends NtvBaseInterface {
  WebView o();
}
