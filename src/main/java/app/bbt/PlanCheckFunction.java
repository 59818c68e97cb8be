/*
 * Acts as an Rx mapping step whose behaviour is chosen by kind. Kind 0 ignores its input, loads
 * the user's plans from Swerve's plan manager and flat-maps them through a ResultDispatcher built
 * for the BBT_CHART plan. Every other kind reads its input as a Boolean and emits one value: TRUE
 * when the input is true, otherwise whether PremiumManager reports premium.
 */
package app.bbt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.weldetra.android.freeway.premium.Constants;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.swerve.Swerve;

import rx.Observable;
import rx.functions.Func1;

import app.click.ResultDispatcher;

public final class PlanCheckFunction implements Func1, ViewPager.PageTransformer {

  public PlanCheckFunction(int kind) {
    this.kind = kind;
  }

  public final int kind;

  public static final PlanCheckFunction planInstance = new PlanCheckFunction(0);

  public static final PlanCheckFunction premiumInstance = new PlanCheckFunction(1);

  /**
   * Kind 2 has no branch of its own, so it behaves exactly as kind 1.
   */
  public static final PlanCheckFunction unusedInstance = new PlanCheckFunction(2);

  @Override
  public Object call(Object o) {
    switch (kind) {
      case 0: {
        RNUserPlanManager manager = Swerve.getUserPlanManager();
        Constants.Plans plans = Constants.Plans.BBT_CHART;
        return manager.getUserPlans()
            .flatMap((Func1) new ResultDispatcher(manager, plans, 1));
      }
      default: {
        // Unboxing throws NullPointerException if the input is null.
        boolean fetchCloud = (Boolean) o;
        if (fetchCloud) {
          return Observable.just(Boolean.TRUE);
        } else {
          return Observable.just(PremiumManager.instance.hasPremium());
        }
      }
    }
  }

  @Override
  public void transformPage(View page, float position) {
  }
}
