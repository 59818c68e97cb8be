/*
 * Delivers one load error to a single MediaSourceEventListener when run. Because it is a Runnable,
 * it can be handed to a handler or executor. The load info, media data, IOException and canceled
 * flag are captured at construction. The window index and media period id are read from the
 * dispatcher when the task runs.
 */
package app.media.events;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class LoadErrorEventTask implements Runnable {
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final LoadEventInfo loadEventInfo;
  public final MediaLoadData mediaLoadData;
  public final IOException error;
  public final boolean wasCanceled;

  public LoadErrorEventTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
    this.dispatcher = eventDispatcher;
    this.listener = mediaSourceEventListener;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
    this.error = iOException;
    this.wasCanceled = z;
  }

  @Override
  public final void run() {
    this.listener.onLoadError(this.dispatcher.windowIndex, this.dispatcher.mediaPeriodId, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
  }
}
