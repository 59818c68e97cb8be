package app.coroutines;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/** Removes the posted block from the context's handler when disposed. */
public final class HandlerRemovalHandle implements DisposableHandle {
  public final HandlerContext handlerContext;
  /** The handler of handlerContext (the context keeps its own private). */
  public final Handler handler;
  public final Runnable block;

  public HandlerRemovalHandle(HandlerContext handlerContext, Handler handler, Runnable block) {
    this.handlerContext = handlerContext;
    this.handler = handler;
    this.block = block;
  }

  @Override
  public void dispose() {
    // Disposing after the block has already run, or twice, leaves the handler unchanged.
    handler.removeCallbacks(block);
  }
}
