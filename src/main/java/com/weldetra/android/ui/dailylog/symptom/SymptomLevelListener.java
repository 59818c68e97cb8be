/*
 * Turns a level picked on a symptom's selector into an Intensity and, if it differs from the one
 * stored in the activity's symptomTracker, updates the row's icons, stores the new intensity and
 * sends an analytics log.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.content.Context;
import android.view.View;

import com.weldetra.android.data.LogConstants;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.widget.LevelSelectorView;

public final class SymptomLevelListener implements LevelSelectorView.OnLevelChangedListener {
  public final Symptom symptom;
  public final SymptomActivity.SymptomViewHolder viewHolder;
  public final Context context;

  public SymptomLevelListener(SymptomActivity.SymptomViewHolder viewHolder, Symptom symptom, Context context) {
    this.viewHolder = viewHolder;
    this.symptom = symptom;
    this.context = context;
  }

  @Override
  public void onLevelChanged(LevelSelectorView.Level level) {
    SymptomActivity activity = viewHolder.getActivity();
    Intensity none = Intensity.NONE;
    Intensity current = activity.symptomTracker.getIntensity(symptom);
    // A level missing from the activity's two-way level table gives null, which is treated as
    // NONE.
    Intensity selected = SymptomActivity.intensityLevels.inverse().get(level);
    if (selected == null) {
      selected = none;
    }
    // Picking the stored intensity again does nothing, so no duplicate log is sent.
    if (!selected.equals(current)) {
      int iconRes = symptom.getSymptomIconRes(selected);
      viewHolder.symptomImageView.setImageDrawable(activity.getResources().getDrawable(iconRes));
      viewHolder.loggedIcon.setVisibility(selected == none ? View.INVISIBLE : View.VISIBLE);
      activity.symptomTracker.setIntensity(symptom, selected);
      // The source is the launching intent's buttonClickSource extra, or LOG_PAGE when there is no
      // intent; the logged value is the intensity's ordinal.
      LogConstants.trackLog(activity.getIntent() != null
              ? (LogConstants.Source) activity.getIntent().getSerializableExtra("buttonClickSource")
              : LogConstants.Source.LOG_PAGE, LogConstants.Log.SYMPTOM.getKey(), symptom.getString(context),
          String.valueOf(selected.ordinal()));
    }
  }
}
