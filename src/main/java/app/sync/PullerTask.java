/*
 * Runnable that updates one Puller manager on the thread running it: mode 0 refreshes userManager,
 * and any other mode reloads periodManager.
 */
package app.sync;

import com.weldetra.android.sync.Puller;

public final class PullerTask implements Runnable {

  public final Puller puller;
  public final int mode;

  public PullerTask(Puller puller, int mode) {
    this.mode = mode;
    this.puller = puller;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        puller.userManager.refresh();
        break;
      default:
        puller.periodManager.reload();
        break;
    }
  }
}
