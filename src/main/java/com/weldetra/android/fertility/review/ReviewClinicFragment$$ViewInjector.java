/*
 * Binds the clinic review fragment's views to its public fields, and clears them again. inject
 * looks up each view by its resource id with findRequiredView, casts it to the field's type and
 * stores it. reset sets the same eight fields back to null.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class ReviewClinicFragment$$ViewInjector<T extends ReviewClinicFragment> implements
  ButterKnife.Injector<T> {
  /**
   * Sets all eight view fields to null, matching the fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.starRater = null;
    target.careRater = null;
    target.nurseRater = null;
    target.waitRater = null;
    target.clinicCenterSection = null;
    target.clinicCenterSpinner = null;
    target.commentView = null;
    target.anonymousCheck = null;
  }

  /**
   * Fills each view field from source through the finder. The quoted text passed with each lookup
   * names the field for findRequiredView, and each cast must match the view class used in the
   * layout for that id.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.starRater = (StarRater) finder.findRequiredView(source, R.id.star_rate_picker, "field 'starRater'");
    target.careRater = (StarRater) finder.findRequiredView(source, R.id.rate_individual_care, "field " +
      "'careRater'");
    target.nurseRater = (StarRater) finder.findRequiredView(source, R.id.rate_nursing, "field 'nurseRater'");
    target.waitRater = (StarRater) finder.findRequiredView(source, R.id.rate_waiting, "field 'waitRater'");
    target.clinicCenterSection = (View) finder.findRequiredView(source, R.id.clinic_center, "field " +
      "'clinicCenterSection'");
    target.clinicCenterSpinner = (NoDefaultSpinner) finder.findRequiredView(source, R.id.clinic_center_picker,
      "field " +
      "'clinicCenterSpinner'");
    target.commentView = (EditText) finder.findRequiredView(source, R.id.comment, "field 'commentView'");
    target.anonymousCheck = (CheckBox) finder.findRequiredView(source, R.id.anonymous_check, "field " +
      "'anonymousCheck'");
  }
}
