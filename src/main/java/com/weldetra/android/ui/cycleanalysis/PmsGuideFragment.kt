/*
 * Shows the PMS guide layout as a frameless dialog whose close button dismisses it.
 */
package com.weldetra.android.ui.cycleanalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.databinding.CycleAnalysisSectionPmsGuideBinding
import com.weldetra.android.trion.base.BaseDialogFragment

class PmsGuideFragment : BaseDialogFragment() {

  private var binding: CycleAnalysisSectionPmsGuideBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle has to run in onCreate, before the dialog is built, for the style to take effect.
    setStyle(STYLE_NO_FRAME, R.style.Theme_Glow_Transparent)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.cycle_analysis_section_pms_guide, container, false)
    binding = CycleAnalysisSectionPmsGuideBinding.bind(view)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding when the view is destroyed stops the fragment from holding on to the
    // old view hierarchy.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // dismissAllowingStateLoss avoids an exception if the click arrives after the fragment's state
    // has been saved.
    binding!!.closeButton.setOnClickListener { dismissAllowingStateLoss() }
  }

  companion object {
    const val initialValue = 0
  }
}
