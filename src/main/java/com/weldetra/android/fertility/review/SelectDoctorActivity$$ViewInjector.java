/*
 * Butter Knife binder that finds SelectDoctorActivity's toolbar, search field and list by id and
 * stores them in its public fields. reset clears those fields again.
 */
package com.weldetra.android.fertility.review;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

// Generated code from Butter Knife. Do not modify!
public class SelectDoctorActivity$$ViewInjector<T extends SelectDoctorActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so each
    // cast below only runs on a view that exists.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (EditText) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.search = null;
    target.list = null;
  }
}
