package com.weldetra.android.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.data.ChartOverlay;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.swerve.rest.response.PremiumPopup;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.insightv2.card.BaseCard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import timber.log.Timber;

public class LocalUserPrefs extends BasePrefs {
  public static final String PREFS_NAME = "appPrefs";

  public static LocalUserPrefs from(Context context) {
    return new LocalUserPrefs(context);
  }

  /** The other name callers use for from. */
  public static LocalUserPrefs getInstance(Context context) {
    return new LocalUserPrefs(context);
  }

  public LocalUserPrefs(Context context) {
    super(context, LocalUserPrefs.PREFS_NAME);
  }

  /** Whether the home log card shows the flow summary on its flow row; on until it is turned off. */
  public final boolean shouldShowFlowSummary() {
    return getBoolean2("should_show_flow_summary", true);
  }

  public final boolean hasShowSpecialOfferSalePage() {
    return getBoolean2("has_show_special_offer_sale_page", true);
  }

  public final void setShowSpecialOfferSalePage(boolean b) {
    putBoolean("has_show_special_offer_sale_page", b);
  }

  public final void setShowForecastCalculating(boolean show) {
    putBoolean("showForecastCalculating", show);
  }

  public final String getReminderCardShow() {
    return getString2("reminder_card_show", "");
  }

  public final String getCycleStageReportPopUpForStageEndDate() {
    return getString2("cycleStageReportPopUpForStageEndDate", "");
  }

  public final void setShowPeriodRestartCard(boolean show) {
    putBoolean("com.weldetra.android.show_period_restart_card", show);
  }

  public final boolean getShowPeriodRestartCard() {
    return getBoolean2("com.weldetra.android.show_period_restart_card", false);
  }

  public final void markShowDailyChartRedDot() {
    putBoolean("show_daily_chart_red_dot", true);
  }

  public final void setShowDailyChartPopup(SimpleDate date) {
    putString("show_daily_chart_popup", date.toString());
  }

  /** The insight popup tab shown last: 1 the premium tab, 0 the free one, -1 none yet. */
  public final int getLastInsightTab() {
    return getInt2("last_insight_tab", -1);
  }

  public final void setLastInsightTab(int tab) {
    putInt("last_insight_tab", tab);
  }

  public final String getPredictionBrief() {
    return getString2("predictionBrief", null);
  }

  /** Temperatures are in Celsius when the unit system is metric (isImperialUnit() true, see there). */
  public final boolean isMetricTemperature() {
    return isImperialUnit();
  }

  /**
   * Despite its name, true means metric: "unitSystem" 1 is metric (AppPrefs.isMetric reads the same
   * key), and the callers show Celsius and kg for true. An explicit stored choice (0 or 1) wins.
   * Otherwise metric is assumed for every locale except exactly Locale.US, so en_US gives false.
   */
  public final boolean isImperialUnit() {
    int unitSystem = getInt2("unitSystem", -1);
    if (unitSystem > -1) {
      return unitSystem == 1;
    } else {
      return !Locale.US.equals(Locale.getDefault());
    }
  }

  public final void setUnitSystem(boolean isImperial) {
    putInt("unitSystem", isImperial ? 1 : 0);
  }

  public final int getPremiumOnBoardingStep() {
    return getInt2("premiumOnBoardingStep", 0);
  }

  /**
   * Defaults to "{}", so with nothing stored this returns an empty map rather than null.
   */
  public final HashMap<Symptom, Integer> getSymptomLoggedTimes() {
    Gson gson = new Gson();
    TypeToken<HashMap<Symptom, Integer>> token = new TypeToken<HashMap<Symptom, Integer>>() {
    };
    String symptomLoggedJson = getString2("com.weldetra.android.symptom_logged_times", "{}");
    return gson.fromJson(symptomLoggedJson, token.getType());
  }

  public final HashMap<Emotion, Integer> getEmotionLoggedTimes() {
    Gson gson = new Gson();
    TypeToken<HashMap<Emotion, Integer>> token = new TypeToken<HashMap<Emotion, Integer>>() {
    };
    String json = getString2("com.weldetra.android.emotion_logged_times", "{}");
    return gson.fromJson(json, token.getType());
  }

  public final SimpleDate getBottomSheetLogForbidDate() {
    return SimpleDate.parse(getString2("bottom_sheet_log_forbid_date", ""));
  }

  public final void setBottomSheetLogShowDate(SimpleDate date) {
    putString("bottom_sheet_log_has_show_date", date.toString());
  }

  public final int getReminderTutorialStep() {
    return getInt2("com.weldetra.android.reminder_tutorial_step", -1);
  }

  public final void setReminderTutorialStep(int i) {
    putInt("com.weldetra.android.reminder_tutorial_step", i);
  }

