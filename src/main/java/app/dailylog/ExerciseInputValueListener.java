/*
 * Handles value changes on an ExerciseInput. For either kind, a change flagged by the boolean
 * argument submits the exercise. Kind 0 also logs the level selector's value as minutes of
 * exercise, while other kinds submit without logging. Unflagged changes do nothing.
 */
package app.dailylog;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;
import com.weldetra.android.ui.dailylog.ExerciseInput;

import java.util.Objects;

public final class ExerciseInputValueListener implements OnValueChangeListener {
  public final int kind;
  public final ExerciseInput input;

  public ExerciseInputValueListener(ExerciseInput exerciseInput, int i) {
    this.kind = i;
    this.input = exerciseInput;
  }

  @Override // com.weldetra.android.ui.InputViewController$OnValueChangeListener
  public final void onValueChanged(boolean z) {
    switch (this.kind) {
      case 0:
        int[] iArr = ExerciseInput.exerciseLevelFlags;
        Objects.requireNonNull(this.input);
        if (z) {
          this.input.submitExercise();
          LogConstants.logInput(this.input.source, LogConstants.Log.EXERCISE, "Minutes of exercise", this.input.levelSelector.getLogValue());
          return;
        }
        return;
      default:
        int[] iArr2 = ExerciseInput.exerciseLevelFlags;
        Objects.requireNonNull(this.input);
        if (z) {
          // Only kind 0 writes a log entry, so a change handled here is submitted but leaves no
          // log record.
          this.input.submitExercise();
          return;
        }
        return;
    }
  }
}
