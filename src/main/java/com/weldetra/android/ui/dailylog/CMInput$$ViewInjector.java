/*
 * Copies the texture and wetness button groups and the question title of the mucus layout into a
 * CMInput, and nulls them on reset. All three ids are required, so a layout missing one fails at
 * injection.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class CMInput$$ViewInjector<T extends CMInput> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.texture_buttons, "field 'textureButtons'");
    target.textureButtons = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.wetness_buttons, "field 'wetnessButtons'");
    target.wetnessButtons = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.cm_question, "field 'title'");
    target.title = (TextView) view;
  }

  @Override public void reset(T target) {
    target.textureButtons = null;
    target.wetnessButtons = null;
    target.title = null;
  }
}