  /** Set once the home tutorial card has nothing more to offer; the card then stays dismissed. */
  public final boolean isTutorialFinished() {
    return getBoolean2("com.weldetra.android.tutorial_finished", false);
  }

  /** Keys of the home tutorials already read or dismissed. */
  public final TreeSet<String> getTutorialReadList() {
    return new TreeSet<>(getStringSet2("com.weldetra.android.tutorial_read_list", new TreeSet<String>()));
  }

  public final void setTutorialReadList(TreeSet<String> readList) {
    putStringSet("com.weldetra.android.tutorial_read_list", readList);
  }

  /** 0 while the health (reminder) tutorial is still to be offered. */
  public final int getHealthTutorialStatus() {
    return getInt2("com.weldetra.android.health_tutorial_status", 0);
  }

  /** The time (millis) from which the health tutorial may be offered; 0 when at once. */
  public final long getHealthTutorialTime() {
    return getLong2("com.weldetra.android.health_tutorial_time", 0L);
  }

  /** Whether the home tab's daily content was synced since sign-in; until then its cards count as stale. */
  public final boolean isDailyContentSynced() {
    return getBoolean2("com.weldetra.android.daily_content_synced", false);
  }

  /** Set once the user went through the big cycle guide of the home screen. */
  public final boolean isBigCycleGuidePassed() {
    return getBoolean2("com.weldetra.android.big_cycle_guide_passed", false);
  }

  /** The day (SimpleDate string) the forecast tip was last shown; "" when never. */
  public final String forecastTipDate() {
    return getString2("forecast_tip_date", "");
  }

  /** A red dot under this key shows until it is cleared. */
  public final boolean hasRedDot(String key) {
    return getBoolean2(key, true);
  }

  public final void clearRedDot(String key) {
    putBoolean(key, false);
  }

  /** Announcements show again once 24 hours have passed since the bar was last closed. */
  public final boolean showAnnouncement() {
    return System.currentTimeMillis()
        - getLong2("com.weldetra.android.last_time_close_announcement", 0L) >= 1000L * 3600 * 24;
  }

  public final long getLastPushTimeSec() {
    return getLong2("lastPushTimeSec", 0L);
  }

  public final long getNtfLastReadTime() {
    return getLong2("com.weldetra.android.ntf_last_read_time", -1L);
  }

  public final boolean isPullRequired() {
    return getBoolean2("isPullRequired", true);
  }

  public final void setPullRequired(boolean isPullRequired) {
    putBoolean("isPullRequired", isPullRequired);
  }

  /** Cleared once the first sync after sign-in has finished and the landing flow can be skipped. */
  public final void setNeedLanding(boolean needLanding) {
    putBoolean("need_landing", needLanding);
  }

  /** A forced resync is a full pull on the next sync. */
  public final void setNeedsResync(boolean needsResync) {
    setPullRequired(needsResync);
  }

  /** 3: the account lives in the account manager (migrated from the old prefs, or made there). */
  public final void setAccountState(int state) {
    putInt("account_state", state);
  }

  public final int getAccountState() {
    return getInt2("account_state", 0);
  }

  /** The overlay chart's pin cycle mode the options screen stored; null when none is stored. */
  public final ChartOverlay.PinCycleMode getPinCycleMode() {
    String mode = getString2("glow.chart.overlay.pin_cycle_mode", null);
    return TextUtils.isEmpty(mode) ? null : ChartOverlay.PinCycleMode.valueOf(mode);
  }

  /** The overlay chart's pin temperature change mode; null when none is stored. */
  public final ChartOverlay.PinTemperatureChangeMode getPinTemperatureChangeMode() {
    String mode = getString2("glow.chart.overlay].pin_temperature_change_mode", null);
    return TextUtils.isEmpty(mode) ? null : ChartOverlay.PinTemperatureChangeMode.valueOf(mode);
  }

  /** Set for users who upgraded from a version before 90400. */
  public final void setUpgradeFlag(boolean upgraded) {
    putBoolean("upgrade_flag", upgraded);
  }

  public final boolean getUpgradeFlag() {
    return getBoolean2("upgrade_flag", false);
  }

  /** Set when the status history has changes the next push must send. */
  public final boolean getStatusHistoryChanged() {
    return getBoolean2("status_history_changed", false);
  }

  public final void setStatusHistoryChanged(boolean changed) {
    putBoolean("status_history_changed", changed);
  }

  /**
   * Read and write are not atomic, so concurrent calls can lose an increment.
   */
  public final int incrementPremiumOnBoardingStep() {
    int val = getPremiumOnBoardingStep() + 1;
    putInt("premiumOnBoardingStep", val);
    return val;
  }

  /** Counts the insights the user liked (read back as "insightLikeCnt"). */
  public final void increaseInsightLikeCount() {
    putInt("insightLikeCnt", getInt("insightLikeCnt", 0) + 1);
  }

