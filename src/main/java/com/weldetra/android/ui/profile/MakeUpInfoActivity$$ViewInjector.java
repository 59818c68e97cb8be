/*
 * Binds three views from the layout by id into MakeUpInfoActivity's contentText,
 * questionsContainer and saveButton fields. Each lookup passes the field's description, which the
 * finder uses when a required view is missing. reset sets all three fields back to null.
 */
package com.weldetra.android.ui.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class MakeUpInfoActivity$$ViewInjector<T extends MakeUpInfoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentText'");
    target.contentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.questionsContainer, "field 'questionsContainer'");
    target.questionsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.saveButton, "field 'saveButton'");
    target.saveButton = (TextView) view;
  }

  @Override
  public void reset(T target) {
    target.contentText = null;
    target.questionsContainer = null;
    target.saveButton = null;
  }
}
