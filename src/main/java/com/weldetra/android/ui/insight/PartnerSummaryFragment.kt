/*
 * Shows the day's log recap for the partner, and replaces the base recap's empty-day text with one
 * that names the partner, using the first name stored in PartnerPrefs.
 */
package com.weldetra.android.ui.insight

import android.os.Bundle
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.ui.editor.BaseLogRecapFragment

class PartnerSummaryFragment: BaseLogRecapFragment(true) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val partnerPrefs = PartnerPrefs(context)
    val firstName = partnerPrefs.firstName

    // On empty days the partner view tells whose log is empty.
    val emptyDesc = getString(R.string.empty_summary_desc_partner, firstName)
    // binding!! throws if the base class has not set the binding by this point.
    binding!!.emptyText.text = emptyDesc
  }

  companion object
}
