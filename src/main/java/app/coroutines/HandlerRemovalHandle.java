package app.coroutines;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/** Removes the posted block from the context's handler when disposed. */
public final class HandlerRemovalHandle implements DisposableHandle {
  public final HandlerContext handlerContext;
  public final Runnable block;

  public HandlerRemovalHandle(HandlerContext handlerContext, Runnable block) {
    this.handlerContext = handlerContext;
    this.block = block;
  }

  @Override
  public void dispose() {
    // Disposing after the block has already run, or twice, leaves the handler unchanged.
    handlerContext.b.removeCallbacks(block);
  }
}
