/*
 * Binds a MedicalLogActivity's view fields and click handlers to the views of its inflated layout,
 * using ButterKnife's Finder to look each one up by id. The seven input widgets are looked up as
 * optional, so a layout that lacks one leaves that field null. The loading view, the scroll view
 * and the two clickable views are required. reset clears the same fields that inject assigns, but
 * it leaves the click listeners attached.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

import com.weldetra.android.ui.common.GLScrollView;

public class MedicalLogActivity$$ViewInjector<T extends MedicalLogActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // An optional lookup returns null instead of failing, so callers such as the load task check
    // each input for null before using it.
    view = finder.findOptionalView(source, R.id.bloodInput, null);
    target.bloodInput = (BloodInput) view;
    view = finder.findOptionalView(source, R.id.ultrasoundInput, null);
    target.ultrasoundInput = (UltrasoundInput) view;
    view = finder.findOptionalView(source, R.id.hcgInput, null);
    target.hcgInput = (HcgInput) view;
    view = finder.findOptionalView(source, R.id.inseminationInput, null);
    target.inseminationInput = (InseminationInput) view;
    view = finder.findOptionalView(source, R.id.eggInput, null);
    target.eggInput = (EggInput) view;
    view = finder.findOptionalView(source, R.id.freezeInput, null);
    target.freezeInput = (FreezeInput) view;
    view = finder.findOptionalView(source, R.id.transferInput, null);
    target.transferInput = (TransferInput) view;
    // For a required lookup, the description string names the field or method that the failure
    // message reports when the id is missing.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scroll'");
    target.scrollView = (GLScrollView) view;
    view = finder.findRequiredView(source, R.id.medicationList, "method 'onMedicationListClick'");
    view.setOnClickListener(new MedicalLogActivityMedicationListClickListener(target));
    view = finder.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    view.setOnClickListener(new MedicalLogActivitySaveClickListener(target));
  }

  @Override public void reset(T target) {
    target.bloodInput = null;
    target.ultrasoundInput = null;
    target.hcgInput = null;
    target.inseminationInput = null;
    target.eggInput = null;
    target.freezeInput = null;
    target.transferInput = null;
    target.loadingView = null;
    target.scrollView = null;
  }
}
