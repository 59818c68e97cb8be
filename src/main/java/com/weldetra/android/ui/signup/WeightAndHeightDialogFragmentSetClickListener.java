/*
 * Runs when the dialog's set button is pressed. It reads height and weight from the input set the
 * unit spinner selects and converts them to centimetres and kilograms. Values outside the accepted
 * range become zero. It then stores them with the unit choice, notifies UserPrefs observers and
 * redraws the picker's BMI text.
 */
package com.weldetra.android.ui.signup;

import android.content.DialogInterface;
import android.text.Editable;

import com.weldetra.android.utils.NumberUtil;
import com.weldetra.android.utils.UnitUtil;

class WeightAndHeightDialogFragmentSetClickListener implements DialogInterface.OnClickListener
{
  final BMIPicker$WeightAndHeightDialogFragment fragment;

  WeightAndHeightDialogFragmentSetClickListener(BMIPicker$WeightAndHeightDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    float height = 0.0F;
    // At position 0 the fields already hold stored units and are parsed directly.
    if (this.fragment.unitSpinner.getSelectedItemPosition() == 0)
    {
      Editable editable = this.fragment.imperialHeightField.getText();
      if (editable != null)
        height = NumberUtil.parseFloatOrZero(editable.toString());
    }
    else if (this.fragment.feetSpinner.getSelectedItemPosition() >= 0)
    {
      // A negative position means no feet were chosen, which leaves height at 0. For example, feet
      // index 2 and inches index 7 give 5 feet, then 12 * 5 + 7 = 67 inches for inchesToCm.
      int feet = this.fragment.feetSpinner.getSelectedItemPosition() + BMIPicker.feetRange.lowerEndpoint().intValue();
      // An unchosen inches spinner counts as 0.
      int inches = Math.max(0, this.fragment.inchesSpinner.getSelectedItemPosition());
      height = UnitUtil.inchesToCm(12 * feet + inches);
    }

    float weight = 0.0F;
    if (this.fragment.unitSpinner.getSelectedItemPosition() == 0)
    {
      Editable editable = this.fragment.imperialWeightField.getText();
      if (editable != null)
        weight = NumberUtil.parseFloatOrZero(editable.toString());
    }
    else
    {
      Editable editable = this.fragment.metricWeightField.getText();
      if (editable != null)
        weight = UnitUtil.poundsToKg(NumberUtil.parseFloatOrZero(editable.toString()));
    }

    // values outside the accepted range are stored as 0
    if ((height < 100.0F) || (height > 300.0F))
      height = 0.0F;
    // The bounds are inclusive; for example, 15 kg becomes 0 and later clears the BMI text.
    if ((weight < 20.0F) || (weight > 250.0F))
      weight = 0.0F;
    // The values are stored before notifying and before updateBmiText, which reads them back from
    // userPrefs.
    this.fragment.picker.userPrefs.setHeight(height);
    this.fragment.picker.userPrefs.setWeight(weight);
    this.fragment.picker.userPrefs.setChanged();
    this.fragment.picker.userPrefs.notifyObservers();
    // Position 0 is saved as metric, which onCreateDialog reads to preselect the unit next time.
    this.fragment.picker.appPrefs.setMetric(this.fragment.unitSpinner.getSelectedItemPosition() == 0);
    this.fragment.picker.updateBmiText();
  }
}
