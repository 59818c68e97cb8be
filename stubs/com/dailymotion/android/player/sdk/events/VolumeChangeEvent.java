// Stand-in for com.dailymotion.android.player.sdk.events.VolumeChangeEvent (the Dailymotion player SDK, not served by any
// registry). The stand-in PlayerWebView sends no events.
package com.dailymotion.android.player.sdk.events;

public class VolumeChangeEvent extends PlayerEvent {
  /** Whether the player is muted. */
  public boolean b;
}
