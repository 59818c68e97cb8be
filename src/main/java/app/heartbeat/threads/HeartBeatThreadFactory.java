/*
 * Supplies one shared thread factory that gives each thread it creates the same fixed name.
 */
package app.heartbeat.threads;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {

  public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

  @Override
  public Thread newThread(Runnable r) {
    // Daemon status and priority are inherited from the calling thread.
    return new Thread(r, "heartbeat-information-executor");
  }
}
