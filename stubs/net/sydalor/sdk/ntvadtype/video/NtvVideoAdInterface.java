// Stand-in for net.sydalor.sdk.ntvadtype.video.NtvVideoAdInterface (the sydalor native-ad SDK, not served by any registry; the app calls it only by
// shortened names, kept here as the callers use them).
// Members as the app's video ad views implement them.
package net.sydalor.sdk.ntvadtype.video;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.Date;
import net.sydalor.sdk.ntvadtype.NtvBaseInterface;

public interface NtvVideoAdInterface extends NtvBaseInterface {
  TextView a();

  TextView b();

  ImageView c();

  TextView d();

  String e(Date date);

  TextView f();

  ImageView g();

  void h();

  ImageView D();

  ImageView H();

  TextureView l();

  ProgressBar n();

  ImageView v();

  ImageView J();

  View w();

  void B();

  void E();

  void L();

  void x();

  void onVideoPlay();

  void onVideoPause();
}