  public final void clearCycleStageReportNewLabel() {
    putBoolean("cycleStageReportNewLabel", false);
  }

  public final void setShowCalendarEntryReminder(boolean show) {
    putBoolean("show_calendar_entry_reminder", show);
  }

  public final SimpleDate getLogSaveDateLatestUpdate(LogConstants.Log log) {
    String json = this.getString2("log_save_date_latest_update_" + log.getKey(), "");
    return SimpleDate.parse(json);
  }

  public final void setInsightPopupWindowOpen(long time) {
    putLong("insight_popup_window_open", time);
  }

  /** The time (seconds) a log was saved that may open the insight popup; 0 when none. */
  public final long getInsightPopupWindowOpen() {
    return getLong2("insight_popup_window_open", 0L);
  }

  /** Insights created after this time (seconds) count as unread; 0 when never read. */
  public final long getInsightLastReadTime() {
    return getLong2("insight_last_read_time", 0L);
  }

  /**
   * Symptom and mood cards also count as unread when their own sets are non-empty, even if their
   * label is absent from the general set.
   */
  public final boolean hasUnreadCard(BaseCard.CardType type) {
    Set<String> fianceecardSet = getStringSet2("insight_v2_unread", new HashSet<>());
    boolean hasSymptomCard =
        type == BaseCard.CardType.SYMPTOMS && getStringSet2("insight_v2_symptom_unread",
          new HashSet<>()).size() > 0;
    boolean hasMoodCard = type == BaseCard.CardType.MOODS && getStringSet2("insight_v2_mood_unread",
            new HashSet<>()).size() > 0;
    boolean result = fianceecardSet.contains(type.getLabel()) || hasSymptomCard || hasMoodCard;
    Timber.d("insight card unread: %s, %s", type.getLabel(), result);
    return result;
  }

  public final void markCardUnread(BaseCard.CardType type) {
    // The set is modified and written back whole; a new set is passed to putStringSet so the write
    // is not skipped as unchanged.
    Set<String> fianceecardSet = getStringSet2("insight_v2_unread", new HashSet<>());
    fianceecardSet.add(type.getLabel());
    putStringSet("insight_v2_unread", fianceecardSet);
  }

  public final void addOneTimeRedDotKey(String symptomEmoji) {
    Set<String> redDotSet = getStringSet2("alive_one_time_red_dot", new HashSet<>());
    redDotSet.add(symptomEmoji);
    putStringSet("alive_one_time_red_dot", redDotSet);
  }

  /**
   * True until the key has been added, so each key shows once.
   */
  public final boolean shouldShowOneTimeRedDot(String key) {
    Set<String> redDotSet = getStringSet2("alive_one_time_red_dot", new HashSet<>());
    return !redDotSet.contains(key);
  }

  /**
   * Returns the item when the popup may show, and records now as the show time. Returns null while
   * the interval, in seconds, has not yet passed. Example: last shown at 1000 with interval 3600
   * means it can show again only after 4600. The first call ever always shows.
   */
  public final PremiumManager.DiscountPopupItem getDiscountPopupItem(PremiumPopup popup) {
    String mapString = getString2("premium_discount_popup_map", "{}");
    Gson gson = new Gson();
    Map<String, PremiumManager.DiscountPopupItem> itemMap =
        gson.fromJson(mapString, new TypeToken<Map<String, PremiumManager.DiscountPopupItem>>() {
        }.getType());

    PremiumManager.DiscountPopupItem item;
    if (itemMap.containsKey(popup.getKey())) {
      item = itemMap.get(popup.getKey());
      long lastShowTimeSec = item.getLastShowTimeSec();
      if (System.currentTimeMillis() / 1000 - lastShowTimeSec > popup.getInterval()) {
        // interval has passed since last show
        item.setLastShowTimeSec(System.currentTimeMillis() / 1000);
        putString("premium_discount_popup_map", gson.toJson(itemMap));
      } else {
        // not yet, cannot show
        item = null;
      }
    } else {
      // not found, first time init
      item = new PremiumManager.DiscountPopupItem(popup.getKey(), System.currentTimeMillis() / 1000);
      itemMap.put(popup.getKey(), item);
      putString("premium_discount_popup_map", gson.toJson(itemMap));
    }
    return item;
  }

  /**
   * Records at most two dates, and only once the date is at least 7 days after the user was
   * created. Duplicate dates add nothing because this is a set.
   */
  public final void addDateIfIntervalPassed(String key, SimpleDate date, SimpleDate userCreateDate) {
    if (date.daysSince(userCreateDate) < 7) {
      return;
    }

    Set<String> dateSet = getStringSet2(key, new HashSet<>());
    if (dateSet.size() < 2) {
      dateSet.add(date.toString());
      putStringSet(key, dateSet);
    }
  }
}
