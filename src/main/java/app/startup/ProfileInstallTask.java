/*
 * Mode 0 wraps the same context in a mode 1 task, submits it and returns at once. Mode 1 calls
 * ProfileInstaller.writeProfile directly.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Writes the install profile; mode 0 hands the write over to a single background thread. */
public final class ProfileInstallTask implements Runnable {
  public final Context context;
  public final int mode;

  public ProfileInstallTask(Context context, int mode) {
    this.mode = mode;
    this.context = context;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        // With a core size of 0 and zero keep-alive, the lone worker thread ends once the queue is
        // empty, so no thread stays behind.
        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
          .execute(new ProfileInstallTask(this.context, 1));
        break;
      default:
        ProfileInstaller.writeProfile(this.context);
        break;
    }
  }
}
