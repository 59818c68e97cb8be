// Stand-in for com.google.android.gms.measurement.internal.zzfv (play-services-measurement, not served by
// the registry here): the measurement service's log, whose info, warning and debug channels write to the
// local log only.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfv {
  private static final String TAG = "FA";

  private final Logger logger = new Logger();

  public Logger zzay() {
    return logger;
  }

  public static class Logger {
    public Channel zzk() {
      return new Channel(Log.INFO);
    }

    public Channel zzj() {
      return new Channel(Log.WARN);
    }

    public Channel zzd() {
      return new Channel(Log.DEBUG);
    }
  }

  public static class Channel {
    private final int priority;

    Channel(int priority) {
      this.priority = priority;
    }

    public void zza(String message) {
      Log.println(priority, TAG, message);
    }
  }
}
