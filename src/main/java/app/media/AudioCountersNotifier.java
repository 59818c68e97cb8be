/*
 * Runnable that hands decoder counters to b of the audio event dispatcher, with mode choosing
 * which of the two calls is made.
 */
package app.media;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Passes decoder counters to the audio listener; mode 0 first synchronizes on the counters. */
public final class AudioCountersNotifier implements Runnable {

  public final int mode;
  public final AudioRendererEventListener.EventDispatcher dispatcher;
  public final DecoderCounters counters;

  public AudioCountersNotifier(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int mode) {
    this.mode = mode;
    this.dispatcher = dispatcher;
    this.counters = counters;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        // Entering and leaving the counters' monitor waits for any thread that holds it and makes
        // that thread's earlier writes visible before the counters are passed on.
        synchronized (counters) {
        }
        dispatcher.b.F(counters);
        return;
      }
      default: {
        // This mode passes the counters on without taking their lock.
        dispatcher.b.l(counters);
        return;
      }
    }
  }
}
