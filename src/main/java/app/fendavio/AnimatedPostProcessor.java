/*
 * Runs the Coil animated transformation on each frame's canvas and turns its result into the
 * opacity hint that Android's PostProcessor returns.
 */
package app.fendavio;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PostProcessor;

import coil.transform.AnimatedTransformation;

import kotlin.NoWhenBranchMatchedException;

/** Maps the transformation's result to a pixel format for the animated image decoder. */
public final class AnimatedPostProcessor implements PostProcessor {

  public final AnimatedTransformation transformation;

  public AnimatedPostProcessor(AnimatedTransformation transformation) {
    this.transformation = transformation;
  }

  @Override
  public int onPostProcess(Canvas canvas) {
    // The mapping depends on enum order: ordinal 0 gives unknown opacity, 1 translucent and 2
    // opaque, and any other ordinal throws NoWhenBranchMatchedException.
    switch (transformation.transform(canvas).ordinal()) {
      case 0:
        return PixelFormat.UNKNOWN;
      case 1:
        return PixelFormat.TRANSLUCENT;
      case 2:
        return PixelFormat.OPAQUE;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }
}
