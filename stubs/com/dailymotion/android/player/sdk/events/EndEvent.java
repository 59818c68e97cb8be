// Stand-in for com.dailymotion.android.player.sdk.events.EndEvent (the Dailymotion player SDK, not served by any
// registry). The stand-in PlayerWebView sends no events.
package com.dailymotion.android.player.sdk.events;

public class EndEvent extends PlayerEvent {}
