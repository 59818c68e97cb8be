// Stand-in for net.sydalor.sdk.ntvadtype.nativead.NtvNativeAdInterface (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's native ad views implement them.
package net.sydalor.sdk.ntvadtype.nativead;

import android.widget.ImageView;
import android.widget.TextView;
import java.util.Date;
import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

public interface NtvNativeAdInterface extends NtvBaseInterface {
  TextView a();

  TextView b();

  ImageView c();

  TextView d();

  String e(Date date);

  TextView f();

  ImageView g();

  void h();

  ImageView k();
}
