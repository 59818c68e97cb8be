/*
 * Adapts a Runnable to a Choreographer frame callback, running it each time a frame is delivered
 * and ignoring the frame time.
 */
package app.startup;

import android.view.Choreographer;

public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {
  public final Runnable runnable;

  public ChoreographerFrameCallback(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    this.runnable.run();
  }
}
