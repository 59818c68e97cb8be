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

    // The shared recap layout shows a title on empty days, but the partner view hides it and keeps
    // only the description.
    binding!!.emptySummaryTitle.visibility = View.GONE

    val emptyDesc = getString(R.string.empty_summary_desc_partner, firstName)
    binding!!.emptySummaryDesc.text = emptyDesc
  }

  companion object
}
