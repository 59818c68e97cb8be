/*
 * Opens the PDF data report dialog when ChartFragment's export view is tapped, using the
 * fragment's child fragment manager so the dialog belongs to that fragment; rapid repeat taps are
 * dropped by the debouncing base class.
 */
package com.weldetra.android.ui.gg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment;

class ChartFragmentPdfExportClickListener extends DebouncingOnClickListener {
  public final ChartFragment fragment;

  public ChartFragmentPdfExportClickListener(ChartFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    ExportPdfDataReportDialogFragment.show(fragment.getChildFragmentManager());
  }
}
