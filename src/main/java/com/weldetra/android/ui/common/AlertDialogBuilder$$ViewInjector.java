package com.weldetra.android.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class AlertDialogBuilder$$ViewInjector<T extends AlertDialogBuilder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is required, so a layout without R.id.title, R.id.description or R.id.content_container fails here instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.descriptionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = (ViewGroup) view;
  }

  /**
   * Clears only the view fields; the builder and dialog view are left in place.
   */
  @Override public void reset(T target) {
    target.titleView = null;
    target.descriptionView = null;
    target.contentContainer = null;
  }
}
