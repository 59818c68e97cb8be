package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.bbt.overlay.ChartOverlayGraphView;

/**
 * View binding of view_bbt_overlay: the BBT overlay chart card, with its sample picture and mask,
 * the overlay graph, its description and the "new" label. BBTOverlayView builds it after checking
 * that the layout holds every view.
 */
public final class ViewBbtOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelNew;

  @NonNull
  public final TextView overlayDesc;

  @NonNull
  public final ImageView overlaySample;

  @NonNull
  public final ChartOverlayGraphView overlayView;

  @NonNull
  public final RelativeLayout overlayViewLayout;

  @NonNull
  public final TextView sampleMask;

  public ViewBbtOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelNew,
      @NonNull TextView overlayDesc, @NonNull ImageView overlaySample,
      @NonNull ChartOverlayGraphView overlayView, @NonNull RelativeLayout overlayViewLayout,
      @NonNull TextView sampleMask) {
    this.rootView = rootView;
    this.labelNew = labelNew;
    this.overlayDesc = overlayDesc;
    this.overlaySample = overlaySample;
    this.overlayView = overlayView;
    this.overlayViewLayout = overlayViewLayout;
    this.sampleMask = sampleMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
