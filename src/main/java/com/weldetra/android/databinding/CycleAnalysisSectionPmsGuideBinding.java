package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding holding the root ConstraintLayout and its guide image.
 */
public final class CycleAnalysisSectionPmsGuideBinding implements ViewBinding {

  public final ImageView guideImage;

  public final ConstraintLayout rootLayout;

  public CycleAnalysisSectionPmsGuideBinding(ConstraintLayout rootLayout, ImageView guideImage) {
    this.rootLayout = rootLayout;
    this.guideImage = guideImage;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
