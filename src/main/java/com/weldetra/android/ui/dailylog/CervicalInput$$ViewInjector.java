/*
 * Copies the question title and the height, openness and firmness button groups of the cervix
 * layout into a CervicalInput, and nulls the same four fields on reset. Every id is required, so
 * the layout must contain all four before the view builds its selectors on them.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class CervicalInput$$ViewInjector<T extends CervicalInput> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cervix_question, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.heightSelector, "field 'heightButtons'");
    target.heightButtons = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.opennessSelector, "field 'opennessButtons'");
    target.opennessButtons = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.firmnessSelector, "field 'firmnessButtons'");
    target.firmnessButtons = (ViewGroup) view;
  }

  @Override public void reset(T target) {
    target.title = null;
    target.heightButtons = null;
    target.opennessButtons = null;
    target.firmnessButtons = null;
  }
}
