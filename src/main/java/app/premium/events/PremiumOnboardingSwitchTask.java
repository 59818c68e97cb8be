/*
 * Runnable whose behaviour is fixed by a kind set at construction, and the four shared instances
 * cover kinds 0 to 3. Kinds 0 and 1 post a new PremiumOnBoardingSwitchEvent on the shared Train.
 * Kinds 2 and 3, like any other kind, do nothing.
 */
package app.premium.events;

import com.weldetra.android.event.PremiumOnBoardingSwitchEvent;
import com.weldetra.android.trion.base.Train;

public final class PremiumOnboardingSwitchTask implements Runnable {

  public static final PremiumOnboardingSwitchTask summaryTask = new PremiumOnboardingSwitchTask(0);

  public static final PremiumOnboardingSwitchTask hintTask = new PremiumOnboardingSwitchTask(1);

  public static final PremiumOnboardingSwitchTask noopTask = new PremiumOnboardingSwitchTask(2);

  public static final PremiumOnboardingSwitchTask alarmTask =
      new PremiumOnboardingSwitchTask(3);

  /**
   * Only 0 and 1 lead to a post, so a new instance with any other kind does nothing.
   */
  public final int kind;

  public PremiumOnboardingSwitchTask(int kind) {
    this.kind = kind;
  }

  @Override public final void run() {
    switch (kind) {
      case 0:
        Train.getInstance().post(new PremiumOnBoardingSwitchEvent());
        break;
      case 1:
        Train.getInstance().post(new PremiumOnBoardingSwitchEvent());
        break;
      case 3:
        return;
    }
  }
}
