/*
 * Defines each item of the home tutorial card as an enum constant that carries its key, image,
 * content text, button labels and a step flag, along with its own handling of the primary and
 * secondary buttons. Button handlers log a click event and, for some items, write progress into
 * LocalUserPrefs. The four onboarding steps log clicks numbered 1 to 4. Only the first onboarding
 * step also stores a flag, and only the reminder item posts an event on the Train bus.
 */
package com.weldetra.android.ui.home.tutorial;

import com.weldetra.android.R;
import com.weldetra.android.event.GoReminderEvent;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;

/** The tutorials the home tutorial card offers. */
public class TutorialStore {
  public enum TutorialItem {
      /**
       * Starting the tutorial sets the edit-period flag to true and then logs the click. The later
       * onboarding steps only log.
       */
      ONBOARDING_TUTORIAL_STEP0(
        "ONBOARDING_TUTORIAL_STEP0",
        R.drawable.img_tutorial_edit_period,
        R.string.tutorial_onboarding_step0_content,
        -1,
        R.string.tutorial_start_tutorial,
        0) {
          @Override public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
            localUserPrefs.putBoolean("com.weldetra.android.edit_period_tutorial", true);
            Blaster.logEvent("button_click_home_tutorial_step_1", null);
          }
      },
      ONBOARDING_TUTORIAL_STEP1(
        "ONBOARDING_TUTORIAL_STEP1",
        R.drawable.img_tutorial_onboarding_step1,
        R.string.tutorial_onboarding_step1_content,
        -1,
        R.string.tutorial_next,
        0) {
          @Override public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
            Blaster.logEvent("button_click_home_tutorial_step_2", null);
          }
      },
      ONBOARDING_TUTORIAL_STEP2(
        "ONBOARDING_TUTORIAL_STEP2",
        R.drawable.img_tutorial_onboarding_step2,
        R.string.tutorial_onboarding_step2_content,
        -1,
        R.string.tutorial_next,
        0) {
          @Override public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
            Blaster.logEvent("button_click_home_tutorial_step_3", null);
          }
      },
      ONBOARDING_TUTORIAL_STEP3(
        "ONBOARDING_TUTORIAL_STEP3",
        R.drawable.img_tutorial_onboarding_step3,
        R.string.tutorial_onboarding_step3_content,
        -1,
        R.string.tutorial_got_it,
        0) {
          @Override public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
            Blaster.logEvent("button_click_home_tutorial_step_4", null);
          }
      },

      /**
       * The primary button stores 1 in reminder_tutorial_step and the secondary button stores 2,
       * so the pref records which answer the user gave.
       */
      REMINDER_TUTORIAL(
        "REMINDER_TUTORIAL",
        R.drawable.img_reminder_tutorial,
        R.string.tutorial_reminder_step_1,
        R.string.tutorial_reminder_action_later,
        R.string.tutorial_reminder_action_sure,
        -1) {
          @Override public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
            Blaster.logEvent("button_click_home_log_reminder_sure", null);
            localUserPrefs.putInt("com.weldetra.android.reminder_tutorial_step", 1);
            // The pref is written before GoReminderEvent is posted.
            Train.getInstance().post(new GoReminderEvent());
          }

          @Override public void onSecondaryClick(LocalUserPrefs localUserPrefs) {
            Blaster.logEvent("button_click_home_log_reminder_later", null);
            localUserPrefs.putInt("com.weldetra.android.reminder_tutorial_step", 2);
          }
      },;

      /**
       * The onboarding items pass -1 as secondaryLabelRes and 0 as stepFlag. REMINDER_TUTORIAL
       * passes -1 as stepFlag.
       */
      public String key;
      public int imageRes;
      public int contentRes;
      public int secondaryLabelRes;
      public int primaryLabelRes;
      public int stepFlag;

      TutorialItem(String key, int imageRes, int contentRes, int secondaryLabelRes, int primaryLabelRes, int stepFlag) {
          this.key = key;
          this.imageRes = imageRes;
          this.contentRes = contentRes;
          this.secondaryLabelRes = secondaryLabelRes;
          this.primaryLabelRes = primaryLabelRes;
          this.stepFlag = stepFlag;
      }

      /**
       * This does nothing by default. Only REMINDER_TUTORIAL overrides it, so the onboarding items
       * react to the secondary button with nothing.
       */
      public void onSecondaryClick(LocalUserPrefs localUserPrefs) {
      }

      /**
       * This does nothing by default, and every constant overrides it.
       */
      public void onPrimaryClick(LocalUserPrefs localUserPrefs) {
      }
  }
}
