/*
 * Wraps the view from BaseRNFragment in the fragment_rn_tab layout. The inner view gets a white
 * background and fills the inflated root, and that root is returned instead of the inner view.
 */
package com.weldetra.android.ui.widget

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.weldetra.android.R
import com.weldetra.android.freeway.rn.BaseRNFragment

abstract class StatusBarBaseRnFragment : BaseRNFragment() {

  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.fragment_rn_tab, container, false) as ViewGroup
    // super must return a view; a null result makes the !! throw a NullPointerException.
    val superView = super.onCreateView(inflater, root, savedInstanceState)!!
    superView.setBackgroundColor(Color.WHITE)
    root.addView(superView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    return root
  }
}
