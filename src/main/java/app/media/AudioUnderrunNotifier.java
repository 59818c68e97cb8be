/*
 * Runnable that, when run, forwards one underrun's buffer size, its buffer duration in
 * milliseconds and the time since the last feed in milliseconds to b of the audio event
 * dispatcher.
 */
package app.media;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/** Reports an audio underrun to the audio listener. */
public final class AudioUnderrunNotifier implements Runnable {

  public final AudioRendererEventListener.EventDispatcher dispatcher;
  public final int bufferSize;
  public final long bufferSizeMs;
  public final long elapsedSinceLastFeedMs;

  public AudioUnderrunNotifier(AudioRendererEventListener.EventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    this.dispatcher = dispatcher;
    this.bufferSize = bufferSize;
    this.bufferSizeMs = bufferSizeMs;
    this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
  }

  @Override
  public void run() {
    // The three values go out unchanged, in constructor order, each time run is called.
    dispatcher.b.y(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
  }
}
