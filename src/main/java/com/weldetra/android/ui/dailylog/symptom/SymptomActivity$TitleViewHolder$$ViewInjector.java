/*
 * Binds the single title text view of a section header row, and clears it again on reset.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class SymptomActivity$TitleViewHolder$$ViewInjector<T extends SymptomActivity.TitleViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleText'");
  }

  @Override public void reset(T target) {
    target.titleText = null;
  }
}
