/*
 * Binds the five child views of an UltrasoundInput by resource id into its public fields through
 * ButterKnife, and nulls them on reset.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;

public class UltrasoundInput$$ViewInjector<T extends UltrasoundInput> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is missing from source, and the quoted field name is used
    // in the error message. Each cast must match the widget type in the layout.
    target.ultrasoundSelector = (BooleanSelector) finder.findRequiredView(source, R.id.ultrasound_selector, "field 'ultrasoundSelector'");
    target.subBlock = (View) finder.findRequiredView(source, R.id.sub_block, "field 'subBlock'");
    target.numFolliclesSpinner = (TextView) finder.findRequiredView(source, R.id.num_follicles_spinner, "field 'numFolliclesSpinner'");
    target.sizeFolliclesSpinner = (TextView) finder.findRequiredView(source, R.id.size_follicles_spinner, "field 'sizeFolliclesSpinner'");
    target.thicknessSpinner = (TextView) finder.findRequiredView(source, R.id.thickness_spinner, "field 'thicknessSpinner'");
  }

  @Override public void reset(T target) {
    // Clearing the fields releases the view references.
    target.ultrasoundSelector = null;
    target.subBlock = null;
    target.numFolliclesSpinner = null;
    target.sizeFolliclesSpinner = null;
    target.thicknessSpinner = null;
  }
}
