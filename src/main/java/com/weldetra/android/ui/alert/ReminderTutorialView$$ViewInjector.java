/*
 * ButterKnife injector that binds the five views of a ReminderTutorialView by id and clears them
 * again on reset.
 */
package com.weldetra.android.ui.alert;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReminderTutorialView$$ViewInjector<T extends ReminderTutorialView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every id must exist in the inflated layout; the TextView fields are cast after
    // lookup.
    view = (View) finder.findRequiredView(source, R.id.reminder_tip_text, "field 'contentText'");
    target.contentText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.triangle_bottom, "field 'triangleBottom'");
    target.triangleBottom = view;
    view = (View) finder.findRequiredView(source, R.id.triangle_top, "field 'triangleTop'");
    target.triangleTop = view;
    view = (View) finder.findRequiredView(source, R.id.action_positive, "field 'positiveButton'");
    target.positiveButton = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.action_negative, "field 'negativeButton'");
    target.negativeButton = (TextView) view;
  }

  @Override public void reset(T target) {
    // reset nulls the same fields that inject set, releasing the view references.
    target.contentText = null;
    target.triangleBottom = null;
    target.triangleTop = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
