package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.trion.data.SimpleDate;

import timber.log.Timber;

/**
 * The file is named "longLifePrefs", unlike the class; renaming it would lose stored values.
 */
public class WholeLifePrefs extends BasePrefs {
  public static final String PREFS_NAME = "longLifePrefs";
  public static final String FIRST_LOG_DATE = "first_log_date";
  public static final String PARTNER_INVITED = "partner_invited";

  public WholeLifePrefs(Context context) {
    super(context, PREFS_NAME);
  }

  public static WholeLifePrefs create(Context context) {
    return new WholeLifePrefs(context);
  }

  /** The other name callers use for create. */
  public static WholeLifePrefs getInstance(Context context) {
    return new WholeLifePrefs(context);
  }

  /** Date of the user's first daily log, null until one is logged. */
  public final SimpleDate getFirstLogDate() {
    return SimpleDate.parse(getString2(FIRST_LOG_DATE, null));
  }

  /** Marks the partner invite as offered (or not needed), so it is not prompted again. */
  public final void setPartnerInvited() {
    putBoolean(PARTNER_INVITED, true);
  }

  /** Stores that the user went to rate the app. */
  public static void markRated(Context context) {
    new WholeLifePrefs(context).putBoolean("rated", true);
  }

  public final int getAppLandingDays() {
    return getInt2("appLandingDays", 0);
  }

  /**
   * True until the user first opens the OPK scan or brand entry of the daily log; defaults to true.
   */
  public final boolean isOpkEntryNew() {
    return getBoolean2("opk_entry_new", true);
  }

  public final void setOpkEntryNew(boolean value) {
    putBoolean("opk_entry_new", value);
  }

  public final boolean isNewUser() {
    // Defaults to true, so a user with nothing stored counts as new.
    return getBoolean2("is_new_user", true);
  }

  public final long getPregnancyTestLoggedTime() {
    // -1 means no pregnancy test time is stored.
    return getLong2("pregnancy_test_logged_time", -1);
  }

  public final void setPregnancyTestLoggedTime(long time) {
    putLong("pregnancy_test_logged_time", time);
  }

  /** When (millis) the home reminder card is due; -1 when unset. */
  public final void setReminderCardTime(long time) {
    putLong("reminder_card_time", time);
  }

  public final void setRatingPrompt(int value) {
    putInt("rating_prompt", value);
  }

  /**
   * The home rating card's step: -1 (unset) asks whether the user enjoys the app, 0 offers the store
   * rating, 1 offers feedback, 2 hides the card.
   */
  public final int getRatingCardStep() {
    return getInt2("ratingCardStep", -1);
  }

  public final void setShowSamsungHealthPromotion(int value) {
    putInt("show_samsung_health_promotion", value);
  }

  /** Which floating view the period editor asks for next, like the promotion flag above. */
  public final void setShowFloatingView(int value) {
    putInt("show_floating_view", value);
  }

  public final int getTutorialOtherDay() {
    // The tutorial day starts at 1 when unset.
    return getInt2("tutorial_other_day", 1);
  }

  public final boolean getHasShowTutorial() {
    return getBoolean2("has_show_tutorial", false);
  }

  public final void setHasShowTutorial(boolean value) {
    putBoolean("has_show_tutorial",value);
  }

  /**
   * The value is logged under the WholeLifePrefs tag before it is stored.
   */
  public final void setHasShownBottomSheet(boolean hasShow) {
    Timber.tag("WholeLifePrefs");
    Timber.d("set has show bottom sheet:" + hasShow);
    putBoolean("tutorial_show_bottom_sheet", hasShow);
  }

  public final int getLastTutorialStep() {
    return getInt2("last_tutorial_step", 0);
  }

  public final void setLastTutorialStep(int lastTutorialStep) {
    putInt("last_tutorial_step", lastTutorialStep);
  }

  public final void setShowIntro(boolean showIntro) {
    putBoolean("show_intro", showIntro);
  }

  public final void setShowBubble(boolean showBubble) {
    putBoolean("tutorial_show_bubble", showBubble);
  }

  public final int getMeditationPromotionShowCount() {
    return getInt2("meditation_promotion_show_count", 0);
  }

  public final void setMeditationPromotionShowCount(int count) {
    putInt("meditation_promotion_show_count", count);
  }

  /** Keeps the start of the period saved last. */
  public final void updatePeriodDate(SimpleDate date) {
    putString("period_date", date.toString());
  }
}
