package com.weldetra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields and no observable fields (a count of 0); it only passes the component and
 * root up to ViewDataBinding.
 */
public abstract class ChartOverlayShareGroupFooterBinding extends ViewDataBinding {
  public ChartOverlayShareGroupFooterBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
