package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the analysis tab: a list inside the root FrameLayout.
 */
public final class FragmentAnalysisTabBinding implements ViewBinding {

  public final RecyclerView analysisList;

  public final FrameLayout rootLayout;

  public FragmentAnalysisTabBinding(FrameLayout rootLayout, RecyclerView analysisList) {
    this.rootLayout = rootLayout;
    this.analysisList = analysisList;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
