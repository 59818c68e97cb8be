/*
 * Shows metricLayout for unit position 1 and imperialLayout otherwise, hiding the other with GONE
 * so only one input set takes space.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.AdapterView;

class WeightAndHeightDialogFragmentUnitSelectedListener implements AdapterView.OnItemSelectedListener
{
  final BMIPicker$WeightAndHeightDialogFragment fragment;

  WeightAndHeightDialogFragmentUnitSelectedListener(BMIPicker$WeightAndHeightDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // This reads the spinner's own selection, which here matches position.
    if (this.fragment.unitSpinner.getSelectedItemPosition() == 1)
    {
      this.fragment.metricLayout.setVisibility(View.VISIBLE);
      this.fragment.imperialLayout.setVisibility(View.GONE);
    }
    else
    {
      this.fragment.metricLayout.setVisibility(View.GONE);
      this.fragment.imperialLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
