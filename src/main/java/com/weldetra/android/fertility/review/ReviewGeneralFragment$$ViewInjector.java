/*
 * Binds ReviewGeneralFragment's title, subtitle, star rater, comment box and anonymous checkbox to
 * their layout views, and reset sets all five back to null.
 */
package com.weldetra.android.fertility.review;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewGeneralFragment$$ViewInjector<T extends com.weldetra.android.fertility.review.ReviewGeneralFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails during inject instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitleView'");
    target.subtitleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.star_rate_picker, "field 'starRater'");
    // The cast to StarRater throws ClassCastException if the view with id star_rate_picker is of
    // another type.
    target.starRater = (com.weldetra.android.fertility.review.StarRater) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.commentView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.anonymous_check, "field 'anonymousCheck'");
    target.anonymousCheck = (android.widget.CheckBox) view;
  }

  /**
   * Clears only the field references and does not detach any listeners the fragment attached to
   * these views.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.subtitleView = null;
    target.starRater = null;
    target.commentView = null;
    target.anonymousCheck = null;
  }
}
