package app.media.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Runnable that forwards one load event, with its load info and media data, to a listener; kind
 * picks the callback.
 */
public final class LoadEventTask implements Runnable {
  public final int kind;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final MediaSourceEventListener.LoadEventInfo loadEventInfo;
  public final MediaSourceEventListener.MediaLoadData mediaLoadData;

  public LoadEventTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, int i) {
    this.kind = i;
    this.dispatcher = eventDispatcher;
    this.listener = mediaSourceEventListener;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void run() {
    // Kind 0 calls v, kind 1 calls H, and every other value goes to K, so adding a kind means
    // changing this default.
    switch (this.kind) {
      case 0:
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Window index and period id both come from the dispatcher at run time, not from the
        // constructor arguments.
        this.listener.v(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
      case 1:
        MediaSourceEventListener.EventDispatcher eventDispatcher2 = this.dispatcher;
        this.listener.H(eventDispatcher2.windowIndex, eventDispatcher2.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
      default:
        MediaSourceEventListener.EventDispatcher eventDispatcher3 = this.dispatcher;
        this.listener.K(eventDispatcher3.windowIndex, eventDispatcher3.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
    }
  }
}
