/*
 * Sends one analytics hit per profiled HTTP call through the injected Tracker, tagged http_call.
 * Status 200 produces a timing hit built with the elapsed time, and any other status produces an
 * event hit built with the status code.
 */
package com.weldetra.android.base;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.TimingBuilder;
import com.google.android.gms.analytics.Tracker;

import retrofit.Profiler;
import retrofit.Profiler.RequestInformation;

class AndroidModuleHttpCallProfiler implements Profiler {
    final AndroidModule module;
    final Tracker tracker;

    AndroidModuleHttpCallProfiler(AndroidModule module, Tracker tracker) {
      this.module = module;
      this.tracker = tracker;
    }

    @Override public final void a(Profiler$RequestInformation requestInfo, long elapsedTime,
                             int statusCode) {
      // Only an exact 200 counts here, so a 201 or 204 is reported as an event rather than a
      // timing.
      if (statusCode == 200) {
        tracker.a(new HitBuilders$TimingBuilder()
                .b("http_call")
                .a(elapsedTime)
                .a(requestInfo.a)
                .c(requestInfo.b)
                .a());
      } else {
        tracker.a(new HitBuilders$EventBuilder()
                .a("http_call")
                .a(statusCode)
                .b(requestInfo.a)
                .c(requestInfo.b)
                .a());
      }
    }
  }
