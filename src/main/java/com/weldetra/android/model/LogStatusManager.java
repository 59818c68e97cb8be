package com.weldetra.android.model;

import android.util.Pair;

import com.weldetra.android.trion.data.SimpleDate;

import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * It is responsible for managing all log status changed event.
 */
public class LogStatusManager extends Observable {
  /**
   * Copy-on-write list, so it can be iterated safely while other threads add or remove entries.
   */
  public final CopyOnWriteArrayList listeners =
      new CopyOnWriteArrayList<>();
  /**
   * Holds a date paired with an integer status code.
   */
  public Pair<SimpleDate, Integer> dateStatus;

}
