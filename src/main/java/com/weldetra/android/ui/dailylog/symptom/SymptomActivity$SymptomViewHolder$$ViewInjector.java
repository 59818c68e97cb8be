/*
 * Fills the four views of one symptom row holder from the row's layout. inject throws if any view
 * is missing, and reset clears the same fields.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.LevelSelectorView;

public class SymptomActivity$SymptomViewHolder$$ViewInjector<T extends SymptomActivity.SymptomViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * SymptomViewHolder's constructor calls this through ButterKnife.inject, so the fields are set
   * before bind first uses them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.symptomImageView = (ImageView) finder.findRequiredView(source, R.id.symptomPic, "field 'symptomImageView'");
    target.symptomTextView = (TextView) finder.findRequiredView(source, R.id.symptom, "field 'symptomTextView'");
    target.intensityView = (LevelSelectorView) finder.findRequiredView(source, R.id.intensity, "field 'intensityView'");
    target.loggedIcon = (ImageView) finder.findRequiredView(source, R.id.symptom_logged_icon, "field 'loggedIcon'");
  }

  @Override public void reset(T target) {
    target.symptomImageView = null;
    target.symptomTextView = null;
    target.intensityView = null;
    target.loggedIcon = null;
  }
}
