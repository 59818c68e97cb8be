/*
 * Binds the doctor review fragment's name view, three star raters and comment field from the
 * fragment's root view. Unlike the activity injectors it sets no click listeners, so the fragment
 * attaches its own in onViewCreated; reset nulls all five references.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ReviewDoctorFragment$$ViewInjector<T extends ReviewDoctorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T fragment, Object source) {
    fragment.doctorName = (TextView) (View) finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    fragment.starRater = (StarRater) (View) finder.findRequiredView(source, R.id.star_rate_picker, "field 'starRater'");
    fragment.commRater = (StarRater) (View) finder.findRequiredView(source, R.id.rate_communication, "field 'commRater'");
    fragment.handsOnRater = (StarRater) (View) finder.findRequiredView(source, R.id.rate_hands_on, "field 'handsOnRater'");
    fragment.commentView = (EditText) (View) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
  }

  @Override public void reset(T fragment) {
    fragment.doctorName = null;
    fragment.starRater = null;
    fragment.commRater = null;
    fragment.handsOnRater = null;
    fragment.commentView = null;
  }
}
