/*
 * Base for the action behind a sticker view's handle: subclasses react to clicks and show or hide
 * the handle, reaching the view through a weak reference that may clear.
 */
package com.weldetra.android.prime.sticker;

import java.lang.ref.WeakReference;

public abstract class AbsStickerHandleStrategy {

  private WeakReference<StickerWrapperView> viewRef;

  protected String source;

  public final void setSource(String source) {
    this.source = source;
  }

  public AbsStickerHandleStrategy(StickerWrapperView view) {
    viewRef = new WeakReference<>(view);
  }

  protected final StickerWrapperView getView() {
    return viewRef.get();
  }

  public abstract void handleClick();

  public abstract void showHandle();

  public abstract void hideHandle();
}
