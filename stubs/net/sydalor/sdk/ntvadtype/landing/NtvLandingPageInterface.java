// Stand-in for net.sydalor.sdk.ntvadtype.landing.NtvLandingPageInterface (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's landing pages implement them.
package net.sydalor.sdk.ntvadtype.landing;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Date;
import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

public interface NtvLandingPageInterface extends NtvBaseInterface {
  TextView a();

  TextView b();

  ImageView c();

  TextView d();

  String e(Date date);

  void i(String s);

  void j();

  ImageView k();

  int m(Context context);

  void N(String s);

  WebView o();

  TextView t();

  void I();
}
