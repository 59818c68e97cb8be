/*
 * Binds the four child views of a TransferInput by resource id into its public fields through
 * ButterKnife, and nulls them again on reset.
 */
package com.weldetra.android.ui.medicallog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.ui.widget.BooleanSelector;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

public class TransferInput$$ViewInjector<T extends TransferInput> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    target.transferSelector = (BooleanSelector) finder.findRequiredView(source, R.id.transfer_selector, "field 'transferSelector'");
    target.subBlock = (View) finder.findRequiredView(source, R.id.sub_block, "field 'subBlock'");
    target.numberSpinner = (TextView) finder.findRequiredView(source, R.id.number_spinner, "field 'numberSpinner'");
    target.typeSpinner = (NoDefaultSpinner) finder.findRequiredView(source, R.id.type_spinner, "field 'typeSpinner'");
  }

  @Override public void reset(T target) {
    // Clearing the fields drops the references to the views.
    target.transferSelector = null;
    target.subBlock = null;
    target.numberSpinner = null;
    target.typeSpinner = null;
  }
}
