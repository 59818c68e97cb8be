/*
 * Keeps only the RelativeLayout root of a medication list entry, passed in directly, with no
 * inflate or lookup.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MedicalLogMedicationListEntryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public MedicalLogMedicationListEntryBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
