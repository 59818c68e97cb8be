/*
 * Records exercise in the daily log as one integer that combines a level choice and a kind choice.
 * The constructor inflates the layout, binds the views and wraps the two button groups in
 * selectors. When the user changes the kind, submitExercise encodes both selections with getValue
 * and posts them under "exercise" on the application's Train. Incoming data runs the other way:
 * onDataUpdated prefers a value in the map over the stored DailyLog, and setValue decodes the bits
 * back into the two selectors.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dailylog.ExerciseInputValueListener;
import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;

import java.util.Map;

public class ExerciseInput extends LinearLayout
  implements DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {

  public final Train train;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  /**
   * Index i matches button i of the level selector. These bits lie above the base value 2, so
   * adding them equals OR-ing them.
   */
  public static final int[] exerciseLevelFlags = {4, 8, 16}; // Flag values for exercise level.

  /** The level flag (4, 8 or 16) set in an exercise value, or 0 when none is. */
  public static int getType(int exercise) {
    // Flags are tried in array order, so a value with both 4 and 16 set yields 4.
    for (int flag : exerciseLevelFlags) {
      if ((exercise & flag) > 0) {
        return flag;
      }
    }
    return 0;
  }
  /**
   * Index i matches button i of the kind selector. These bits avoid 2 and the level flags, so
   * every combination can be split apart again.
   */
  public static final int[] exerciseKindFlags = {0x100, 0x200, 0x400}; // Flag values for exercise kind.

  public View subBlock;
  public ViewGroup exerciseButtons;
  public ViewGroup exerciseKindsButtons;

  public SingleItemSelector levelSelector;
  public SingleChildrenSelector kindSelector;

  public ExerciseInput(Context context, AttributeSet attrs) {
    super(context, attrs);

    BaseApplication app = (BaseApplication) context.getApplicationContext();
    train = app.train;
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_exercise, this, true);
    // Binding must follow inflation and come before the selectors below, which wrap the bound
    // button groups.
    ButterKnife.inject(this);

    levelSelector = new SingleItemSelector(exerciseButtons);
    levelSelector.listener = new ExerciseInputValueListener(this, 0);
    kindSelector = new SingleChildrenSelector(exerciseKindsButtons);
      kindSelector.valueChangeListener = fromUser -> {
        if (fromUser) {
          submitExercise();
        }
      };
  }

  private void setValue(int exercise) {
    // Both selectors are reset first, so a value missing a level or kind bit shows nothing for
    // that part rather than an old choice.
    levelSelector.setSelection(-1, false); // Clear previous selections
    kindSelector.setSelectedIndex(-1, false);
    if (exercise < 2) {
      return;
    }

    // Exercise value is a bitwise-Or of element exercise values, so testing
    // value and subtuples' values can change UI.
    // Notice that in each subtuple at most only one value can be present.
    int i;
    for (i = 0; i < exerciseLevelFlags.length; ++i) {
      if ((exercise & exerciseLevelFlags[i]) > 0) {
        levelSelector.setSelection(i, false);
        break;
      }
    }
    for (i = 0; i < exerciseKindFlags.length; ++i) {
      if ((exercise & exerciseKindFlags[i]) > 0) {
        kindSelector.setSelectedIndex(i, false);
        break;
      }
    }
  }

  /**
   * Encodes the selections. For example, level index 1 and kind index 2 give 2 + 8 + 0x400 = 1034,
   * and setValue(1034) finds bit 8 and then bit 0x400 and restores both indices. With nothing
   * selected the result is 2.
   */
  private int getValue() {
    int exercise = 2;
    if (levelSelector.selectedIndex >= 0) {
      exercise += exerciseLevelFlags[levelSelector.selectedIndex];
    }
    if (kindSelector.selectedIndex >= 0) {
      exercise += exerciseKindFlags[kindSelector.selectedIndex];
    }
    if (exercise == 0) {
      exercise = 2;
    }
    return exercise;
  }

  @Override public void onDataUpdated(final DailyLog dailyLog,
      final Map<String, ?> newValues) {
    int exercise = newValues.containsKey("exercise")
        ? (Integer) newValues.get("exercise") : dailyLog.getExercise();
    setValue(exercise);
  }

  @Override public void onDailyLogUpdated(final DailyLog dailyLog) {
    UserPrefs.Companion.get(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getExercise());
  }

  public void submitExercise() {
    train.post(new DailyLogUpdateEvent("exercise", getValue()));
  }
}
