/*
 * Sends one media-period event to a single listener when run, with the kind choosing the callback:
 * 0 calls x, 1 calls J and any other value calls Q. It passes the dispatcher's window index
 * together with the media period id given at construction. Unlike the load tasks, it does not use
 * the dispatcher's media period id.
 */
package app.media.events;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class MediaPeriodEventTask implements Runnable {
  public final int kind;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final MediaSource.MediaPeriodId mediaPeriodId;

  public MediaPeriodEventTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, MediaSource.MediaPeriodId mediaPeriodId, int i) {
    this.kind = i;
    this.dispatcher = eventDispatcher;
    this.listener = mediaSourceEventListener;
    this.mediaPeriodId = mediaPeriodId;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.listener.x(this.dispatcher.windowIndex, this.mediaPeriodId);
        return;
      case 1:
        this.listener.J(this.dispatcher.windowIndex, this.mediaPeriodId);
        return;
      default:
        this.listener.Q(this.dispatcher.windowIndex, this.mediaPeriodId);
        return;
    }
  }
}
