/*
 * Delivers one load event to a single listener when run. It passes the dispatcher's window index
 * and media period id, together with the load event info and media load data captured at
 * construction. The kind chooses which listener callback receives them.
 */
package app.media.events;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadEventTask implements Runnable {
  public final int kind;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final LoadEventInfo loadEventInfo;
  public final MediaLoadData mediaLoadData;

  public LoadEventTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
    this.kind = i;
    this.dispatcher = eventDispatcher;
    this.listener = mediaSourceEventListener;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void run() {
    // Kind 0 reports a started load, kind 1 a completed one, and every other value a canceled one,
    // so adding a kind means changing this default.
    switch (this.kind) {
      case 0:
        // Each callback gets the same four arguments in the same order, and only the method
        // differs. The captured data therefore needs no per-kind handling.
        this.listener.onLoadStarted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
      case 1:
        this.listener.onLoadCompleted(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
      default:
        this.listener.onLoadCanceled(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData);
        return;
    }
  }
}
