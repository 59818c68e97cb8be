/*
 * Keeps a registry of NotificationChecker callbacks, each judging a string map of notification
 * data. Adding ignores a checker already present by equals, and removing a checker that is absent
 * does nothing.
 */
package com.weldetra.android.trion.utils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class NotificationHelper {
  public interface NotificationChecker {
    boolean check(Map<String, String> data);
  }

  public ArrayList<NotificationChecker> checkers = new ArrayList<>();

  @Inject
  public NotificationHelper() {}

  public final synchronized void addChecker(NotificationChecker checker) {
    if (!checkers.contains(checker)) {
      checkers.add(checker);
    }
  }

  public final synchronized void removeChecker(NotificationChecker checker) {
    checkers.remove(checker);
  }
}
