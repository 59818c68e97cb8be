/*
 * Saves a choice from a single-choice onboarding dialog, and the kind decides which: kind 0 maps
 * the clicked position to an underwear type, and any other kind maps it to a household income
 * level. The position is matched against enum ordinals, and the key is marked modified. The enum's
 * value field, not its ordinal, is then stored in UserPrefs, and the key is announced on the
 * shared Train.
 */
package app.onboarding.handlers;

import android.content.DialogInterface;

import util.StringUtils;

import com.weldetra.android.data.HealthProfile;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public final class OnboardingOptionClickListener implements
    DialogInterface.OnClickListener {

  public final int kind;
  public final UserPrefs prefs;

  public OnboardingOptionClickListener(UserPrefs prefs, int kind) {
    this.kind = kind;
    this.prefs = prefs;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0:
        // Falls back to NONE_OF_ANY when no type has the clicked ordinal
        HealthProfile.UnderWearType underWearType = HealthProfile.UnderWearType.NONE_OF_ANY;
        // The dialog list order must match the enum declaration order, since position 2 picks the
        // constant with ordinal 2. An unmatched position such as -1 keeps the fallback.
        for (HealthProfile.UnderWearType candidate : HealthProfile.UnderWearType.values()) {
          if (candidate.ordinal() == which) {
            underWearType = candidate;
            break;
          }
        }
        prefs.markSettingsModified("underwear_type");
        prefs.putInt("underwear_type", underWearType.value);
        StringUtils.notifyChanged("underwear_type", Train.getInstance());
        break;
      default:
        // Falls back to LEVEL_ONE when no income level has the clicked ordinal
        HealthProfile.HouseHoldIncome income = HealthProfile.HouseHoldIncome.LEVEL_ONE;
        // Same ordinal matching as the underwear branch, so position 0 picks the first declared
        // income level.
        for (HealthProfile.HouseHoldIncome candidate : HealthProfile.HouseHoldIncome.values()) {
          if (candidate.ordinal() == which) {
            income = candidate;
            break;
          }
        }
        prefs.markSettingsModified("household_income");
        prefs.putInt("household_income", income.value);
        StringUtils.notifyChanged("household_income", Train.getInstance());
    }
  }
}
