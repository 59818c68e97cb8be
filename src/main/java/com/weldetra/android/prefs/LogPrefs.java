/*
 * Chooses which log items a user sees, based on the profile held in UserPrefs (sex, whether
 * primary, app purpose 3, lesbian orientation) and on three stored lists of favorite, not favorite
 * and hidden log items. create picks a per-profile preference file and records the step.
 * getBaseLogItems and the hidden defaults give a fixed list per profile, and getSuggestedLogItems
 * falls back to step-based lists when no favorites are stored. getHiddenLogItems and
 * getVisibleLogItems start from the stored lists and append default items whose keys appear in
 * none of them.
 */
package com.weldetra.android.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.data.LogConstants.Log;
import com.weldetra.android.data.SexualOrientation;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manages user log preferences. These preferences are used to retain a users preferred log items
 * over time.
 */
public class LogPrefs extends BasePrefs {

  public static final String PREFS_NAME = "LogPrefs";

  /**
   * Set by create and read only by getSuggestedLogItems, and only on its TTC and non-TTC branches.
   */
  public int step;

  /**
   * Used on every call to fetch UserPrefs, so profile changes take effect without recreating this
   * object.
   */
  public Context context;

  public LogPrefs(Context context, String prefName) {
    super(context, prefName);
    this.context = context;
  }

