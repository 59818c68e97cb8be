/*
 * Passes false to BaseLogRecapFragment's constructor and adds no behaviour of its own.
 */
package com.weldetra.android.ui.insight;

import com.weldetra.android.ui.editor.BaseLogRecapFragment;

public class SummaryFragment extends BaseLogRecapFragment {
  public SummaryFragment() {
    super(false);
  }
}
