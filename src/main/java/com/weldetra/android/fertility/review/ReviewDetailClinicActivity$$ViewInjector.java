/*
 * Binds the detail activity's ratings, selectors, spinner and doctor views to its public fields,
 * and attaches two click handlers. inject looks up each view by resource id, casts it and stores
 * it. The doctor_name view is both stored in doctorName and given a listener that opens the doctor
 * picker. The add view gets a ReviewDetailClinicActivitySubmitClickListener and is kept in no
 * field. reset nulls the twelve view fields but does not remove those listeners.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class ReviewDetailClinicActivity$$ViewInjector<T extends ReviewDetailClinicActivity>
    implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.commRater = null;
    target.nurseRater = null;
    target.waitRater = null;
    target.clinicCenterSection = null;
    target.clinicCenterSpinner = null;
    target.resultSelector = null;
    target.IUISelector = null;
    target.freshIVFSelector = null;
    target.frozenIVFSelector = null;
    target.doctorSection = null;
    target.doctorName = null;
    target.doctorRater = null;
  }

  /**
   * Each lookup's quoted text names the field or method bound to that id, for use by
   * findRequiredView.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.commRater = (StarRater) finder.findRequiredView(source, R.id.rate_communication, "field " +
        "'commRater'");
    target.nurseRater = (StarRater) finder.findRequiredView(source, R.id.rate_nursing, "field 'nurseRater'");
    target.waitRater = (StarRater) finder.findRequiredView(source, R.id.rate_waiting, "field 'waitRater'");
    target.clinicCenterSection = (View) finder.findRequiredView(source, R.id.clinic_center, "field " +
        "'clinicCenterSection'");
    target.clinicCenterSpinner = (NoDefaultSpinner) finder.findRequiredView(source, R.id.clinic_center_picker,
        "field 'clinicCenterSpinner'");
    target.resultSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.outcome_selector, "field " +
        "'resultSelector'");
    target.IUISelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.iui_selector, "field " +
        "'IUISelector'");
    target.freshIVFSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.fresh_ivf_selector,
        "field 'freshIVFSelector'");
    target.frozenIVFSelector = (SingleChoiceSelector) finder.findRequiredView(source, R.id.frozen_ivf_selector,
        "field 'frozenIVFSelector'");
    target.doctorSection = (View) finder.findRequiredView(source, R.id.doctor, "field 'doctorSection'");
    // The same view serves as the doctorName field and the click target for choosing a doctor, so
    // it is cast after the lookup and given its listener.
    View view = (View) finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName' and method " +
        "'chooseDoctor'");
    target.doctorName = (TextView) view;
    view.setOnClickListener(new ReviewDetailClinicActivityChooseDoctorClickListener(target));
    target.doctorRater = (StarRater) finder.findRequiredView(source, R.id.rate_doctor, "field 'doctorRater'");
    // The local variable is reused for the add button, which only needs a listener and is not
    // stored on the target.
    view = (View) finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new ReviewDetailClinicActivitySubmitClickListener(target));
  }
}