  public static LogPrefs create(Context context, int step) {
    UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);
    int appPurpose = userPrefs.getAppPurpose();
    String prefName;
    // Checks run in order and the first match wins: a non-primary female gets "FEMALE" even with
    // purpose 3, and a male never reaches the lesbian check. Example: a primary female with
    // purpose 3 gets "NON_TTC" + "LogPrefs" = "NON_TTCLogPrefs".
    if (userPrefs.isFemale() && !userPrefs.isPrimary()) {
      prefName = "FEMALE";
    } else if (userPrefs.isMale()) {
      prefName = "MALE";
    } else if (appPurpose == 3) {
      prefName = "NON_TTC";
    } else if (isLesbian(userPrefs)) {
      prefName = "TTC_LESBIAN";
    } else {
      prefName = "TTC";
    }
    LogPrefs result = new LogPrefs(context, prefName + PREFS_NAME);
    result.step = step;
    return result;
  }

  public static boolean isLesbian(UserPrefs userPrefs) {
    // If fromCode yields null or another value, equals returns false.
    SexualOrientation userLgbt = SexualOrientation.fromCode(userPrefs.getSexOrientation());
    return SexualOrientation.LESBIAN.equals(userLgbt);
  }

  public final List<Log> getBaseLogItems() {
    UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);
    int appPurpose = userPrefs.getAppPurpose();
    // Primary females are split first by purpose, then by orientation; anyone else who is not male
    // gets the female list.
    if (userPrefs.isPrimaryFemale()) {
      if (appPurpose == 3) {
        return LogConstants.NON_TTC_BASE_LOGS;
      } else if (isLesbian(userPrefs)) {
        return LogConstants.TTC_LESBIAN_BASE_LOGS;
      } else {
        return LogConstants.TTC_BASE_LOGS;
      }
    } else if (userPrefs.isMale()) {
      return LogConstants.MALE_BASE_LOGS;
    } else {
      return LogConstants.FEMALE_BASE_LOGS;
    }
  }

  public final List<Log> getSuggestedLogItems() {
    List<Log> result = getFavoriteLogItems();
    // Stored favorites take priority, and the defaults below apply only when none are stored. For
    // non-primary females and males the step is ignored.
    if (result.isEmpty()) {
      UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);
      int appPurpose = userPrefs.getAppPurpose();
      if (userPrefs.isFemale() && !userPrefs.isPrimary()) {
        result = Arrays.asList(LogConstants.FEMALE_SUGGESTED_LOGS);
      } else if (userPrefs.isMale()) {
        result = Arrays.asList(LogConstants.MALE_SUGGESTED_LOGS);
      } else if (appPurpose == 3) {
        // Steps 1, 2 and 3 have their own lists; 0, negative or larger steps use the other-step
        // list. Lesbian TTC users share the TTC lists here.
        if (step == 1) {
          result = Arrays.asList(LogConstants.NON_TTC_SUGGESTED_LOGS_STEP_1);
        } else if (step == 2) {
          result = Arrays.asList(LogConstants.NON_TTC_SUGGESTED_LOGS_STEP_2);
        } else if (step == 3) {
          result = Arrays.asList(LogConstants.NON_TTC_SUGGESTED_LOGS_STEP_3);
        } else {
          result = Arrays.asList(LogConstants.NON_TTC_SUGGESTED_LOGS_OTHER_STEP);
        }
      } else {
        if (step == 1) {
          result = Arrays.asList(LogConstants.TTC_SUGGESTED_LOGS_STEP_1);
        } else if (step == 2) {
          result = Arrays.asList(LogConstants.TTC_SUGGESTED_LOGS_STEP_2);
        } else if (step == 3) {
          result = Arrays.asList(LogConstants.TTC_SUGGESTED_LOGS_STEP_3);
        } else {
          result = Arrays.asList(LogConstants.TTC_SUGGESTED_LOGS_OTHER_STEP);
        }
      }
    }

    return result;
  }

  public final List<Log> getHiddenLogItems() {
    List<Log> notFavoriteLogList = Log.parseList(getString2("not_favorite_log_items", ""));
    List<Log> favoriteLogList = getFavoriteLogItems();
    List<Log> hiddenLogList = Log.parseList(getString2("hidden_log_items", ""));
    UserPrefs userPrefs = UserPrefs.Companion.getInstance(context);
    int appPurpose = userPrefs.getAppPurpose();
    List<Log> baseLogsTemp;
    if (userPrefs.isPrimaryFemale()) {
      if (appPurpose == 3) {
        baseLogsTemp = LogConstants.NON_TTC_HIDDEN_LOGS;
      } else if (isLesbian(userPrefs)) {
        baseLogsTemp = LogConstants.TTC_LESBIAN_HIDDEN_LOGS;
      } else {
        baseLogsTemp = LogConstants.TTC_HIDDEN_LOGS;
      }
    } else if (userPrefs.isMale()) {
      baseLogsTemp = LogConstants.MALE_HIDDEN_LOGS;
    } else {
      baseLogsTemp = LogConstants.FEMALE_HIDDEN_LOGS;
    }

    List<Log> baseLogs = new ArrayList<>(baseLogsTemp);

    // With no stored choices at all, the profile's default hidden items are the whole answer.
    if (notFavoriteLogList.isEmpty()
        && hiddenLogList.isEmpty()
        && favoriteLogList.isEmpty()) {
      return baseLogs;
    }

    // Missing defaults are appended to the parsed hidden list itself, which is then returned.
    List<Log> result = hiddenLogList;

    List<Log> tempUserLogs = new ArrayList<>();
    tempUserLogs.addAll(notFavoriteLogList);
    tempUserLogs.addAll(favoriteLogList);
    tempUserLogs.addAll(hiddenLogList);
    List<Log> tempBaseLogs = new ArrayList<>();
    tempBaseLogs.addAll(getBaseLogItems());
    tempBaseLogs.addAll(baseLogs);
    /**
     * compare the user logs and base logs, if something new is added to the base logs,
     * the new log should be put into hidden log items.
     */
    if (tempUserLogs.size() < tempBaseLogs.size()) {
      // Example: 9 stored entries against 7 base items plus 3 hidden defaults gives 9 < 10, so
      // each of the 3 hidden defaults is looked up by key in every stored list and appended if
      // absent. Only hidden defaults are appended here.
      for (int i = 0; i < baseLogs.size(); i++) {
        boolean contains = false;
        for (int j = 0; j < tempUserLogs.size(); j++) {
          if (Objects.equal(tempUserLogs.get(j).getKey(), baseLogs.get(i).getKey())) {
            contains = true;
            break;
          }
        }

        if (!contains) {
          Log log = baseLogs.get(i);
          result.add(log);
        }
      }
    }

    return result;
  }

  public final List<Log> getVisibleLogItems() {
    List<Log> notFavoriteLogList = Log.parseList(getString2("not_favorite_log_items", ""));
    List<Log> favoriteLogList = getFavoriteLogItems();
    List<Log> hiddenLogList = Log.parseList(getString2("hidden_log_items", ""));

    List<Log> baseLogsTemp = getBaseLogItems();
    List<Log> baseLogsTempCopy = new ArrayList<>(baseLogsTemp);
    // Both names refer to one list, so the removals below shape what is returned.
    List<Log> baseLogs = baseLogsTempCopy;

    for (Log suggestedLog : getSuggestedLogItems()) {
      // Removes at most one base item per suggested key. Breaking right after remove stops the
      // for-each before its iterator runs again, which avoids a ConcurrentModificationException.
      for (Log toRemoveLog : baseLogsTempCopy) {
        if (Objects.equal(toRemoveLog.getKey(), suggestedLog.getKey())) {
          baseLogsTempCopy.remove(toRemoveLog);
          break;
        }
      }
    }

    // With no stored choices, the visible items are the base items minus the suggested ones.
    if (notFavoriteLogList.isEmpty()
        && hiddenLogList.isEmpty()
        && favoriteLogList.isEmpty()) {
      return baseLogs;
    }

    List<Log> result = notFavoriteLogList;

    List<Log> tempUserLogs = new ArrayList<>();
    tempUserLogs.addAll(notFavoriteLogList);
    tempUserLogs.addAll(favoriteLogList);
    tempUserLogs.addAll(hiddenLogList);
    List<Log> tempBaseLogs = new ArrayList<>();
    tempBaseLogs.addAll(getBaseLogItems());
    tempBaseLogs.addAll(baseLogs);

    /**
     * compare the user logs and base logs, if something new is added to the base logs,
     * the new log should be put into visible log items.
     */
    if (tempUserLogs.size() < tempBaseLogs.size()) {
      // Only base items left after removing suggestions are checked, while the size test above
      // counts the full base list plus the trimmed one.
      for (int i = 0; i < baseLogs.size(); i++) {
        boolean contains = false;
        for (int j = 0; j < tempUserLogs.size(); j++) {
          if (Objects.equal(tempUserLogs.get(j).getKey(), baseLogs.get(i).getKey())) {
            contains = true;
            break;
          }
        }

        if (!contains) {
          result.add(baseLogs.get(i));
        }
      }
    }

    return result;
  }

  public final List<Log> getFavoriteLogItems() {
    // One stored string that Log.parseList turns into items; when it is not empty, these also
    // serve as the suggestions.
    return Log.parseList(getString2("favorite_log_items", ""));
  }
}
