/*
 * When a medicine is clicked, selects in the activity's form spinner the form paired with the
 * medicine name currently shown in its text view.
 */
package app.medication.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.weldetra.android.ui.medication.MedicationDetailActivity;
import com.weldetra.android.utils.ArrayUtil;
import com.google.common.base.Preconditions;

public final class MedicineFormSpinnerListener implements AdapterView.OnItemClickListener {
  public final String[] medicineNames;
  public final String[] formNameByMedicine;
  public final String[] formNames;
  public final MedicationDetailActivity activity;

  public MedicineFormSpinnerListener(MedicationDetailActivity activity, String[] medicineNames,
      String[] formNameByMedicine, String[] formNames) {
    this.activity = activity;
    this.medicineNames = medicineNames;
    this.formNameByMedicine = formNameByMedicine;
    this.formNames = formNames;
  }

  /**
   * The clicked position is ignored; medicineNames and formNameByMedicine are parallel arrays, so
   * a medicine's index gives its form name.
   */
  @Override public void onItemClick(AdapterView parent, View view, int medicineIndex, long id) {
    int index = ArrayUtil.indexOf(formNames,
        formNameByMedicine[ArrayUtil.indexOf(medicineNames, activity.medicineTextView.getText().toString())]);
    // Fails with IllegalStateException when the lookup in formNames yields -1.
    Preconditions.checkState(index != -1);
    activity.formSpinner.setSelection(index);
  }
}
