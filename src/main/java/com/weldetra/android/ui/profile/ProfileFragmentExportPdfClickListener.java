/*
 * Opens the PDF export dialog on the fragment's FragmentManager when the export block is tapped.
 * The debouncing base class keeps rapid repeat taps from reaching doClick.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment;

final class ProfileFragmentExportPdfClickListener extends DebouncingOnClickListener {
  final ProfileFragment fragment;

  ProfileFragmentExportPdfClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    ExportPdfDataReportDialogFragment.showDialog(fragment.getFragmentManager());
  }
}
