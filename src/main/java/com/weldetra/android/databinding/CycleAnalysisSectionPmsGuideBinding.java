/*
 * Binds a ConstraintLayout root to its close-button and guide ImageViews, throwing a
 * NullPointerException that names the first required view missing from the root.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * View binding holding the root ConstraintLayout, its guide image and the close button.
 */
public final class CycleAnalysisSectionPmsGuideBinding implements ViewBinding {

  public final ImageView closeButton;

  public final ImageView guideImage;

  public final ConstraintLayout rootLayout;

  public CycleAnalysisSectionPmsGuideBinding(ConstraintLayout rootLayout, ImageView closeButton,
      ImageView guideImage) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.guideImage = guideImage;
  }

  public static CycleAnalysisSectionPmsGuideBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw with id still set to the view not found; for example, a missing guide image leaves id
    // at R.id.guideImage.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      return new CycleAnalysisSectionPmsGuideBinding((ConstraintLayout) rootView, closeButton,
          guideImage);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
