/*
 * The partner recap child, a BaseLogRecapFragment constructed with true, which hides the add-log
 * button and puts the partner's first name from PartnerPrefs into the empty-state text.
 */
package com.weldetra.android.ui.editor

import android.os.Bundle
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.prefs.PartnerPrefs

class PartnerLogRecapFragment : BaseLogRecapFragment(true) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val partnerName = PartnerPrefs(context).firstName
        binding!!.addLogButton.visibility = View.GONE
        binding!!.emptyText.text = getString(R.string.empty_summary_desc_partner, partnerName)
    }
}
