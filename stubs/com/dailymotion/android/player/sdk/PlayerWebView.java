// Stand-in for com.dailymotion.android.player.sdk.PlayerWebView (the Dailymotion player SDK, not served by any
// registry): a WebView that plays nothing. The callers use the SDK's shortened member names, which are kept:
// b = initialize with player parameters and headers, c = mute, d = pause, e = play, f = send a player command,
// g = seek to a position in seconds, k = whether initialize has run; getVideoPaused = not playing. No player events are ever sent.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dailymotion.android.player.sdk.events.PlayerEvent;

import java.util.Map;

public class PlayerWebView extends WebView {

  /** Receives the player's events. */
  public interface EventListener {
    void onEvent(PlayerEvent event);
  }

  public boolean k;

  private EventListener eventListener;
  private String videoId;
  private double position;
  private boolean playing;
  private boolean muted;
  private boolean fullscreenButton;

  public PlayerWebView(Context context) {
    super(context);
  }

  public PlayerWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void b(Map<String, String> params, Map<String, String> headers) {
    k = true;
  }

  public void c() {
    muted = true;
  }

  public void d() {
    playing = false;
  }

  public void e() {
    playing = true;
  }

  public void f(String command, Object... params) {
    if ("load".equals(command) && params.length > 0 && params[0] instanceof Map) {
      Object video = ((Map<?, ?>) params[0]).get("video");
      videoId = video == null ? null : video.toString();
      position = 0.0;
    } else if ("mute".equals(command) && params.length > 0 && params[0] instanceof Boolean) {
      muted = (Boolean) params[0];
    }
  }

  /** Whether the player is paused (not playing). */
  public boolean getVideoPaused() {
    return !playing;
  }

  public void g(double seconds) {
    position = seconds;
  }

  public void setEventListener(EventListener listener) {
    eventListener = listener;
  }

  public void setFullscreenButton(boolean fullscreen) {
    fullscreenButton = fullscreen;
  }

  public String getVideoId() {
    return videoId;
  }

  public double getPosition() {
    return position;
  }

  /** Nothing is loaded, so the duration is unknown (0). */
  public double getDuration() {
    return 0.0;
  }
}
